package com.SynoRo.HGDateDialer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * <p>
 * A basic implementation of an HGDateDialer view (animated).
 * </p>
 * @see HGYearDialer
 * @see HGMonthDialer
 */
public class HGDateDialer extends View {

    /**
     * These values serve both as boxBehaviour modes and as the ring identifiers in whatDial and
     * touchedDial.
     */
    public static final int GESTURE_YEAR = 1;
    public static final int GESTURE_MONTH = 2;
    public static final int GESTURE_DATE = 3;

    /**
     * Defines implementation callback methods for HGDateDialer gesture interactions.
     * Used to perform actions during date dial gesture manipulations.
     */
    public interface IHGDateDial{

        /* ************************************************************************************
         *  You can use the onPointerDown/onPointerUp callback events to provide visual
         *  feedback to a user in response to touch.
         *
         *  Touch events:
         *      ACTION_DOWN             (A pressed gesture has started, the motion contains the initial starting location.)
         *      ACTION_MOVE             (A change has happened during a press gesture.)
         *      ACTION_UP               (A pressed gesture has finished, the motion contains the final release location as well as any intermediate points since the last down or move event.)
         *      ACTION_POINTER_DOWN     (A non-primary pointer has gone down (after the first finger pressed))
         *      ACTION_POINTER_UP       (A non-primary pointer has gone up (before the last finger has been released))
         ************************************************************************************ */

        //ACTION_DOWN (A pressed gesture has started, the motion contains the initial starting location.)
        void onDown(HGDateInfo dateInfo);

        //ACTION_MOVE (A change has happened during a press gesture.)
        void onMove(HGDateInfo dateInfo);

        //ACTION_UP (A pressed gesture has finished, the motion contains the final release location as well as any intermediate points since the last down or move event.)
        void onUp(HGDateInfo dateInfo);

        //ACTION_POINTER_DOWN (A non-primary pointer has gone down (after the first finger pressed))
        void onPointerDown(HGDateInfo dateInfo);

        //ACTION_POINTER_UP (A non-primary pointer has gone up (before the last finger has been released))
        void onPointerUp(HGDateInfo dateInfo);
    }

    /**
     * registerCallback sets it, and the constructors and resetHGDateDial set it back to null.
     * Touch handling and performQuickTap call it without a null check, so it must be registered
     * before the first touch.
     */
    private IHGDateDial ihgDateDial;

    private HGMonthDialer hgMonthDialer ;
    private HGYearDialer hgYearDialer ;

    private Drawable date28Drawable;
    private Drawable date29Drawable;
    private Drawable date30Drawable;
    private Drawable date31Drawable;

    private Canvas dateCanvas;
    private boolean viewIsSetup = false;
    private float firstTouchX;
    private float firstTouchY;
    private double storedGestureAngleBaseOne;
    private double currentGestureAngleBaseOne;
    private double fullGestureAngleBaseOne;
    private double distanceFromCenter;
    private double onDownAngleObjectCumulativeBaseOne;
    private double onUpAngleGestureBaseOne;
    private double precisionRotation;
    private double maximumRotation;
    private double minimumRotation;
    private boolean useMinMaxRotation;
    private boolean useAngleSnap;
    private double snapAngle;
    private double lastSnapAngle;
    private double monthAngle;
    private boolean dateChanged;
    private int minMaxRotationOutOfBounds;
    private int boxBehaviour;
    private int whatDial;
    private long quickTapTime;
    private long gestureDownTime;
    private boolean suppressInvalidate;
    private double variableDialInner;
    private double variableDialOuter;
    private double dateInnerDiameter;
    private double monthInnerDiameter;
    private int imageRadius;
    private double yearRadius;
    private int contentWidth;
    private int contentHeight;
    private double dateRelativeSize;
    private int activeDateDial;
    private int touchedDial;

    /**
     * viewCenterPoint stays (0, 0) until the first draw, so touches before then measure angles and
     * distances from the top-left corner.
     */
    private final GetAngleWrapper getAngleWrapper = new GetAngleWrapper();

    private final HGDateInfo hgDateInfo = new HGDateInfo();

    private final GregorianCalendar calendar = new GregorianCalendar(Locale.getDefault());
    /**
     * The month here is zero-based, as in Calendar.MONTH.
     */
    private final int[] yyMMdd = new int[3]; //0 = year, 1 = month, 2 = datePortion;

    /**
     * Add a nested touch listener
     */
    public HGDateDialer(Context context) {
        super(context);
        setOnTouchListener(getOnTouchListenerField());
        init(null, 0);
        setFields();
    }

