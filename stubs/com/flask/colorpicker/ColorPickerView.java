/* Stand-in for the QuadFlask colorpicker library (not served on Maven Central): the members the settings screen calls. */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/** A ring of colour dots around the selected colour; a tap on a dot selects it. */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int[] colors;
    private int selectedColor;
    private OnColorChangedListener changedListener;
    private OnColorSelectedListener selectedListener;

    public ColorPickerView(Context context, int density, int initialColor) {
        super(context);
        colors = new int[density];
        for (int i = 0; i < density; i++) {
            // Offers only these density hues at full saturation and brightness (density 8 gives
            // one every 45 degrees), whereas the library's wheel also holds paler shades towards
            // its centre.
            colors[i] = Color.HSVToColor(new float[]{360f * i / density, 1f, 1f});
        }
        selectedColor = initialColor;
        setMinimumHeight((int) (240 * context.getResources().getDisplayMetrics().density));
    }

    public void setOnColorListeners(OnColorChangedListener changed, OnColorSelectedListener selected) {
        changedListener = changed;
        selectedListener = selected;
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    private float[] dotCentre(int i) {
        double angle = 2 * Math.PI * i / colors.length;
        float ring = Math.min(getWidth(), getHeight()) * 0.38f;
        return new float[]{getWidth() / 2f + (float) Math.cos(angle) * ring, getHeight() / 2f + (float) Math.sin(angle) * ring};
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float dot = Math.min(getWidth(), getHeight()) * 0.08f;
        for (int i = 0; i < colors.length; i++) {
            float[] c = dotCentre(i);
            paint.setColor(colors[i]);
            canvas.drawCircle(c[0], c[1], dot, paint);
        }
        paint.setColor(selectedColor);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, dot * 2, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return true;
        int nearest = 0;
        float best = Float.MAX_VALUE;
        for (int i = 0; i < colors.length; i++) {
            float[] c = dotCentre(i);
            float d = (c[0] - event.getX()) * (c[0] - event.getX()) + (c[1] - event.getY()) * (c[1] - event.getY());
            if (d < best) {
                best = d;
                nearest = i;
            }
        }
        selectedColor = colors[nearest];
        if (changedListener != null) changedListener.onColorChanged(selectedColor);
        if (selectedListener != null) selectedListener.onColorSelected(selectedColor);
        invalidate();
        return true;
    }
}
