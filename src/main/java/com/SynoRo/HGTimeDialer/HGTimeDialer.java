package com.SynoRo.HGTimeDialer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** 
 * HGTimeDialer derives from a view and is a hours dial that sits on top of
 * its siblings Minute and Second Dialers.
 * HGTimeDialer sets angles on itself and/or its siblings to produce a
 * time based on hours, minutes and seconds. Any fractional value of time
 * is lost.
 */
public class HGTimeDialer extends View implements HGMinuteDialer.IMinuteRelativeTime, HGSecondDialer.ISecondRelativeTime {
    /**
     * Each HGTimeDialer keeps its own state, which its constructor sets in setFields.
     */
    private int contentWidth;

    private int contentHeight;
    private Drawable hourDrawable;
    /**
     * registerCallback writes this field, and setFields clears it.
     */
    private IHGTimeDial ihgTimeDial;
    private static float hourRelativeSize = 1f;  // size of the drawable relative to the view bounds.
    private float storedGestureAngleBaseOne;
    private int storedObjectCount;
    private float currentGestureAngleBaseOne;
    private GetAngleWrapper getAngleWrapper;
    private float fullGestureAngleBaseOne;
    private int touchPointerCount;

    // if true rotation is cumulative, otherwise the touch angle is taken as the start angle on each down touch.
    private boolean cumulativeRotate;

    // the hours cumulative angle stored on the Down touch.
    private float onDownAngleObjectCumulativeBaseOne;

    // gesture angle stored on the Up touch.
    private float onUpAngleGestureBaseOne;

    // snap angle: 0 when snapping is off, 1/12 (30 degrees) when on.
    private float hourSnap;

    // value received from setHourSnap param.
    private boolean hourSnapField;

    // whether the hour hand is currently snapped.
    private boolean hourHasSnapped;

    /**
     * This is half the snap step once setHourSnap(true) runs, and 0 before that.
     */
    private float angleSnapProximity;

    // calculate nearest angle snap.
    private float angleSnapNextBaseOne;

    // store the angleSnapNextBaseOne from the last cycle. if different the hour is updated.
    private float angleSnapLastBaseOne;

    // preset any X,Y touch offsets for finger usage dependent on the size of the view element.
    private float touchOffsetX;
    private float touchOffsetY;

    // current single point of touch.
    private float touchXLocal;
    private float touchYLocal;

    // tap detect usage.
    private long quickTapTime;
    private long gestureDownTime;   // time in ms when onDown() clicked.

    private boolean suppressInvalidate;

    // hand that touch events are currently routed to.
    public static final int GESTURE_HOUR   = 1;
    public static final int GESTURE_MINUTE = 2;
    public static final int GESTURE_SECOND = 3;

    int whatHand;

    /**
     * hour follows the hour hand, but minute and second here change only in setInternalTime.
     */
    private int hour;
    private int minute;
    private int second;

    // when true the minute and second dialers move the hour and minute hands relative to them.
    private boolean relativeTime;

    // sibling stuff

    private HGMinuteDialer.IMinuteRelativeTime iMinuteRelativeTime = this;
    private HGMinuteDialer hgMinuteDialer;


    private HGSecondDialer.ISecondRelativeTime iSecondRelativeTime = this;
    private HGSecondDialer hgSecondDialer;

    private HGTimeInfo hgTimeInfo;
    private View.OnTouchListener onTouchListener;

    /** Callback for touch events on the dials. */
    public interface IHGTimeDial {
        void onDown(HGTimeInfo hgTimeInfo);
        void onMove(HGTimeInfo hgTimeInfo);
        void onUp(HGTimeInfo hgTimeInfo);
        void onPointerDown(HGTimeInfo hgTimeInfo);
        void onPointerUp(HGTimeInfo hgTimeInfo);
    };

    /** 
    * Holds the returned angle, rotation direction and time values set in
    * setReturnType(). Touch points are returned in getFirstTouchX() and
    * getFirstTouchY().
    */
    public static class HGTimeInfo {

        private boolean quickTap;
        private int objectRotationDirection;
        private float objectAngleBaseOne;
        private float firstTouchX;
        private float firstTouchY;

        private boolean rotateSnapped;
        private int hour;
        private int minute;
        private int second;
        private String internalTime;

        public HGTimeInfo() {
            quickTap = false;
            objectRotationDirection = 0;
            objectAngleBaseOne = 0;
            firstTouchX = 0;
            firstTouchY = 0;

            rotateSnapped = false;
            hour = 0;
            minute = 0;
            second = 0;
            // This is padded only until setInternalTime runs. After that the parts have no leading
            // zeros, for example 9:5:0.
            internalTime = "00:00:00";
        }

        public boolean getQuickTap() {
            return quickTap;
        }

        public int getObjectRotationDirection() {
            return objectRotationDirection;
        }

        public float getObjectAngleBaseOne() {
            return objectAngleBaseOne;
        }

        public float getFirstTouchX() {
            return firstTouchX;
        }

        public float getFirstTouchY() {
            return firstTouchY;
        }

        public boolean getRotateSnapped() {
            return rotateSnapped;
        }

        public int getHour() {
            return hour;
        }

        public int getMinute() {
            return minute;
        }

        public int getSecond() {
            return second;
        }

        public String getInternalTime() {
            return internalTime;
        }

        public void setQuickTap(boolean quickTap){
            this.quickTap = quickTap;
        }

        public void setObjectRotationDirection(int objectRotationDirection) {
            this.objectRotationDirection = objectRotationDirection;
        }

        public void setObjectAngleBaseOne(float objectAngleBaseOne) {
            this.objectAngleBaseOne = objectAngleBaseOne;
        }

        public void setFirstTouchX(float firstTouchX) {
            this.firstTouchX = firstTouchX;
        }

        public void setFirstTouchY(float firstTouchY) {
            this.firstTouchY = firstTouchY;
        }

        public void setRotateSnapped(boolean rotateSnapped) {
            this.rotateSnapped = rotateSnapped;
        }

        public void setHour(int hour) {
            this.hour = hour;
        }

        public void setMinute(int minute) {
            this.minute = minute;
        }

        public void setSecond(int second) {
            this.second = second;
        }

        public void setInternalTime() {
            internalTime = Integer.toString(hour) + ":" + Integer.toString(minute) + ":" + Integer.toString(second);
        }
    }

