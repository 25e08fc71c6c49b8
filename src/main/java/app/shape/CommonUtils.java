/*
 * Collects unrelated static helpers and adapter implementations. The color math covers sRGB
 * linearization, L* to Y, and L* to a color through a white point. Key-parameter checks map
 * numeric codes to numbers or HMAC names and rethrow checked security exceptions unchecked through
 * sneakyThrow. Key-type predicates and a blocking fetch from a ResultFetcher queue complete the
 * set. Instances hold no fields, so ZERO, FIRST and SECOND differ only by identity. fetchResult
 * writes the static ServiceState.mode, and createKeyFromProto reads KeyRegistry while holding its
 * class lock.
 */
package app.shape;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.IInterface;
import android.widget.Toast;

import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;
import java.util.regex.Pattern;

import crypto.HashTypes;

import graphics.ColorFactory;

import service.ServiceModule;

import assetpack.AssetModuleConstants;
import assetpack.AssetModuleService;
import assetpack.AssetModuleServiceProxy;
import assetpack.ComponentHost;

import internal.BinderAdapter;
import internal.CodecFilter;
import internal.CodecInfo;
import internal.CodecPatterns;
import internal.ColorMatrix;
import internal.ColorSpace;
import internal.ErrorReporter;
import internal.KeyManager;
import internal.KeyProto;
import internal.KeyRegistry;
import internal.KeyTemplate;
import internal.Lock;
import internal.ResultFetcher;
import internal.ResultMessage;
import internal.ServiceState;
import internal.SystemInfo;
import internal.Validators;

public class CommonUtils implements BinderAdapter, ServiceModule, ComponentHost, ErrorReporter, CodecFilter {
    public static final float[][] RGB_TO_LMS;
    public static final float[][] LMS_TO_RGB;
    public static final float[] D65_WHITE_POINT;
    public static final float[][] RGB_TO_XYZ;
    public static final CommonUtils ZERO;
    public static final CommonUtils FIRST;
    public static final CommonUtils SECOND;
    public static final ColorMatrix THIRD;
    public static final ColorSpace FOURTH;
    public static final SystemInfo ZERO_INFO;
    public static final Lock LOCK;

    static {
        RGB_TO_LMS = new float[][]{
                {0.401288f, 0.650173f, -0.051461f},
                {-0.250268f, 1.204414f, 0.045854f},
                {-0.002079f, 0.048952f, 0.953127f}
        };
        LMS_TO_RGB = new float[][]{
                {1.8620678f, -1.0112547f, 0.14918678f},
                {0.38752654f, 0.62144744f, -0.00897398f},
                {-0.0158415f, -0.03412294f, 1.0499644f}
        };
        // Per-axis scale that labToRgb multiplies onto x, y and z before passing them to
        // ColorFactory.xyzToColor.
        D65_WHITE_POINT = new float[]{95.047f, 100.0f, 108.883f};
        RGB_TO_XYZ = new float[][]{
                {0.41233894f, 0.35762063f, 0.18051042f},
                {0.2126f, 0.7152f, 0.0722f},
                {0.01932141f, 0.11916382f, 0.9503448f},
        };
        ZERO = new CommonUtils();
        FIRST = new CommonUtils();
        THIRD = new ColorMatrix(0);
        FOURTH = new ColorSpace(1);
        ZERO_INFO = new SystemInfo(0);
        LOCK = new Lock();
        SECOND = new CommonUtils();
    }

    /**
     * Blocks for up to 50 seconds waiting for the fetcher's queue to yield a message; the first
     * int argument is not passed on, and the fetcher always gets 1.
     */
    public static ResultMessage fetchResult(Context context, int ignored, int type, String first, String second, ServiceState serviceState) {
        ResultFetcher resultFetcher = new ResultFetcher(context, 1, type, first, second, serviceState);
        ResultMessage resultMessage = null;
        try {
            resultMessage = resultFetcher.queue.poll(50000, TimeUnit.MILLISECONDS);
        } catch (InterruptedException e) {
            // An interrupt ends the wait with no message; event 2009 is reported with the
            // exception, and event 3004 is still reported below.
            resultFetcher.reportEvent(2009, resultFetcher.startTime, e);
        }
        resultFetcher.reportEvent(3004, resultFetcher.startTime, null);
        // ServiceState.mode is static and shared by all callers: it becomes 3 for status 7 and 2
        // for any other status, and it stays unchanged after a timeout or interrupt.
        if (resultMessage != null) {
            if (resultMessage.status == 7) {
                ServiceState.mode = 3;
            } else {
                ServiceState.mode = 2;
            }
        }
        // Callers never receive null; a missing message is replaced by
        // ResultFetcher.emptyResult().
        return resultMessage == null ? ResultFetcher.emptyResult() : resultMessage;
    }