    /**
     * Add a nested touch listener
     */
    public HGDateDialer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(getOnTouchListenerField());
        init(attrs, 0);
        setFields();
    }

    /**
     * Resets gesture and layout numbers but not the drawables, the sibling dialers or viewIsSetup;
     * it also clears the callback.
     */
    private void setFields() {
        contentWidth = 0;
        contentHeight = 0;

        ihgDateDial = null;

        firstTouchX = 0;
        firstTouchY = 0;

        storedGestureAngleBaseOne = 0;
        currentGestureAngleBaseOne = 0;
        fullGestureAngleBaseOne = 0;

        distanceFromCenter = 0;

        onDownAngleObjectCumulativeBaseOne = 0;
        onUpAngleGestureBaseOne = 0;
        precisionRotation = 1;
        maximumRotation = 0;
        minimumRotation = 0;
        useMinMaxRotation = false;
        useAngleSnap = false;
        snapAngle = 0;
        lastSnapAngle = snapAngle;
        dateChanged = false;
        minMaxRotationOutOfBounds = 0;
        boxBehaviour = GESTURE_YEAR;
        whatDial = GESTURE_YEAR;

        // In milliseconds.
        quickTapTime = 100;
        gestureDownTime = 100;

        suppressInvalidate = false;

        variableDialInner = 0;
        variableDialOuter = 0;

        dateInnerDiameter = 0;
        monthInnerDiameter = 0;

        imageRadius = 0;
        yearRadius = 0;

        dateRelativeSize = 1;
        activeDateDial = 31;
        touchedDial = GESTURE_YEAR;
    }

    /**
     * Interface definition for callbacks to be invoked by HGDateDialer.
     */
    public void registerCallback(IHGDateDial ihgDateDial){
        this.ihgDateDial= ihgDateDial;
    }

    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray a = getContext().obtainStyledAttributes(
                attrs, R.styleable.HGDateDialer, defStyle, 0);

        // An attribute that is left out keeps its drawable null, and the layout pass of onDraw
        // sizes all four without a null check, so missing drawables must be set with the setters
        // first.
        if (a.hasValue(R.styleable.HGDateDialer_date28Drawable)) {
            date28Drawable  = a.getDrawable(R.styleable.HGDateDialer_date28Drawable);
            date28Drawable.setCallback(this);
        }

        if (a.hasValue(R.styleable.HGDateDialer_date29Drawable)) {
            date29Drawable  = a.getDrawable(R.styleable.HGDateDialer_date29Drawable);
            date29Drawable.setCallback(this);
        }

        if (a.hasValue(R.styleable.HGDateDialer_date30Drawable)) {
            date30Drawable  = a.getDrawable(R.styleable.HGDateDialer_date30Drawable);
            date30Drawable.setCallback(this);
        }

        if (a.hasValue(R.styleable.HGDateDialer_date31Drawable)) {
            date31Drawable  = a.getDrawable(R.styleable.HGDateDialer_date31Drawable);
            date31Drawable.setCallback(this);
        }

        a.recycle();
    }


    /**
     * Draws the view's Drawable to the given canvas.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The first pass after attaching only lays out: it measures, sizes the drawables and draws
        // the dial unrotated. All four date drawables and both sibling dialers must be set before
        // this pass.
        if(viewIsSetup) {

            // Whole units are whole turns, so only the day fraction shows. E.g. 3.5 rotates by
            // 1260°, drawn as 180°.
            if (useAngleSnap == false) {
                //free rotation
                canvas.rotate((float) (fullGestureAngleBaseOne*360), getAngleWrapper.viewCenterPoint.x, getAngleWrapper.viewCenterPoint.y);
            } else {
                //snapped to the date angle
                canvas.rotate((float) (snapAngle*360), getAngleWrapper.viewCenterPoint.x, getAngleWrapper.viewCenterPoint.y);
            }

            if(activeDateDial==31){
                date31Drawable.draw(canvas);
            }else if(activeDateDial==30){
                date30Drawable.draw(canvas);
            }else if(activeDateDial==29){
                date29Drawable.draw(canvas);
            }else if(activeDateDial==28){
                date28Drawable.draw(canvas);
            }

            // Pushed on every draw so the month dialer follows the date dial.
            hgMonthDialer.setMonthAngle(monthAngle);
            hgMonthDialer.invalidate();
        }else{

            this.dateCanvas = canvas;
            contentWidth = getWidth();
            contentHeight = getHeight();

            // Half the shorter side; e.g. 400 × 600 gives 200.
            if(contentWidth >= contentHeight){
                imageRadius = (int) (contentHeight/2.0f);
            }else if(contentWidth < contentHeight){
                imageRadius = (int) (contentWidth/2.0f);
            }

            // Half the width not covered by the year dial; e.g. width 400 and a year relative size
            // of 0.5 give 100. The relative sizes are read only in this pass.
            dateInnerDiameter = (int) ((contentWidth - contentWidth*hgYearDialer.getYearRelativeSize())/2.0f);
            monthInnerDiameter = (int) ((contentWidth - contentWidth*hgMonthDialer.getMonthRelativeSize())/2.0f);
            yearRadius = imageRadius*hgYearDialer.getYearRelativeSize();

            getAngleWrapper.viewCenterPoint.x = contentWidth/2;
            getAngleWrapper.viewCenterPoint.y = contentHeight/2;

            // Each drawable spans dateRelativeSize of the view around the centre. E.g. width 400
            // at 0.5 spans x from 100 to 300; the default of 1 fills the view.
            date28Drawable.setBounds(
                    getAngleWrapper.viewCenterPoint.x-(int)(contentWidth*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.y-(int)(contentHeight*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.x+(int)(contentWidth*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.y+(int)(contentHeight*(dateRelativeSize/2.0f)));

            date29Drawable.setBounds(
                    getAngleWrapper.viewCenterPoint.x-(int)(contentWidth*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.y-(int)(contentHeight*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.x+(int)(contentWidth*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.y+(int)(contentHeight*(dateRelativeSize/2.0f)));

            date30Drawable.setBounds(
                    getAngleWrapper.viewCenterPoint.x-(int)(contentWidth*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.y-(int)(contentHeight*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.x+(int)(contentWidth*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.y+(int)(contentHeight*(dateRelativeSize/2.0f)));

            date31Drawable.setBounds(
                    getAngleWrapper.viewCenterPoint.x-(int)(contentWidth*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.y-(int)(contentHeight*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.x+(int)(contentWidth*(dateRelativeSize/2.0f)),
                    getAngleWrapper.viewCenterPoint.y+(int)(contentHeight*(dateRelativeSize/2.0f)));

            if(activeDateDial==31){
                if(date31Drawable != null){
                    date31Drawable.draw(canvas);
                }
            }else if(activeDateDial==30){
                if(date30Drawable != null){
                    date30Drawable.draw(canvas);
                }
            }else if(activeDateDial==29){
                if(date29Drawable != null) {
                    date29Drawable.draw(canvas);
                }
            }else if(activeDateDial==28){
                if(date28Drawable != null) {
                    date28Drawable.draw(canvas);
                }
            }

            viewIsSetup = true;

            if(hgYearDialer != null){
                hgYearDialer.invalidate();
            }

            if(hgMonthDialer != null){
                hgMonthDialer.invalidate();
            }

            // Schedules the first rotated draw; without it the dial stays unrotated until
            // something else invalidates.
            invalidate();
        }
    }

    /**
     * <p>
     * Used to fetch the {@link Canvas} used for rendering the HGDateDial.
     * </p>
     * @return {@link Canvas} object used for rendering the HGDateDial.
     */
    public Canvas getDateCanvas() {
        return dateCanvas;
    }

    /**
     * <p>
     * Used to fetch the 28 {@link Drawable} day of February, used to render the HGDateDial.
     * </p>
     * @return 28 {@link Drawable} day of February
     */
    public Drawable getDate28Drawable() { return date28Drawable; }

    /**
     * <p>
     * Used to fetch the 29 {@link Drawable} day of February, used to render the HGDateDial.
     * </p>
     * @return 29 {@link Drawable} day of February
     */
    public Drawable getDate29Drawable() {
        return date29Drawable;
    }

    /**
     * <p>
     * Used to fetch the 30 {@link Drawable} day of April, June, September and November, used to render the HGDateDial.
     * </p>
     * @return 30 {@link Drawable} day of April, June, September and November
     */
    public Drawable getDate30Drawable() {
        return date30Drawable;
    }

    /**
     * <p>
     * Used to fetch the 31 {@link Drawable} day for all other months, used to render the HGDateDial.
     * </p>
     * @return 31 {@link Drawable} day for all other months.
     */
    public Drawable getDate31Drawable() { return date31Drawable; }

    /**
     * <p>
     * Used to set the 28 {@link  Drawable} day of February, used to render the HGDateDial.
     * </p>
     * @param date28Drawable 28 {@link Drawable} day of February
     */
    public void setDate28Drawable(Drawable date28Drawable) {
        // After the first draw, which sizes the faces, a new one takes the bounds of the old.
        if (viewIsSetup && date28Drawable != null) date28Drawable.setBounds(this.date28Drawable.getBounds());
        this.date28Drawable = date28Drawable;
    }

    /**
     * <p>
     * Used to set the 29 {@link  Drawable} day of February, used to render the HGDateDial.
     * </p>
     * @param date29Drawable 29 {@link Drawable} day of February
     */
    public void setDate29Drawable(Drawable date29Drawable) {
        // After the first draw, which sizes the faces, a new one takes the bounds of the old.
        if (viewIsSetup && date29Drawable != null) date29Drawable.setBounds(this.date29Drawable.getBounds());
        this.date29Drawable = date29Drawable;
    }

    /**
     * <p>
     * Used to set the 30 {@link  Drawable} day of April, June, September and November, used to render the HGDateDial.
     * </p>
     * @param date30Drawable 30 {@link Drawable} day of April, June, September and November
     */
    public void setDate30Drawable(Drawable date30Drawable) {
        // After the first draw, which sizes the faces, a new one takes the bounds of the old.
        if (viewIsSetup && date30Drawable != null) date30Drawable.setBounds(this.date30Drawable.getBounds());
        this.date30Drawable = date30Drawable;
    }

    /**
     * <p>
     * Used to set the 31 {@link  Drawable} day for all other months, used to render the HGDateDial.
     * </p>
     * @param date31Drawable 31 {@link  Drawable} day for all other months
     */
    public void setDate31Drawable(Drawable date31Drawable) {
        // After the first draw, which sizes the faces, a new one takes the bounds of the old.
        if (viewIsSetup && date31Drawable != null) date31Drawable.setBounds(this.date31Drawable.getBounds());
        this.date31Drawable = date31Drawable;
    }

    /**
     * <p>
     * Used to set the {@link Drawable Drawables} relative, and internal, sizes.
     * </p>
     * @param dateRelativeSize float value of the relative size (e.g. 0.25f, 25%)
     */
    public void setDialRelativeSizes(float dateRelativeSize) {
        this.dateRelativeSize = dateRelativeSize;
    }

    /**
     * Reads the pointer with id 0, not the pointer that caused the event, so a second finger going
     * down or up is handled at the first finger's position. If the lookup throws
     * IndexOutOfBoundsException, the previous coordinates are kept.
     */
    private void setDownTouch(MotionEvent event) {
        try {
            firstTouchX = event.getX(event.findPointerIndex(event.getPointerId(0)));
            firstTouchY = event.getY(event.findPointerIndex(event.getPointerId(0)));
        } catch (IndexOutOfBoundsException exception) {
        }
    }

    private void setMoveTouch(MotionEvent event) {
        try {
            firstTouchX = event.getX(event.findPointerIndex(event.getPointerId(0)));
            firstTouchY = event.getY(event.findPointerIndex(event.getPointerId(0)));
        } catch (IndexOutOfBoundsException exception) {
        }
    }

    private void setUpTouch(MotionEvent event) {
        try {
            firstTouchX = event.getX(event.findPointerIndex(event.getPointerId(0)));
            firstTouchY = event.getY(event.findPointerIndex(event.getPointerId(0)));
        } catch (IndexOutOfBoundsException exception) {
        }
    }

    /**
     * Anchors a new gesture so it continues from where the last one stopped. E.g. a stored lift
     * angle of 0.2 and a press at 0.5 give an offset of 0.3; moving the finger to 0.6 then gives a
     * current angle of 1 - (0.3 - 0.6) = 1.3.
     */
    private HGDateInfo doDownDial(){

        distanceFromCenter = getTwoFingerDistance(getAngleWrapper.viewCenterPoint.x, getAngleWrapper.viewCenterPoint.y, firstTouchX, firstTouchY);

        //get the angle of the finger gesture (currently down)
        getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint, new Point((int)firstTouchX, (int)firstTouchY)));

        //set the total cumulative gesture angle (based off previously measured absolute angle)
        onDownAngleObjectCumulativeBaseOne = getAngleWrapper.getGestureTouchAngle() - onUpAngleGestureBaseOne;

        //set the cumulative angle after the precision multiplier
        fullGestureAngleBaseOne *= precisionRotation;

        // Because doDownDial offsets by the last lift angle, the current angle here is exactly 1
        // plus onUpAngleGestureBaseOne. When the previous lift ran setReturnType, that matches the
        // stored angle modulo 1, so pressing anywhere adds no rotation.
        setReturnType();

        return hgDateInfo;
    }

    private HGDateInfo doMoveDial(){

        //get the angle of the finger gesture (currently down)
        getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint, new Point((int)firstTouchX, (int)firstTouchY)));

        setReturnType();

        return hgDateInfo;
    }

    private HGDateInfo doUpDial(){

        //get the angle of the finger gesture (being lifted)
        getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(getAngleWrapper.viewCenterPoint, new Point((int)firstTouchX, (int)firstTouchY)));

        //at this point 'onUpAngleGestureBaseOne' is stored so the gesture angles can be carried over between gestures
        onUpAngleGestureBaseOne = (1 - (onDownAngleObjectCumulativeBaseOne - getAngleWrapper.getGestureTouchAngle()))%1;

        precisionRotation = 1;

        // Only a drag, not a quick tap, advances the controlled dial on lift, cycling year, month,
        // date and back to year, unless boxBehaviour is GESTURE_YEAR. In GESTURE_DATE behaviour
        // the newly controlled dial is moved to the top of its parent's z-order.
        if(!hgDateInfo.getQuickTap()){
            //switch based on box behaviour using api args
            if(boxBehaviour == HGDateDialer.GESTURE_YEAR){
                //nothing to switch
            }else{
                if(whatDial == HGDateDialer.GESTURE_YEAR){
                    whatDial = HGDateDialer.GESTURE_MONTH;
                    if(boxBehaviour == HGDateDialer.GESTURE_DATE){
                        hgMonthDialer.bringToFront();
                    }
                }else if(whatDial == HGDateDialer.GESTURE_MONTH){
                    whatDial = HGDateDialer.GESTURE_DATE;
                    if(boxBehaviour == HGDateDialer.GESTURE_DATE){
                        bringToFront();//this HGDateDialer
                    }
                }else if(whatDial == HGDateDialer.GESTURE_DATE){
                    whatDial = HGDateDialer.GESTURE_YEAR;
                    if(boxBehaviour == HGDateDialer.GESTURE_DATE){
                        hgYearDialer.bringToFront();
                    }
                }
            }

            setReturnType();
        }

        return hgDateInfo;
    }

    private void setReturnType(){
        hgDateInfo.setObjectRotationDirection(setVariableDialAngleAndReturnDirection());

        if(suppressInvalidate == false) {
            invalidate();
        }
    }

    private int setVariableDialAngleAndReturnDirection(){

        int returnValue = 0;

        // Only differences between successive values are used, so the leading 1 cancels out.
        currentGestureAngleBaseOne = 1-(onDownAngleObjectCumulativeBaseOne - getAngleWrapper.getGestureTouchAngle());

        // Positive when the finger moved anticlockwise since the last step, negative when it moved
        // clockwise.
        double angleDifference = (storedGestureAngleBaseOne - currentGestureAngleBaseOne)%1;

        double variablePrecision = getVariablePrecision();

        // With the limits on, a step that would take the angle below the minimum or above the
        // maximum marks it out of bounds and is not applied; any other step clears the mark.
        double nextGestureAngleBaseOne = fullGestureAngleBaseOne - angleDifference * variablePrecision;
        minMaxRotationOutOfBounds = !useMinMaxRotation ? 0 : nextGestureAngleBaseOne < minimumRotation ? -1 : nextGestureAngleBaseOne > maximumRotation ? 1 : 0;

        //ignore jumps across the 0/1 angle boundary
        if(!(Math.abs(angleDifference)>0.75)){
            //down
            if(angleDifference > 0){ // angle motion direction
                // Reached only when the step is at most 0.75 of a turn. A larger step (e.g. 0.98
                // to 0.02) is taken as the touch angle wrapping past north and adds nothing,
                // though storedGestureAngleBaseOne is still updated below. Anticlockwise motion
                // reports -1 and, while minMaxRotationOutOfBounds is 0, lowers the angle by step
                // times precision; e.g. 0.01 on the month ring (precision 12) lowers it by 0.12.
                returnValue = -1; //down //angle motion direction
                if(minMaxRotationOutOfBounds == 0){
                    fullGestureAngleBaseOne = nextGestureAngleBaseOne; //down
                }
            } else if(angleDifference < 0){// angle motion direction
                returnValue = 1; //up /angle motion direction
                if(minMaxRotationOutOfBounds == 0){
                    fullGestureAngleBaseOne = nextGestureAngleBaseOne; //up
                }
            }

            // The object direction flips for a negative precision and is 0 for a zero precision.
            // It is stored only in getAngleWrapper; HGDateInfo receives the finger direction
            // returned below.
            if(variablePrecision < 0){ //object rotation direction
                getAngleWrapper.setObjectRotationDirection(-returnValue);
            } else if(variablePrecision > 0){ //object rotation direction
                getAngleWrapper.setObjectRotationDirection(returnValue);
            } else{
                getAngleWrapper.setObjectRotationDirection(0);
            }

        }

        // Turning past December carries into the year. E.g. 12.3 becomes 0.3 with year + 1, and
        // -0.2 becomes 11.8 with year - 1. Exactly 12.0 is not caught here; the check below
        // reduces it to 0 without a year change.
        if(fullGestureAngleBaseOne > 12.0){
            fullGestureAngleBaseOne %= 12.0;
            yyMMdd[0]++;
        }else if(fullGestureAngleBaseOne < 0.0){
            fullGestureAngleBaseOne += 12.0;
            yyMMdd[0]--;
        }

        // Catches what one adjustment above leaves out of range; the year changes at most once per
        // step.
        if(fullGestureAngleBaseOne < 0){//check if less than zero
            fullGestureAngleBaseOne += 12.0;
        }else{
            fullGestureAngleBaseOne %= 12.0;
        }

        // Stored so the next step measures its difference from this one.
        storedGestureAngleBaseOne = currentGestureAngleBaseOne;

        //set the internal date
        setInternalDate();

        //set the date array to the return type
        hgDateInfo.setYyMMdd(yyMMdd);
        return returnValue;
    }

    private void setInternalDate(){

        // Whole units are the zero-based month index, 0 for January through 11 for December.
        int monthIndex = (int) fullGestureAngleBaseOne;

        if(useAngleSnap){

            // With snap the month dial moves only in whole months; e.g. 3.5 gives 3/12 = 0.25.
            monthAngle = ((int)fullGestureAngleBaseOne)/12.0;//top monthPortion

            if(lastSnapAngle == snapAngle) {
                dateChanged = false;
            }else if(lastSnapAngle != snapAngle){
                dateChanged = true;
                lastSnapAngle = snapAngle;
            }
        }else{
            monthAngle = fullGestureAngleBaseOne/12.0;//top monthPortion
        }

        yyMMdd[1] = (int)(monthAngle*12);

        // Indexes 3, 5, 8 and 10 are April, June, September and November; 1 is February.
        if(monthIndex == 3 || monthIndex == 5 || monthIndex == 8 || monthIndex == 10 || monthIndex == 1){
            //30 day months and February
            if(monthIndex == 3 || monthIndex == 5 || monthIndex == 8 || monthIndex == 10){
                // The day is the fraction scaled by the month length. E.g. 3.5 in April gives
                // floor(0.5 * 30) + 1 = 16, and a fraction just under 1 gives 30.
                yyMMdd[2] = (int)((fullGestureAngleBaseOne%1)*30.0) + 1;
                activeDateDial = 30;
            }else if(monthIndex == 1){
                // Every year divisible by 4 gets a 29-day February.
                if((yyMMdd[0] % 4) == 0 ){
                    yyMMdd[2] = (int)((fullGestureAngleBaseOne%1)*29.0) + 1;
                    activeDateDial = 29;
                }else{
                    yyMMdd[2] = (int)((fullGestureAngleBaseOne%1)*28.0) + 1;
                    activeDateDial = 28;
                }
            }
        }else{
            //All other months
            yyMMdd[2] = (int)((fullGestureAngleBaseOne%1)*31.0) + 1;
            activeDateDial = 31;
        }
    }

    private double getVariablePrecision(){

        if(useAngleSnap==true){
            // Keeps the previous snap so setInternalDate can tell whether this step changed it.
            lastSnapAngle = snapAngle;
        }

        distanceFromCenter = getTwoFingerDistance(getAngleWrapper.viewCenterPoint.x, getAngleWrapper.viewCenterPoint.y, firstTouchX, firstTouchY);

        // Stays 0 when no branch assigns it, e.g. for a boxBehaviour outside GESTURE_YEAR to
        // GESTURE_DATE.
        double variablePrecision = 0;

        //switch based on box behaviour using api args
        if(boxBehaviour == HGDateDialer.GESTURE_YEAR){
            if(useAngleSnap==true){
                // yyMMdd[2]/activeDateDial is integer division: 0 for every day but the last,
                // where it adds one whole turn that draws the same. E.g. day 16 of 30 gives 15/30
                // = 0.5, half a turn. In the gesture path setInternalDate runs after this, so the
                // date used is the one from the previous step.
                snapAngle = ((1.0/activeDateDial)*(yyMMdd[2]-1)) + yyMMdd[2]/activeDateDial;
            }

            //check if its between the outer dial radius and the middle dial radius
            if (distanceFromCenter > (imageRadius - monthInnerDiameter)) { //number = 1
                // Rings are chosen by distance from the centre, outer first. E.g. imageRadius 200
                // and monthInnerDiameter 50 put every touch beyond 150 on the date ring, where one
                // finger turn moves one month unit.
                touchedDial = HGDateDialer.GESTURE_DATE;
                variablePrecision = 1.0;
            } else if (distanceFromCenter > (imageRadius - dateInnerDiameter)) {//number = 12
                touchedDial = HGDateDialer.GESTURE_MONTH;
                // 31 * 12 / 31 is exactly 12 in int arithmetic, so one finger turn on the month
                // ring moves twelve units, a full year of months.
                variablePrecision = 31 * 12 / 31.0;
            } else {//number = variable dial ratio (sizes), using the yearRadius not the whole radius
                touchedDial = HGDateDialer.GESTURE_YEAR;
                // Simplifies to inner - (d / yearRadius) * (inner - outer): inner at the centre,
                // outer at yearRadius. E.g. inner 24, outer 12 and half the radius give 18.
                variablePrecision = variableDialInner - ((distanceFromCenter / yearRadius) * (variableDialInner - variableDialOuter) + variableDialOuter) + variableDialOuter;
            }
        }else if(boxBehaviour == HGDateDialer.GESTURE_MONTH){
            if(useAngleSnap==true){
                snapAngle = ((1.0/activeDateDial)*(yyMMdd[2]-1)) + yyMMdd[2]/activeDateDial;
            }

            // In GESTURE_MONTH and GESTURE_DATE behaviour the ring follows whatDial, not the touch
            // distance. A touch beyond imageRadius leaves the precision at 0, so it reports a
            // direction but does not move the dial.
            if (whatDial == HGDateDialer.GESTURE_YEAR) {
                if (distanceFromCenter <= imageRadius) {//number = variable dial ratio (sizes)
                    touchedDial = HGDateDialer.GESTURE_YEAR;
                    variablePrecision = variableDialInner - ((distanceFromCenter / imageRadius) * (variableDialInner - variableDialOuter) + variableDialOuter) + variableDialOuter;
                }
            } else if (whatDial == HGDateDialer.GESTURE_MONTH) {
                touchedDial = HGDateDialer.GESTURE_MONTH;
                if (distanceFromCenter <= imageRadius) {//number = 12
                    variablePrecision = 31.0 * 12.0 / 31.0;
                }
            } else if (whatDial == HGDateDialer.GESTURE_DATE) {
                touchedDial = HGDateDialer.GESTURE_DATE;
                if (distanceFromCenter <= imageRadius) {//number = 1
                    variablePrecision = 1.0;
                }
            }
        }else if(boxBehaviour == HGDateDialer.GESTURE_DATE){
            if(useAngleSnap==true){
                snapAngle = ((1.0/activeDateDial)*(yyMMdd[2]-1)) + yyMMdd[2]/activeDateDial;
            }

            if (whatDial == HGDateDialer.GESTURE_YEAR) {
                if (distanceFromCenter <= imageRadius) {//number = variable dial ratio (sizes)
                    touchedDial = HGDateDialer.GESTURE_YEAR;
                    variablePrecision = variableDialInner - ((distanceFromCenter / imageRadius) * (variableDialInner - variableDialOuter) + variableDialOuter) + variableDialOuter;
                }
            } else if (whatDial == HGDateDialer.GESTURE_MONTH) {
                touchedDial = HGDateDialer.GESTURE_MONTH;
                if (distanceFromCenter <= imageRadius) {//number = 12
                    variablePrecision = 31.0 * 12.0 / 31.0;
                }
            } else if (whatDial == HGDateDialer.GESTURE_DATE) {
                touchedDial = HGDateDialer.GESTURE_DATE;
                if (distanceFromCenter <= imageRadius) {//number = 1
                    variablePrecision = 1.0;
                }
            }
        }

        return variablePrecision;
    }

    /**
     * <p>
     * Controls the determined time to elapse in-order to determine a tap versus a touch gesture in the HGDateDial implementation.
     * </p>
     * @return long The time used to measure Tap versus Touch.
     */
    public long getQuickTapTime() {
        return quickTapTime;
    }

    /**
     * <p>
     * The locally created View.OnTouchListener.
     * </p>
     * @return View.OnTouchListener - Returns the locally set OnTouchListener
     */
    public View.OnTouchListener retrieveLocalOnTouchListener() {
        return onTouchListener;
    }


    /**
     * <p>
     * Control over the whether the invalidate() method is called after gesture processing.
     * </p>
     * @return boolean value designating whether invalidate is suppressed.
     */
    public boolean getSuppressInvalidate() {
        return suppressInvalidate;
    }

    /**
     * <p>
     * Retrieve the variable dial inner ratio.
     * </p>
     * @return double The variable dial inner ratio
     */
    public double getVariableDialInner() {
        return variableDialInner;
    }

    /**
     * <p>
     * Retrieve the variable dial outer ratio.
     * </p>
     * @return double The variable dial outer ratio
     */
    public double getVariableDialOuter() {
        return variableDialOuter;
    }

    /**
     * <p>
     * Retrieves the HGMonthDialer associated with this HGDateDial -used to retrieve in order to apply settings like behaviour and sizing.
     * </p>
     * @return HGMonthDialer Associated with this HGDateDial
     */
    public HGMonthDialer getHgMonthDialer() {
        return hgMonthDialer;
    }

    /**
     * <p>
     * Retrieves the HGYearDialer associated with this HGDateDial -used to retrieve in order to apply settings like behaviour and sizing.
     * </p>
     * @return HGYearDialer Associated with this HGDateDial
     */
    public HGYearDialer getHgYearDialer() {
        return hgYearDialer;
    }

    /**
     * <p>
     * Retrieves the Date associated with this HGDateDial
     * </p>
     * @return Date The calendar date last set with setInternalDate(Date).
     */
    public Date getDate(){
        return calendar.getTime();
    }

    /**
     * <p>
     * Controls whether the HGDateDial lines up with the angle according to the Dates dial.
     * </p>
     * @return boolean value for whether the Date Dial should line up with the date associated with the HGDateDial set of settings.
     */
    public boolean getUseAngleSnap() {
        return useAngleSnap;
    }

    /**
     * <p>
     * Controls the behaviour of the HGDateDial implementation and how the Year, Month and Date dials respond to gestures.
     * </p>
     * @return int The box behaviour value.
     */
    public int getBoxBehaviour() {
        return boxBehaviour;
    }

    /**
     * <p>
     * Returns which of Year/Month/Date is the dial currently controlled by gestures.
     * </p>
     * @return int GESTURE_YEAR, GESTURE_MONTH or GESTURE_DATE
     */
    public int getWhatDial() {
        return whatDial;
    }

    /**
     * <p>
     * Set by the onDown/onUp/onMove events, the getTouchedDial() returns the value of the dial which is currently being touched.
     * </p>
     * @return int GESTURE_YEAR, GESTURE_MONTH or GESTURE_DATE of the dial currently being touched.
     */
    public int getTouchedDial() { return touchedDial; }

    public void setQuickTapTime(long quickTapTime) {
        this.quickTapTime = quickTapTime;
    }

    /**
     * <p>
     * Control over the whether the invalidate() method is called after gesture processing.
     * </p>
     * @param suppressInvalidate value designating whether invalidate is suppressed.
     */
    public void setSuppressInvalidate(boolean suppressInvalidate) {
        this.suppressInvalidate = suppressInvalidate;
    }

    /**
     * <p>
     * Sets the HGMonthDialer associated with this HGDateDial -used to set in order to apply settings locally.
     * </p>
     * @param hgMonthDialer Associated with this HGDateDial
     */
    public void setHgMonthDialer(HGMonthDialer hgMonthDialer) {
        this.hgMonthDialer = hgMonthDialer;
    }

    /**
     * <p>
     * Sets the HGYearDialer associated with this HGDateDial -used to set in order to apply settings locally.
     * </p>
     * @param hgYearDialer Associated with this HGDateDial
     */
    public void setHgYearDialer(HGYearDialer hgYearDialer) {
        this.hgYearDialer = hgYearDialer;
    }

    /**
     * <p>
     * Controls the behaviour of the HGDateDial implementation and how the Year, Month and Date dials respond to gestures.
     * Also sets the sizes of the Year and Month dials relative to the outer Date dial.
     * </p>
     * @param boxBehaviour Int - the box behaviour value.
     * @param monthRelativeSize Double - Relative Month dial size
     * @param yearRelativeSize Double - Relative Year dial size
     */
    public void setBoxBehaviour(int boxBehaviour, double monthRelativeSize, double yearRelativeSize) {
        this.boxBehaviour = boxBehaviour;

        // Each call restarts control at the year dial. GESTURE_DATE stacks the month and year
        // dialers at full size; GESTURE_MONTH and GESTURE_YEAR apply the given sizes, and any
        // other value leaves them unchanged. Both sibling dialers must be set first.
        whatDial = HGDateDialer.GESTURE_YEAR;
        if (boxBehaviour == GESTURE_DATE) {
            hgMonthDialer.setMonthRelativeSize(1.0);
            hgYearDialer.setYearRelativeSize(1.0);
        } else if (boxBehaviour == GESTURE_MONTH || boxBehaviour == GESTURE_YEAR) {
            hgMonthDialer.setMonthRelativeSize(monthRelativeSize);
            hgYearDialer.setYearRelativeSize(yearRelativeSize);
        }
    }

    /**
     * <p>
     * Sets which of Year/Month/Date is the dial controlled by gestures.
     * </p>
     * @param whatDial Int - GESTURE_YEAR, GESTURE_MONTH or GESTURE_DATE
     */
    public void setWhatDial(int whatDial) {
        this.whatDial = whatDial;
        // Z-order changes only in GESTURE_DATE behaviour, where the dialers overlap at full size.
        if (boxBehaviour == GESTURE_DATE) {
            if (whatDial == GESTURE_YEAR) {
                hgYearDialer.bringToFront();
            } else if (whatDial == GESTURE_MONTH) {
                hgMonthDialer.bringToFront();
            } else if (whatDial == GESTURE_DATE) {
                bringToFront();//this HGDateDialer
            }
        }
    }

    /**
     * Sets the current date of the dials and rotates the date dial to match it.
     * @param date The Date to move the view to.
     */
    public void setInternalDate(Date date) {

        calendar.setTime(date);

        yyMMdd[0] = calendar.get(Calendar.YEAR);            //0 = year
        yyMMdd[1] = calendar.get(Calendar.MONTH);           //1 = month
        yyMMdd[2] = calendar.get(Calendar.DAY_OF_MONTH);    //2 = datePortion;

        if (yyMMdd[1] == 3 || yyMMdd[1] == 5 || yyMMdd[1] == 8 || yyMMdd[1] == 10 || yyMMdd[1] == 1) {
            //30 day months and February
            if (yyMMdd[1] == 3 || yyMMdd[1] == 5 || yyMMdd[1] == 8 || yyMMdd[1] == 10) {
                //30 days portion of monthPortion
                activeDateDial = 30;
                // E.g. 16 April is month 3 with 30 days: 3 + 15/30 = 3.5, which setInternalDate()
                // reads back as floor(0.5 * 30) + 1 = 16.
                fullGestureAngleBaseOne = yyMMdd[1] + (yyMMdd[2]-1) * (1.0/activeDateDial);
            } else if (yyMMdd[1] == 1) {
                //February
                if ((yyMMdd[0] % 4) != 0) {
                    //28 days in February
                    activeDateDial = 28;
                    fullGestureAngleBaseOne = yyMMdd[1] + (yyMMdd[2]-1) * (1.0/activeDateDial);
                } else if ((yyMMdd[0] % 4.0f) == 0) {
                    //29 days in February
                    activeDateDial = 29;
                    fullGestureAngleBaseOne = yyMMdd[1] + (yyMMdd[2]-1) * (1.0/activeDateDial);
                }
            }
        } else {
            //31 days in month
            activeDateDial = 31;
            fullGestureAngleBaseOne = yyMMdd[1] + (yyMMdd[2]-1) * (1.0/activeDateDial);
        }
        // A millionth of a day on, so that reading the day back from the angle is not rounded
        // down to the day before (9/31 of a turn times 31 gives 8.999...).
        fullGestureAngleBaseOne += 1e-6 / activeDateDial;

        setInternalDate();

        // Recomputes snapAngle from the new date. This also refreshes distanceFromCenter and
        // touchedDial from the last touch point.
        if (useAngleSnap) {
            getVariablePrecision();
        }

        invalidate();
    }

    /**
     * <p>
     * Used to set the Variable Dial inner and outer values
     * which scale the precision of the variable dial by the touch distance from the center.
     * </p>
     * @param variableDialInner The precision value at the center.
     * @param variableDialOuter The precision value at the edge.
     */
    public void setVariableDial(double variableDialInner, double variableDialOuter){
        this.variableDialInner = variableDialInner;
        this.variableDialOuter = variableDialOuter;
    }

    /**
     * <p>
     * Sets minimum max rotation, toggle whether to use these or not, across all versions of YY/mm/dd.
     * </p>
     * @param minimumRotation Double  - minimum rotation
     * @param maximumRotation Double  - maximum rotation
     * @param useMinMaxRotation Boolean  - use this configuration
     */
    public void setMinMaxDial(float minimumRotation, float maximumRotation, boolean useMinMaxRotation){
        this.minimumRotation = minimumRotation;
        this.maximumRotation = maximumRotation;
        this.useMinMaxRotation = useMinMaxRotation;

        if(useMinMaxRotation){
            // Stays enabled only when minimumRotation < maximumRotation; equal or reversed bounds
            // turn it off.
            if((minimumRotation >= maximumRotation) || (maximumRotation <= minimumRotation )){
                this.useMinMaxRotation = false;
            }else{
                this.useMinMaxRotation = true;
            }
        }
    }

    /**
     * <p>
     * Snaps the HGDateDial to the angle according to the Date dial.
     * </p>
     * @param useAngleSnap Boolean  - used to set whether the view is glued to the angle of the date rotation
     */
    public void setUseAngleSnap(boolean useAngleSnap) {
        this.useAngleSnap = useAngleSnap;
    }

    /**
     * <p>
     * Returns the full cumulative gesture angle of the date dial.
     * </p>
     * @return double The full gesture angle (one unit per month rotation)
     */
    public double getGestureFullAngle(){
        return fullGestureAngleBaseOne;
    }

    private void doManualObjectDialInternal(double trueAngleBaseOne){
        doManualGestureDial(trueAngleBaseOne / precisionRotation);
    }

    /**
     * Manually sets the full gesture angle of the dial, invalidating an update for that dial.
     * @param trueBaseOneAngle Double Angle value used to set rotations (from one to the other)
     */
    public void doManualGestureDial(double trueBaseOneAngle) {

        // Sets the angle as given: it is not wrapped into 0..12, and yyMMdd, the month angle and
        // activeDateDial are recomputed only on the next gesture step. Clearing both offsets and
        // the stored gesture angle makes the next press start with no carried-over angle.
        fullGestureAngleBaseOne = trueBaseOneAngle;

        // Truncated toward zero; e.g. 3.7 gives 3.
        getAngleWrapper.setObjectRotationCount((int)(precisionRotation * trueBaseOneAngle));

        // Rounds to six decimals; e.g. 0.12345678 becomes 0.123457.
        getAngleWrapper.setObjectAngleBaseOne((Math.round(getAngleWrapper.getObjectAngleBaseOne()*1e6))/1e6f);

        this.onDownAngleObjectCumulativeBaseOne = 0;
        this.onUpAngleGestureBaseOne = 0;
        this.storedGestureAngleBaseOne = 0;

        if(suppressInvalidate == false){
            invalidate();
        }
    }

    /**
     * Manually sets the object angle of the dial, divided by the precision rotation, invalidating an update for that dial.
     * @param trueBaseOneAngle Double Angle value used to set rotations (from one to the other)
     */
    public void doManualObjectDial(double trueBaseOneAngle) {
        doManualGestureDial(trueBaseOneAngle / precisionRotation);
    }

    /**
     * Set the View to respond as if the user has just performed a quick 'tap' gesture
     */
    public void performQuickTap(){
        // The flag is set now and the lift runs later on the UI thread. doUpDial therefore sees a
        // quick tap and skips the dial switch, and the flag is cleared after the callback.
        hgDateInfo.setQuickTap(true);

        this.post(new Runnable() {
            @Override
            public void run() {
                ihgDateDial.onUp(doUpDial());
                hgDateInfo.setQuickTap(false);
            }
        });
    }

    /**
     * calculate angle with a 0-1 scale, clockwise from north
     * i.e.: NORTH = 0.0 EAST = 0.25 WEST = 0.75
     */
    public float getAngleFromPoint(final Point centralPoint, final Point touchedPoint) {

        float gestureAngle = 0;

        // Screen y grows downward, so centre.y - touch.y points north. E.g. a touch straight right
        // gives atan2(dx, 0) = π/2, i.e. 0.25, and straight left gives 1 - 0.25 = 0.75. A touch on
        // the vertical line through the centre returns 0 above it and 0.5 below it.
        if(touchedPoint.x > centralPoint.x) {
            gestureAngle = ((float) (0.5* Math.atan2((touchedPoint.x - centralPoint.x), (centralPoint.y - touchedPoint.y))/Math.PI));
        } else if(touchedPoint.x < centralPoint.x) {
            gestureAngle = ((float) (1 - 0.5* Math.atan2((centralPoint.x - touchedPoint.x), (centralPoint.y - touchedPoint.y))/Math.PI));
        } else if(touchedPoint.y > centralPoint.y) {
            gestureAngle = 0.5f;
        }

        return gestureAngle;
    }

    /**
     * calculate the point for an angle on a 0-1 scale
     * Use to feed in desired dial angle and return the xy location
     */
    public Point getPointFromAngle( final double angle) {
        // Uses half the view width as the radius.
        return getPointFromAngle(angle, getAngleWrapper.viewCenterPoint.x);
    }

    /**
     * Converts the angle (0-1 scale) and the radius into an x, and y coordinate pair.
     * @param angle the angle on a 0-1 scale
     * @param radius the radius of the circle
     * @return Point coordinates that align with the angle of the arc segment.
     */
    public Point getPointFromAngle( final double angle, double radius) {

        final Point coOrdinatePoint = new Point();

        // Coordinates are relative to a square of side 2·radius with its origin at the top-left.
        // Angle 0 gives (radius, 0) at the top and 0.25 gives (2·radius, radius) at the right,
        // matching getAngleFromPoint.
        coOrdinatePoint.x = (int)((radius)-(Math.cos((angle-0.75)*(2*Math.PI)) * radius));
        coOrdinatePoint.y = (int)((radius)-(Math.sin((angle-0.75)*(2*Math.PI)) * radius));

        return coOrdinatePoint;
    }

    /**
     * Returns the distance between two coordinates.
     * @param firstTouchX The x coordinate of the first point (e.g. first finger touch).
     * @param firstTouchY The y coordinate of the first point (e.g. first finger touch).
     * @param secondTouchX The x coordinate of the second point (e.g. second finger touch).
     * @param secondTouchY The y coordinate of the second point (e.g. second finger touch).
     * @return A double distance between the two points.
     */
    public static double getTwoFingerDistance(float firstTouchX, float firstTouchY, float secondTouchX, float secondTouchY){
        double pinchDistanceX = 0;
        double pinchDistanceY = 0;

        if(firstTouchX > secondTouchX) {
            pinchDistanceX = Math.abs(secondTouchX - firstTouchX);
        } else if(firstTouchX < secondTouchX) {
            pinchDistanceX = Math.abs(firstTouchX - secondTouchX);
        }

        if(firstTouchY > secondTouchY) {
            pinchDistanceY = Math.abs(secondTouchY - firstTouchY);
        } else if(firstTouchY < secondTouchY) {
            pinchDistanceY = Math.abs(firstTouchY - secondTouchY);
        }

        double finalPinchDistance = 0;
        // Euclidean distance; identical points give 0.
        if(pinchDistanceX != 0 || pinchDistanceY != 0)
            finalPinchDistance = Math.abs(Math.sqrt((pinchDistanceX*pinchDistanceX) + (pinchDistanceY*pinchDistanceY)));

        return finalPinchDistance;
    }

    /**
     * <p>
     * Set the gesture fields back to initialisation state.
     * </p>
     */
    public void resetHGDateDial(){
        setFields();
        invalidate();
    }

    /**
     * Marks the view for setup on the next draw.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The next draw redoes the layout pass, so sizes are measured again after re-attaching.
        viewIsSetup = false;
    }

    /**
     * Routes touch events to the internal gesture handler.
     */
    @Override public boolean onTouchEvent(MotionEvent event) {
        // The listener set in the constructors returns true, so while the view is enabled the
        // framework skips onTouchEvent. This path handles events only if that listener is replaced
        // or removed.
        sendTouchEvent(this, event);

        return true;
    }

    private View.OnTouchListener onTouchListener;
    private View.OnTouchListener getOnTouchListenerField() {

        this.onTouchListener = new View.OnTouchListener() {
            @Override public boolean onTouch(View v, MotionEvent event) {
                hgTouchEvent(v, event);
                return true;//returns true when you don't want any other listeners to be notified
            }
        };

        return onTouchListener;
    }

    /**
     * <p>
     * Treat as a Callable method, this method receives a View and MotionEvent and processes the Callback methods
     * within the HGDateDialer class, rather than overriding the onTouchEvent() method.
     * </p>
     * @param v the view receiving the touch.
     * @param event MotionEvent type, such as a MotionEvent.ACTION_DOWN
     */
    public void sendTouchEvent(View v, MotionEvent event) {
        hgTouchEvent(v, event);
    }

    private void hgTouchEvent(View v, MotionEvent event) {
        final int action = event.getAction() & android.view.MotionEvent.ACTION_MASK;

        // Only DOWN and UP are timed. An UP within quickTapTime milliseconds of the DOWN is
        // reported as a quick tap and returns before the switch, so the lift coordinates are not
        // read and the dial is not switched.
        if(event.getAction() == MotionEvent.ACTION_DOWN){
            hgDateInfo.setQuickTap(false);
            gestureDownTime = System.currentTimeMillis();
        }else if(event.getAction() == MotionEvent.ACTION_UP){
            //if the up event comes within the quick tap time after the down event it's a quick tap
            if(System.currentTimeMillis() < gestureDownTime + quickTapTime){
                hgDateInfo.setQuickTap(true);
                ihgDateDial.onUp(doUpDial());
                return;
            }else{
                hgDateInfo.setQuickTap(false);
            }
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                //first finger down only
                setDownTouch(event);
                ihgDateDial.onDown(doDownDial());
                break;
            }

            case MotionEvent.ACTION_UP: {
                //first finger lifted
                setUpTouch(event);
                ihgDateDial.onUp(doUpDial());
                break;
            }

            case MotionEvent.ACTION_MOVE: {
                //an event was triggered for a touch gesture move
                setMoveTouch(event);
                ihgDateDial.onMove(doMoveDial());
                break;
            }

            case MotionEvent.ACTION_POINTER_DOWN: {
                //second and subsequent finger down
                setDownTouch(event);
                ihgDateDial.onPointerDown(doDownDial());
                break;
            }

            case MotionEvent.ACTION_POINTER_UP: {
                //second and subsequent finger lifted
                setUpTouch(event);
                // A second finger lifting runs the full lift handling, so it also advances
                // whatDial as a drag would.
                ihgDateDial.onPointerUp(doUpDial());
                break;
            }
        }
    }

    /**
     * <p>
     * Used for feedback of HGDateDial gesture events, passed to the ihgDateDial callbacks.
     * </p>
     */
    public final class HGDateInfo {
        public HGDateInfo(){
            quickTap = false;
            objectRotationDirection = 0;
        }

        private final int[] yyMMdd = new int[3];
        private boolean quickTap;
        private int objectRotationDirection;

        /**
         * <p>
         * Whether the current gesture is a quick 'Tap' gesture.
         * </p>
         * @return boolean value designating whether the gesture was a quick 'Tap'.
         */
        public boolean getQuickTap() {
            return quickTap;
        }

        /**
         * <p>
         * Returns the user gesture direction of the date gesture inputs.
         * </p>
         * @return int rotation direction, either clockwise/positive, anti-clockwise/negative (and zero/nonmoving).
         */
        public int getObjectRotationDirection() {
            return objectRotationDirection;
        }

        /**
         * <p>
         * The current year/month/date of the HGDateDial.
         * Month is one based.
         * First returned dimension is the year, second the month, a third the day/date.
         * </p>
         * @return int[] containing the year, month and date of the set HGDateDial as indexes 0,1,2.
         */
        public int[] getYyMMdd() {
            // Returns the array itself, which each gesture step overwrites.
            return yyMMdd;
        }

        /**
         * <p>
         * Sets whether the gesture is a quick 'Tap' gesture.
         * </p>
         */
        public void setQuickTap(boolean quickTap) {
            this.quickTap = quickTap;
        }

        /**
         * <p>
         * Sets direction associated with the user gesture events
         * </p>
         */
        public void setObjectRotationDirection(int objectRotationDirection) {
            this.objectRotationDirection = objectRotationDirection;
        }

        /**
         * <p>
         * Sets the year/month/date of the HGDateDial from a zero based month array.
         * First dimension is the year, second the month, third the day/date.
         * </p>
         */
        public void setYyMMdd(int[] yyMMdd) {
            this.yyMMdd[0] = yyMMdd[0];
            // The published month is one-based: internal 3 becomes 4 for April.
            this.yyMMdd[1] = yyMMdd[1] + 1; //make month public consistent
            this.yyMMdd[2] = yyMMdd[2];
        }
    }


    /**
     * <p>
     * Used for calculating current rotations and angles, and storing angle and object data.
     * </p>
     */
    public final class GetAngleWrapper {

        public GetAngleWrapper(){
            viewCenterPoint = new Point(0, 0);
            rotationObjectDirection = 0;
            angleObjectBaseOne = 0;
            rotationObjectCount = 0;
            gestureTouchAngle = 0;
        }

        private final Point viewCenterPoint;
        private int rotationObjectDirection;
        private double angleObjectBaseOne;
        private int rotationObjectCount;
        private double gestureTouchAngle;

        /**
         * <p>
         * Returns the dials direction, either zero/non-moving, clockwise/positive or anti-clockwise/negative.
         * </p>
         * @return int rotation of the object, either clockwise/positive, anti-clockwise/negative (and zero/nonmoving).
         */
        public int getObjectRotationDirection() {
            return rotationObjectDirection;
        }

        /**
         * <p>
         * Returns the rotation count of the dial.
         * </p>
         * @return int the current rotation count of the HGDateDial
         */
        public int getObjectRotationCount() {
            return rotationObjectCount;
        }

        /**
         * <p>
         * Returns the dials current angle.
         * </p>
         * @return double the current angle of the HGDateDial
         */
        public double getObjectAngleBaseOne() {
            return angleObjectBaseOne;
        }

        /**
         * <p>
         * Returns the current touch angle value, which is between 0 and 1 clockwise from NORTH.
         * </p>
         * @return double Returns the current touch angle of the HGDateDial
         */
        public double getGestureTouchAngle() {
            return gestureTouchAngle;
        }

        private void setObjectRotationDirection(int rotationObjectDirection) {
            this.rotationObjectDirection = rotationObjectDirection;
        }

        private void setObjectRotationCount(int rotationObjectCount){
            this.rotationObjectCount = rotationObjectCount;
        }

        private void setObjectAngleBaseOne(double angleObjectBaseOne){
            this.angleObjectBaseOne = angleObjectBaseOne;
        }

        private void setGestureTouchAngle(double gestureTouchAngle){
            this.gestureTouchAngle = gestureTouchAngle;
        }
    }

}