    public final static class GetAngleWrapper {
            // contains private fields of angle returns

        private int rotationGestureDirection;
        private int rotationObjectDirection;
        private int rotationGestureCount;
        private int rotationObjectCount;
        private float angleGestureBaseOne;
        private float angleObjectBaseOne;
        private float gestureTouchAngle;
        private Point viewCenterPoint;

        public GetAngleWrapper() {
            rotationGestureDirection = 0;
            rotationObjectDirection = 0;
            angleGestureBaseOne = 0f;
            angleObjectBaseOne = 0f;
            rotationGestureCount = 0;
            rotationObjectCount = 0;
            gestureTouchAngle = 0f;
        }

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

        private void setGestureRotationDirection(int rotationGestureDirection) {
            this.rotationGestureDirection = rotationGestureDirection;
        }

        private void setObjectRotationDirection(int rotationObjectDirection) {
            this.rotationObjectDirection = rotationObjectDirection;
        }

        private void setGestureRotationCount(int gestureRotationCount) {
            rotationGestureCount = gestureRotationCount;
        }

        private void setObjectRotationCount(int objectRotationCount) {
            rotationObjectCount = objectRotationCount;
        }

        private void setGestureAngleBaseOne(float angleBaseOne) {
            angleGestureBaseOne = angleBaseOne;
        }

        private void setObjectAngleBaseOne(float precisionAngleBaseOne) {
            angleObjectBaseOne = precisionAngleBaseOne;
        }

        private void setGestureTouchAngle(float gestureTouchAngle) {
            this.gestureTouchAngle = gestureTouchAngle;
        }

    };

    /**
     * Simple constructor to use when creating a view from code.
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     */
    public HGTimeDialer(Context context) {
        super(context);
        setOnTouchListener(getOnTouchListenerField());
        init(null, 0);
        setFields();
    }

