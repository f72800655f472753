/*
 * Runs the dials end to end as an app would, printing the value each callback reports when a
 * finger lifts. It builds the shared fixture, adds printing callbacks and draws once so the views
 * have their sizes. It then sets a date and turns the outer, middle and inner rings, and sets a
 * time and turns the hands.
 */
package com.SynoRo.example;

import com.SynoRo.HGDateDialer.HGDateDialer;
import com.SynoRo.HGTimeDialer.HGTimeDialer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.GregorianCalendar;

/**
 * The library's example, run under Robolectric as its Android host: an Activity stacks the date
 * and time dials as a layout would (see Dials), the callbacks print what they receive, and each
 * ring and each hand is dragged in turn. Run it with: mvn -q test -Dtest=DialerExample
 */
@RunWith(RobolectricTestRunner.class)
public class DialerExample {

    @Test
    public void run() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR);
        dials.date.registerCallback(new HGDateDialer.IHGDateDial() {
            public void onDown(HGDateDialer.HGDateInfo info) { }
            public void onMove(HGDateDialer.HGDateInfo info) { }
            public void onUp(HGDateDialer.HGDateInfo info) {
                System.out.println("  date dial reports " + Arrays.toString(info.getYyMMdd()));
            }
            public void onPointerDown(HGDateDialer.HGDateInfo info) { }
            public void onPointerUp(HGDateDialer.HGDateInfo info) { }
        });
        dials.time.registerCallback(new HGTimeDialer.IHGTimeDial() {
            public void onDown(HGTimeDialer.HGTimeInfo info) { }
            public void onMove(HGTimeDialer.HGTimeInfo info) { }
            public void onUp(HGTimeDialer.HGTimeInfo info) {
                System.out.println("  time dial reports " + info.getInternalTime());
            }
            public void onPointerDown(HGTimeDialer.HGTimeInfo info) { }
            public void onPointerUp(HGTimeDialer.HGTimeInfo info) { }
        });
        // The first draw has to come before any drag, because that draw is what sizes the faces.
        dials.draw();

        // GregorianCalendar months are zero-based, so 3 here is the fourth month.
        dials.date.setInternalDate(new GregorianCalendar(2026, 3, 16).getTime());
        System.out.println("date set to " + dials.date.getDate());
        System.out.println("a quarter turn on the outer date ring:");
        // Radii of 180, 100 and 40 pixels fall in the outer, middle and inner rings of the
        // 400-pixel view, so each drag picks its ring by distance from the centre.
        Dials.drag(dials.date, 180, 0.05, 0.30);
        System.out.println("a tenth of a turn on the middle month ring:");
        Dials.drag(dials.date, 100, 0.05, 0.15);
        System.out.println("half a turn on the inner year ring:");
        Dials.drag(dials.date, 40, 0.05, 0.55);

        dials.time.setInternalTime("9:30:15");
        System.out.println("time set to " + dials.time.getInternalTime());
        System.out.println("a quarter turn of the hour hand:");
        // All time drags use the same radius. The hand that moves is the one in control, and each
        // lift passes control from hour to minute to second.
        Dials.drag(dials.time, 150, 0.30, 0.55);
        System.out.println("a quarter turn of the minute hand:");
        Dials.drag(dials.time, 150, 0.55, 0.80);
        System.out.println("a tenth of a turn of the second hand:");
        Dials.drag(dials.time, 150, 0.30, 0.40);
    }
}
