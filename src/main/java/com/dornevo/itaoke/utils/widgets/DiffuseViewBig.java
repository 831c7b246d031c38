package com.dornevo.itaoke.utils.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * Rings that spread out from the centre and fade as they grow, once start() is called.
 */
public class DiffuseViewBig extends View {

    private static final int RINGS = 3;
    /**
     * Milliseconds a ring takes from the centre to the edge.
     */
    private static final long PERIOD = 1800;

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long startTime;

    public DiffuseViewBig(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.parseColor("#FFD54F"));
    }

    public void start() {
        startTime = SystemClock.uptimeMillis();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (startTime == 0) {
            return;
        }
        long elapsed = SystemClock.uptimeMillis() - startTime;
        float maxRadius = Math.min(getWidth(), getHeight()) / 2f;
        // The rings start a third of a period apart.
        for (int i = 0; i < RINGS && elapsed >= i * PERIOD / RINGS; i++) {
            float share = (elapsed - i * PERIOD / RINGS) % PERIOD / (float) PERIOD;
            paint.setAlpha((int) (255 * (1 - share)));
            canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, maxRadius * share, paint);
        }
        postInvalidateDelayed(30);
    }
}
