/*
 * A custom Android View that draws a second-hand drawable and turns single-finger touch gestures
 * around its center into a rotation and a second count. A caller first passes each MotionEvent to
 * the matching set*Touch method, which stores the offset touch point. It then calls the matching
 * do*Dial method, which converts that point to an angle and accumulates it in
 * fullGestureAngleBaseOne. The result is written into the shared HGTimeInfo, which each do*Dial
 * returns. onDraw must have run once before dialing, because that first draw creates the center
 * point in GetAngleWrapper that every angle is measured from.
 */
package com.SynoRo.HGTimeDialer;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class HGSecondDialer extends View {
	private Drawable secondDrawable;
	GetAngleWrapper getAngleWrapper;
	/**
	 * Accumulated gesture rotation in turns, clockwise positive.
	 * setRotationAngleGestureAndReturnDirection keeps it within [-1, 1]. A negative value stands
	 * for the matching position one turn later, e.g. -0.25 reads as 0.75.
	 */
	float fullGestureAngleBaseOne;
	private float currentGestureAngleBaseOne;
	/**
	 * The previous currentGestureAngleBaseOne, kept so each event's rotation is the difference
	 * from the last one.
	 */
	private float storedGestureAngleBaseOne;
	private HGTimeDialer.HGTimeInfo hgTimeInfo;
	HGTimeDialer hgTimeDialer;
	
	/**
	 * Each instance keeps its own state, which its constructor sets in setFields.
	 */
	private int contentWidth;
	private int contentHeight;
	/**
	 * Static, so every instance shares it; the drawable spans this fraction of the view's width
	 * and height, centered.
	 */
	static private float secondRelativeSize = 0.8f;
	private int storedObjectCount;
	private int touchPointerCount;
	int second;
	private boolean cumulativeRotate;													//default true//
	private float onDownAngleObjectCumulativeBaseOne;
	private float onUpAngleGestureBaseOne;
	/**
	 * Snap step in turns, derived from secondSnapField by setSecondSnap; 0 turns snapping off.
	 */
	private float secondSnap;
	private int secondSnapField;
	private float angleSnapProximity;
	private boolean secondHasSnapped;
	private float touchOffsetX;															//default 0//
	private float touchOffsetY;															//default 0//
	private float touchXLocal;
	private float touchYLocal;
	private boolean suppressInvalidate;
	/**
	 * Angle drawn while snapping; angleSnapLastBaseOne holds its previous value so setReturnType
	 * can tell when the snapped position moved.
	 */
	private float angleSnapNextBaseOne;
	private float angleSnapLastBaseOne;
	
	private boolean relativeTime;
	
	private ISecondRelativeTime iSecondRelativeTime;
	
	/**
	 * Runs after init in both constructors and leaves secondDrawable alone, so a drawable loaded
	 * from attributes survives.
	 */
	private void setFields() {
		contentWidth = 0;
		contentHeight = 0;
		storedGestureAngleBaseOne = 0.0f;
		storedObjectCount = 0;
		currentGestureAngleBaseOne = 0;
		fullGestureAngleBaseOne = 0;
		touchPointerCount = 0;
		cumulativeRotate = true;
		onDownAngleObjectCumulativeBaseOne = 0.0f;
		onUpAngleGestureBaseOne = 0.0f;
		secondSnap = 0.0f;
		secondSnapField = 0;
		angleSnapProximity = 0.0f;
		secondHasSnapped = false;
		touchOffsetX = 0;
		touchOffsetY = 0;
		touchXLocal = 0;
		touchYLocal = 0;
		suppressInvalidate = false;
		angleSnapNextBaseOne = 0.0f;
		angleSnapLastBaseOne = angleSnapNextBaseOne;
		relativeTime = true;

		second = 0;
		// Its viewCenterPoint stays null until the first onDraw.
		getAngleWrapper = new GetAngleWrapper();
		// A private HGTimeInfo until setHgTimeInfo replaces it with one owned elsewhere.
		hgTimeInfo = new HGTimeDialer.HGTimeInfo();
	}	
	
	public HGSecondDialer(Context context) {
		super(context);
		init(null, 0);
		setFields();
	}

	public HGSecondDialer(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs, 0);
		setFields();
	}
	
	private void init(AttributeSet attrs, int defStyle) {
		// Load attributes
		final TypedArray typedArray = getContext().obtainStyledAttributes(
				attrs, R.styleable.HGSecondDialer, defStyle, 0);

		// The drawable is loaded only when the attribute is present. The callback lets it request
		// redraws of this view.
		if (typedArray.hasValue(R.styleable.HGSecondDialer_secondDrawable)) {
			secondDrawable = typedArray
					.getDrawable(R.styleable.HGSecondDialer_secondDrawable);
			secondDrawable.setCallback(this);
		}
		typedArray.recycle();
	}
	
	@Override
	protected void onDraw(final Canvas canvas) {
		super.onDraw(canvas);

		// A null center point marks the first draw; the other branch handles every later one.
		if (getAngleWrapper.viewCenterPoint != null) {
			// Rotation is in turns times 360 degrees about the center, e.g. 0.25 turns clockwise
			// by 90 degrees. With snapping on, the snapped angle is drawn instead of the raw one.
			if (secondSnap==0.0f) {
				canvas.rotate(getAngleWrapper.getObjectAngleBaseOne()
							* 360f, getAngleWrapper.viewCenterPoint.x,
							getAngleWrapper.viewCenterPoint.y);
			} else {
				canvas.rotate(angleSnapNextBaseOne
							* 360f, getAngleWrapper.viewCenterPoint.x,
							getAngleWrapper.viewCenterPoint.y);
			}

			if (secondDrawable != null) {
				secondDrawable.draw(canvas);
			}
		} else {										// First draw - no screen rotation normally accessed through here

			// Size, center and bounds are computed here once. The first frame is drawn unrotated.
			// Example: a 1000x800 view gets center (500,400) and bounds (100,80,900,720).
			contentWidth = getWidth();
			contentHeight = getHeight();

			getAngleWrapper.viewCenterPoint = new Point(contentWidth / 2, contentHeight / 2);

			if (secondDrawable != null) {
				secondDrawable.setBounds(getAngleWrapper.viewCenterPoint.x - (int) (contentWidth * (secondRelativeSize / 2.0f)),
						getAngleWrapper.viewCenterPoint.y - (int) (contentHeight * (secondRelativeSize / 2.0f)),
						getAngleWrapper.viewCenterPoint.x + (int) (contentWidth * (secondRelativeSize / 2.0f)),
						getAngleWrapper.viewCenterPoint.y + (int) (contentHeight * (secondRelativeSize / 2.0f)));

				secondDrawable.draw(canvas);
			}
		}
	}
	
	@SuppressWarnings("unused")
	public Drawable getSecondDrawable() {
		return secondDrawable;
	}

	public void setSecondDrawable(Drawable secondDrawable) {
		this.secondDrawable = secondDrawable;
		// After the first draw, which sizes the drawable, a new one takes the same bounds here.
		if (getAngleWrapper.viewCenterPoint != null && secondDrawable != null) {
			secondDrawable.setBounds(getAngleWrapper.viewCenterPoint.x - (int) (contentWidth * (secondRelativeSize / 2.0f)),
					getAngleWrapper.viewCenterPoint.y - (int) (contentHeight * (secondRelativeSize / 2.0f)),
					getAngleWrapper.viewCenterPoint.x + (int) (contentWidth * (secondRelativeSize / 2.0f)),
					getAngleWrapper.viewCenterPoint.y + (int) (contentHeight * (secondRelativeSize / 2.0f)));
		}
	}
	
	/**
	 * Only a single pointer updates the touch point. With more than one pointer, touchPointerCount
	 * makes the do*Dial methods return early. If the event lookup throws, the previous point is
	 * kept.
	 */
	void setDownTouch(MotionEvent event) {
		try {
				touchPointerCount = event.getPointerCount();
				if (touchPointerCount == 1) {
					touchXLocal = event.getX(event.findPointerIndex(event
							.getPointerId(0))) + touchOffsetX;
					touchYLocal = event.getY(event.findPointerIndex(event
							.getPointerId(0))) + touchOffsetY;

					hgTimeInfo.setFirstTouchX(touchXLocal);
					hgTimeInfo.setFirstTouchY(touchYLocal);
				}
		}  catch (IndexOutOfBoundsException ex) {
		} catch (IllegalArgumentException iex) {
		}
	}

	void setMoveTouch(MotionEvent event) {
		try {
				touchPointerCount = event.getPointerCount();
				if (touchPointerCount == 1) {
					touchXLocal = event.getX(event.findPointerIndex(event
							.getPointerId(0))) + touchOffsetX;
					touchYLocal = event.getY(event.findPointerIndex(event
							.getPointerId(0))) + touchOffsetY;

					hgTimeInfo.setFirstTouchX(touchXLocal);
					hgTimeInfo.setFirstTouchY(touchYLocal);
				}
		} catch (IndexOutOfBoundsException ex) {
		} catch (IllegalArgumentException iex) {
		}
    }

	void setUpTouch(MotionEvent event) {
		try {
				touchPointerCount = event.getPointerCount();
				if (touchPointerCount == 1) {
					touchXLocal = event.getX(event.findPointerIndex(event
							.getPointerId(0))) + touchOffsetX;
					touchYLocal = event.getY(event.findPointerIndex(event
							.getPointerId(0))) + touchOffsetY;

					hgTimeInfo.setFirstTouchX(touchXLocal);
					hgTimeInfo.setFirstTouchY(touchYLocal);
				}
		}  catch (IndexOutOfBoundsException ex) {
		} catch (IllegalArgumentException iex) {
		}
	}
	
	
	/**
	 * Sets the starting angle for a gesture. In cumulative mode the down offset subtracts the last
	 * release angle, so the hand continues from where it stopped.
	 */
	HGTimeDialer.HGTimeInfo doDownDial() {
		if (touchPointerCount > 1) {
			return hgTimeInfo;
		}

		getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(
				getAngleWrapper.viewCenterPoint, new Point((int) touchXLocal,
						(int) touchYLocal)));

		// Example: a release stored onUp 0.8, which makes the next down produce current 1.8
		// against a stored 0.8. The difference of -1 goes through the wrap branch and adds 0, so
		// touching again does not move the hand.
		if (cumulativeRotate) {
			onDownAngleObjectCumulativeBaseOne =
					getAngleWrapper.getGestureTouchAngle() -
					onUpAngleGestureBaseOne;
		} else if (!cumulativeRotate) {
			// Without cumulative rotation the touch angle itself becomes the rotation, and angles
			// from 0.5 up map to negatives, e.g. 0.75 becomes -0.25.
			if (!(getAngleWrapper.getGestureTouchAngle() < 0.5f)) {
					getAngleWrapper.setGestureTouchAngle(-(1.0f -
							getAngleWrapper.getGestureTouchAngle()));
			}
			onDownAngleObjectCumulativeBaseOne =
					getAngleWrapper.getGestureTouchAngle() -
					onUpAngleGestureBaseOne;
			fullGestureAngleBaseOne = getAngleWrapper.getGestureTouchAngle();
		}

		setReturnType();
		
		return hgTimeInfo;
	}

	/**
	 * With relativeTime on, which is the default, setISecondRelativeTime must have been called
	 * first. Otherwise the listener call dereferences null.
	 */
	HGTimeDialer.HGTimeInfo doMoveDial() {
		if (touchPointerCount > 1) {
			return hgTimeInfo;
		}
		
		getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(
				getAngleWrapper.viewCenterPoint, new Point((int) touchXLocal,
						(int) touchYLocal)));

		setReturnType();
		
		if (relativeTime) {
		if (fullGestureAngleBaseOne < 0.0f) {
			// The listener receives the hand's angle divided by 60, e.g. half a turn gives 0.5/60
			// of a turn.
			iSecondRelativeTime.setSecondAngle((1.0f + fullGestureAngleBaseOne) * (1.0f / 60.0f));
		} else {
			iSecondRelativeTime.setSecondAngle(fullGestureAngleBaseOne * (1.0f / 60.0f));
		}
		// Carrying the minute hand reports its direction and angle in the shared HGTimeInfo, so
		// this hand's are reported again.
		hgTimeInfo.setObjectRotationDirection(getAngleWrapper.getObjectRotationDirection());
		hgTimeInfo.setObjectAngleBaseOne(getAngleWrapper.getObjectAngleBaseOne());
		}
		return hgTimeInfo;
	}
	
	HGTimeDialer.HGTimeInfo doUpDial() {
		if (touchPointerCount > 1) {
			return hgTimeInfo;
		}
		
		getAngleWrapper.setGestureTouchAngle(getAngleFromPoint(
				getAngleWrapper.viewCenterPoint, new Point((int) touchXLocal,
						(int) touchYLocal)));

		// Keeps only the fractional part of the current gesture angle; the next doDownDial
		// subtracts it.
		onUpAngleGestureBaseOne = (1.0f - (onDownAngleObjectCumulativeBaseOne - getAngleWrapper
				.getGestureTouchAngle()))
				% 1.0f;

		setReturnType();
		
		// Once the second-hand gesture ends, the dialer's active hand moves on to the hour hand.
		if (hgTimeDialer.whatHand == HGTimeDialer.GESTURE_SECOND) {
			hgTimeDialer.whatHand = HGTimeDialer.GESTURE_HOUR;
		}

		return hgTimeInfo;
	}

	/**
	 * Order matters: the gesture delta updates the full angle, the object angle is derived from
	 * it, and snapping then reads the object angle.
	 */
	private void setReturnType() {
		setRotationAngleGestureAndReturnDirection();
		calculateObjectAngleBaseOne();
		
		hgTimeInfo.setObjectRotationDirection(getAngleWrapper.getObjectRotationDirection());
		hgTimeInfo.setObjectAngleBaseOne(getAngleWrapper.getObjectAngleBaseOne());
		
		if (secondSnap != 0.0f) {
			angleSnapLastBaseOne = angleSnapNextBaseOne;
			checkNextSecondSnap();
			// The second is only recomputed when the snapped angle changes. Adding one turn before
			// the modulo handles negative angles, e.g. 0.25 gives round(75) % 60 = 15, and -0.25
			// gives 45.
			if (angleSnapLastBaseOne != angleSnapNextBaseOne) {
				second = Math.round (( angleSnapNextBaseOne + 1.0f ) / (1.0f/60.0f)) % 60;
				hgTimeInfo.setSecond(second);
			}
		} else {
			// Without snapping the second is truncated from the full angle, with negative angles
			// shifted up by one turn first.
			if (fullGestureAngleBaseOne < 0.0f) {
				second = (int) ((fullGestureAngleBaseOne + 1.0f ) / (1.0f/60.0f));
				hgTimeInfo.setSecond(second);
			} else {
				second = (int) (fullGestureAngleBaseOne / (1.0f/60.0f));
				hgTimeInfo.setSecond(second);
			}
		}
		hgTimeInfo.setInternalTime();

		// setSuppressInvalidate lets a caller update state without triggering a redraw.
		if (!suppressInvalidate) {
			invalidate();
		}
	}

	@SuppressWarnings("UnusedReturnValue")
	private int setRotationAngleGestureAndReturnDirection() {

        int returnValue = 0;

        // The difference from the stored angle gives the step and direction; a clockwise step
        // makes current larger, so the difference is negative.
        currentGestureAngleBaseOne = (1.0f - (onDownAngleObjectCumulativeBaseOne - getAngleWrapper.getGestureTouchAngle()));
		float angleDifference = storedGestureAngleBaseOne - currentGestureAngleBaseOne;
		
		// A step larger than three quarters of a turn is taken as crossing the top rather than a
		// real jump.
		if (!(Math.abs(angleDifference) > 0.75f)) {
			if (angleDifference > 0.0f) {
				returnValue = -1;
				fullGestureAngleBaseOne -= (angleDifference + 1.0f) % 1.0f;
			} else if (angleDifference < 0.0f) {
				returnValue = 1;
				fullGestureAngleBaseOne += (-angleDifference) % 1.0f;
			}
			getAngleWrapper.setObjectRotationDirection(returnValue);
		} else {
			// Example: stored 0.98, current 0.02 gives 0.96, so +1 and 0.04 is added. Stored 0.02,
			// current 0.98 gives -0.96, so -1 and 0.04 is subtracted.
			if (angleDifference > 0.0f) {
				returnValue = 1;
				fullGestureAngleBaseOne += 1.0f - angleDifference;
			} else if (angleDifference < 0.0f) {
				returnValue = -1;
				fullGestureAngleBaseOne -= (angleDifference + 1.0f) % 1.0f;
			}

			getAngleWrapper.setObjectRotationDirection(returnValue);
		}
		getAngleWrapper.setGestureRotationDirection(returnValue);
		
		// Past -1 the full angle is set to 1, and past 1 it is set to -1.
		if (fullGestureAngleBaseOne < -1.0f) {
			fullGestureAngleBaseOne = 1.0f;
		} else if (fullGestureAngleBaseOne > 1.0f){
			fullGestureAngleBaseOne = -1.0f;
		}
		
		// Casting truncates toward zero, so the count is nonzero only at exactly ±1. Java's float
		// % keeps the sign of the full angle, e.g. -0.25 stays -0.25.
		getAngleWrapper.setGestureRotationCount((int) (fullGestureAngleBaseOne));
		getAngleWrapper.setGestureAngleBaseOne(fullGestureAngleBaseOne % 1.0f);
		
		storedObjectCount = (int) (fullGestureAngleBaseOne);

		getAngleWrapper.setObjectRotationCount(storedObjectCount);
		
		storedGestureAngleBaseOne = currentGestureAngleBaseOne;
		
		return returnValue;
	}

	private void calculateObjectAngleBaseOne() {
		// Example: a full angle of 1.0 gives count 1 and angle 0, so the object angle is 0.
		getAngleWrapper.setObjectAngleBaseOne((getAngleWrapper.getGestureRotationCount() + getAngleWrapper.getGestureAngleBaseOne()) % 1.0f);
	}

	/**
	 * Rounds the object angle to the nearest multiple of the step. Example: step 1/12, angle 0.30
	 * gives 3.6, rounded to 4, so 0.333. The gap 0.033 is under the proximity 0.0417, so the hand
	 * snaps.
	 */
	void checkNextSecondSnap(){
		
		float tempAngleSnap = Math
				.round(getAngleWrapper.getObjectAngleBaseOne()
						/ secondSnap);
		
		angleSnapNextBaseOne = secondSnap * tempAngleSnap;
		
		// setSecondSnap sets the proximity to half a step, so the nearest multiple lies within it
		// for nearly every angle.
		if ( Math.abs(getAngleWrapper.getObjectAngleBaseOne()
				- angleSnapNextBaseOne) < angleSnapProximity){
			secondHasSnapped = true;
			hgTimeInfo.setRotateSnapped(true);
		}
		else{
			angleSnapNextBaseOne = getAngleWrapper.getObjectAngleBaseOne();
			secondHasSnapped = false;
			hgTimeInfo.setRotateSnapped(false);
		}
	}
	
	public GetAngleWrapper getAngleWrapper() {
		return getAngleWrapper;
	}
	
	@SuppressWarnings("unused")
	public boolean getCumulativeRotate() {
		return cumulativeRotate;
	}

	@SuppressWarnings("unused")
	public int getSecondSnap() {
		return secondSnapField;
	}

	@SuppressWarnings("unused")
	public float getAngleSnapBaseOne() {
		return secondSnap;
	}

	@SuppressWarnings("unused")
	public float getAngleSnapProximity () {
		return angleSnapProximity;
	}
	
	@SuppressWarnings("unused")
	public float getTouchOffsetX() {
		return touchOffsetX;
	}

	@SuppressWarnings("unused")
	public float getTouchOffsetY() {
		return touchOffsetY;
	}
	
	@SuppressWarnings("unused")
	public boolean hasAngleSnapped () {
		return secondHasSnapped;
	}
	
	@SuppressWarnings("unused")
	public boolean getSuppressInvalidate() { return suppressInvalidate;}
	
	boolean getRelativeTime() {
		return relativeTime;
	}
	
	@SuppressWarnings("WeakerAccess")
	public void setCumulativeRotate (boolean cumulativeRotate) {
		this.cumulativeRotate = cumulativeRotate;
	}
	
	@SuppressWarnings("WeakerAccess")
	public void setSuppressInvalidate (boolean suppressInvalidate) { this.suppressInvalidate = suppressInvalidate;}
	
	/**
	 * Converts seconds per step into turns, e.g. 5 becomes 5/60 ≈ 0.0833, with a proximity of half
	 * that. Passing 0 disables snapping and leaves the proximity as it was.
	 */
	public void setSecondSnap (int secondSnap) {
		secondSnapField = secondSnap;
		if (secondSnap == 0) {
			this.secondSnap = 0;
		} else {
			this.secondSnap = ((1.0f/60.0f) * secondSnap) % 1.0f;
			angleSnapProximity = angleSnapProximity % 1.0f;
			angleSnapProximity = ((this.secondSnap) / 2.0f) % 1.0f;
		}
	}
	
	public void setHgTimeInfo (HGTimeDialer.HGTimeInfo hgTimeInfo) {this.hgTimeInfo = hgTimeInfo; }
	
	public void setRelativeTime (boolean relativeTime) {this.relativeTime = relativeTime;}
	
	void setISecondRelativeTime(ISecondRelativeTime iSecondRelativeTime) {
		this.iSecondRelativeTime = iSecondRelativeTime;
	}
	
	/**
	 * Returns a fraction of a turn, 0 at the top and rising clockwise; screen y grows downward,
	 * hence centerY - touchY. A point straight right of the center gives 0.25. A touch whose x
	 * equals the center x returns 0 above the center and 0.5 below it.
	 */
	public float getAngleFromPoint(Point centerPoint, Point touchPoint) {
		float  returnVal = 0;
		double angle = 0.0d;

		// atan2(dx, centerY - touchY) measures clockwise from the top, giving 0 to π on the right
		// half, which maps to [0, 0.5].
		if (touchPoint.x > centerPoint.x) {			// right half calculation

				angle = Math.atan2
								((touchPoint.x - centerPoint.x), (centerPoint.y - touchPoint.y));

			returnVal = (float) (angle * 0.5d / Math.PI);

		} else if (touchPoint.x < centerPoint.x) {	// left half calculation

				// Measured from the mirrored x, then subtracted from one turn, so a point straight
				// left gives 0.75.
				angle = Math.atan2
								((centerPoint.x - touchPoint.x), (centerPoint.y - touchPoint.y));

			returnVal = (float) (1.0d - (angle * 0.5d / Math.PI));

		} else if (touchPoint.y > centerPoint.y) {
			returnVal = 0.5f;
		}
		return returnVal;
	}
	
	public Point getPointFromAngle(float angleBaseOne) {
		// The center x serves as both radius and center offset, so the point lies on a circle of
		// radius centerX around (centerX, centerX).
		return getPointFromAngle(angleBaseOne, getAngleWrapper.viewCenterPoint.x);
	}
	
	@SuppressWarnings("WeakerAccess")
	public Point getPointFromAngle(float angleBaseOne, float baseWidth) {

		final Point coords = new Point();
		// The 0.75 shift puts angle 0 at the top. Angle 0 gives (r, 0), and 0.25 gives (2r, r) on
		// the right, clockwise like getAngleFromPoint.
		float adjustedAngle = angleBaseOne - 0.75f;

		coords.x = (int) (baseWidth - (baseWidth * (Math.cos(Math.PI * 2.0d * adjustedAngle))));
		coords.y = (int) (baseWidth - (baseWidth * (Math.sin(Math.PI * 2.0d * adjustedAngle))));

		return coords;
	}

	@SuppressWarnings({"WeakerAccess", "unused"})
    public final class GetAngleWrapper {

		private int rotationGestureDirection = 0;
		private int rotationObjectDirection = 0;

		private float angleGestureBaseOne = 0.0f;
		private float angleObjectBaseOne = 0.0f;


		private int rotationGestureCount = 0;
		private int rotationObjectCount = 0;


		private float gestureTouchAngle = 0.0f;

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

		private void setGestureRotationDirection(int rotationGestureDirection) {
			this.rotationGestureDirection = rotationGestureDirection;
		}

		private void setObjectRotationDirection(int rotationObjectDirection) {
			this.rotationObjectDirection = rotationObjectDirection;
		}

		private void setGestureRotationCount(int rotationGestureCount) {
			this.rotationGestureCount = rotationGestureCount;
		}

		private void setObjectRotationCount(int rotationObjectCount) {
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
	public interface ISecondRelativeTime {
		/**
		 * Receives the second hand's angle divided by 60 on each move while relative time is on.
		 */
		void setSecondAngle (float inAngle);
	}
}
