/*
 * Supplies one fixed corner size that ignores the bounds passed in, with equality and hashing
 * based only on that size.
 */
package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

/** A {@link CornerSize} that always return a constant value. */
public final class AbsoluteCornerSize implements CornerSize {

  public final float size;

  public AbsoluteCornerSize(float size) {
    this.size = size;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    return size;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof AbsoluteCornerSize)) {
      return false;
    }

    AbsoluteCornerSize that = (AbsoluteCornerSize) o;

    return size == that.size;
  }

  @Override
  public int hashCode() {
    // Boxes the size into a one-element array, so the hash comes from Float.hashCode through
    // Arrays.hashCode.
    return Arrays.hashCode(new Object[] {size});
  }
}