    /**
     * The curve and the hash type are checked only so they can throw; the HMAC name is discarded.
     * Point format 2 is then rejected, and the registered key manager is asked for a new key only
     * when the registry allows that key type.
     */
    public static void createKeyFromProto(KeyProto keyProto) {
        try {
            Validators.checkCurve(getCurveTypeNumber(keyProto.getParams().getCurve()));
            getHmacAlgorithm(keyProto.getParams().getHashType());
            int pointFormat = keyProto.getPointFormat();
            if (pointFormat != 2) {
                KeyTemplate template = keyProto.getEncryptionParams().getKeyTemplate();
                Logger logger = KeyRegistry.logger;
                // The manager lookup and the permission check run together while holding the
                // KeyRegistry class monitor, the same one any static synchronized KeyRegistry
                // method would use.
                synchronized (KeyRegistry.class) {
                    KeyManager keyManager = KeyRegistry.getEntry(template.getKeyType()).getKeyManager();
                    if (KeyRegistry.newKeyAllowed.get(template.getKeyType()).booleanValue()) {
                        keyManager.newKey(template.getValue());
                    } else {
                        throw new GeneralSecurityException("newKey-operation not permitted for key type " + template.getKeyType());
                    }
                }
            } else {
                throw new GeneralSecurityException("unknown EC point format");
            }
        } catch (Throwable e) {
            // Every failure, including a checked GeneralSecurityException, leaves as the original
            // throwable without a throws clause.
            throw sneakyThrow(e);
        }
    }

