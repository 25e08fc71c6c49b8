package app.tabs;

import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import animation.Interpolation;

import app.tabs.TabIndicatorInterpolator;
import com.google.android.material.tabs.TabLayout;

/**
 * A {@link TabIndicatorInterpolator} that eases the indicator's edges with sine curves, so the
 * leading edge runs ahead of the trailing one.
 */
public class SineTabIndicatorInterpolator extends TabIndicatorInterpolator {
    /**
     * The leading edge follows sine (fast start) and the trailing edge follows 1 - cos (slow
     * start), so at offset 0.5 the leading edge has covered about 71% of the distance and the
     * trailing edge about 29%, stretching the indicator mid-swipe.
     */
    @Override
    public void updateIndicatorForOffset(
            TabLayout tabLayout,
            View startTitle,
            View endTitle,
            float positionOffset,
            Drawable indicator) {
        // Only left and right of these rects are used; top and bottom are kept from the
        // indicator's current bounds.
        RectF startIndicator = calculateIndicatorWidthForTab(tabLayout, startTitle);
        RectF endIndicator = calculateIndicatorWidthForTab(tabLayout, endTitle);

        // Equal lefts fall into the else branch, where both curves still end at the same bounds
        // when the offset reaches 1.
        if (startIndicator.left < endIndicator.left) {
            // Moving to the right, end is leading the interpolation, start is trailing.
            indicator.setBounds(
                    Interpolation.lerp(
                            (int) startIndicator.left,
                            (int) endIndicator.left,
                            easeInSine(positionOffset)),
                    indicator.getBounds().top,
                    Interpolation.lerp(
                            (int) startIndicator.right,
                            (int) endIndicator.right,
                            (float) Math.sin(positionOffset * Math.PI / 2)),
                    indicator.getBounds().bottom);
        } else {
            // Moving to the left, start is leading the interpolation, end is trailing.
            indicator.setBounds(
                    Interpolation.lerp(
                            (int) startIndicator.left,
                            (int) endIndicator.left,
                            (float) Math.sin(positionOffset * Math.PI / 2)),
                    indicator.getBounds().top,
                    Interpolation.lerp(
                            (int) startIndicator.right,
                            (int) endIndicator.right,
                            easeInSine(positionOffset)),
                    indicator.getBounds().bottom);
        }
    }

    /**
     * Maps 0 to 0 and 1 to 1, starting slowly; for example 0.5 gives 1 - cos(pi/4), about 0.293.
     */
    public static float easeInSine(float value) {
        return (float) (1 - Math.cos(value * Math.PI / 2));
    }
}
