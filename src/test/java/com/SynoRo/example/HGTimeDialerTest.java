/*
 * Checks the hour, minute and second stack through the shared fixture. It covers face bounds, time
 * strings, drags that move the hand in control and pass control on each lift, carrying into the
 * hand above, snapping, cumulative rotation, quick taps, touch offsets, relayed touches and
 * geometry. Every drag is at radius 150, so control, not distance, picks the hand. Read through
 * Dials.degrees, the hour hand turns 30 degrees an hour plus half a degree a minute, and the
 * minute and second hands turn 6 degrees a unit.
 */
package com.SynoRo.example;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.SynoRo.HGDateDialer.HGDateDialer;
import com.SynoRo.HGTimeDialer.HGTimeDialer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HGTimeDialerTest {

    private static Dials shown() {
        return new Dials(HGDateDialer.GESTURE_YEAR).draw();
    }

    /** T1: the hour face over the minute and second faces, sized on the first draw, then turned. */
    @Test
    public void placesTheHandsFromTheLayout() {
        Dials dials = shown();

        assertEquals(new Rect(0, 0, 400, 400), dials.time.getHourDrawable().getBounds());
        // The minute face is inset 20 pixels and the second face 40 pixels inside the full-size
        // hour face.
        assertEquals(new Rect(20, 20, 380, 380), dials.minute.getMinuteDrawable().getBounds());
        assertEquals(new Rect(40, 40, 360, 360), dials.second.getSecondDrawable().getBounds());
        // Replacement faces must take over the bounds already fixed.
        dials.time.setHourDrawable(new ColorDrawable());
        dials.minute.setMinuteDrawable(new ColorDrawable());
        dials.second.setSecondDrawable(new ColorDrawable());
        assertEquals(new Rect(0, 0, 400, 400), dials.time.getHourDrawable().getBounds());
        assertEquals(new Rect(20, 20, 380, 380), dials.minute.getMinuteDrawable().getBounds());
        assertEquals(new Rect(40, 40, 360, 360), dials.second.getSecondDrawable().getBounds());

        dials.time.setInternalTime("3:15:30");
        // 3 × 30 + 15 × 0.5 = 97.5. When the time is set as a string, the 30 seconds move neither
        // the hour hand nor the minute hand.
        assertEquals(97.5, Dials.degrees(dials.time), 0.01);
        assertEquals(90, Dials.degrees(dials.minute), 0.01);
        assertEquals(180, Dials.degrees(dials.second), 0.01);
    }

    /** T2: a time sets all three hands, hours 12 to 23 on the anticlockwise side; bad strings give 0:0:0. */
    @Test
    public void showsATime() {
        Dials dials = shown();

        dials.time.setInternalTime("15:30:45");
        assertEquals("15:30:45", dials.time.getInternalTime());
        // Afternoon hours turn anticlockwise: 3 × 30 + 30 × 0.5 = 105, drawn as 105 − 360 = −255.
        assertEquals(-255, Dials.degrees(dials.time), 0.01);
        assertEquals(180, Dials.degrees(dials.minute), 0.01);
        assertEquals(270, Dials.degrees(dials.second), 0.01);
        assertFalse(dials.time.getHourSnap());
        dials.time.setWhatHand(HGTimeDialer.GESTURE_SECOND);
        // 0.055 of a turn is 3.3 seconds, so 45 becomes 48.3 and reads as 48.
        Dials.drag(dials.time, 150, 0.76, 0.815);
        assertEquals("15:30:48", dials.timeInfo.getInternalTime());
        // Dragged seconds do carry: (30 + 48.3 / 60) × 6 = 184.83 degrees.
        assertEquals(184.83, Dials.degrees(dials.minute), 0.1);

        // Too few fields, non-numbers and too many fields all reset the time.
        for (String bad : new String[] {"1:2", "a:b:c", "1:2:3:4"}) {
            dials.time.setInternalTime("15:30:45");
            dials.time.setInternalTime(bad);
            assertEquals(bad, "0:0:0", dials.time.getInternalTime());
        }
    }

    /** T3: drags move the hour, minute and second hands in turn, each carrying the one above. */
    @Test
    public void setsTheTimeByTouch() {
        Dials dials = shown();

        // A quarter turn of the hour hand is 12 × 0.25 = 3 hours, and the lift hands control to
        // the minute hand.
        Dials.drag(dials.time, 150, 0.01, 0.26);
        assertEquals(3, dials.timeInfo.getHour());
        assertEquals(0.25, dials.timeInfo.getObjectAngleBaseOne(), 0.01);
        assertEquals("3:0:0", dials.time.getInternalTime());
        assertEquals(HGTimeDialer.GESTURE_MINUTE, dials.time.getWhatHand());

        Dials.drag(dials.time, 150, 0.01, 0.26);
        assertEquals("3:15:0", dials.timeInfo.getInternalTime());
        assertEquals(0.25, dials.timeInfo.getObjectAngleBaseOne(), 0.01);
        // The minute drag carries into the hour hand: 90 + 15 × 0.5.
        assertEquals(97.5, Dials.degrees(dials.time), 0.2);
        assertEquals(HGTimeDialer.GESTURE_SECOND, dials.time.getWhatHand());

        Dials.drag(dials.time, 150, 0.01, 0.51);
        assertEquals("3:15:30", dials.timeInfo.getInternalTime());
        // Thirty seconds carry into the minute hand: 15 × 6 + 0.5 × 6 = 93.
        assertEquals(93, Dials.degrees(dials.minute), 0.1);
        assertEquals(HGTimeDialer.GESTURE_HOUR, dials.time.getWhatHand());

        // The hour hand sits near 0.27 after the carry, so the drag starts there; 0.51 × 12 = 6.12
        // reads as 6.
        Dials.drag(dials.time, 150, 0.27, 0.51);
        assertEquals(6, dials.timeInfo.getHour());
        assertTrue(dials.timeEvents.toString(), dials.timeEvents.toString().matches("(d\\++u){4}"));
        assertEquals(dials.timeInfo.getFirstTouchX(), 200 + 150 * Math.sin(2 * Math.PI * 0.51), 1);
    }

    /** T3: every step of a drag across 12 reports its own direction, on each hand. */
    @Test
    public void reportsTheDirectionAcrossTwelve() {
        Dials dials = shown();

        for (int hand : new int[] {HGTimeDialer.GESTURE_HOUR, HGTimeDialer.GESTURE_MINUTE, HGTimeDialer.GESTURE_SECOND}) {
            dials.timeEvents.setLength(0);
            dials.time.setWhatHand(hand);
            Dials.drag(dials.time, 150, 0.9, 1.1);
            // Crossing north from 0.9 to 1.1 takes 20 steps. Control is set again because the lift
            // passed it to the next hand.
            dials.time.setWhatHand(hand);
            Dials.drag(dials.time, 150, 1.1, 0.9);
            assertEquals("hand " + hand, "d" + "+".repeat(20) + "ud" + "-".repeat(20) + "u", dials.timeEvents.toString());
        }
    }

    /** Two time dials keep their own callbacks, settings and hands. */
    @Test
    public void keepsTwoDialsApart() {
        Dials first = shown();
        // Settings on the first fixture must not reach the second one, built afterwards.
        first.time.setHourSnap(true);
        first.second.setSecondSnap(10);
        Dials second = shown();

        Dials.drag(first.time, 150, 0.01, 0.27);
        // 0.26 of a turn is 3.12 hours, which snaps to 3 and is drawn at 90.
        assertEquals(90, Dials.degrees(first.time), 0.01);
        assertEquals(HGTimeDialer.GESTURE_HOUR, second.time.getWhatHand());
        first.time.setWhatHand(HGTimeDialer.GESTURE_SECOND);
        Dials.drag(first.time, 150, 0.01, 0.21);
        // A fifth of a turn is 12 seconds, which snaps to the 10-second step.
        assertEquals(10, first.timeInfo.getSecond());
    }

    /** T3: without relative time the minute hand leaves the hour hand where it is. */
    @Test
    public void leavesTheHourWithoutRelativeTime() {
        Dials dials = shown();
        dials.time.setRelativeTime(false);
        dials.time.setInternalTime("3:0:0");
        dials.time.setWhatHand(HGTimeDialer.GESTURE_MINUTE);

        Dials.drag(dials.time, 150, 0.01, 0.26);
        assertEquals(15, dials.timeInfo.getMinute());
        // The hour hand stays at 3 × 30, without the half-degree-per-minute carry.
        assertEquals(90, Dials.degrees(dials.time), 0.01);
    }

    /** The hour hand turned anticlockwise from 12 reads 12 to 23. */
    @Test
    public void readsTheAnticlockwiseSideAsTheAfternoon() {
        Dials dials = shown();

        // A quarter turn anticlockwise from 12 is 3 hours back, read as 24 − 3 = 21.
        Dials.drag(dials.time, 150, 0.99, 0.74);
        assertEquals(21, dials.timeInfo.getHour());
        assertEquals("21:0:0", dials.time.getInternalTime());
    }

    /** T4: snapping puts the hands on whole steps and keeps them there; without it they stay free. */
    @Test
    public void snapsTheHands() {
        Dials dials = shown();
        dials.time.setHourSnap(true);
        dials.minute.setMinuteSnap(5);
        dials.second.setSecondSnap(10);

        Dials.drag(dials.time, 150, 0.01, 0.27);
        assertEquals(90, Dials.degrees(dials.time), 0.01);
        assertTrue(dials.timeInfo.getRotateSnapped());
        assertEquals("3:0:0", dials.time.getInternalTime());
        Dials.drag(dials.time, 150, 0.005, 0.215);  // the last step crosses into the 15-minute snap
        // 0.21 of a turn is 12.6 minutes, just past the halfway point 12.5, so it snaps to 15 and
        // is drawn at 90.
        assertEquals(90, Dials.degrees(dials.minute), 0.01);
        assertEquals(15, dials.timeInfo.getMinute());
        Dials.drag(dials.time, 150, 0.01, 0.19);
        assertEquals(10, dials.timeInfo.getSecond());
        assertEquals(15, dials.timeInfo.getMinute());
        // The second reads as snapped to 10, but the minute hand carries the raw 0.18 turn, 10.8
        // seconds: 90 + 10.8 / 60 × 6 = 91.08.
        assertEquals(91.08, Dials.degrees(dials.minute), 0.1);

        dials.time.setHourSnap(false);
        Dials.drag(dials.time, 150, 0.27, 0.30);
        assertEquals(108, Dials.degrees(dials.time), 1);
    }

    /** T5: without cumulative rotation each hand starts at the finger. */
    @Test
    public void startsEachHandAtTheFinger() {
        Dials dials = shown();
        dials.time.setCumulativeRotate(false);
        dials.minute.setCumulativeRotate(false);
        dials.second.setCumulativeRotate(false);

        // Without cumulative rotation each hand reads the finger's own angle: 0.26 × 12 = 3.12,
        // 0.76 × 60 = 45.6 and 0.41 × 60 = 24.6 read as 3, 45 and 24.
        Dials.drag(dials.time, 150, 0.25, 0.26);
        assertEquals(3, dials.timeInfo.getHour());
        Dials.drag(dials.time, 150, 0.75, 0.76);
        assertEquals(45, dials.timeInfo.getMinute());
        Dials.drag(dials.time, 150, 0.40, 0.41);
        assertEquals(24, dials.timeInfo.getSecond());
    }

    /** T6: an up within the quick-tap time, or performQuickTap, is a tap that moves no hand on. */
    @Test
    public void takesAQuickTap() {
        Dials dials = shown();
        // A one-second window makes an immediate up count as a quick tap.
        dials.time.setQuickTapTime(1000);

        Dials.touch(dials.time, MotionEvent.ACTION_DOWN, 0, 150, 0.1);
        Dials.touch(dials.time, MotionEvent.ACTION_UP, 0, 150, 0.1);
        assertTrue(dials.timeInfo.getQuickTap());
        dials.time.performQuickTap();
        // performQuickTap posts its work, so the looper runs it before the test checks for the
        // extra up.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dials.timeEvents.toString().endsWith("uu"));
        assertFalse(dials.timeInfo.getQuickTap());
        // A tap leaves control with the hour hand.
        assertEquals(HGTimeDialer.GESTURE_HOUR, dials.time.getWhatHand());
    }

    /** T7: the touch offset is added to every touch point. */
    @Test
    public void addsTheTouchOffset() {
        Dials dials = shown();
        dials.time.setCumulativeRotate(false);
        dials.time.setTouchOffset(100, 50);

        // (200, 150) plus the offset (100, 50) is (300, 200), due east of the centre, so the
        // non-cumulative hour hand reads 3.
        MotionEvent down = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 150, 0);
        dials.time.dispatchTouchEvent(down);
        assertEquals(300, dials.timeInfo.getFirstTouchX(), 0);
        assertEquals(200, dials.timeInfo.getFirstTouchY(), 0);
        assertEquals(3, dials.timeInfo.getHour());
    }

    /** T8: the hand can be chosen, touches can come from another view, and redraws can be left to the app. */
    @Test
    public void takesTouchesForTheChosenHand() {
        Dials dials = shown();
        View other = new View(dials.activity);
        other.setOnTouchListener((v, event) -> {
            dials.time.sendTouchEvent(v, event);
            return true;
        });
        dials.time.setWhatHand(HGTimeDialer.GESTURE_SECOND);
        assertEquals(HGTimeDialer.GESTURE_SECOND, dials.time.getWhatHand());

        Dials.drag(other, 150, 0.01, 0.26);
        assertEquals(15, dials.timeInfo.getSecond());
        // Even a relayed drag's lift passes control, here from the second hand back to the hour
        // hand.
        assertEquals(HGTimeDialer.GESTURE_HOUR, dials.time.getWhatHand());

        other.setOnTouchListener(dials.time.retrieveLocalOnTouchListener());
        dials.time.setSuppressInvalidate(true);
        dials.minute.setSuppressInvalidate(true);
        dials.second.setSuppressInvalidate(true);
        View[] hands = {dials.time, dials.minute, dials.second};
        // Control moves from hour to minute to second across these drags, so each drag turns
        // exactly the hand being checked.
        for (View hand : hands) {
            shadowOf(hand).clearWasInvalidated();
            Dials.drag(other, 150, 0.26, 0.30);
            assertFalse(shadowOf(hand).wasInvalidated());
        }
        dials.time.setSuppressInvalidate(false);
        // Three lifts have returned control to the hour hand, whose invalidation is no longer
        // suppressed.
        Dials.drag(other, 150, 0.30, 0.35);
        assertTrue(shadowOf(dials.time).wasInvalidated());
    }

    /** T9: each view converts angles and points, and an app reads the hour hand's angle and turn. */
    @Test
    public void convertsAnglesAndShowsItsState() {
        Dials dials = shown();
        Point centre = new Point(200, 200);

        assertEquals(0.25, dials.time.getAngleFromPoint(centre, new Point(300, 200)), 1e-6);
        assertEquals(0.75, dials.minute.getAngleFromPoint(centre, new Point(100, 200)), 1e-6);
        assertEquals(0.375, dials.second.getAngleFromPoint(centre, new Point(300, 300)), 1e-6);
        assertEquals(0.5, dials.minute.getAngleFromPoint(centre, new Point(200, 300)), 1e-6);
        assertEquals(0.5, dials.second.getAngleFromPoint(centre, new Point(200, 300)), 1e-6);
        assertEquals(0, dials.second.getAngleFromPoint(centre, new Point(200, 100)), 1e-6);
        assertEquals(new Point(200, 100), dials.time.getPointFromAngle(0.25f, 100));
        assertEquals(new Point(200, 400), dials.minute.getPointFromAngle(0.5f));
        assertEquals(new Point(0, 200), dials.second.getPointFromAngle(0.75f));

        Dials.drag(dials.time, 150, 0.01, 0.26);
        assertEquals(0.25, dials.time.getAngleWrapper().getObjectAngleBaseOne(), 0.01);
        // The lift passed control to the minute hand, so the hour hand is chosen again.
        dials.time.setWhatHand(HGTimeDialer.GESTURE_HOUR);
        Dials.touch(dials.time, MotionEvent.ACTION_DOWN, 0, 150, 0.3);
        // An up a hundredth of a turn anticlockwise of the down, with no move between, records
        // direction -1.
        Dials.touch(dials.time, MotionEvent.ACTION_UP, 0, 150, 0.29);
        assertEquals(-1, dials.time.getAngleWrapper().getGestureRotationDirection());
        Dials.touch(dials.time, MotionEvent.ACTION_DOWN, 0, 150, 0.3);
        Dials.touch(dials.time, MotionEvent.ACTION_UP, 0, 150, 0.29);
        assertEquals(-1, dials.minute.getAngleWrapper().getGestureRotationDirection());
        Dials.touch(dials.time, MotionEvent.ACTION_DOWN, 0, 150, 0.3);
        Dials.touch(dials.time, MotionEvent.ACTION_UP, 0, 150, 0.29);
        assertEquals(-1, dials.second.getAngleWrapper().getGestureRotationDirection());
    }
}