    /**
     * Constructor that is called when inflating a view from XML, supplying
     * the attributes that were specified in the XML file.
     * 
     * @param context The Context the view is running in, through which it can
     *        access the current theme, resources, etc.
     * @param attrs The attributes of the XML tag that is inflating the view.
     */
    public HGTimeDialer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(getOnTouchListenerField());
        init(attrs, 0);
        setFields();
    }

    /**
     * Both constructors call this after init. It creates getAngleWrapper and hgTimeInfo, which
     * onDraw and touch handling rely on.
     */
    private void setFields() {
        contentWidth = 0;
        contentHeight = 0;

        ihgTimeDial = null;

        // accumulative touch return fields.
        storedGestureAngleBaseOne = 0f;
        storedObjectCount = 0;

        currentGestureAngleBaseOne = 0f;
        fullGestureAngleBaseOne = 0f;

        getAngleWrapper = new GetAngleWrapper();

        touchPointerCount = 0;
        cumulativeRotate = true;
        onDownAngleObjectCumulativeBaseOne = 0f;
        onUpAngleGestureBaseOne = 0f;

        hourSnap = 0f;
        // hourSnapField starts false with hourSnap at 0, as setHourSnap(false) leaves them.
        hourSnapField = false;
        angleSnapProximity = 0f;
        hourHasSnapped = false;

        touchOffsetX = 0f;
        touchOffsetY = 0f;
        touchXLocal = 0f;
        touchYLocal = 0f;

        quickTapTime = 0L;
        gestureDownTime = 100L;

        suppressInvalidate = false;

        whatHand = HGTimeDialer.GESTURE_HOUR;

        hour = 0;
        minute = 0;
        second = 0;

        relativeTime = true;

        angleSnapNextBaseOne = 0f;
        angleSnapLastBaseOne = angleSnapNextBaseOne;

        hgTimeInfo = new HGTimeInfo();
    }

    /** 
     * Registers the callback that receives onDown(), onMove() and onUp() events.
     * @param ihgTimeDial The event-callback interface object.
     */
    public void registerCallback(IHGTimeDial ihgTimeDial) {
        this.ihgTimeDial = ihgTimeDial;
    }

    private void init(AttributeSet attrs, int defStyle) {
            // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
        attrs, R.styleable.HGTimeDialer, defStyle, 0);

        if (typedArray.hasValue(R.styleable.HGTimeDialer_hourDrawable)) {
            hourDrawable = typedArray.getDrawable(
                R.styleable.HGTimeDialer_hourDrawable);
            hourDrawable.setCallback(this);
        }
        typedArray.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

            // First time round the drawable bounds are set up from the measured size and view centre.
        if (getAngleWrapper.viewCenterPoint != null) {
            // Base-one angles times 360 give degrees for Canvas.rotate. With snapping on, the snap
            // target is drawn instead of the object angle.
            if (hourSnap == 0f) {
                canvas.rotate(getAngleWrapper.getObjectAngleBaseOne() * 360f,
                    getAngleWrapper.viewCenterPoint.x,
                    getAngleWrapper.viewCenterPoint.y);
            } else {
                canvas.rotate(angleSnapNextBaseOne * 360f,
                    getAngleWrapper.viewCenterPoint.x,
                    getAngleWrapper.viewCenterPoint.y);
            }
            if (hourDrawable != null) {
                hourDrawable.draw(canvas);
            }
        } else {
            // viewCenterPoint stays null until this first draw, and the bounds are set only here,
            // so a later size change keeps the first centre and bounds. A 400×300 view with
            // hourRelativeSize 1 gives centre (200, 150) and bounds (0, 0, 400, 300). This first
            // pass draws without rotation.
            contentWidth = getWidth();
            contentHeight = getHeight();
            getAngleWrapper.viewCenterPoint = new Point(contentWidth / 2, contentHeight / 2);
            if (hourDrawable != null) {
                hourDrawable.setBounds(
                    getAngleWrapper.viewCenterPoint.x - (int) ((contentWidth) * (hourRelativeSize / 2)),
                        getAngleWrapper.viewCenterPoint.y - (int) ((contentHeight) * (hourRelativeSize / 2)),
                        getAngleWrapper.viewCenterPoint.x + (int) ((contentWidth) * (hourRelativeSize / 2)),
                        getAngleWrapper.viewCenterPoint.y + (int) ((contentHeight) * (hourRelativeSize / 2)));
                hourDrawable.draw(canvas);
            }
        }
    }

    public Drawable getHourDrawable() {
        return hourDrawable;
    }

    public void setHourDrawable(Drawable hourDrawable) {
        this.hourDrawable = hourDrawable;
        // After the first draw, which sizes the drawable, a new one takes the same bounds here.
        if (getAngleWrapper.viewCenterPoint != null && hourDrawable != null) {
            hourDrawable.setBounds(
                getAngleWrapper.viewCenterPoint.x - (int) ((contentWidth) * (hourRelativeSize / 2)),
                    getAngleWrapper.viewCenterPoint.y - (int) ((contentHeight) * (hourRelativeSize / 2)),
                    getAngleWrapper.viewCenterPoint.x + (int) ((contentWidth) * (hourRelativeSize / 2)),
                    getAngleWrapper.viewCenterPoint.y + (int) ((contentHeight) * (hourRelativeSize / 2)));
        }
    }

    /** 
     * Set touchXLocal and touchYLocal values from the onDown() touchEvent.
     * @param touchEvent MotionEvent object from onDown(touchEvent).
     */
    private void setDownTouch(MotionEvent touchEvent){
        try {
            // A failed pointer lookup is swallowed, leaving the previous touch point in place.
            touchPointerCount = touchEvent.getPointerCount();   // handle multi-touch

            if (touchPointerCount == 1){
                // findPointerIndex(getPointerId(0)) resolves to the first pointer, and the preset
                // offsets are added to it.
                touchXLocal = touchEvent.getX(touchEvent.findPointerIndex(
                touchEvent.getPointerId(0))) + touchOffsetX;
                touchYLocal = touchEvent.getY(touchEvent.findPointerIndex(
                touchEvent.getPointerId(0))) + touchOffsetY;

                hgTimeInfo.setFirstTouchX(touchXLocal);
                hgTimeInfo.setFirstTouchY(touchYLocal);
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (IllegalArgumentException e) {
        }
    }

    /** 
     * Set touchXLocal and touchYLocal values from the onMove() touchEvent.
     * @param touchEvent MotionEvent object from onMove(touchEvent).
     */
    private void setMoveTouch(MotionEvent touchEvent) {
        try {
            touchPointerCount = touchEvent.getPointerCount();   // handle multi-touch.

            if (touchPointerCount == 1){
                touchXLocal = touchEvent.getX(touchEvent.findPointerIndex(
                touchEvent.getPointerId(0))) + touchOffsetX;
                touchYLocal = touchEvent.getY(touchEvent.findPointerIndex(
                touchEvent.getPointerId(0))) + touchOffsetY;

                // Moves also overwrite the first-touch fields, so they hold the latest point
                // rather than the first.
                hgTimeInfo.setFirstTouchX(touchXLocal);
                hgTimeInfo.setFirstTouchY(touchYLocal);
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (IllegalArgumentException e) {
        }
    }

    /** 
     * Set touchXLocal and touchYLocal values from the onUp() touchEvent.
     * @param touchEvent MotionEvent object from onUp(touchEvent).
     */
    private void setUpTouch(MotionEvent touchEvent) {
        try {
            touchPointerCount = touchEvent.getPointerCount();   // handle multi-touch

            if (touchPointerCount == 1) {
                touchXLocal = touchEvent.getX(touchEvent.findPointerIndex(
                touchEvent.getPointerId(0))) + touchOffsetX;
                touchYLocal = touchEvent.getY(touchEvent.findPointerIndex(
                touchEvent.getPointerId(0))) + touchOffsetY;

                hgTimeInfo.setFirstTouchX(touchXLocal);
                hgTimeInfo.setFirstTouchY(touchYLocal);
            }
        } catch (IndexOutOfBoundsException e) {
        } catch (IllegalArgumentException e) {
        }
    }

    /** 
     * If a single touch, get angles and do onDown return, setting the central
     * values.
     */
    private HGTimeInfo doDownDial() {
        // A second finger returns hgTimeInfo unchanged. setDownTouch also keeps the previous touch
        // point whenever more than one pointer is down.
        if (touchPointerCount > 1) {
            return hgTimeInfo;
        } else {
                // Angle of the touch point relative to the view centre.
            getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint, 
                new Point((int) touchXLocal, (int) touchYLocal)));

                // For non-cumulative rotation, touch angles of .5 and above are taken
                // as negative angles.
            if (cumulativeRotate){
                onDownAngleObjectCumulativeBaseOne = getAngleWrapper.getGestureTouchAngle() 
                    - onUpAngleGestureBaseOne;
            } else {
                if (cumulativeRotate == false) {
                    // For non-cumulative rotation a touch at 0.75 becomes -0.25, the anticlockwise
                    // side.
                    if (!(getAngleWrapper.getGestureTouchAngle() < 0.5f)) {
                        getAngleWrapper.setGestureTouchAngle(-(1 - getAngleWrapper.getGestureTouchAngle()));
                    }
                    onDownAngleObjectCumulativeBaseOne = getAngleWrapper.getGestureTouchAngle() 
                        - onUpAngleGestureBaseOne;
                    // The full angle is set straight to the touch angle, so the hand jumps to the
                    // finger instead of continuing from its last position.
                    fullGestureAngleBaseOne = getAngleWrapper.getGestureTouchAngle();
                }
            }
            setReturnType();
            return hgTimeInfo;
        }
    }

    /** 
     * If a single touch, get angles and do onMove return, setting the central
     * values.
     */
    private HGTimeInfo doMoveDial() {
        if (touchPointerCount > 1) {
            return hgTimeInfo;
        } else {
            getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint, 
                new Point((int) touchXLocal, (int) touchYLocal)));
        
            setReturnType();
            return hgTimeInfo;
        }
    }

    /** 
     * If a single touch, get angles and do onUp return, setting the central
     * values.
     */
    private HGTimeInfo doUpDial() {

        if (touchPointerCount > 1) {
            return hgTimeInfo;
        } else {
            // A quick tap leaves the angles and hour untouched and still reports hgTimeInfo
            // through onUp.
            if (hgTimeInfo.getQuickTap() == false) {
                getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint,
                    new Point ((int) touchXLocal, (int) touchYLocal)));

                // This stores where the finger ended relative to the dial, so the next down
                // continues without a jump. A down offset of 0.1 and an up touch of 0.4 give 1.3 %
                // 1 = 0.3. A later down at 0.6 then sets the offset to 0.6 - 0.3 = 0.3, making the
                // current angle 1 - (0.3 - 0.6) = 1.3, the same as at the up, so the difference is
                // 0.
                onUpAngleGestureBaseOne = (1 - (onDownAngleObjectCumulativeBaseOne
                - getAngleWrapper.getGestureTouchAngle())) % 1;

                setReturnType();

                // After the first completed hour gesture, touches go to the minute dialer. Only
                // setWhatHand, or a constructor's setFields, routes them back to the hour hand.
                if (whatHand == HGTimeDialer.GESTURE_HOUR) {
                    whatHand = HGTimeDialer.GESTURE_MINUTE;
                }
                // Negative angles are the 12..23 side: a snap angle of -0.25 gives -3 + 24 = 21.
                // The snap angle is used when hourSnapField is set, the full angle otherwise.
                if (fullGestureAngleBaseOne < 0f) {
                    if (hourSnapField) {
                        hour = (int) (angleSnapNextBaseOne / 0.083333333f + 24);
                    } else {
                        if (!hourSnapField) {
                            hour = (int) (fullGestureAngleBaseOne / 0.083333333f + 24);
                        }
                    }
                } else {
                    if (fullGestureAngleBaseOne >= 0f) {
                        if (hourSnapField) {
                            hour = (int) (angleSnapNextBaseOne / 0.083333333f);
                        } else {
                            if (!hourSnapField) {
                                hour = (int) (fullGestureAngleBaseOne / 0.083333333f);
                            }
                        }
                    }
                }
            }
            return hgTimeInfo;
        }
    }




    /** Sets the return object with all necessary values. */
    private void setReturnType() {
        setRotationAngleGestureAndReturnDirection();
        calculateObjectAngleBaseOne();

        hgTimeInfo.setObjectRotationDirection(getAngleWrapper.getObjectRotationDirection());
        hgTimeInfo.setObjectAngleBaseOne(getAngleWrapper.getObjectAngleBaseOne());

        if (hourSnap == 0f) {
            if (whatHand == HGTimeDialer.GESTURE_HOUR) {
                if (fullGestureAngleBaseOne < 0f) {
                    // Negative full angles map to hours 12..23: -0.25 gives 1.75 / (1/12) = 21,
                    // and -1 gives 12. Positive angles map to 0..12, with 0.25 giving 3.
                    hour = (int) ((fullGestureAngleBaseOne + 2f) / 0.083333333f);
                } else {
                    hour = (int) (fullGestureAngleBaseOne / 0.083333333f);
                }
                hgTimeInfo.setHour(hour);
            }
        } else {
            if (whatHand == HGTimeDialer.GESTURE_HOUR) {
                // This must be saved before checkNextHourSnap overwrites angleSnapNextBaseOne,
                // because the comparison below depends on it.
                angleSnapLastBaseOne = angleSnapNextBaseOne;

                checkNextHourSnap();

                // The hour is recomputed only when the snap target moves, so movement within one
                // snap leaves hgTimeInfo's hour unchanged.
                if (angleSnapLastBaseOne != angleSnapNextBaseOne) {
                    if (fullGestureAngleBaseOne < 0f) {
                        // Snapping rounds instead of truncating. The % 24 turns a value just below
                        // 0 into 0, since -0.0001 rounds to 24. The positive side has no % 24, so
                        // exactly 1 gives 12.
                        hour = Math.round((fullGestureAngleBaseOne + 2f) / 0.083333333f) % 24;
                    } else {
                        hour = Math.round(fullGestureAngleBaseOne / 0.083333333f);
                    }
                    hgTimeInfo.setHour(hour);
                }
            }
        }
        hgTimeInfo.setInternalTime();

        if (!suppressInvalidate) {
            invalidate();
        }
    }

    /** 
     * This does the rotation angle update.
     * A difference of more than 0.75 between the stored and current gesture angle is
     * taken as the gesture crossing the 0 / 1 point.
     * @return 1 for a clockwise move, -1 for an anti-clockwise move, else 0.
     */
    private int setRotationAngleGestureAndReturnDirection() {
        int returnValue = 0;
        float gestureRotationDifference;    // difference between the stored and current gesture angle.

        // The current angle is 1 - (down offset - touch) and is not limited to 0..1: an offset of
        // 0.2 and a touch of 0.5 give 1.3. Only its change from the stored value is used below.
        currentGestureAngleBaseOne = 1f - (onDownAngleObjectCumulativeBaseOne
        - getAngleWrapper.getGestureTouchAngle());

            // determine direction, and increment full angle.
        gestureRotationDifference = storedGestureAngleBaseOne
        - currentGestureAngleBaseOne;

            // a large difference means the gesture crossed the 0 / 1 point.
        if (Math.abs(gestureRotationDifference) > 0.75f) {
            if (gestureRotationDifference > 0f) {
                returnValue = 1;
                fullGestureAngleBaseOne += (1 - gestureRotationDifference);
            } else {
                if (gestureRotationDifference < 0f) {
                    returnValue = -1;
                    // This is the mirror case. Stored 0.05 and current 0.95 give -0.9, and the
                    // full angle shrinks by (1 - 0.9) % 1 = 0.1.
                    fullGestureAngleBaseOne -= (1 + gestureRotationDifference) % 1;
                }
            }
            getAngleWrapper.setObjectRotationDirection(returnValue);
        } else {
            // This is an ordinary step. Stored 0.30 and current 0.20 give 0.1, so the full angle
            // drops by 0.1 and the direction is -1. The opposite step adds 0.1 with direction 1. A
            // zero difference leaves the angle alone and sets direction 0.
            if (gestureRotationDifference > 0f) {
                returnValue = -1;
                fullGestureAngleBaseOne -= (gestureRotationDifference + 1) % 1;
            } else if (gestureRotationDifference < 0f) {
                returnValue = 1;
                fullGestureAngleBaseOne += -gestureRotationDifference % 1;
            }
            getAngleWrapper.setObjectRotationDirection(returnValue);
        }
        getAngleWrapper.setGestureRotationDirection(returnValue);

        // Passing a full turn either way jumps to the opposite end, so fullGestureAngleBaseOne
        // stays within -1..1; 1.02 becomes -1.
        if (fullGestureAngleBaseOne < -1f) {
            fullGestureAngleBaseOne = 1f;       // wrap past a full anti-clockwise turn.
        } else {
            if (fullGestureAngleBaseOne > 1f) {
                fullGestureAngleBaseOne = -1f;  // wrap past a full clockwise turn.
            }
        }

        // Within -1..1 the int cast gives a count of 0 except at exactly 1 or -1. Java's % keeps
        // the sign, so -0.25 stays -0.25.
        getAngleWrapper.setGestureRotationCount((int) fullGestureAngleBaseOne);
        getAngleWrapper.setGestureAngleBaseOne(fullGestureAngleBaseOne % 1);
        storedObjectCount = (int) fullGestureAngleBaseOne;
        getAngleWrapper.setObjectRotationCount(storedObjectCount);

        storedGestureAngleBaseOne = currentGestureAngleBaseOne;     // saved previous rotation angle.
        return returnValue;
    }

    /** 
     * Sets the object angle as base-one angle (0 is 0 degrees, 1 is 360 degrees) from the
     * gesture rotation count and gesture angle, kept within -1 ... 1.
     */
    private void calculateObjectAngleBaseOne() {

        // For any full angle strictly inside -1..1 this equals that angle. At exactly 1 or -1 it
        // becomes 0, the top of the dial.
        getAngleWrapper.setObjectAngleBaseOne(
        (getAngleWrapper.getGestureRotationCount() + getAngleWrapper.getGestureAngleBaseOne()) % 1);
    }

    /** 
    * Checks if the nearest hour snap angle is within angleSnapProximity and sets
    * angleSnapNextBaseOne to it, otherwise to the current object angle.
    */
    private void checkNextHourSnap() {
        float diff;
        // With hourSnap at 1/12, an object angle of 0.27 gives round(3.24) = 3, a target of 0.25
        // and a diff of 0.02. That is under the proximity of 1/24 (about 0.0417), so it snaps.
        // With the proximity at half a step, only an angle exactly midway between hours fails.
        // While the proximity is still 0, no angle passes.
        float tempAngleSnap = Math.round(getAngleWrapper.getObjectAngleBaseOne() / hourSnap);

        angleSnapNextBaseOne = hourSnap * tempAngleSnap;

        diff = getAngleWrapper.getObjectAngleBaseOne() - (angleSnapNextBaseOne);

        if (Math.abs(diff) < angleSnapProximity) {
            hourHasSnapped = true;
            hgTimeInfo.setRotateSnapped(true);
        } else {
            angleSnapNextBaseOne = getAngleWrapper.getObjectAngleBaseOne();
            hourHasSnapped = false;
            hgTimeInfo.setRotateSnapped(false);
        }
    }

    	/** All angle cumulative and regression calculations are in GetAngleWrapper. */
    public GetAngleWrapper getAngleWrapper() {
        return getAngleWrapper;
    }

    /** Get the maximum time in ms for a quick tap. */
    public long getQuickTapTime() {
        return quickTapTime;
    }

    /** Get cumulative rotation setting. */
    public boolean getCumulativeRotate() {
        return cumulativeRotate;
    }

    /** Get hours rotate-angle-snap-to setting. */
    public boolean getHourSnap() {
        return hourSnapField;
    }

    /**
    * Expose the private onTouchListener for calling.
    * @return the current onTouchListener.
    */
    public View.OnTouchListener retrieveLocalOnTouchListener() {
        return onTouchListener;
    }

    /** Get the preset touchOffsetX for angle calculations. */
    public float getTouchOffsetX() {
        return touchOffsetX;
    }

    /** Get the preset touchOffsetY for angle calculations */
    public float getTouchOffsetY() {
        return touchOffsetY;
    }

    /** Query if the hour hand is in a snapped to angle position. */
    public boolean getHourHasAngleSnapped() {
        return hourHasSnapped;
    }

    /** Get whether invalidate() is suppressed on touch calls. */
    public boolean getSuppressInvalidate() {
        return suppressInvalidate;
    }

    /** Get the hand currently in touch, from HGTimeDialer.GESTURE_XXXX */
    public int getWhatHand() {
        return whatHand;
    }

    /** Get whether minute and second dialers move the other hands relative to them. */
    public boolean getRelativeTime(){
        return relativeTime;
    }

    /** Set the maximum length of time in ms between down and up for a quick tap. */
    public void setQuickTapTime(long quickTapTime){
        this.quickTapTime = quickTapTime;
    }

    /** 
    * Enable or disable cumulative rotation.
    * @param cumulativeRotate true makes rotation cumulative.
    */
    public void setCumulativeRotate(boolean cumulativeRotate) {
        this.cumulativeRotate = cumulativeRotate;
    }

    /**
    * Suppress invalidate() on every touch call. When true, invalidate has to be
    * called manually.
    * @param suppressInvalidate set true to suppress invalidate calls on every touch event or
    * false to automatically invalidate on every touch.
    */
    public void setSuppressInvalidate(boolean suppressInvalidate) {
        this.suppressInvalidate = suppressInvalidate;
    }

    /**
     * Sets the minute dialer sibling, shares the HGTimeInfo object with it and, as relative time
     * is on by default, registers this view as its callback.
     */
    public void setHgMinuteDialer(HGMinuteDialer hgMinuteDialer) {
        this.hgMinuteDialer = hgMinuteDialer;
        this.hgMinuteDialer.setHgTimeInfo(hgTimeInfo);
        this.hgMinuteDialer.hgTimeDialer = this;
        this.hgMinuteDialer.setIMinuteRelativeTime(iMinuteRelativeTime);
    }

    /**
     * Sets the second dialer sibling, shares the HGTimeInfo object with it and, as relative time
     * is on by default, registers this view as its callback.
     */
    public void setHgSecondDialer(HGSecondDialer hgSecondDialer) {
        this.hgSecondDialer = hgSecondDialer;
        this.hgSecondDialer.setHgTimeInfo(hgTimeInfo);
        this.hgSecondDialer.hgTimeDialer = this;
        this.hgSecondDialer.setISecondRelativeTime(iSecondRelativeTime);
    }

    /**
    * Sets which hand touch events are routed to, using HGTimeDialer.GESTURE_HOUR,
    * HGTimeDialer.GESTURE_MINUTE or HGTimeDialer.GESTURE_SECOND.
    */
    public void setWhatHand(int whatHand) {
        this.whatHand = whatHand;
    }

    /** 
    * Get the internal time as h:m:s string, without leading zeros.
    */
    public String getInternalTime() {
        // This is built from this view's own fields, not from hgTimeInfo, and has no padding.
        return Integer.toString(hour) + ":" + Integer.toString(minute) + ":" + Integer.toString(second);
    }

    /** 
    * Sets whether the hours-dial snaps to the nearest hour.
    * @param enabled true to snap, and false to not snap the angle movement.
    */
    public void setHourSnap(final boolean enabled) {
        hourSnapField = enabled;
        // Disabling zeroes the step but leaves angleSnapProximity as it was.
        if (enabled == false) {
            hourSnap = 0f;
        } else if (enabled == true) {
            // 12/144 is 1/12 of a turn, or 30 degrees, so the proximity below is 1/24, or 15
            // degrees.
            this.hourSnap = 12.0f / 144.0f; // one hour, 30 degrees.
            angleSnapProximity %= 1f;
            angleSnapProximity = this.hourSnap / 2;   // half an hour either side snaps.
        }
    }

    /** 
    * Allows the setting of offsets in pixels on each axis added to the touch point.
    * @param f_touchOffsetX float in pixels for adding to the pointer x axis.
    * @param f_touchOffsetY float in pixels for adding to the pointer y axis.
    */
    public void setTouchOffset(float f_touchOffsetX, float f_touchOffsetY) {
        touchOffsetX = f_touchOffsetX;
        touchOffsetY = f_touchOffsetY;
    }

    /** 
    * Sets the time shown by the dials.
    * @param time String of format h:m:s. Invalid values set the internal time to 0:0:0.
    */
    public void setInternalTime(String time){
        // setHgMinuteDialer and setHgSecondDialer must have been called first, because both
        // siblings are used here without null checks.
        boolean storedHS = getHourSnap();
        int storedMS = hgMinuteDialer.getMinuteSnap();
        int storedSS = hgSecondDialer.getSecondSnap();
        // The limit of 3 keeps extra colons in the last part: "1:2:3:4" yields "3:4" for seconds,
        // which fails to parse and gives 0:0:0. "1:2" has two parts and also gives 0:0:0.
        String[] timeParts = time.split(":", 3);

        if (timeParts.length != 3) {
            hour = 0;
            minute = 0;
            second = 0;
        }
        else {
            if (timeParts.length == 3) {
                try {
                        // need to switch off snap generation while rotate calculations are done.
                    setHourSnap(false);
                    hgMinuteDialer.setMinuteSnap(0);
                    hgSecondDialer.setSecondSnap(0);

                    hour = Integer.parseInt(timeParts[0]);
                        // 24 Hour clock.
                    hgTimeInfo.setHour(hour);

                    minute = Integer.parseInt(timeParts[1]);
                    hgTimeInfo.setMinute(minute);

                    second = Integer.parseInt(timeParts[2]);
                    hgTimeInfo.setSecond(second);

                    // Hours above 12 become the negative, anticlockwise side, matching
                    // setReturnType: 15 gives -9/12 = -0.75.
                    if (hour > 12) {
                        fullGestureAngleBaseOne = (hour - 24) * 0.083333333f;   // set hour-dial pointer angle.
                        } else {
                        if (hour <= 12) {
                            fullGestureAngleBaseOne = hour * 0.083333333f;  // set hour-dial pointer angle.
                        }
                    }

                    // For "15:30:00" this adds 30/720 (about 0.0417), giving -0.7083.
                    // setReturnType reads that back as 1.2917·12 = 15.5, hour 15.
                    if (relativeTime) {
                        if (hour > 12) {
                            // hour hand advance per minute, 1/720 of a turn.
                            fullGestureAngleBaseOne = fullGestureAngleBaseOne + minute * 0.0013888889f;
                        } else {
                            if (hour <= 12) {
                            // hour hand advance per minute, 1/720 of a turn.
                            fullGestureAngleBaseOne = fullGestureAngleBaseOne + minute * 0.0013888889f;
                            }
                        }
                    }

                    getAngleWrapper.setObjectAngleBaseOne(fullGestureAngleBaseOne);

                    checkNextHourSnap();

                    invalidate();

                        // One minute or second is 1/60 of a turn, so 30 gives 0.5.
                        hgMinuteDialer.fullGestureAngleBaseOne = minute * 0.016666668f;  // set minute-dial pointer angle.
                        // The second hand carries the minute hand on from this minute.
                        hgMinuteDialer.minute = minute;
                        hgMinuteDialer.storedRelativeAngle = hgMinuteDialer.fullGestureAngleBaseOne;
                        hgMinuteDialer.getAngleWrapper.setObjectAngleBaseOne(hgMinuteDialer.fullGestureAngleBaseOne);
                        hgMinuteDialer.checkNextMinuteSnap();
                        hgMinuteDialer.invalidate();

                        hgSecondDialer.fullGestureAngleBaseOne = second * 0.016666668f;  // set second-dial pointer angle.
                        hgSecondDialer.getAngleWrapper.setObjectAngleBaseOne(hgSecondDialer.fullGestureAngleBaseOne);
                        hgSecondDialer.checkNextSecondSnap();
                        hgSecondDialer.invalidate();

                } catch (NumberFormatException ex) {
                    hour = 0;
                    minute = 0;
                    second = 0;

                    setHourSnap(storedHS);
                    hgMinuteDialer.setMinuteSnap(storedMS);
                    hgSecondDialer.setSecondSnap(storedSS);
                }
            }
        }
        // This runs on every path, so the snap settings in force before the call are always
        // restored.
        setHourSnap(storedHS);
        hgMinuteDialer.setMinuteSnap(storedMS);
        hgSecondDialer.setSecondSnap(storedSS);
    }

    /** 
    * Sets whether the minute and second dialers move the hour and minute hands
    * relative to them, registering or clearing this view as their callback.
    */
    public void setRelativeTime(boolean relativeTime){
        // Both siblings must be set first. True registers this view as their callback, and false
        // clears it.
        this.relativeTime = relativeTime;

        hgMinuteDialer.setRelativeTime(relativeTime);
        hgSecondDialer.setRelativeTime(relativeTime);

        if (relativeTime) {
            hgMinuteDialer.setIMinuteRelativeTime(iMinuteRelativeTime);
            hgSecondDialer.setISecondRelativeTime(iSecondRelativeTime);
        } else {
            if (!relativeTime) {
                hgMinuteDialer.setIMinuteRelativeTime(null);
                hgSecondDialer.setISecondRelativeTime(null);
            }
        }
    }

    /** 
    * Performs a quick tap: sets the quick tap flag and posts an onUp() callback,
    * clearing the flag afterwards.
    */
    public void performQuickTap(){
        hgTimeInfo.setQuickTap(true);
        // The tap runs later on the UI thread. The quick-tap flag makes doUpDial skip the angle
        // update, and it is cleared only after onUp returns.
        post(new Runnable(){
            @Override
            public void run() {
                ihgTimeDial.onUp(doUpDial());
                hgTimeInfo.setQuickTap(false);
            }
        });
    }

    /** 
     * gets angle of touch gesture measured from zero degrees being pointing up and
     * rising by rotation clockwise, giving points to right of vertical midline
     * values 0 to 0.5, and to left of vertical midline values 1 down to 0.5.
     */
    public float getAngleFromPoint(Point l_viewCenterPoint, Point firstPoint){
        // A point exactly on the vertical midline returns 0 above the centre and 0.5 below it.
        float returnVal = 0f;
        if (firstPoint.x > l_viewCenterPoint.x) {
            // Right of the vertical midline, atan2(dx, centreY - y) measures clockwise from
            // straight up, because screen y grows downward. Dividing by 2π maps it to 0..0.5. A
            // point directly right of centre gives atan2(dx, 0) = π/2, so 0.25.
            returnVal = (float)((Math.atan2(firstPoint.x - l_viewCenterPoint.x, l_viewCenterPoint.y - firstPoint.y) * 0.5) / Math.PI);
        } else {
            if (firstPoint.x < l_viewCenterPoint.x) {
                // Left of the midline the same measure is mirrored. A point directly left gives 1
                // - 0.25 = 0.75, and a point just left of the top approaches 1.
                returnVal = (float)(1.0 -((Math.atan2(l_viewCenterPoint.x - firstPoint.x, l_viewCenterPoint.y - firstPoint.y) * 0.5) / Math.PI));
            } else if (firstPoint.y > l_viewCenterPoint.y) {
                returnVal = 0.5f;
            }
        }
        return returnVal;
    }

    /** 
    * Calculates a Point on a circle with a radius of the view centre x, in
    * coordinates with the circle's bounding box at the origin.
    * @param f_angle float of angle as base-1 range; 0 is the top, rising clockwise.
    * @return Point with x and y values for the given angle.
    */
    public Point getPointFromAngle(float f_angle) {
        // The centre x is used as the radius, so this needs viewCenterPoint, which is null until
        // the first onDraw.
        return getPointFromAngle(f_angle, getAngleWrapper.viewCenterPoint.x);
    }

    /** 
    * Calculates a Point on a circle of the given radius, in coordinates with the
    * circle's bounding box at the origin.
    * @param f_angle float of angle as base-1 range; 0 is the top, rising clockwise.
    * @param radius the radius of the circle.
    * @return Point with x and y values for the given angle and radius.
    */
    public Point getPointFromAngle(float f_angle, float radius) {
        Point coords = new Point();

        // Subtracting 0.75 turns the clockwise-from-top angle into the cosine and sine convention.
        // Angle 0 gives cos(-1.5π) = 0 and sin(-1.5π) = 1, so (radius, 0), the top centre. Angle
        // 0.25 gives (2·radius, radius), the right edge.
        coords.x = (int) (radius - (radius * Math.cos((f_angle - 0.75f) * 2.0f * Math.PI)));
        coords.y = (int) (radius - (radius * Math.sin((f_angle - 0.75f) * 2.0f * Math.PI)));
        return coords;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The constructors install an OnTouchListener that returns true, so Android hands events
        // to it rather than calling onTouchEvent. This path forwards only while the hour hand is
        // selected.
        if (whatHand == HGTimeDialer.GESTURE_HOUR) {
            sendTouchEvent(this, event);
        }
        return true;
    }

    /** 
    * Handles incoming touch events. A down followed by an up within quickTapTime
    * is reported as a quick tap; otherwise the events are routed to the hand
    * selected by whatHand.
    */
    private void hgTouchEvent(View v, MotionEvent event) {
            // Simplified action select.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;

        // The raw action is compared here. For ACTION_DOWN and ACTION_UP the pointer-index bits
        // are 0, so this matches the masked value. Secondary pointers skip the quick-tap timing.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {

            hgTimeInfo.setQuickTap(false);
            gestureDownTime = System.currentTimeMillis();       // set down time.

        } else {
            if (event.getAction() == MotionEvent.ACTION_UP) {

                // With quickTapTime at its default of 0, the up would have to come before the
                // down, so no quick tap is reported until setQuickTapTime sets a positive value.
                if (System.currentTimeMillis() < gestureDownTime + quickTapTime) {  // up within the quick tap time.
                    hgTimeInfo.setQuickTap(true);
                    ihgTimeDial.onUp(doUpDial());
                    // A quick tap returns before routing, so the selected hand's own up handling
                    // does not run for it.
                    return;
                } else {
                    hgTimeInfo.setQuickTap(false);
                }
            }
        }

        // process touch after quick-tap scan.

        if (whatHand == HGTimeDialer.GESTURE_HOUR) {
            switch (action & MotionEvent.ACTION_MASK) {

                case MotionEvent.ACTION_DOWN:
                    setDownTouch(event);
                    ihgTimeDial.onDown(doDownDial());
                break;

                case MotionEvent.ACTION_MOVE:
                    setMoveTouch(event);
                    ihgTimeDial.onMove(doMoveDial());
                break;

                case MotionEvent.ACTION_UP:
                    setUpTouch(event);
                    ihgTimeDial.onUp(doUpDial());
                break;

                case MotionEvent.ACTION_POINTER_DOWN: {
                    setDownTouch(event);
                    ihgTimeDial.onPointerDown(doDownDial());
                }
                break;

                case MotionEvent.ACTION_POINTER_UP:{
                    setUpTouch(event);
                    ihgTimeDial.onPointerUp(doUpDial());
                }
                break;
            }
        } else {
            // Touches on this view are forwarded to the sibling dialers, so those must be set
            // before whatHand selects them.
            if (whatHand == HGTimeDialer.GESTURE_MINUTE) {
                switch (action & MotionEvent.ACTION_MASK) {
                
                    case MotionEvent.ACTION_DOWN:
                        hgMinuteDialer.setDownTouch(event);
                        ihgTimeDial.onDown(hgMinuteDialer.doDownDial());
                    break;
                
                    case MotionEvent.ACTION_MOVE:
                        hgMinuteDialer.setMoveTouch(event);
                        ihgTimeDial.onMove(hgMinuteDialer.doMoveDial());
                    break;
                
                    case MotionEvent.ACTION_UP:
                        hgMinuteDialer.setUpTouch(event);
                        ihgTimeDial.onUp(hgMinuteDialer.doUpDial());
                    break;
                
                    case MotionEvent.ACTION_POINTER_DOWN: {
                        hgMinuteDialer.setDownTouch(event);
                        ihgTimeDial.onPointerDown(hgMinuteDialer.doDownDial());
                    }
                    break;

                    case MotionEvent.ACTION_POINTER_UP:{
                        hgMinuteDialer.setUpTouch(event);
                        ihgTimeDial.onPointerUp(hgMinuteDialer.doUpDial());
                    }
                    break;
                }
            } else {
                if (whatHand == HGTimeDialer.GESTURE_SECOND) {
                    switch (action & MotionEvent.ACTION_MASK) {
                    
                        case MotionEvent.ACTION_DOWN:
                            hgSecondDialer.setDownTouch(event);
                            ihgTimeDial.onDown(hgSecondDialer.doDownDial());
                        break;
                    
                        case MotionEvent.ACTION_MOVE:
                            hgSecondDialer.setMoveTouch(event);
                            ihgTimeDial.onMove(hgSecondDialer.doMoveDial());
                        break;
                    
                        case MotionEvent.ACTION_UP:
                            hgSecondDialer.setUpTouch(event);
                            ihgTimeDial.onUp(hgSecondDialer.doUpDial());
                        break;
                    
                        case MotionEvent.ACTION_POINTER_DOWN: {
                            hgSecondDialer.setDownTouch(event);
                            ihgTimeDial.onPointerDown(hgSecondDialer.doDownDial());
                        }
                        break;

                        case MotionEvent.ACTION_POINTER_UP:{
                            hgSecondDialer.setUpTouch(event);
                            ihgTimeDial.onPointerUp(hgSecondDialer.doUpDial());
                        }
                        break;
                    }
                }
            }
        }
    }

    /**
    * Receives the relative angle of the minute hand and moves the hour hand to the
    * current hour plus that angle.
    * @param minuteAngle float with the relative angle as a fraction of the full circle.
    */
    @Override
    public void setMinuteAngle(float minuteAngle) {

        // This keeps the hour hand on its current side of the dial: hour 15 with a minute angle of
        // 0.04 gives -0.75 + 0.04 = -0.71.
        if (fullGestureAngleBaseOne < 0f) {
            fullGestureAngleBaseOne = ((hour - 24) * 0.083333333f) + minuteAngle;
        } else {
            if (fullGestureAngleBaseOne >= 0f) {
                fullGestureAngleBaseOne = (hour * 0.083333333f) + minuteAngle;
            }
        }

        if (relativeTime) {

            if (hourSnapField) {

                // At minute 0 the snap target is the exact hour; otherwise it follows the hour
                // hand between hours.
                if (hgMinuteDialer.minute == 0) {
                    if (fullGestureAngleBaseOne < 0f) {
                        angleSnapNextBaseOne = ((hour - 24) * 0.083333333f);
                    } else {
                        if (fullGestureAngleBaseOne >= 0f) {
                            angleSnapNextBaseOne = (hour * 0.083333333f);
                        }
                    }
                } else {
                    if (hgMinuteDialer.minute != 0) {
                        angleSnapNextBaseOne = fullGestureAngleBaseOne;
                    }
                }
            }
        }
        // Turns the hour hand without setReturnType, whose report would overwrite the minute
        // hand's direction and angle in the shared HGTimeInfo.
        setRotationAngleGestureAndReturnDirection();
        calculateObjectAngleBaseOne();
        invalidate();
    }

    /**
    * Receives the relative angle of the second hand and, if relative time is set,
    * moves the minute hand to its stored relative angle plus that angle.
    * @param secondAngle float with the relative angle as a fraction of the full circle.
    */
    @Override
    public void setSecondAngle(float secondAngle) {

        if (relativeTime) {

            if (hgMinuteDialer.fullGestureAngleBaseOne < 0f) {
                hgMinuteDialer.fullGestureAngleBaseOne = hgMinuteDialer.getStoredRelativeAngle() + secondAngle;
            } else {
                    if (hgMinuteDialer.fullGestureAngleBaseOne >= 0f) {
                    hgMinuteDialer.fullGestureAngleBaseOne = hgMinuteDialer.getStoredRelativeAngle() + secondAngle;
                }
            }
            if (hourSnapField) {
                hgMinuteDialer.checkNextMinuteSnap();
                // With hourSnapField set, the minute target is rebuilt as the whole minute plus
                // the second angle. Minute 30 and a second angle of 0.008 give 0.5 + 0.008 =
                // 0.508.
                hgMinuteDialer.angleSnapNextBaseOne = (hgMinuteDialer.minute * 0.016666667f) + secondAngle;
                hgMinuteDialer.fullGestureAngleBaseOne = hgMinuteDialer.angleSnapNextBaseOne;
            } else {
                if (!hourSnapField) {
                    hgMinuteDialer.setReturnType();
                }
            }
        }
        hgMinuteDialer.invalidate();
    }

    /** 
    * Creates the listener that passes touch events to hgTouchEvent().
    */
    private OnTouchListener getOnTouchListenerField() {
        onTouchListener = new OnTouchListener(){
             @Override
             public boolean onTouch(View v, MotionEvent event) {
                hgTouchEvent(v, event);
                return true;
             }
        };
        return onTouchListener;
    }

    /**
    * Passes a touch event to the dialer's touch handling.
    */
    public void sendTouchEvent(View v, MotionEvent event) {
        hgTouchEvent(v, event);
    }
}
