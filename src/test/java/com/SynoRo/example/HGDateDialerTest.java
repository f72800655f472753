/*
 * Checks the date stack through the shared fixture. It covers face sizes, the face for each month
 * length, which ring a radius picks, drags over day, month and year, control passing on lift,
 * snapping, manual angles, limits, relayed touches, geometry and reset. The full angle counts
 * months: its whole part is the zero-based month and its fraction the share of that month's days
 * already past. The date face turns 360 degrees per unit and the month face 30.
 */
package com.SynoRo.example;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.SynoRo.HGDateDialer.HGDateDialer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.Date;
import java.util.GregorianCalendar;

@RunWith(RobolectricTestRunner.class)
public class HGDateDialerTest {

    /**
     * Takes a one-based month and shifts it for GregorianCalendar's zero-based field.
     */
    private static Date day(int year, int month, int day) {
        return new GregorianCalendar(year, month - 1, day).getTime();
    }

    /**
     * Year, one-based month and day from the last down, move or up callback; null until one
     * arrives.
     */
    private static int[] reported(Dials dials) {
        return dials.dateInfo.getYyMMdd();
    }

    /** D1: the faces come from the layout, the first draw sizes them, later draws turn them. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void placesTheFacesFromTheLayout() {
        Dials dials = new Dials(HGDateDialer.GESTURE_MONTH);
        // A half-size date face spans 100 to 300 about the centre at 200.
        dials.date.setDialRelativeSizes(0.5f);
        dials.draw();

        assertEquals(new Rect(100, 100, 300, 300), dials.date.getDate31Drawable().getBounds());
        // A face set after the first draw must take over the bounds of the one it replaces.
        dials.date.setDate31Drawable(new ColorDrawable());
        assertEquals(new Rect(100, 100, 300, 300), dials.date.getDate31Drawable().getBounds());
        // The month face at two thirds: 400 × 1/3 truncates to 133, giving 200 ± 133.
        assertEquals(new Rect(67, 67, 333, 333), dials.month.getMonthDrawable().getBounds());
        // Native graphics mode gives the bitmap real pixels, so every opaque pixel of the year
        // face must lie inside the 134 to 266 bounds that HGYearDialer computes.
        Bitmap year = Bitmap.createBitmap(Dials.SIZE, Dials.SIZE, Bitmap.Config.ARGB_8888);
        dials.year.draw(new Canvas(year));
        int inside = 0;
        for (int x = 0; x < Dials.SIZE; x++) {
            for (int y = 0; y < Dials.SIZE; y++) {
                if (Color.alpha(year.getPixel(x, y)) != 0) {
                    assertTrue(x + "," + y, new Rect(134, 134, 266, 266).contains(x, y));
                    inside++;
                }
            }
        }
        // Fails if the face drew nothing, which would let the loop pass vacuously.
        assertTrue(inside > 0);

        dials.date.setInternalDate(day(2026, 7, 1));
        // Zero-based month 6 with no days past is full angle 6, so the date face turns 6 × 360 and
        // the month face 6 × 30 = 180.
        assertEquals(6 * 360, Dials.degrees(dials.date), 0.01);
        assertEquals(180, Dials.degrees(dials.month), 0.01);
    }

    /** D2, and the 28/29/30/31-day faces: a set date comes back as that day, on its month's face. */
    @Test
    public void showsADateOnTheFaceForItsMonth() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR);
        // Each Face records itself when drawn, so the test sees which of the four was chosen.
        Face[] faces = {new Face(), new Face(), new Face(), new Face()};
        dials.date.setDate28Drawable(faces[0]);
        dials.date.setDate29Drawable(faces[1]);
        dials.date.setDate30Drawable(faces[2]);
        dials.date.setDate31Drawable(faces[3]);
        dials.draw();

        // One date for each month length: 30 days, 28, 29 in a leap year, and 31 at both the
        // month's start and its end.
        Object[][] dates = {{day(2026, 4, 16), faces[2]}, {day(2026, 2, 28), faces[0]},
                {day(2024, 2, 29), faces[1]}, {day(2026, 1, 10), faces[3]}, {day(2026, 12, 31), faces[3]}};
        for (Object[] date : dates) {
            dials.date.setInternalDate((Date) date[0]);
            assertEquals(date[0], dials.date.getDate());
            // A bare down is enough for the callback to report the set date.
            Dials.touch(dials.date, MotionEvent.ACTION_DOWN, 0, 180, 0.1);
            GregorianCalendar shown = new GregorianCalendar(reported(dials)[0], reported(dials)[1] - 1, reported(dials)[2]);
            assertEquals(date[0], shown.getTime());
            // last is static and shared by all four faces, so it is cleared before each draw.
            Face.last = null;
            dials.date.draw(new Canvas());
            assertSame(date[0].toString(), date[1], Face.last);
        }
        dials.date.setInternalDate(day(2026, 4, 16));
        // Month index 3 plus 15 of 30 days past gives 3.5.
        assertEquals(3.5, dials.date.getGestureFullAngle(), 1e-5);
    }

    private static final class Face extends ColorDrawable {
        static Face last;

        @Override
        public void draw(Canvas canvas) {
            last = this;
        }
    }

    /** D3: the ring touched turns days, months or years; callbacks report the one-based date. */
    @Test
    public void turnsTheDateByTouch() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();
        dials.date.setInternalDate(day(2026, 4, 16));

        // A quarter turn of the outer ring adds 0.25 of a 30-day month, 7.5 days, so day 16
        // becomes 23.5 and is reported as 23.
        Dials.drag(dials.date, 180, 0.05, 0.30);

        assertArrayEquals(new int[] {2026, 4, 23}, reported(dials));
        assertEquals(HGDateDialer.GESTURE_DATE, dials.date.getTouchedDial());
        Dials.drag(dials.date, 180, 0.30, 0.28);
        // Twenty-five clockwise moves and an up. The 0.02 turn back then gives a down, two
        // anticlockwise moves and an up.
        assertEquals("d" + "+".repeat(25) + "ud--u", dials.dateEvents.toString());
    }

    /** Two date dials keep their own callbacks and ring sizes. */
    @Test
    public void keepsTwoDialsApart() {
        Dials first = new Dials(HGDateDialer.GESTURE_YEAR);
        // Building and drawing a second fixture in between must not change the first one's ring
        // bounds or callbacks; 0.05 to 0.10 is five moves.
        new Dials(HGDateDialer.GESTURE_DATE).draw();
        first.draw();

        assertEquals(new Rect(67, 67, 333, 333), first.month.getMonthDrawable().getBounds());
        Dials.drag(first.date, 180, 0.05, 0.10);
        assertEquals("d+++++u", first.dateEvents.toString());
    }

    /** D3 and T3: a second finger reaches onPointerDown and onPointerUp on both dials. */
    @Test
    public void givesASecondFingerItsOwnCallbacks() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();

        Dials.secondFinger(dials.date, 180, 0.1);
        Dials.secondFinger(dials.time, 150, 0.1);
        // Both dials report the pair in order, between the first finger's down and up.
        assertEquals("dDUu", dials.dateEvents.toString());
        assertEquals("dDUu", dials.timeEvents.toString());
    }

    /** The ring is chosen by distance from the centre: a turn is a month, a year, or the variable rate. */
    @Test
    public void choosesTheRingByDistance() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();
        // Each row is radius, full-angle change per turn and expected ring. The outer ring gives
        // 1, the middle 12 and the inner 24 − 12·r/(200/3), which is 15 at 50 pixels and 19.5 at
        // 25.
        double[][] rings = {{180, 1, HGDateDialer.GESTURE_DATE}, {100, 12, HGDateDialer.GESTURE_MONTH},
                {50, 24 - 50 / (200 / 3.0) * 12, HGDateDialer.GESTURE_YEAR},
                {25, 24 - 25 / (200 / 3.0) * 12, HGDateDialer.GESTURE_YEAR}};
        for (double[] ring : rings) {
            // Resetting to the first day of the year puts the angle back to 0 before each quarter
            // turn.
            dials.date.setInternalDate(day(2026, 1, 1));
            Dials.drag(dials.date, ring[0], 0.1, 0.35);
            assertEquals(ring[0] + " px", ring[1] / 4, dials.date.getGestureFullAngle(), 0.2);
            assertEquals((int) ring[2], dials.date.getTouchedDial());
        }
    }

    /** Turning past December carries into the next year, and back. */
    @Test
    public void carriesTheYearBothWays() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();
        dials.date.setInternalDate(day(2026, 12, 16));

        // From 11 + 15/31 ≈ 11.48, three quarters of a turn gives about 12.23. The angle passes
        // 12, so the year carries, and 0.23 × 31 ≈ 7.3 days past reads as day 8.
        Dials.drag(dials.date, 180, 0.05, 0.80);
        assertArrayEquals(new int[] {2027, 1, 8}, reported(dials));
        Dials.drag(dials.date, 180, 0.80, 0.05);
        assertArrayEquals(new int[] {2026, 12, 16}, reported(dials));
    }

    /** D4 and D5: each drag's lift passes control year, month, date, year; a quick tap does not. */
    @Test
    public void passesControlOnLiftButNotOnAQuickTap() {
        Dials dials = new Dials(HGDateDialer.GESTURE_MONTH).draw();
        dials.date.setInternalDate(day(2026, 4, 16));

        // Before any lift the year ring is in control, even in month behaviour.
        assertEquals(HGDateDialer.GESTURE_YEAR, dials.date.getWhatDial());
        Dials.drag(dials.date, 180, 0.05, 0.10);
        assertEquals(HGDateDialer.GESTURE_MONTH, dials.date.getWhatDial());

        // A down and an up at one point, with no move between, come within the quick-tap time.
        Dials.touch(dials.date, MotionEvent.ACTION_DOWN, 0, 180, 0.05);
        assertEquals(HGDateDialer.GESTURE_MONTH, dials.date.getTouchedDial());
        Dials.touch(dials.date, MotionEvent.ACTION_UP, 0, 180, 0.05);
        assertTrue(dials.dateInfo.getQuickTap());
        // performQuickTap posts its work, so the main looper is run before the test checks for the
        // second up.
        dials.date.performQuickTap();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dials.dateEvents.toString().endsWith("uu"));
        assertFalse(dials.dateInfo.getQuickTap());
        assertEquals(HGDateDialer.GESTURE_MONTH, dials.date.getWhatDial());

        double before = dials.date.getGestureFullAngle();
        Dials.drag(dials.date, 180, 0.05, 0.10);  // the outer ring now turns months
        // A twentieth of a turn at 12 per turn adds 0.6.
        assertEquals(before + 0.6, dials.date.getGestureFullAngle(), 0.02);
        assertEquals(HGDateDialer.GESTURE_DATE, dials.date.getWhatDial());
        Dials.drag(dials.date, 100, 0.05, 0.10);  // the middle ring now turns days
        // The same twentieth at 1 per turn adds only 0.05 more.
        assertEquals(before + 0.65, dials.date.getGestureFullAngle(), 0.02);
        assertEquals(HGDateDialer.GESTURE_YEAR, dials.date.getWhatDial());
    }

    /** D4: in GESTURE_DATE behaviour the controlled view comes to the front. */
    @Test
    public void bringsTheControlledRingToTheFront() {
        Dials dials = new Dials(HGDateDialer.GESTURE_DATE).draw();
        ViewGroup stack = (ViewGroup) dials.date.getParent();

        dials.date.setWhatDial(HGDateDialer.GESTURE_MONTH);
        // Index 2 is the last child of the three-view stack, the one drawn on top.
        assertSame(dials.month, stack.getChildAt(2));
        Dials.drag(dials.date, 180, 0.05, 0.10);
        assertSame(dials.date, stack.getChildAt(2));
        Dials.drag(dials.date, 180, 0.05, 0.10);
        assertSame(dials.year, stack.getChildAt(2));
    }

    /** D6: with angle snap the date face sits on the day's angle and the month face on whole months. */
    @Test
    public void snapsTheFacesToTheDay() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();
        dials.date.setUseAngleSnap(true);
        dials.date.setInternalDate(day(2026, 4, 16));
        Dials.drag(dials.date, 180, 0.05, 0.06);

        // An angle of about 3.51 still falls on the same day. The date face therefore shows that
        // day's half turn, 180, and the month face 3 whole months × 30 = 90.
        assertEquals(180, Dials.degrees(dials.date), 0.01);
        assertEquals(90, Dials.degrees(dials.month), 0.01);
        dials.date.setUseAngleSnap(false);
        Dials.drag(dials.date, 180, 0.06, 0.07);
        // Unsnapped, both faces follow the raw angle, 3.52 after two hundredth-turn drags: about
        // 1267 and 105.6 degrees.
        assertEquals(3.52 * 360, Dials.degrees(dials.date), 1);
        assertEquals(3.52 * 30, Dials.degrees(dials.month), 0.1);
    }

    /** D7: a manual angle is kept, and the next drag turns on from it. */
    @Test
    public void turnsByHand() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();
        Dials.drag(dials.date, 180, 0.05, 0.30);

        dials.date.doManualObjectDial(2.5);
        assertEquals(2.5, dials.date.getGestureFullAngle(), 1e-9);
        dials.date.doManualGestureDial(5.5);
        assertEquals(5.5, dials.date.getGestureFullAngle(), 1e-9);
        // From 5.5, a tenth of a turn gives 5.6. Zero-based month 5 is the sixth month, and 0.6 ×
        // 30 = 18 days past reads as day 19.
        Dials.drag(dials.date, 180, 0.6, 0.7);
        assertEquals(6, reported(dials)[1]);
        assertEquals(19, reported(dials)[2]);
    }

    /** D8: turning stops at the limits, turns back from them, and reversed limits limit nothing. */
    @Test
    public void stopsAtTheLimits() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();
        dials.date.setInternalDate(day(2026, 4, 16));
        dials.date.setMinMaxDial(3, 4, true);

        // On the middle ring a quarter turn is 3 units, so from 3.5 the angle would reach 6.5 but
        // stops at the upper limit.
        Dials.drag(dials.date, 100, 0.05, 0.30);
        assertEquals(4, dials.date.getGestureFullAngle(), 0.12);
        assertTrue(dials.date.getGestureFullAngle() <= 4);
        Dials.drag(dials.date, 100, 0.30, 0.05);
        assertEquals(3, dials.date.getGestureFullAngle(), 0.12);
        assertTrue(dials.date.getGestureFullAngle() >= 3);

        dials.date.setMinMaxDial(4, 3, true);
        // With the minimum above the maximum nothing clamps, so the full 3 units are added from
        // about 3.
        Dials.drag(dials.date, 100, 0.05, 0.30);
        assertEquals(6, dials.date.getGestureFullAngle(), 0.15);
    }

    /** D9: another view hands its touches on; suppressed invalidation leaves redrawing to the app. */
    @Test
    public void takesTouchesFromAnotherView() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();
        View other = new View(dials.activity);
        other.setOnTouchListener((v, event) -> {
            dials.date.sendTouchEvent(v, event);
            return true;
        });
        // The relaying view is never laid out, yet the quarter turn still gives 0.25.
        Dials.drag(other, 180, 0.05, 0.30);
        assertEquals(0.25, dials.date.getGestureFullAngle(), 0.01);

        other.setOnTouchListener(dials.date.retrieveLocalOnTouchListener());
        dials.date.setSuppressInvalidate(true);
        // The flag is cleared first, so the check sees only this drag's invalidations.
        shadowOf(dials.date).clearWasInvalidated();
        Dials.drag(other, 180, 0.30, 0.55);
        assertEquals(0.5, dials.date.getGestureFullAngle(), 0.01);
        assertFalse(shadowOf(dials.date).wasInvalidated());
        dials.date.setSuppressInvalidate(false);
        Dials.drag(other, 180, 0.55, 0.60);
        assertTrue(shadowOf(dials.date).wasInvalidated());
    }

    /** D10: angles run clockwise from north, points lie on the circle, distances are Euclidean. */
    @Test
    public void convertsBetweenAnglesAndPoints() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();
        Point centre = new Point(200, 200);

        // East is a quarter turn, west three quarters, south-east 0.375 and south a half.
        assertEquals(0.25, dials.date.getAngleFromPoint(centre, new Point(300, 200)), 1e-6);
        assertEquals(0.75, dials.date.getAngleFromPoint(centre, new Point(100, 200)), 1e-6);
        assertEquals(0.375, dials.date.getAngleFromPoint(centre, new Point(300, 300)), 1e-6);
        assertEquals(0.5, dials.date.getAngleFromPoint(centre, new Point(200, 300)), 1e-6);
        assertEquals(new Point(200, 100), dials.date.getPointFromAngle(0.25, 100));
        assertEquals(new Point(200, 400), dials.date.getPointFromAngle(0.5));
        assertEquals(5, HGDateDialer.getTwoFingerDistance(0, 0, 3, 4), 1e-9);
    }

    /** D11: a reset turns the dial back to its first state. */
    @Test
    public void resetsTheDial() {
        Dials dials = new Dials(HGDateDialer.GESTURE_MONTH).draw();
        dials.date.setInternalDate(day(2026, 4, 16));
        Dials.drag(dials.date, 180, 0.05, 0.30);

        dials.date.resetHGDateDial();

        assertEquals(0, dials.date.getGestureFullAngle(), 0);
        // Reset restores year behaviour even though this fixture was built with month behaviour.
        assertEquals(HGDateDialer.GESTURE_YEAR, dials.date.getBoxBehaviour());
        assertEquals(HGDateDialer.GESTURE_YEAR, dials.date.getWhatDial());
        assertEquals(0, Dials.degrees(dials.date), 0);
    }
}
