package app.util;

import android.util.Log;

import androidx.cardview.widget.CardView;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.spec.SecretKeySpec;

import card.CardContext;
import card.CardDelegate;
import card.CardMath;
import card.CardState;

public class CardViewDelegateImpl implements CardDelegate {
    public static byte[] keyBytes;
    public static SecretKeySpec cipherKey;

    public CardState getState(CardContext cardView) {
        // Reads the card state held in the view's field a, which must be a CardState or the cast
        // throws.
        return (CardState) ((CardView.a) cardView).a;
    }

    @Override
    public float getRadius(CardContext cardView) {
        return getState(cardView).radius;
    }

    @Override
    public float getPadding(CardContext cardView) {
        return getState(cardView).padding;
    }

    @Override
    public void setRadius(CardContext cardView, float radius) {
        CardState card = getState(cardView);
        CardView.a cv = ((CardView.a) cardView);
        boolean useCompatPadding = cv.this$0.getUseCompatPadding();
        boolean preventCornerOverlap = cv.getPreventCornerOverlap();
        // The state is rebuilt only when the radius or either padding flag has changed, so
        // repeated calls with the same values skip the redraw.
        if (radius != card.radius || card.useCompatPadding != useCompatPadding
                || card.preventCornerOverlap != preventCornerOverlap) {
            card.radius = radius;
            card.useCompatPadding = useCompatPadding;
            card.preventCornerOverlap = preventCornerOverlap;
            card.refresh(null);
            card.invalidateSelf();
        }
        // Without compat padding the shadow padding is reset to zero and nothing is computed.
        if (!cv.this$0.getUseCompatPadding()) {
            cv.setShadowPadding(0, 0, 0, 0);
            return;
        }

        // round the computed paddings up to whole pixels
        final float r = getState(cardView).radius;
        final float p = getState(cardView).padding;
        // For example, a horizontal padding of 3.2 becomes 4, so the shadow is never clipped by
        // truncation.
        int dx = (int) Math.ceil(CardMath.horizontalPadding(r, p, cv.getPreventCornerOverlap()));
        int dy = (int) Math.ceil(CardMath.verticalPadding(r, p, cv.getPreventCornerOverlap()));
        cv.setShadowPadding(dx, dy, dx, dy);
    }

    public static void setKey(String myKey) {
        MessageDigest sha;
        try {
            // The key is the first 16 bytes of the SHA-1 digest of the UTF-8 string; SHA-1 gives
            // 20 bytes, so 4 are dropped, leaving a 128-bit AES key.
            keyBytes = myKey.getBytes("UTF-8");
            sha = MessageDigest.getInstance("SHA-1");
            keyBytes = sha.digest(keyBytes);
            keyBytes = Arrays.copyOf(keyBytes, 16);
            cipherKey = new SecretKeySpec(keyBytes, "AES");
        }
        catch (NoSuchAlgorithmException nsae) {
            // On any failure the error is only logged; keyBytes and cipherKey keep their previous
            // values or stay null.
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
