package com.SynoRo.HGTimeDialer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HGMinuteDialer extends View {

    /**
     * Each instance keeps its own state, which its constructor sets in setFields.
     */
    private int contentWidth;                      // width of this View
    private int contentHeight;                     // height of this View
    private float currentGestureAngleBaseOne;
    private float storedGestureAngleBaseOne;
    private int storedObjectCount;
    float fullGestureAngleBaseOne;
    GetAngleWrapper getAngleWrapper;
    private Drawable minuteDrawable;
    /**
     * Fraction of the view the drawable fills: a 400 px view gets a half-size of 180 and bounds
     * from 20 to 380.
     */
    private static float minuteRelativeSize = .9F;
    private int touchPointerCount;                    // this can be used to detect how many fingers were used in a gesture

    /*
    Default value is true, which makes objects build angular displacement continuously
    If set false, objects will be forced to be rotated strictly over the angles defined by the object center and touch point

    Example:
    Start with a radial being dragged so it's angle is 1/8th a revolution.
    Bring the finger around until the focus is directly opposite the center point so the rotation angle is 7/8ths of a revolution
     */
    private boolean cumulativeRotate; // Default is true
    /*
    Example:
    Assume cumulativeRotate is true
    Rotate one image bound to have direction 3/4 in a revolution; rotate another bound to have direction 5/8 in a revolution
    When either image is rotated , the difference between their rotations will be retained
     */
    private float onDownAngleObjectCumulativeBaseOne;
    private float onUpAngleGestureBaseOne;

    /**
     * minuteSnap is the step in revolutions, with 0 meaning none; minuteSnapField holds the step
     * in minutes as passed to setMinuteSnap.
     */
    private float minuteSnap;
    private int minuteSnapField;
    private float angleSnapProximity;
    float angleSnapNextBaseOne;
    float angleSnapLastBaseOne;
    private float touchOffsetX;
    private float touchOffsetY;
    private float touchXLocal;
    private float touchYLocal;
    private boolean minuteHasSnapped;
    private boolean suppressInvalidate;
    private HGTimeDialer.HGTimeInfo hgTimeInfo;
    private boolean relativeTime;
    private IMinuteRelativeTime iMinuteRelativeTime;
    float storedRelativeAngle;
    HGTimeDialer hgTimeDialer;
    int minute;

    public interface IMinuteRelativeTime {
        void setMinuteAngle (float angle);
    }

    public HGMinuteDialer(Context context) {
        super(context);
        init(null, 0);
        setFields();
    }

    public HGMinuteDialer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs, 0);
        setFields();
    }

    private void setFields() {
        contentWidth = 0;
        contentHeight = 0;
        storedGestureAngleBaseOne = 0;
        storedObjectCount = 0;
        currentGestureAngleBaseOne = 0;
        fullGestureAngleBaseOne = 0;
        touchPointerCount = 0;
        cumulativeRotate = true;                // Default is true
        onDownAngleObjectCumulativeBaseOne = 0;
        onUpAngleGestureBaseOne = 0;
        minuteSnap = 0;
        minuteSnapField = 0;
        angleSnapProximity = 0;
        minuteHasSnapped = false;
        touchOffsetX = 0;
        touchOffsetY = 0;
        touchXLocal = 0;
        touchYLocal = 0;
        suppressInvalidate = false;
        angleSnapNextBaseOne = 0;
        angleSnapLastBaseOne = angleSnapNextBaseOne;
        relativeTime = true;
        storedRelativeAngle = 0;
        minute = 0;

        getAngleWrapper = new GetAngleWrapper();
    }

    private void init(AttributeSet attrs, int defStyle) {

        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HGMinuteDialer, defStyle, 0);

        if (a.hasValue(R.styleable.HGMinuteDialer_minuteDrawable)) {
            minuteDrawable = a.getDrawable(R.styleable.HGMinuteDialer_minuteDrawable);
            minuteDrawable.setCallback(this);
        }

        a.recycle();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Centre and bounds are fixed on the first draw only, and that draw is unrotated.
        if (getAngleWrapper.viewCenterPoint == null) {
            contentWidth = getWidth();
            contentHeight = getHeight();
            getAngleWrapper.viewCenterPoint = new Point (contentWidth / 2, contentHeight / 2);

            if (minuteDrawable != null) {
                minuteDrawable.setBounds(getAngleWrapper.viewCenterPoint.x - (int)(contentWidth * (minuteRelativeSize / 2)),
                        getAngleWrapper.viewCenterPoint.y - (int)(contentHeight * (minuteRelativeSize / 2)),
                        getAngleWrapper.viewCenterPoint.x + (int)(contentWidth * (minuteRelativeSize / 2)),
                        getAngleWrapper.viewCenterPoint.y + (int)(contentHeight * (minuteRelativeSize / 2)));

                minuteDrawable.draw(canvas);
            }
        } else {
            // With snapping on, the snap angle is drawn, not the raw object angle.
            if (minuteSnap == 0) {
                canvas.rotate(getAngleWrapper.getObjectAngleBaseOne() * 360f, getAngleWrapper.viewCenterPoint.x, getAngleWrapper.viewCenterPoint.y);
            } else {
                // rotate the View
                canvas.rotate(angleSnapNextBaseOne * 360f, getAngleWrapper.viewCenterPoint.x, getAngleWrapper.viewCenterPoint.y);
            }
            // Draw the minute image
            if (minuteDrawable != null) {
                minuteDrawable.draw(canvas);
            }
        }
   }
    
    public Drawable getMinuteDrawable() { return minuteDrawable; }

    public void setMinuteDrawable(Drawable minuteDrawable) {
        this.minuteDrawable = minuteDrawable;
        // After the first draw, which sizes the drawable, a new one takes the same bounds here.
        if (getAngleWrapper.viewCenterPoint != null && minuteDrawable != null) {
            minuteDrawable.setBounds(getAngleWrapper.viewCenterPoint.x - (int)(contentWidth * (minuteRelativeSize / 2)),
                    getAngleWrapper.viewCenterPoint.y - (int)(contentHeight * (minuteRelativeSize / 2)),
                    getAngleWrapper.viewCenterPoint.x + (int)(contentWidth * (minuteRelativeSize / 2)),
                    getAngleWrapper.viewCenterPoint.y + (int)(contentHeight * (minuteRelativeSize / 2)));
        }
    }

    /**
     * Only single-pointer events are read, with the touch offset added. A bad pointer lookup
     * leaves the last position. Down, move and up all write the same first-touch fields of
     * hgTimeInfo.
     */
    void setDownTouch(MotionEvent event) {
        try {
            touchPointerCount = event.getPointerCount();

            if (touchPointerCount == 1) { // really should always be
                touchXLocal = event.getX(event.findPointerIndex(event.getPointerId(0))) + touchOffsetX;
                touchYLocal = event.getY(event.findPointerIndex(event.getPointerId(0))) + touchOffsetY;

                hgTimeInfo.setFirstTouchX(touchXLocal);
                hgTimeInfo.setFirstTouchY(touchYLocal);
            }
        } catch (IndexOutOfBoundsException exIBE) {
            // invalid pointer data is ignored
        } catch (IllegalArgumentException exIA) {
            // invalid pointer id is ignored
        }
    }

    void setMoveTouch(MotionEvent event) {

        try {
            touchPointerCount = event.getPointerCount();

            if (touchPointerCount == 1) { // really should always be
                touchXLocal = event.getX(event.findPointerIndex(event.getPointerId(0))) + touchOffsetX;
                touchYLocal = event.getY(event.findPointerIndex(event.getPointerId(0))) + touchOffsetY;

                hgTimeInfo.setFirstTouchX(touchXLocal);
                hgTimeInfo.setFirstTouchY(touchYLocal);
            }
        } catch (IndexOutOfBoundsException exIBE) {
            // invalid pointer data is ignored
        } catch (IllegalArgumentException exIA) {
            // invalid pointer id is ignored
        }
    }

    void setUpTouch(MotionEvent event) {
        try {
            touchPointerCount = event.getPointerCount();

            if (touchPointerCount == 1) { // really should always be
                touchXLocal = event.getX(event.findPointerIndex(event.getPointerId(0))) + touchOffsetX;
                touchYLocal = event.getY(event.findPointerIndex(event.getPointerId(0))) + touchOffsetY;

                hgTimeInfo.setFirstTouchX(touchXLocal);
                hgTimeInfo.setFirstTouchY(touchYLocal);
            }
        } catch (IndexOutOfBoundsException exIBE) {
            // invalid pointer data is ignored
        } catch (IllegalArgumentException exIA) {
            // invalid pointer id is ignored
        }
    }

    /**
     * Multi-finger touches are ignored. In cumulative mode the offset between finger and dial from
     * the last lift is kept, so the dial does not jump to the finger. Otherwise the dial takes the
     * finger angle, with the left half made negative: 0.75 becomes -0.25.
     */
    HGTimeDialer.HGTimeInfo doDownDial () {
        if (touchPointerCount > 1) {
            return hgTimeInfo;
        }

        // viewCenterPoint must be set by a first draw and setHgTimeInfo must have been called,
        // since getAngleFromPoint reads the centre's coordinates.
        getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint, new Point((int) touchXLocal, (int) touchYLocal)));

        if (cumulativeRotate == true) {
            // retain the angular displacement between the object's angle and the finger's angle when the finger touches down again
            onDownAngleObjectCumulativeBaseOne = getAngleWrapper.getGestureTouchAngle() - onUpAngleGestureBaseOne;
        } else if (cumulativeRotate == false) {
            // Make the object follow the finger exactly
            if (!(getAngleWrapper.getGestureTouchAngle() < 0.5f)) {
                // Angles in the second half of the circle are expressed as negative revolutions
                getAngleWrapper.setGestureTouchAngle(-(1 - getAngleWrapper.getGestureTouchAngle()));
            }
            onDownAngleObjectCumulativeBaseOne = getAngleWrapper.getGestureTouchAngle() - onUpAngleGestureBaseOne;
            fullGestureAngleBaseOne = getAngleWrapper.getGestureTouchAngle();
        }
        setReturnType();
        return hgTimeInfo;
    }

    /**
     * With relativeTime on, iMinuteRelativeTime must be set, and it receives the minute angle
     * divided by 12. For example, -0.25 sends 0.75 / 12 = 0.0625.
     */
    HGTimeDialer.HGTimeInfo doMoveDial () {

        if (touchPointerCount > 1) {
            return hgTimeInfo;
        }

        getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint, new Point((int) touchXLocal, (int) touchYLocal)));
        setReturnType();
        if (relativeTime) {
            if (fullGestureAngleBaseOne < 0) {
                iMinuteRelativeTime.setMinuteAngle((1 + fullGestureAngleBaseOne) * (1f / 12f));
            } else {
                iMinuteRelativeTime.setMinuteAngle(fullGestureAngleBaseOne * (1f / 12f));
            }
        }
        return hgTimeInfo;
    }

    /**
     * Stores the lift angle so the next cumulative touch-down keeps the offset. A down offset of
     * 0.1 with the finger at 0.4 gives (1 + 0.3) % 1 = 0.3.
     */
    HGTimeDialer.HGTimeInfo doUpDial() {
        if (touchPointerCount > 1) {
            return hgTimeInfo;
        }

        getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint, new Point((int) touchXLocal, (int) touchYLocal)));

        onUpAngleGestureBaseOne = (1 - (onDownAngleObjectCumulativeBaseOne - getAngleWrapper.getGestureTouchAngle())) % 1;

        setReturnType();

        // Moves the time dialer's whatHand from the minute to the second hand when this gesture
        // ends; any other value is left alone.
        if (hgTimeDialer.whatHand == HGTimeDialer.GESTURE_MINUTE) {
            hgTimeDialer.whatHand = HGTimeDialer.GESTURE_SECOND;
        }

        // Truncates to a whole minute and writes it back, so the stored angle lands on a minute.
        // 0.41 gives 24.6, hence 24 and 0.4. -0.25 gives 0.75 * 60 = 45 and back to -0.25. With
        // snapping, the snap angle just computed is used instead.
        if (relativeTime) {
            if (fullGestureAngleBaseOne < 0) {
                if (minuteSnapField != 0) {
                    minute = (int)((angleSnapNextBaseOne + 1f) * 60f);
                    fullGestureAngleBaseOne = (minute / 60f) - 1;
                } else if (minuteSnapField == 0) {
                    minute = (int)((fullGestureAngleBaseOne + 1f) * 60f);
                    fullGestureAngleBaseOne = (minute / 60f) - 1;
                }
            } else if (fullGestureAngleBaseOne >= 0) {
                if (minuteSnapField != 0) {
                    minute = (int)(angleSnapNextBaseOne * 60f);
                    fullGestureAngleBaseOne = minute / 60f;
                } else if (minuteSnapField == 0) {
                    minute = (int)(fullGestureAngleBaseOne * 60f);
                    fullGestureAngleBaseOne = minute / 60f;
                }
            }
            storedRelativeAngle = fullGestureAngleBaseOne;
        }
        return hgTimeInfo;
    }

    /**
     * Order matters here. hgTimeInfo and checkNextMinuteSnap read the object angle of this call,
     * because calculateObjectAngleBaseOne runs first. setInternalTime runs only after the minute
     * is stored.
     */
    void setReturnType() {
        setRotationAngleGestureAndReturnDirection();
        calculateObjectAngleBaseOne();
        hgTimeInfo.setObjectRotationDirection(getAngleWrapper.getObjectRotationDirection());
        hgTimeInfo.setObjectAngleBaseOne(getAngleWrapper.getObjectAngleBaseOne());
        if (minuteSnap == 0.0f) {
            if (fullGestureAngleBaseOne < 0) {
                // The cast truncates toward zero. Negative angles count back from a full turn, so
                // -0.25 gives about 0.75 * 60 = 45.
                minute = (int) ((fullGestureAngleBaseOne + 1) / (1f/60f));
                hgTimeInfo.setMinute(minute);
            } else {
                minute = (int) (fullGestureAngleBaseOne / (1f / 60f));
                hgTimeInfo.setMinute(minute);
            }
        } else {
            angleSnapLastBaseOne = angleSnapNextBaseOne;
            checkNextMinuteSnap();

            if (angleSnapLastBaseOne != angleSnapNextBaseOne) {
                // Only updated when the snap target moved. Rounds (angle + 1) * 60 and wraps at
                // 60, so -0.25 and 0.75 both give 45, and 0.25 gives 75 % 60 = 15.
                minute = ((Math.round((angleSnapNextBaseOne + 1) / (1f / 60f))) % 60);
                hgTimeInfo.setMinute(minute);
            }
        }
        hgTimeInfo.setInternalTime();

        if (suppressInvalidate == false) {
            invalidate();
        }
    }

    /**
     * Adds the change since the last event to fullGestureAngleBaseOne. A jump of more than 0.75
     * revolution is read as crossing the 0/1 seam: stored 0.95 then current 0.05 gives a
     * difference of 0.9, and 1 - 0.9 = 0.1 is added. A small step from 0.30 to 0.35 adds 0.05 and
     * sets direction 1. setReturnType ignores the return value.
     */
    private int setRotationAngleGestureAndReturnDirection () {
        int returnValue = 0;
        currentGestureAngleBaseOne = 1 - (onDownAngleObjectCumulativeBaseOne - getAngleWrapper.getGestureTouchAngle());

        // Compute the difference between the finger touch points
        float angleDifference = storedGestureAngleBaseOne - currentGestureAngleBaseOne;

        if (Math.abs(angleDifference) > .75f) {
            // The gesture wrapped past the 0.0 / 1.0 boundary
            if (angleDifference > 0) {
                returnValue = 1;

                fullGestureAngleBaseOne += ((1 - angleDifference));

            } else

                if (angleDifference < 0) {
                    returnValue = -1;

                    fullGestureAngleBaseOne -= ((1 + angleDifference) % 1);
                }
            getAngleWrapper.setObjectRotationDirection(returnValue);
        } else {

            if (angleDifference > 0) {
                returnValue = -1;

                fullGestureAngleBaseOne -= ((angleDifference + 1) % 1);

            } else

                if (angleDifference < 0) {
                    returnValue = 1;

                    fullGestureAngleBaseOne += (-angleDifference % 1);

                }
            getAngleWrapper.setObjectRotationDirection(returnValue);
        }
        getAngleWrapper.setGestureRotationDirection(returnValue);

        // Wrap around once the full gesture angle passes one revolution either way
        if (fullGestureAngleBaseOne < -1) {
            // Past one revolution the angle jumps to the opposite end rather than wrapping by 1,
            // keeping fullGestureAngleBaseOne within -1 to 1.
            fullGestureAngleBaseOne = 1;
        } else if (fullGestureAngleBaseOne > 1) {
            fullGestureAngleBaseOne = -1;
        }

        // Update the number of rotations
        getAngleWrapper.setGestureRotationCount((int) (fullGestureAngleBaseOne));
        // Update the variables after getting the bulk of the computation done
        getAngleWrapper.setGestureAngleBaseOne(fullGestureAngleBaseOne % 1);
        storedObjectCount = (int)(fullGestureAngleBaseOne);
        getAngleWrapper.setObjectRotationCount(storedObjectCount);
        // Seal up where we are until the next touch
        storedGestureAngleBaseOne = currentGestureAngleBaseOne;

        return returnValue;
    }

    private void calculateObjectAngleBaseOne() {
        // Count plus fraction equals fullGestureAngleBaseOne. Java % keeps the sign, so -0.25
        // stays -0.25 rather than becoming 0.75.
        getAngleWrapper.setObjectAngleBaseOne((getAngleWrapper.getGestureRotationCount() + getAngleWrapper.getGestureAngleBaseOne()) % 1);
    }

    /**
     * Divides by minuteSnap, so it is only reached with snapping on. Proximity is half a step, and
     * the nearest step is never more than half a step away, so this snaps except at about a
     * midpoint. With 5-minute steps (0.0833), angle 0.2 rounds to 2 steps, 0.1667. That is 0.0333
     * away, under 0.0417.
     */
    void checkNextMinuteSnap() {
        // Determines whether the object's current angle is close enough to a snap position to be snapped
        float tempAngleSnap = (Math.round(getAngleWrapper.getObjectAngleBaseOne() / minuteSnap));
        angleSnapNextBaseOne = (minuteSnap * tempAngleSnap);
        // If the difference between the current angle and the nearest snap angle
        // is less than the angleSnapProximity, keep the snap angle and set the snapped flag to true
        // Otherwise, use the current angle and set the snapped flag to false
        if (Math.abs(getAngleWrapper.getObjectAngleBaseOne() - angleSnapNextBaseOne) < angleSnapProximity) {
            minuteHasSnapped = true;
            hgTimeInfo.setRotateSnapped(true);
        } else {
            angleSnapNextBaseOne = getAngleWrapper.getObjectAngleBaseOne();
            minuteHasSnapped = false;
            hgTimeInfo.setRotateSnapped(false);
        }
    }

    public GetAngleWrapper getAngleWrapper () {
        return getAngleWrapper;
    }

    /**
     * One per dialer; viewCenterPoint stays null until the first draw.
     */
    public final class GetAngleWrapper {
        private int rotationGestureDirection = 0;             // -1, 0 for not moved, or 1
        private int rotationObjectDirection = 0;

        private float angleGestureBaseOne = 0;                 // gesture angle between 0 and 1, 0 being 0 degrees, 1 being 360
        private float angleObjectBaseOne = 0;                   // object angle between 0 and 1
        private int rotationGestureCount = 0;                     // number of rotations completed
        private int rotationObjectCount = 0;

        private float gestureTouchAngle = 0;

        private Point viewCenterPoint;

        public int getGestureRotationDirection() {
            return rotationGestureDirection;
        }

        public int getObjectRotationDirection() {
            return rotationObjectDirection;
        }

        public int getGestureRotationCount() {
            return rotationGestureCount;
        }

        public int getObjectRotationCount() {
            return rotationObjectCount;
        }

        public float getGestureAngleBaseOne() {
            return angleGestureBaseOne;
        }

        public float getObjectAngleBaseOne() {
            return angleObjectBaseOne;
        }

        public float getGestureTouchAngle() {
            return gestureTouchAngle;
        }

        private void setGestureRotationDirection ( int rotationGestureDirection) {
            this.rotationGestureDirection = rotationGestureDirection;
        }

        private void setObjectRotationDirection ( int rotationObjectDirection) {
            this.rotationObjectDirection = rotationObjectDirection;
        }

        private void setGestureRotationCount ( int rotationGestureCount) {
            this.rotationGestureCount = rotationGestureCount;
        }

        private void setObjectRotationCount ( int rotationObjectCount) {
            this.rotationObjectCount = rotationObjectCount;
        }

        private void setGestureAngleBaseOne(float angleGestureBaseOne) {
            this.angleGestureBaseOne = angleGestureBaseOne;
        }

        void setObjectAngleBaseOne(float angleObjectBaseOne) {
            this.angleObjectBaseOne = angleObjectBaseOne;
        }

        private void setGestureTouchAngle(float gestureTouchAngle) {
            this.gestureTouchAngle = gestureTouchAngle;
        }
    }

    public boolean getCumulativeRotate() {
        return cumulativeRotate;
    }

    public int getMinuteSnap() {
        return minuteSnapField;
    }

    public float getAngleSnapBaseOne() {
        return minuteSnap;
    }

    public float getAngleSnapProximity() { return angleSnapProximity; }

    public float getTouchOffsetX() {
        return touchOffsetX;
    }

    public float getTouchOffsetY() {
        return touchOffsetY;
    }

    public boolean hasAngleSnapped() {
        return minuteHasSnapped;
    }

    public boolean getSuppressInvalidate() {
        return suppressInvalidate;
    }

    boolean getRelativeTime() {
        return relativeTime;
    }

    float getStoredRelativeAngle() {
        return storedRelativeAngle;
    }

    public void setCumulativeRotate(boolean cumulativeRotate) {
        this.cumulativeRotate = cumulativeRotate;
    }

    public void setSuppressInvalidate(boolean suppressInvalidate) {
        this.suppressInvalidate = suppressInvalidate;
    }

    /**
     * Step in minutes: 15 gives 0.25 revolution with a snap proximity of 0.125. Zero turns
     * snapping off and leaves the proximity unchanged.
     */
    public void setMinuteSnap(int minuteSnap) {
        minuteSnapField = minuteSnap;
        if (minuteSnap == 0f) {
            this.minuteSnap = 0f;
        } else {
            this.minuteSnap = ((1f/60f) * minuteSnap) % 1;
            angleSnapProximity %= 1;
            angleSnapProximity = (this.minuteSnap / 2f) % 1;
        }
    }

    void setHgTimeInfo(HGTimeDialer.HGTimeInfo hgTimeInfo) {
        this.hgTimeInfo = hgTimeInfo;
    }

    void setRelativeTime(boolean relativeTime) {
        this.relativeTime = relativeTime;
    }

    void setIMinuteRelativeTime (IMinuteRelativeTime iMinuteRelativeTime) {
        this.iMinuteRelativeTime = iMinuteRelativeTime;
    }

    /**
     * Clockwise from 12 o'clock, because screen y grows downward. A point straight right of centre
     * gives atan2(dx, 0) / 2π = 0.25, and straight left gives 1 - 0.25 = 0.75.
     */
    public float getAngleFromPoint (Point centerPoint, Point touchPoint) {
        // Determine the revolution angle of the finger in relation to 0.0
        float returnVal = 0;

        // returns an angle that increases when travelling clockwise from 12 o'clock
        if (touchPoint.x > centerPoint.x) {
            // right half: angles from 0.0 to 0.5
            returnVal = (float) ((Math.atan2(touchPoint.x - centerPoint.x, centerPoint.y - touchPoint.y) * 0.5 / Math.PI));
        } else if (touchPoint.x < centerPoint.x) {
            // left half: angles from 0.5 to 1.0
            returnVal = (float) (1.0 - (Math.atan2(centerPoint.x - touchPoint.x, centerPoint.y - touchPoint.y) * 0.5 / Math.PI));
        } else if (touchPoint.y > centerPoint.y) {
            // directly below the center
            returnVal = 0.5f;
        }
        // a touch point directly above the center yields 0.0
        return returnVal;
    }

    /**
     * Uses viewCenterPoint.x as the radius, so it needs a first draw and spans the view's
     * half-width.
     */
    public Point getPointFromAngle (float angleBaseOne) {
        // Get the coordinates of the angle in the viewCenterPoint's coordinate space

        return getPointFromAngle(angleBaseOne, getAngleWrapper.viewCenterPoint.x);

    }

    /**
     * The result lies in a square of side 2 * radius with its origin at the top-left. Angle 0 maps
     * to (radius, 0), the top centre, and 0.25 maps to (2 * radius, radius), the right middle,
     * matching getAngleFromPoint.
     */
    public Point getPointFromAngle (float angleBaseOne, float radius) {

        // Get the coordinates of the angle in the viewCenterPoint's coordinate space

        Point coords = new Point();

        coords.x = (int) (radius - (radius * Math.cos(((angleBaseOne -.75f) * 2f) * Math.PI)));    // Gestures start at .75 not 0.0
        coords.y = (int) (radius - (radius * Math.sin(((angleBaseOne -.75f) * 2f) * Math.PI)));    // Gestures start at .75 not 0.0

        return coords;
    }
}
