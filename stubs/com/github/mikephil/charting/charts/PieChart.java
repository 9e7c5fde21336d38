// Stand-in for the chart library MPAndroidChart 3.0.x (served by no registry here): only what ResultActivity uses.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;

import java.util.List;

/**
 * A pie of one data set: each entry a slice whose angle is its share of the sum, clockwise from
 * the rotation angle (0 is three o'clock), coloured from the data set's colours in order. A hole
 * (radii in percent of the pie's), centre text, and on each slice its label and its value
 * written by the data's formatter (as a percentage of the sum with percent values on). A tap on a
 * slice selects it and tells the listener; a tap off the pie clears the selection. Offsets, slice
 * space and selection shift are in dp. Animations draw the end state at once; rotation by touch
 * and drag friction only keep their values.
 */
public class PieChart extends View {
    private PieData data;
    private boolean usePercentValues;
    private float offsetLeft;
    private float offsetTop;
    private float offsetRight;
    private float offsetBottom;
    private float dragDecelerationFrictionCoef;
    private CharSequence centerText;
    private boolean drawHoleEnabled = true;
    private boolean drawCenterText = true;
    private int holeColor = Color.WHITE;
    private int transparentCircleColor = Color.WHITE;
    private int transparentCircleAlpha = 100;
    private float holeRadius = 50f;
    private float transparentCircleRadius = 55f;
    /**
     * Starts at 0 here, three o'clock, while the library's pie starts at 270, twelve o'clock, so
     * slices sit a quarter turn from where the library puts them.
     */
    private float rotationAngle;
    private boolean rotationEnabled = true;
    private boolean highlightPerTapEnabled = true;
    private OnChartValueSelectedListener listener;
    private final Legend legend = new Legend();
    private int entryLabelColor = Color.WHITE;
    private float entryLabelTextSize = 13f;
    private Highlight highlight;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF box = new RectF();
    private float centerX;
    private float centerY;
    private float radius;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setUsePercentValues(boolean usePercentValues) {
        this.usePercentValues = usePercentValues;
    }

    public void setExtraOffsets(float left, float top, float right, float bottom) {
        offsetLeft = left;
        offsetTop = top;
        offsetRight = right;
        offsetBottom = bottom;
    }

    public void setDragDecelerationFrictionCoef(float coef) {
        // Kept as given here, while the library clamps it to no less than 0 and to below 1.
        dragDecelerationFrictionCoef = coef;
    }

    public void setCenterText(CharSequence text) {
        centerText = text;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        drawHoleEnabled = enabled;
    }

    public void setHoleColor(int color) {
        holeColor = color;
    }

    public void setTransparentCircleColor(int color) {
        transparentCircleColor = color;
    }

    public void setTransparentCircleAlpha(int alpha) {
        transparentCircleAlpha = alpha;
    }

    public void setHoleRadius(float percent) {
        holeRadius = percent;
    }

    public void setTransparentCircleRadius(float percent) {
        transparentCircleRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        drawCenterText = enabled;
    }

    public void setRotationAngle(float angle) {
        // Kept raw here, while the library normalizes it into 0 to 360. indexAt reduces it itself.
        rotationAngle = angle;
    }

    public void setRotationEnabled(boolean enabled) {
        rotationEnabled = enabled;
    }

    public void setHighlightPerTapEnabled(boolean enabled) {
        highlightPerTapEnabled = enabled;
    }

