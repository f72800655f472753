/*
 * Builds the fixture that every example and test shares: an Activity whose vertical layout holds
 * two 400-pixel squares. One square stacks the year, month and date views, the other the second,
 * minute and hour views. The date and time views are wired to their siblings and to this object as
 * callback. Helpers send touches at an angle and radius about the view centre, measure the
 * rotation a draw applies by summing Canvas.rotate calls, and build attribute sets that give each
 * face one framework drawable.
 */
package com.SynoRo.example;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.SynoRo.HGDateDialer.HGDateDialer;
import com.SynoRo.HGDateDialer.HGMonthDialer;
import com.SynoRo.HGDateDialer.HGYearDialer;
import com.SynoRo.HGTimeDialer.HGMinuteDialer;
import com.SynoRo.HGTimeDialer.HGSecondDialer;
import com.SynoRo.HGTimeDialer.HGTimeDialer;

import org.robolectric.Robolectric;
import org.robolectric.android.AttributeSetBuilder;

/**
 * Both dials as an app joins them: each stack of three views in an Activity, faces given as a
 * layout would give them (Android's own drawables), siblings wired, and callbacks that keep what
 * they receive. draw() lays the stacks out and draws them once, as the first touch needs.
 */
class Dials implements HGDateDialer.IHGDateDial, HGTimeDialer.IHGTimeDial {

    /**
     * Side of every dial view in pixels; the touch helpers aim at SIZE / 2, so they hit the centre
     * only while the views keep this size.
     */
    static final int SIZE = 400;

    /**
     * setup() takes the Activity through its start-up lifecycle, so that setContentView in the
     * constructor can attach the views.
     */
    final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    final HGYearDialer year = new HGYearDialer(activity, faces("@android:drawable/ic_menu_today",
            com.SynoRo.HGDateDialer.R.attr.yearDrawable));
    final HGMonthDialer month = new HGMonthDialer(activity, faces("@android:drawable/ic_menu_month",
            com.SynoRo.HGDateDialer.R.attr.monthDrawable));
    /**
     * One drawable serves all four month-length faces; tests that must tell them apart replace
     * them through the setters.
     */
    final HGDateDialer date = new HGDateDialer(activity, faces("@android:drawable/ic_menu_day",
            com.SynoRo.HGDateDialer.R.attr.date28Drawable, com.SynoRo.HGDateDialer.R.attr.date29Drawable,
            com.SynoRo.HGDateDialer.R.attr.date30Drawable, com.SynoRo.HGDateDialer.R.attr.date31Drawable));
    final HGSecondDialer second = new HGSecondDialer(activity, faces("@android:drawable/ic_menu_recent_history",
            com.SynoRo.HGTimeDialer.R.attr.secondDrawable));
    final HGMinuteDialer minute = new HGMinuteDialer(activity, faces("@android:drawable/ic_menu_rotate",
            com.SynoRo.HGTimeDialer.R.attr.minuteDrawable));
    final HGTimeDialer time = new HGTimeDialer(activity, faces("@android:drawable/ic_lock_idle_alarm",
            com.SynoRo.HGTimeDialer.R.attr.hourDrawable));
    final LinearLayout root = new LinearLayout(activity);

    /**
     * What the callbacks received: the last info objects, and a letter an event: d for down, u for
     * up, D and U for a second finger's down and up, and for a move its direction (+, 0 or -).
     */
    HGDateDialer.HGDateInfo dateInfo;
    HGTimeDialer.HGTimeInfo timeInfo;
    final StringBuilder dateEvents = new StringBuilder();
    final StringBuilder timeEvents = new StringBuilder();

    Dials(int boxBehaviour) {
        date.setHgMonthDialer(month);
        date.setHgYearDialer(year);
        // The fractions 2/3 and 1/3 are the month and year ring sizes that the ring-by-distance
        // tests rely on.
        date.setBoxBehaviour(boxBehaviour, 2.0 / 3.0, 1.0 / 3.0);
        date.setVariableDial(24, 12);
        date.registerCallback(this);

        time.setHgMinuteDialer(minute);
        time.setHgSecondDialer(second);
        time.registerCallback(this);

        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(stack(year, month, date));
        root.addView(stack(second, minute, time));
        activity.setContentView(root);
    }

    /** Lays both stacks out and draws them; the first call sizes the faces. */
    Dials draw() {
        // EXACTLY specs force a 400 by 800 layout, so each stack gets its square whatever the
        // window size.
        root.measure(View.MeasureSpec.makeMeasureSpec(SIZE, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2 * SIZE, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, SIZE, 2 * SIZE);
        // Drawing into a throwaway bitmap triggers each view's first onDraw, where the centres and
        // face bounds are fixed.
        root.draw(new Canvas(Bitmap.createBitmap(SIZE, 2 * SIZE, Bitmap.Config.ARGB_8888)));
        return this;
    }

    /** The rotation, in degrees, that a view's next draw applies. */
    static float degrees(View view) {
        // The view's next draw goes into a canvas that sums rotations, so a view that never
        // rotates yields 0.
        Turns canvas = new Turns();
        view.draw(canvas);
        return canvas.degrees;
    }

    /**
     * Backed by a real bitmap so the rest of the drawing still works while rotations are summed;
     * only rotate(float) is counted.
     */
    private static final class Turns extends Canvas {
        float degrees;

        Turns() {
            super(Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888));
        }

        @Override
        public void rotate(float degrees) {
            this.degrees += degrees;
            super.rotate(degrees);
        }
    }

