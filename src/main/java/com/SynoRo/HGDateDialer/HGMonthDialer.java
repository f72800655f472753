/*
 * Draws a month drawable centred in the view, sized by a relative fraction and turned about the
 * centre by a stored angle. The first onDraw records the canvas, size and centre, sets the
 * drawable's bounds once and draws it unturned. Later draws rotate the canvas by the angle and
 * redraw within those bounds.
 */
package com.SynoRo.HGDateDialer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class HGMonthDialer extends View {

    private Canvas monthCanvas;
    private double monthAngle;
    private Point viewCenterPoint;
    private Drawable monthDrawable;
    /**
     * Static, so all instances share these sizes; each view's first draw overwrites them.
     */
    private static int contentWidth;
    private static int contentHeight;
    /**
     * The fraction of the view's width and height the drawable fills. In a 300 px wide view the
     * half-width is (int)(300 * 0.3333) = 100, so bounds run from x 50 to 250.
     */
    private double monthRelativeSize = 0.6666666865348816;

    public HGMonthDialer(Context context) {
        super(context);
        init(null, 0);
        setFields();
    }

    public HGMonthDialer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
        setFields();
   }

    private void setFields() {
        // The angle is in revolutions: 0.25 turns the drawable 90 degrees.
        monthAngle = 0.0;
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HGMonthDialer, defStyle, 0);

        if (a.hasValue(R.styleable.HGMonthDialer_monthDrawable)) {
            monthDrawable = a.getDrawable(R.styleable.HGMonthDialer_monthDrawable);
            // The callback lets the drawable ask this view to redraw.
            monthDrawable.setCallback(this);
        }

        a.recycle();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // A null centre marks the first draw. Bounds are fixed then, so later size changes or
        // setMonthRelativeSize calls do not resize the drawable.
        if (viewCenterPoint == null) {
            monthCanvas = canvas;

            contentWidth = getWidth();
            contentHeight = getHeight();
            viewCenterPoint = new Point (contentWidth / 2, contentHeight / 2);

            if (monthDrawable != null) {
                monthDrawable.setBounds(viewCenterPoint.x - (int)(contentWidth * (monthRelativeSize / 2.0)),
                        viewCenterPoint.y - (int)(contentHeight * (monthRelativeSize / 2.0)),
                        viewCenterPoint.x + (int)(contentWidth * (monthRelativeSize / 2.0)),
                        viewCenterPoint.y + (int)(contentHeight * (monthRelativeSize / 2.0)));

                monthDrawable.draw(canvas);
            }
        } else {
            // rotate the View
            canvas.rotate((float) (monthAngle * 360.0),
                    viewCenterPoint.x,
                    viewCenterPoint.y);

            // Draw the month image
            if (monthDrawable != null) {
                monthDrawable.draw(canvas);
            }
        }
   }
    
    /**
     * Takes effect on the next draw; 0.5 draws the image upside down.
     */
    void setMonthAngle(double angle) {
        this.monthAngle = angle;
    }

    public void setMonthRelativeSize (double monthRelativeSize) {
        this.monthRelativeSize = monthRelativeSize;
    }

    public double getMonthRelativeSize () {
        return monthRelativeSize;
    }

    /**
     * Null until the first draw, then always that first draw's canvas.
     */
    public Canvas getMonthCanvas() {
        return monthCanvas;
    }

    public Drawable getMonthDrawable() {
        return monthDrawable;
    }
}
