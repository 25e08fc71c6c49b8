package crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;

import javax.crypto.SecretKey;
import javax.crypto.spec.SecretKeySpec;

/**
 * The DES key of the sealed assets (mcqs_2, glossary_2). Built like CardViewDelegateImpl.setKey
 * builds the notes key: the first bytes of the SHA-1 digest of a placeholder passphrase.
 */
public class KeyProvider {
    private static final String PASSPHRASE = "YOUR_DES_KEY";

    public static SecretKey getKey() throws GeneralSecurityException {
        // SHA-1 yields 20 bytes; only the first 8 are kept, the size of a DES key.
        byte[] keyBytes = MessageDigest.getInstance("SHA-1").digest(PASSPHRASE.getBytes(StandardCharsets.UTF_8));
        return new SecretKeySpec(Arrays.copyOf(keyBytes, 8), "DES");
    }

    /**
     * Returns the same key as getKey; each call derives it again, so the results are equal but
     * separate objects.
     */
    public static SecretKey getSecretKey() throws GeneralSecurityException {
        return getKey();
    }
}