    /**
     * Puts the same drawable reference on every listed attribute; with no attributes the set is
     * empty and the view gets no face.
     */
    static AttributeSet faces(String drawable, int... attrs) {
        AttributeSetBuilder builder = Robolectric.buildAttributeSet();
        for (int attr : attrs) {
            builder.addAttribute(attr, drawable);
        }
        return builder.build();
    }

    /**
     * All children fill the same square, so the last one added, the date or hour view, is drawn on
     * top.
     */
    private FrameLayout stack(View... views) {
        FrameLayout box = new FrameLayout(activity);
        box.setLayoutParams(new LinearLayout.LayoutParams(SIZE, SIZE));
        for (View view : views) {
            box.addView(view, new FrameLayout.LayoutParams(SIZE, SIZE));
        }
        return box;
    }

    /**
     * Drags in steps of a hundredth of a turn at the given distance from the centre, from one angle
     * to another (0 is north, clockwise), and lifts after the quick-tap time.
     */
    static void drag(View view, double radius, double from, double to) {
        // Every event of one gesture shares this down time, as MotionEvent expects.
        long downTime = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, downTime, radius, from);
        // One move for each hundredth of a turn, rounded: 0.05 to 0.30 gives 25 moves, and equal
        // angles give none, so only the down and the up go out.
        int steps = (int) Math.round(Math.abs(to - from) * 100);
        for (int i = 1; i <= steps; i++) {
            // The last move lands on the end angle, so the up repeats that point and adds no turn.
            touch(view, MotionEvent.ACTION_MOVE, downTime, radius, from + (to - from) * i / steps);
        }
        try {
            Thread.sleep(110);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        touch(view, MotionEvent.ACTION_UP, downTime, radius, to);
    }

    /** A touch at an angle and distance from the centre, sent as the framework sends it. */
    static void touch(View view, int action, long downTime, double radius, double angle) {
        // Angles are in turns. sin moves x to the right, and cos is subtracted because screen y
        // grows downward, so 0.25 at radius 180 gives (380, 200).
        float x = (float) (SIZE / 2 + radius * Math.sin(2 * Math.PI * angle));
        float y = (float) (SIZE / 2 - radius * Math.cos(2 * Math.PI * angle));
        MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(), action, x, y, 0);
        // Sent straight to the view, so the coordinates are in its own frame with no parent
        // offset.
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A second finger going down, then up, while the first stays at the given point. */
    static void secondFinger(View view, double radius, double angle) {
        long downTime = SystemClock.uptimeMillis();
        touch(view, MotionEvent.ACTION_DOWN, downTime, radius, angle);
        // Two pointers with ids 0 and 1; the second sits 30 pixels to the right of the first.
        MotionEvent.PointerProperties[] fingers = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        MotionEvent.PointerCoords[] points = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
        for (int i = 0; i < 2; i++) {
            fingers[i].id = i;
            points[i].x = (float) (SIZE / 2 + radius * Math.sin(2 * Math.PI * angle)) + 30 * i;
            points[i].y = (float) (SIZE / 2 - radius * Math.cos(2 * Math.PI * angle));
        }
        for (int action : new int[] {MotionEvent.ACTION_POINTER_DOWN, MotionEvent.ACTION_POINTER_UP}) {
            // Pointer index 1 is shifted into the action, so both events name the second finger;
            // the pointer count is 2.
            MotionEvent event = MotionEvent.obtain(downTime, SystemClock.uptimeMillis(),
                    action | 1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT, 2, fingers, points, 0, 0, 1, 1, 0, 0, 0, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // The first finger lifts last, so the callbacks record d, D, U, u.
        touch(view, MotionEvent.ACTION_UP, downTime, radius, angle);
    }

    public void onDown(HGDateDialer.HGDateInfo info) { dateInfo = info; dateEvents.append('d'); }
    public void onMove(HGDateDialer.HGDateInfo info) {
        dateInfo = info;
        // A direction of -1, 0 or 1 indexes the string at 0, 1 or 2; any other value would throw.
        dateEvents.append("-0+".charAt(info.getObjectRotationDirection() + 1));
    }
    public void onUp(HGDateDialer.HGDateInfo info) { dateInfo = info; dateEvents.append('u'); }
    /**
     * Pointer callbacks record only the letter and leave the last info as it was.
     */
    public void onPointerDown(HGDateDialer.HGDateInfo info) { dateEvents.append('D'); }
    public void onPointerUp(HGDateDialer.HGDateInfo info) { dateEvents.append('U'); }

    public void onDown(HGTimeDialer.HGTimeInfo info) { timeInfo = info; timeEvents.append('d'); }
    public void onMove(HGTimeDialer.HGTimeInfo info) {
        timeInfo = info;
        timeEvents.append("-0+".charAt(info.getObjectRotationDirection() + 1));
    }
    public void onUp(HGTimeDialer.HGTimeInfo info) { timeInfo = info; timeEvents.append('u'); }
    public void onPointerDown(HGTimeDialer.HGTimeInfo info) { timeEvents.append('D'); }
    public void onPointerUp(HGTimeDialer.HGTimeInfo info) { timeEvents.append('U'); }
}