    public void setOnChartValueSelectedListener(OnChartValueSelectedListener listener) {
        this.listener = listener;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setEntryLabelColor(int color) {
        entryLabelColor = color;
    }

    public void setEntryLabelTextSize(float size) {
        entryLabelTextSize = size;
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    /** Selects the first of the given values, or nothing for null or none. */
    public void highlightValues(Highlight[] highlights) {
        // Only the first value is kept and drawn, while the library highlights every value in the
        // array.
        highlight = highlights == null || highlights.length == 0 ? null : highlights[0];
        invalidate();
    }

    public void animateY(int durationMillis, Easing.EasingOption easing) {
        invalidate();
    }

    private float dp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    private float sp(float value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    private float sum(List<PieEntry> entries) {
        float sum = 0f;
        for (PieEntry entry : entries) {
            sum += entry.getY();
        }
        return sum;
    }

    private void measurePie() {
        float left = dp(offsetLeft);
        float top = dp(offsetTop);
        float width = getWidth() - left - dp(offsetRight);
        float height = getHeight() - top - dp(offsetBottom);
        centerX = left + width / 2;
        centerY = top + height / 2;
        radius = Math.min(width, height) / 2 - dp(data.getDataSet().getSelectionShift());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        measurePie();
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float sum = sum(entries);
        float angle = rotationAngle;
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < entries.size(); i++) {
            float sweep = 360f * entries.get(i).getY() / sum;
            float r = highlight != null && (int) highlight.getX() == i
                    ? radius + dp(dataSet.getSelectionShift()) : radius;
            box.set(centerX - r, centerY - r, centerX + r, centerY + r);
            paint.setColor(dataSet.getColor(i));
            canvas.drawArc(box, angle, sweep, true, paint);
            angle += sweep;
        }
        // the space between slices, in the hole's colour
        paint.setColor(holeColor);
        paint.setStrokeWidth(dp(dataSet.getSliceSpace()));
        float outer = radius + dp(dataSet.getSelectionShift());
        angle = rotationAngle;
        for (PieEntry entry : entries) {
            double rad = Math.toRadians(angle);
            canvas.drawLine(centerX, centerY, centerX + outer * (float) Math.cos(rad),
                    centerY + outer * (float) Math.sin(rad), paint);
            angle += 360f * entry.getY() / sum;
        }
        if (drawHoleEnabled) {
            paint.setColor(transparentCircleColor);
            paint.setAlpha(transparentCircleAlpha);
            canvas.drawCircle(centerX, centerY, radius * transparentCircleRadius / 100f, paint);
            paint.setColor(holeColor);
            canvas.drawCircle(centerX, centerY, radius * holeRadius / 100f, paint);
        }
        if (drawCenterText && centerText != null) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(sp(14f));
            canvas.drawText(centerText.toString(), centerX, centerY - (paint.ascent() + paint.descent()) / 2, paint);
        }
        // label and value in the middle of each slice's ring
        float labelRadius = drawHoleEnabled ? radius * (1f + holeRadius / 100f) / 2f : radius * 0.6f;
        angle = rotationAngle;
        for (PieEntry entry : entries) {
            float sweep = 360f * entry.getY() / sum;
            if (sweep > 0f) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float x = centerX + labelRadius * (float) Math.cos(mid);
                float y = centerY + labelRadius * (float) Math.sin(mid);
                paint.setColor(entryLabelColor);
                paint.setTextSize(sp(entryLabelTextSize));
                canvas.drawText(entry.getLabel(), x, y, paint);
                float value = usePercentValues ? entry.getY() / sum * 100f : entry.getY();
                paint.setColor(data.getValueTextColor());
                paint.setTextSize(sp(data.getValueTextSize()));
                canvas.drawText(data.getValueFormatter().getFormattedValue(value), x, y - paint.ascent(), paint);
            }
            angle += sweep;
        }
    }

    /** The index of the slice under the point, or -1 off the pie (the hole is off it too). */
    private int indexAt(float x, float y) {
        measurePie();
        float dx = x - centerX;
        float dy = y - centerY;
        double distance = Math.hypot(dx, dy);
        if (distance > radius || (drawHoleEnabled && distance < radius * holeRadius / 100f)) {
            return -1;
        }
        double angle = ((Math.toDegrees(Math.atan2(dy, dx)) - rotationAngle) % 360 + 360) % 360;
        List<PieEntry> entries = data.getDataSet().getEntries();
        float sum = sum(entries);
        float end = 0f;
        for (int i = 0; i < entries.size(); i++) {
            end += 360f * entries.get(i).getY() / sum;
            if (angle < end) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (data == null || !highlightPerTapEnabled) {
            return super.onTouchEvent(event);
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            int index = indexAt(event.getX(), event.getY());
            if (index < 0) {
                highlight = null;
                if (listener != null) {
                    listener.onNothingSelected();
                }
            } else {
                // A tap on the selected slice selects it again here, while the library clears a
                // selection that is tapped a second time.
                highlight = new Highlight(index, 0);
                if (listener != null) {
                    listener.onValueSelected(data.getDataSet().getEntries().get(index), highlight);
                }
            }
            invalidate();
        }
        return true;
    }
}
