// Stand-in for LoadingDots (com.github.EyalBira:loading-dots, not served by any registry): a row of
// three dots in dotsColor, shown while something loads (drawn still, without the bounce).
package com.eyalbira.loadingdots;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class LoadingDots extends View {

    private static final int DOTS = 3;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float dotSize = 8 * getResources().getDisplayMetrics().density;

    public LoadingDots(Context context) {
        this(context, null);
    }

    /**
     * Here attrs reach only View, so XML dot settings are ignored and the dots start gray; the
     * library's view reads its own styled attributes.
     */
    public LoadingDots(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.GRAY);
    }

    public int getDotsColor() {
        return paint.getColor();
    }

    public void setDotsColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = (int) (dotSize * (2 * DOTS - 1)) + getPaddingLeft() + getPaddingRight();
        int height = (int) dotSize + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = dotSize / 2;
        float left = (getWidth() - dotSize * (2 * DOTS - 1)) / 2;
        for (int i = 0; i < DOTS; i++) {
            canvas.drawCircle(left + radius + i * 2 * dotSize, getHeight() / 2f, radius, paint);
        }
    }
}
