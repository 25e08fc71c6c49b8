package app.shape;

import android.graphics.RectF;

import java.util.Arrays;

/** A {@link CornerSize} that adjusts the size of another {@link CornerSize} by the given offset. */
public final class OffsetCornerSize implements CornerSize {

  public final CornerSize corner;
  public final float offset;

  public OffsetCornerSize(float offset, CornerSize corner) {
    // Unwrap nested offsets, summing them, until reaching a corner that is not an offset.
    while (corner instanceof OffsetCornerSize) {
      offset += ((OffsetCornerSize) corner).offset;
      corner = ((OffsetCornerSize) corner).corner;
    }

    this.corner = corner;
    this.offset = offset;
  }

  @Override
  public float getCornerSize(RectF bounds) {
    // Clamped at zero so a negative offset cannot yield a negative size; base 4 with offset -6
    // gives 0.
    return Math.max(0, corner.getCornerSize(bounds) + offset);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }

    if (!(o instanceof OffsetCornerSize)) {
      return false;
    }

    OffsetCornerSize that = (OffsetCornerSize) o;

    // Relies on the constructor's flattening; equal totals over the same base compare equal
    // regardless of original nesting.
    return corner.equals(that.corner) && offset == that.offset;
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(new Object[] {corner, offset});
  }
}
