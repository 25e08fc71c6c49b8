package app.shape;

/**
 * An {@link ExecutorProvider} that draws a corner as a straight cut.
 */
public class ArcEdgeTreatment extends ExecutorProvider {

  @Override
  public void drawEdge(ShapePath shapePath, float angle, float interpolation, float radius){
    // Straight cut whose length scales with interpolation; interpolation 0 collapses it to the
    // origin.
    float edgeSize = radius * interpolation;
    float left = 180 - angle;

    shapePath.reset(0, edgeSize, 180, left);

    // Endpoint on a circle of radius edgeSize; angle 90 gives (edgeSize, 0), angle 0 gives (0,
    // edgeSize).
    float centerX = (float) (Math.sin(Math.toRadians(angle)) * radius * interpolation);
    float centerY = (float) (Math.sin(Math.toRadians(90 - angle)) * radius * interpolation);

    shapePath.lineTo(centerX, centerY);
  }
}