    /**
     * Example: input 4 lands on case 2 and returns 1, while 5 and 6 return 2 and 3. Input 1 raises
     * IllegalArgumentException. Any other value raises GeneralSecurityException whose message
     * shows curveType - 2, for example 0 for input 2.
     */
    public static int getCurveTypeNumber(int curveType) {
        try {
            switch (curveType - 2) {
                case 2:
                    return 1;
                case 3:
                    return 2;
                case 4:
                    return 3;
                default:
                    if (curveType == 1) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("unknown curve type: ");
                    sb.append(Integer.toString(curveType - 2));
                    throw new GeneralSecurityException(sb.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Accepts 3, 4 and 5 and returns 1, 2 and 3. Input 1 gives IllegalArgumentException and
     * anything else gives GeneralSecurityException, both rethrown unchecked.
     */
    public static int getPointFormatNumber(int pointFormat) {
        try {
            switch (pointFormat - 2) {
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    if (pointFormat == 1) {
                        throw new IllegalArgumentException("Can't get the number of an unknown enum value.");
                    }
                    StringBuilder sb = new StringBuilder();
                    sb.append("unknown point format: ");
                    sb.append(Integer.toString(pointFormat - 2));
                    throw new GeneralSecurityException(sb.toString());
            }
        } catch (Throwable e) {
            throw sneakyThrow(e);
        }
    }

    /**
     * Maps inputs 3 to 7 (hashType - 2 from 1 to 5) to an algorithm name; for example, 5 lands on
     * case 3 and gives "HmacSha256". Other inputs throw the declared NoSuchAlgorithmException,
     * with HashTypes.getNumber(hashType) in its message.
     */
    public static String getHmacAlgorithm(int hashType) throws NoSuchAlgorithmException {
        switch (hashType - 2) {
            case 1:
                return "HmacSha1";
            case 2:
                return "HmacSha384";
            case 3:
                return "HmacSha256";
            case 4:
                return "HmacSha512";
            case 5:
                return "HmacSha224";
            default:
                StringBuilder sb = new StringBuilder();
                sb.append("hash unsupported for HMAC: ");
                sb.append(Integer.toString(HashTypes.getNumber(hashType)));
                throw new NoSuchAlgorithmException(sb.toString());
        }
    }

    /**
     * True only for 2, 3 and 7.
     */
    public static boolean isValidKeyType(int keyType) {
        if (keyType != 2) {
            if (keyType != 7) {
                if (keyType != 3) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Traced by first: 5 is true unless second is 5; 6 is true unless second is 5 or 6; 4 is true
     * unless second is 4; 3 is true when second is 1, 2, 7 or 8; 2 is true when second is 1 or 8;
     * any other first gives false.
     */
    public static boolean isIncompatible(int first, int second) {
        boolean result = false;
        if (first == 5 ? second != 5 : first == 6 ? !(second == 6 || second == 5) : first != 4 ? first == 3 ? second == 2 || second == 7 || second == 1 || second == 8 : first == 2 && (second == 1 || second == 8) : second != 4) {
            result = true;
        }
        return result;
    }

    /**
     * True only for 4, 5 and 6, none of which isValidKeyType accepts.
     */
    public static boolean isCurveKeyType(int keyType) {
        boolean result = false;
        if (keyType == 5 || keyType == 6 || keyType == 4) {
            result = true;
        }
        return result;
    }

    @Override
    public int resolveId(int id, String name) {
        return id;
    }

    @Override
    public void logError(Throwable throwable, String message) {
    }

    @Override
    public Object getKeyFactory(String algorithm, Provider provider) throws NoSuchAlgorithmException {
        // With a null provider, KeyFactory searches the installed providers; otherwise only the
        // given provider is asked. In both cases an unknown algorithm throws
        // NoSuchAlgorithmException.
        return provider == null ? KeyFactory.getInstance(algorithm) : KeyFactory.getInstance(algorithm, provider);
    }

    @Override
    public void logWarning(Throwable throwable, String message, float value) {
    }

    /**
     * Adds only a line to (length, 0); position and interpolation do not affect the path.
     */
    public void startPath(float length, float position, float interpolation, ShapePath shapePath) {
        shapePath.lineTo(length, 0);
    }

    /**
     * Divides by 255 to get 0..1, uses the linear segment at or below 0.04045 and the 2.4 power
     * curve above it, then scales to 0..100. Example: 255 gives 1.0, and 1.0 to the power 2.4 is
     * 1, so the result is 100; 0 gives 0.
     */
    public static float srgbToLinear(int component) {
        float normalized = ((float) component) / 255.0f;
        return (normalized <= 0.04045f ? normalized / 12.92f : (float) Math.pow((double) ((normalized + 0.055f) / 1.055f), 2.4000000953674316d)) * 100.0f;
    }

    /**
     * Example: L* 50 takes the cube branch, and (66 / 116)^3 is about 0.184, giving about 18.4. An
     * L* of 8 or below is instead divided linearly by 903.2963.
     */
    public static float lstarToY(float lstar) {
        return (lstar > 8.0f ? (float) Math.pow((lstar + 16.0) / 116.0, 3.0d) : lstar / 903.2963f) * 100.0f;
    }

    /** Converts an L* value to a color, scaling by the D65 white point. */
    public static int labToRgb(float lstar) {
        float y;
        float x;
        float z;
        boolean aboveEpsilon = false;
        // Inputs below 1 return -16777216 (0xFF000000) and inputs above 99 return -1 (0xFFFFFFFF),
        // skipping the conversion.
        if (lstar < 1.0f) {
            return -16777216;
        }
        if (lstar > 99.0f) {
            return -1;
        }
        float fy = (lstar + 16.0f) / 116.0f;
        if (lstar > 8.0f) {
            y = fy * fy * fy;
        } else {
            y = lstar / 903.2963f;
        }
        // x and z reuse the same fy and pick its cube or the linear form by the 0.008856452
        // threshold, not by the L* > 8 test used for y. Example: L* 50 gives fy about 0.569 and a
        // cube of about 0.184 on all three axes, scaled to about 17.5, 18.4 and 20.1.
        float cubed = fy * fy * fy;
        if (cubed > 0.008856452f) {
            x = cubed;
        } else {
            x = ((fy * 116.0f) - 16.0f) / 903.2963f;
        }
        if (cubed > 0.008856452f) {
            aboveEpsilon = true;
        }
        if (aboveEpsilon) {
            z = cubed;
        } else {
            z = ((fy * 116.0f) - 16.0f) / 903.2963f;
        }
        float[] whitePoint = D65_WHITE_POINT;
        return ColorFactory.xyzToColor(x * whitePoint[0], y * whitePoint[1], whitePoint[2] * z);
    }

    @Override
    public Object asInterface(IBinder binder) {
        int i = AssetModuleConstants.value;
        // A null binder yields null. A binder in this process returns its local AssetModuleService
        // directly, and any other binder is wrapped in an AssetModuleServiceProxy.
        if (binder == null) {
            return null;
        }
        IInterface localInterface = binder.queryLocalInterface("com.google.android.play.core.assetpacks.protocol.IAssetModuleService");
        if (localInterface instanceof AssetModuleService) {
            return (AssetModuleService) localInterface;
        }
        return new AssetModuleServiceProxy(binder);
    }

    @Override
    public int getScore(Object o) {
        CodecInfo codecInfo = (CodecInfo) o;
        Pattern pattern = CodecPatterns.PATTERN;
        // Codec names starting with OMX.google score 1 and all others score 0; an argument that is
        // not a CodecInfo fails with ClassCastException.
        if (codecInfo.name.startsWith("OMX.google")) {
            return 1;
        }
        return 0;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Callers write throw sneakyThrow(e) so the compiler treats the branch as ended; this call
        // itself always throws and never returns.
        throw (T) thrown;
    }
}
