// Stand-in for MPAndroidChart (not served here), written from the app's calls: not the library.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.List;

/**
 * A pie chart view: draws the slices of its data in their colours clockwise from the top, an
 * optional hole with the centre text, a value label (and entry label) on each slice, and the
 * legend. Text sizes are in dp.
 */
public class PieChart extends View {
    private final float density = getResources().getDisplayMetrics().density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * This description is never drawn here, whether or not it is enabled, unlike MPAndroidChart,
     * which draws an enabled description's text in a corner of the chart.
     */
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean drawHole = true;
    private boolean usePercentValues;
    private float entryLabelTextSize = 13f;
    private int entryLabelColor = Color.WHITE;
    private CharSequence centerText = "";
    private float centerTextSize = 12f;
    /** Share of each slice's sweep that is drawn, raised from 0 to 1 by animateY. */
    private float phaseY = 1f;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHole = enabled;
    }

    /** Value labels then show each slice's share of the total, in percent. */
    public void setUsePercentValues(boolean enabled) {
        usePercentValues = enabled;
    }

    public boolean isUsePercentValuesEnabled() {
        return usePercentValues;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setCenterText(CharSequence text) {
        centerText = text == null ? "" : text;
    }

    public CharSequence getCenterText() {
        return centerText;
    }

    public void setCenterTextSize(float size) {
        centerTextSize = size;
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public PieData getData() {
        return data;
    }

    /** Grows the slices from nothing to their full sweep over the given time. */
    public void animateY(int durationMillis, Easing.EasingFunction easing) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.setInterpolator(easing);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                phaseY = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        phaseY = 0f;
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // With no data set, this stub draws a blank view, unlike MPAndroidChart, which draws its
        // no-data message in the middle of the chart.
        if (data == null) {
            return;
        }
        PieDataSet set = data.getDataSet();
        List<PieEntry> entries = set.getEntries();
        RectF area = new RectF(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom());
        if (legend.isEnabled()) {
            drawLegend(canvas, set, area);
        }

        float total = 0f;
        for (PieEntry entry : entries) {
            total += entry.getValue();
        }
        float radius = Math.min(area.width(), area.height()) / 2f - 8f * density;
        if (total <= 0f || radius <= 0f) {
            return;
        }
        float cx = area.centerX();
        float cy = area.centerY();
        RectF circle = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float holeRadius = drawHole ? radius * 0.5f : 0f;

        paint.setStyle(Paint.Style.FILL);
        float angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            float sweep = entries.get(i).getValue() / total * 360f * phaseY;
            paint.setColor(set.getColor(i));
            canvas.drawArc(circle, angle, sweep, true, paint);
            angle += sweep;
        }
        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, paint);
            drawCenteredLines(canvas, centerText.toString(), cx, cy, centerTextSize * density, Color.BLACK,
                    holeRadius * 1.8f);
        }

        // Labels sit halfway across each slice's ring, value above its entry label.
        float labelRadius = (radius + holeRadius) / 2f;
        angle = 270f;
        for (int i = 0; i < entries.size(); i++) {
            PieEntry entry = entries.get(i);
            float sweep = entry.getValue() / total * 360f * phaseY;
            double middle = Math.toRadians(angle + sweep / 2f);
            float x = cx + (float) (labelRadius * Math.cos(middle));
            float y = cy + (float) (labelRadius * Math.sin(middle));
            angle += sweep;
            float valueSize = data.getValueTextSize() * density;
            float labelSize = entryLabelTextSize * density;
            if (data.isDrawValuesEnabled()) {
                float value = usePercentValues ? entry.getValue() / total * 100f : entry.getValue();
                String text = data.getValueFormatter() != null
                        ? data.getValueFormatter().getFormattedValue(value) : String.valueOf(value);
                paint.setTextSize(valueSize);
                paint.setColor(data.getValueTextColor());
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, x, y, paint);
            }
            if (entry.getLabel() != null) {
                paint.setTextSize(labelSize);
                paint.setColor(entryLabelColor);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(entry.getLabel(), x, y + labelSize * 1.2f, paint);
            }
        }
    }

    /** Draws the text's words centred on (cx, cy), wrapped to maxWidth. */
    private void drawCenteredLines(Canvas canvas, String text, float cx, float cy, float size, int color,
            float maxWidth) {
        if (text.isEmpty()) {
            return;
        }
        paint.setTextSize(size);
        paint.setColor(color);
        paint.setTextAlign(Paint.Align.CENTER);
        java.util.ArrayList<String> lines = new java.util.ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : text.split(" ")) {
            String tried = line.length() == 0 ? word : line + " " + word;
            if (line.length() > 0 && paint.measureText(tried) > maxWidth) {
                lines.add(line.toString());
                line = new StringBuilder(word);
            } else {
                line = new StringBuilder(tried);
            }
        }
        lines.add(line.toString());
        float lineHeight = size * 1.2f;
        float y = cy - lineHeight * (lines.size() - 1) / 2f + size / 3f;
        for (String each : lines) {
            canvas.drawText(each, cx, y, paint);
            y += lineHeight;
        }
    }

    /** Draws a square and label per slice along the legend's side, taking that room from area. */
    private void drawLegend(Canvas canvas, PieDataSet set, RectF area) {
        List<PieEntry> entries = set.getEntries();
        if (entries.isEmpty()) {
            return;
        }
        float textSize = 11f * density;
        float form = 8f * density;
        float gap = 4f * density;
        float spacing = 12f * density;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.LEFT);
        float rowHeight = Math.max(form, textSize) + gap;
        float[] widths = new float[entries.size()];
        float rowWidth = 0f;
        float columnWidth = 0f;
        for (int i = 0; i < entries.size(); i++) {
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            widths[i] = form + gap + paint.measureText(label);
            rowWidth += widths[i] + (i > 0 ? spacing : 0f);
            columnWidth = Math.max(columnWidth, widths[i]);
        }
        boolean horizontal = legend.getOrientation() == Legend.LegendOrientation.HORIZONTAL;
        float x;
        float y;
        if (horizontal) {
            switch (legend.getHorizontalAlignment()) {
                case CENTER: x = area.centerX() - rowWidth / 2f; break;
                case RIGHT: x = area.right - rowWidth - gap; break;
                default: x = area.left + gap;
            }
            y = legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP
                    ? area.top + gap : area.bottom - rowHeight;
        } else {
            x = legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT
                    ? area.right - columnWidth - gap : area.left + gap;
            float height = rowHeight * entries.size();
            switch (legend.getVerticalAlignment()) {
                case TOP: y = area.top + gap; break;
                case CENTER: y = area.centerY() - height / 2f; break;
                default: y = area.bottom - height;
            }
        }
        float startX = x;
        for (int i = 0; i < entries.size(); i++) {
            paint.setColor(set.getColor(i));
            canvas.drawRect(x, y + (rowHeight - form) / 2f, x + form, y + (rowHeight + form) / 2f, paint);
            paint.setColor(Color.BLACK);
            String label = entries.get(i).getLabel() == null ? "" : entries.get(i).getLabel();
            canvas.drawText(label, x + form + gap, y + rowHeight / 2f + textSize / 3f, paint);
            if (horizontal) {
                x += widths[i] + spacing;
            } else {
                x = startX;
                y += rowHeight;
            }
        }
        if (!legend.isDrawInsideEnabled()) {
            if (horizontal && legend.getVerticalAlignment() == Legend.LegendVerticalAlignment.TOP) {
                area.top += rowHeight + gap;
            } else if (horizontal) {
                area.bottom -= rowHeight + gap;
            } else if (legend.getHorizontalAlignment() == Legend.LegendHorizontalAlignment.RIGHT) {
                area.right -= columnWidth + 2 * gap;
            } else {
                area.left += columnWidth + 2 * gap;
            }
        }
    }
}
