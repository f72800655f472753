/*
 * Draws the inner year face as an unrotated image, centred in the view and sized as a fraction of
 * it. The face comes only from the yearDrawable attribute, read once at construction. The first
 * onDraw fixes the centre and the face bounds, and every later draw reuses them unchanged.
 */
package com.SynoRo.HGDateDialer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The inner year ring of an HGDateDialer. Nothing turns it, so it draws its face unrotated.
 */
public class HGYearDialer extends View {

    /**
     * Null until the first draw; once it is set, the bounds are never computed again.
     */
    private Point viewCenterPoint;
    private Drawable yearDrawable;
    /**
     * One third keeps the year ring inside the month ring's two thirds.
     */
    private double yearRelativeSize = 1.0 / 3.0;

    public HGYearDialer(Context context) {
        super(context);
        init(null, 0);
    }

    public HGYearDialer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HGYearDialer, defStyle, 0);

        // Without this attribute the drawable stays null and onDraw draws nothing.
        if (a.hasValue(R.styleable.HGYearDialer_yearDrawable)) {
            yearDrawable = a.getDrawable(R.styleable.HGYearDialer_yearDrawable);
            yearDrawable.setCallback(this);
        }

        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Bounds are fixed on the first draw only, as in HGMonthDialer.
        if (viewCenterPoint == null) {
            viewCenterPoint = new Point(getWidth() / 2, getHeight() / 2);

            if (yearDrawable != null) {
                // Each half-side is truncated to int: a 400-pixel view at one third gives 66, so
                // the bounds run from 134 to 266 on both axes.
                yearDrawable.setBounds(viewCenterPoint.x - (int)(getWidth() * (yearRelativeSize / 2.0)),
                        viewCenterPoint.y - (int)(getHeight() * (yearRelativeSize / 2.0)),
                        viewCenterPoint.x + (int)(getWidth() * (yearRelativeSize / 2.0)),
                        viewCenterPoint.y + (int)(getHeight() * (yearRelativeSize / 2.0)));
            }
        }

        // Draw the year image
        if (yearDrawable != null) {
            yearDrawable.draw(canvas);
        }
    }

    /**
     * Takes effect only if called before the first draw, because the bounds are never recomputed
     * after it.
     */
    public void setYearRelativeSize (double yearRelativeSize) {
        this.yearRelativeSize = yearRelativeSize;
    }

    public double getYearRelativeSize () {
        return yearRelativeSize;
    }
}
