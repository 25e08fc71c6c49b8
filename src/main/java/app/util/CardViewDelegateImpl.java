/*
 * Derives a 16-byte AES key from a string and stores both the key bytes and the resulting
 * SecretKeySpec in shared static fields, which other code reads after setKey has run.
 */
package app.util;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

public class CardViewDelegateImpl {
    /**
     * Null until setKey first runs.
     */
    public static byte[] keyBytes;
    public static SecretKeySpec cipherKey;

    public static void setKey(String myKey) {
        MessageDigest sha;
        try {
            // The UTF-8 bytes are hashed with SHA-1, giving 20 bytes, and Arrays.copyOf keeps the
            // first 16, the AES-128 key length.
            keyBytes = myKey.getBytes("UTF-8");
            sha = MessageDigest.getInstance("SHA-1");
            keyBytes = sha.digest(keyBytes);
            keyBytes = Arrays.copyOf(keyBytes, 16);
            cipherKey = new SecretKeySpec(keyBytes, "AES");
        }
        catch (NoSuchAlgorithmException nsae) {
            Log.e("AES", "setKey: "+nsae.toString());
        }
        catch (UnsupportedEncodingException uee) {
            Log.e("AES", "setKey: "+uee.toString());
        }
        catch (Exception e) {
            Log.e("AES", "AES exception: "+e.toString());
        }
    }
}
