package color.cam16;

import android.graphics.Color;

import colorconvert.ColorFactory;
import app.shape.CommonUtils;

/**
 * CAM16, a color appearance model. Colors are not just defined by their hex code, but rather, a hex
 * code and viewing conditions.
 *
 * <p>CAM16 instances also have coordinates in the CAM16-UCS space, called J*, a*, b*, or jstar,
 * astar, bstar in code.
 */
public class Cam16 {

  /** Hue in CAM16 */
  public final float hue;

  /** Chroma in CAM16 */
  public final float chroma;

  /** Lightness in CAM16 */
  public final float lightness;

  /** CAM16-UCS J-star, or 'j', coordinate */
  public final float jstar;

  /** CAM16-UCS a-star, or 'a', coordinate */
  public final float astar;

  /** CAM16-UCS b-star, or 'b', coordinate */
  public final float bstar;

  // brightness (q), colorfulness (m) and saturation (s) are accepted but not stored
  public Cam16(
      float hue,
      float chroma,
      float j,
      float q,
      float m,
      float s,
      float jstar,
      float astar,
      float bstar) {
    this.hue = hue;
    this.chroma = chroma;
    this.lightness = j;
    this.jstar = jstar;
    this.astar = astar;
    this.bstar = bstar;
  }


    /**
     * Create a CAM16 color from a color in the sRGB color space, in the default viewing conditions.
     *
     * @param argb ARGB representation of a color.
     * @return CAM16 color
     */
    public static Cam16 fromInt(int argb) {
      // Always uses the default viewing conditions; convertToInt takes them as a parameter
      // instead.
      ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
        // Transform ARGB int to XYZ
      float red = CommonUtils.srgbToLinear(Color.red(argb));
      float green = CommonUtils.srgbToLinear(Color.green(argb));
      float blue = CommonUtils.srgbToLinear(Color.blue(argb));

      float x =
          CommonUtils.rgbToXyz[0][0] * red
              + CommonUtils.rgbToXyz[0][1] * green
              + CommonUtils.rgbToXyz[0][2] * blue;
      float y =
          CommonUtils.rgbToXyz[1][0] * red
              + CommonUtils.rgbToXyz[1][1] * green
              + CommonUtils.rgbToXyz[1][2] * blue;
      float z =
          CommonUtils.rgbToXyz[2][0] * red
              + CommonUtils.rgbToXyz[2][1] * green
              + CommonUtils.rgbToXyz[2][2] * blue;
      float[] xyz = {x, y, z};

        // Transform XYZ to 'cone'/'rgb' responses

      float rT = xyz[0] * CommonUtils.xyzToCam16Rgb[0][0]
              + xyz[1] * CommonUtils.xyzToCam16Rgb[0][1]
              + xyz[2] * CommonUtils.xyzToCam16Rgb[0][2];
      float gT = xyz[0] * CommonUtils.xyzToCam16Rgb[1][0]
              + xyz[1] * CommonUtils.xyzToCam16Rgb[1][1]
              + xyz[2] * CommonUtils.xyzToCam16Rgb[1][2];
      float bT = xyz[0] * CommonUtils.xyzToCam16Rgb[2][0]
              + xyz[1] * CommonUtils.xyzToCam16Rgb[2][1]
              + xyz[2] * CommonUtils.xyzToCam16Rgb[2][2];

        // Discount illuminant

      float rD = viewingConditions.rgbD[0] * rT;
      float gD = viewingConditions.rgbD[1] * gT;
      float bD = viewingConditions.rgbD[2] * bT;

        // Chromatic adaptation

      float rAF = (float) Math.pow(viewingConditions.fl * Math.abs(rD) / 100.0, 0.42);
      float gAF = (float) Math.pow(viewingConditions.fl * Math.abs(gD) / 100.0, 0.42);
      float bAF = (float) Math.pow(viewingConditions.fl * Math.abs(bD) / 100.0, 0.42);
      // Saturates toward 400. For example, rAF = 27.13 gives 400 * 27.13 / 54.26 = 200.
      float rA = Math.signum(rD) * 400.0f * rAF / (rAF + 27.13f);
      float gA = Math.signum(gD) * 400.0f * gAF / (gAF + 27.13f);
      float bA = Math.signum(bD) * 400.0f * bAF / (bAF + 27.13f);

        // redness-greenness
      float a = (float) (11.0 * rA + -12.0 * gA + bA) / 11.0f;
        // yellowness-blueness
      float b = (float) (rA + gA - 2.0 * bA) / 9.0f;
        // auxiliary components
      float u = (20.0f * rA + 20.0f * gA + 21.0f * bA) / 20.0f;
      float p2 = (40.0f * rA + 20.0f * gA + bA) / 20.0f;

        // hue
      float atan2 = (float) Math.atan2(b, a);
      float atanDegrees = atan2 * 180.0f / (float) Math.PI;

      // atan2 yields -180 to 180 degrees, so negatives are wrapped into [0, 360). For example, -90
      // becomes 270.
      float hue =
          atanDegrees < 0
              ? atanDegrees + 360.0f
              : atanDegrees >= 360 ? atanDegrees - 360.0f : atanDegrees;
      float hueRadians = (hue * (float) Math.PI) / 180.0f;

        // achromatic response to color
      float ac = p2 * viewingConditions.nbb;

        // CAM16 lightness and brightness
      float j =
          100.0f
              * (float)
                  Math.pow(
                      ac / viewingConditions.aw, viewingConditions.c * viewingConditions.z);
      float q =
          (4.0f / viewingConditions.c)
              * (float) Math.sqrt(j / 100.0f)
              * (viewingConditions.aw + 4.0f)
              * viewingConditions.fLRoot;

        // CAM16 chroma, colorfulness, chroma
      float huePrime = hue < 20.14 ? hue + 360 : hue;
      // Ranges from 0.25 * 2.8 = 0.7 to 0.25 * 4.8 = 1.2.
      float eHue = 0.25f * (float) (Math.cos(2.0 + huePrime * Math.PI / 180.0) + 3.8);
      float p1 = 50000.0f / 13.0f * eHue * viewingConditions.nc * viewingConditions.ncb;
      float t = p1 * (float) Math.sqrt(a * a + b * b) / (u + 0.305f);
      float alpha =
          (float) Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73)
              * (float) Math.pow(t, 0.9);
      // CAM16 chroma, colorfulness, saturation
      float c = alpha * (float) Math.sqrt(j / 100.0);
      float m = c * viewingConditions.fLRoot;
      float s = 50.0f * (float) Math.sqrt((alpha * viewingConditions.c) / (viewingConditions.aw + 4.0f));
        // CAM16-UCS components
      float jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);
      // Log compression of colorfulness, so m = 0 gives mstar = 0.
      float mstar = 1.0f / 0.0228f * (float) Math.log(1.0f + 0.0228f * m);
      float astar = mstar * (float) Math.cos(hueRadians);
      float bstar = mstar * (float) Math.sin(hueRadians);

      return new Cam16(hue, c, j, q, m, s, jstar, astar, bstar);
    }


    /**
     * Create a CAM16 color from lightness, chroma, and hue coordinates, in the default viewing
     * conditions.
     *
     * @param j CAM16 lightness
     * @param c CAM16 chroma
     * @param h CAM16 hue
     * @return CAM16 color
     */

    public static Cam16 fromJch(float j, float c, float h) {
      ViewingConditions viewingConditions = ViewingConditions.DEFAULT;
      // Same brightness formula as in fromInt.
      float q = (4.0f / viewingConditions.c) * (float) Math.sqrt(j / 100.0) * (viewingConditions.aw + 4.0f) * (viewingConditions.fLRoot);
      float jstar = (1.0f + 100.0f * 0.007f) * j / (1.0f + 0.007f * j);

      float m = c * viewingConditions.fLRoot;
      float hue = h;
      float s = 50.0f * (float) Math.sqrt((c / (float) Math.sqrt(j / 100.0)) * viewingConditions.c / (viewingConditions.aw + 4.0f));

      // Create UCS colors
      float mstar = 1.0f / 0.0228f * (float) Math.log(1.0 + 0.0228 * m);
      float astar = mstar * (float) Math.cos(hue * (float) Math.PI / 180.0f);
      float bstar = mstar * (float) Math.sin(hue * (float) Math.PI / 180.0f);
      return new Cam16(hue, c, j, q, m, s, jstar, astar, bstar);
    }


    /**
     * Converts this color to an ARGB integer in the given viewing conditions.
     */
    public int convertToInt(ViewingConditions viewingConditions) {
    float alpha;
    // Zero chroma or lightness forces alpha to 0 and avoids dividing by sqrt(0).
    if (chroma == 0.0f || lightness == 0.0f) {
      alpha = 0.0f;
    } else {
      alpha = chroma / (float) Math.sqrt(lightness / 100.0);
    }
    // Inverts alpha = k * t^0.9 from fromInt, where k is the viewing-condition factor.
    float t = (float) Math.pow(alpha / Math.pow(1.64 - Math.pow(0.29, viewingConditions.n), 0.73), 1.0 / 0.9);
    float hRad = (hue * (float) Math.PI) / 180.0f;

    float eHue = 0.25f * (float) (Math.cos(2.0 + hRad) + 3.8);
    // Inverts j = 100 * (ac / aw)^(c * z).
    float ac = viewingConditions.aw * (float) Math.pow(lightness / 100.0, 1.0 / viewingConditions.c / viewingConditions.z);
    float p1 = eHue * (50000.0f / 13.0f) * viewingConditions.nc * viewingConditions.ncb;
    // Inverts ac = p2 * nbb.
    float p2 = ac / viewingConditions.nbb;

    float h = (float) Math.sin(hRad);
    float gamma = (float) Math.cos(hRad);

    float a = (0.305f + p2) * 23.0f * t / (23.0f * p1 + 11.0f * t * gamma + 108.0f * t * h);
    // b must be taken from a before a is scaled by the cosine on the next line.
    float b = a * h;
    a = a * gamma;

    float x = (460.0f * p2 + 451.0f * a + 288.0f * b) / 1403.0f;
    float y = (460.0f * p2 - 891.0f * a - 261.0f * b) / 1403.0f;
    float z = (460.0f * p2 - 220.0f * a - 6300.0f * b) / 1403.0f;

    // Inverts the 400 * x / (x + 27.13) compression. The max with 0 keeps the pow base
    // non-negative when |x| exceeds 400, which would otherwise give NaN.
    float rCBase = (float) Math.max(0.0, (27.13 * Math.abs(x)) / (400.0 - Math.abs(x)));
    float rC = Math.signum(x) * (100.0f / viewingConditions.fl) * (float) Math.pow(rCBase, 1.0 / 0.42);
    float gCBase = (float) Math.max(0.0, (27.13 * Math.abs(y)) / (400.0 - Math.abs(y)));
    float gC = Math.signum(y) * (100.0f / viewingConditions.fl) * (float) Math.pow(gCBase, 1.0 / 0.42);
    float bCBase = (float) Math.max(0.0, (27.13 * Math.abs(z)) / (400.0 - Math.abs(z)));
    float bC = Math.signum(z) * (100.0f / viewingConditions.fl) * (float) Math.pow(bCBase, 1.0 / 0.42);
    // Undoes the illuminant discount applied with rgbD in fromInt.
    float rF = rC / viewingConditions.rgbD[0];
    float gF = gC / viewingConditions.rgbD[1];
    float bF = bC / viewingConditions.rgbD[2];
      float r = CommonUtils.lMSToRgb[0][0] * rF + CommonUtils.lMSToRgb[0][1] * gF + CommonUtils.lMSToRgb[0][2] * bF;
      float g = CommonUtils.lMSToRgb[1][0] * rF + CommonUtils.lMSToRgb[1][1] * gF + CommonUtils.lMSToRgb[1][2] * bF;
      float b1 = CommonUtils.lMSToRgb[2][0] * rF + CommonUtils.lMSToRgb[2][1] * gF + CommonUtils.lMSToRgb[2][2] * bF;

      return ColorFactory.fromXyz(r,g,b1);
    }
}
