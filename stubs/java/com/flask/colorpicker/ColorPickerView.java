/* Stand-in for the colour picker library com.flask.colorpicker (not served by the registry). */
package com.flask.colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A colour wheel of dots: density rings from white in the middle to full saturation at the rim,
 * hue by angle. Touching it picks the nearest dot and tells the listeners.
 */
public class ColorPickerView extends View {

    public enum WHEEL_TYPE { FLOWER, CIRCLE }

    private final List<OnColorChangedListener> listeners = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int density = 10;
    private int selectedColor = Color.WHITE;
    private WHEEL_TYPE wheelType = WHEEL_TYPE.FLOWER;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setInitialColor(int color) {
        selectedColor = color;
    }

    public void setDensity(int density) {
        this.density = Math.max(2, density);
        invalidate();
    }

    public void setWheelType(WHEEL_TYPE wheelType) {
        this.wheelType = wheelType;
        invalidate();
    }

    public void addOnColorChangedListener(OnColorChangedListener listener) {
        listeners.add(listener);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public Integer[] getAllColors() {
        return new Integer[]{selectedColor};
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int side = (int) (260 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(side, widthMeasureSpec), resolveSize(side, heightMeasureSpec));
    }

    private float step() {
        return Math.min(getWidth(), getHeight()) / 2f / density;
    }

    /** The dots of a ring (ring 0 is the centre). */
    private int dots(int ring) {
        return ring == 0 ? 1 : 6 * ring;
    }

    private int colorOf(int ring, int dot) {
        return Color.HSVToColor(new float[]{360f * dot / dots(ring), ring / (density - 1f), 1f});
    }

    /**
     * This stub draws only the dots. The library also marks the selected colour on the wheel.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        float step = step();
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        for (int ring = 0; ring < density; ring++) {
            for (int dot = 0; dot < dots(ring); dot++) {
                double angle = 2 * Math.PI * dot / dots(ring);
                paint.setColor(colorOf(ring, dot));
                float radius = wheelType == WHEEL_TYPE.FLOWER ? step * (0.3f + 0.2f * ring / density) : step * 0.4f;
                canvas.drawCircle(cx + (float) (step * ring * Math.cos(angle)), cy + (float) (step * ring * Math.sin(angle)), radius, paint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f, dy = event.getY() - getHeight() / 2f;
        int ring = Math.min(density - 1, Math.round((float) Math.hypot(dx, dy) / step()));
        double angle = (Math.atan2(dy, dx) + 2 * Math.PI) % (2 * Math.PI);
        int dot = (int) Math.round(angle / (2 * Math.PI) * dots(ring)) % dots(ring);
        selectedColor = colorOf(ring, dot);
        for (OnColorChangedListener listener : listeners) {
            listener.onColorChanged(selectedColor);
        }
        return true;
    }
}
