// Stand-in for the linear gauge view of com.github.anastr:speedviewlib (not on Maven Central): a bar
// filled to the speed percent, with the calls the capture overlay makes.
package com.github.anastr.speedviewlib;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class ImageLinearGauge extends View {
    private final Paint paint = new Paint();
    private String unit = "";
    private float percent;

    public ImageLinearGauge(Context context) {
        this(context, null);
    }

    public ImageLinearGauge(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GREEN);
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    /** Moves the bar to percent (0..100) over moveDuration milliseconds. */
    public void speedPercentTo(int percent, long moveDuration) {
        float target = Math.max(0, Math.min(100, percent));
        ValueAnimator animator = ValueAnimator.ofFloat(this.percent, target);
        animator.setDuration(moveDuration);
        animator.addUpdateListener(a -> {
            this.percent = (float) a.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawRect(0, 0, getWidth() * percent / 100f, getHeight(), paint);
    }
}
