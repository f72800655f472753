package com.SynoRo.example;

import static org.junit.Assert.assertEquals;

import android.graphics.Rect;

import com.SynoRo.HGDateDialer.HGDateDialer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HGTimeDialerTest {

    /** T1: the hour face over the minute and second faces, sized on the first draw, then turned. */
    @Test
    public void placesTheHandsFromTheLayout() {
        Dials dials = new Dials(HGDateDialer.GESTURE_YEAR).draw();

        assertEquals(new Rect(0, 0, 400, 400), dials.time.getHourDrawable().getBounds());
        assertEquals(new Rect(20, 20, 380, 380), dials.minute.getMinuteDrawable().getBounds());
        assertEquals(new Rect(40, 40, 360, 360), dials.second.getSecondDrawable().getBounds());

        dials.time.setInternalTime("3:15:30");
        assertEquals(97.5, Dials.degrees(dials.time), 0.01);
        assertEquals(90, Dials.degrees(dials.minute), 0.01);
        assertEquals(180, Dials.degrees(dials.second), 0.01);
    }
}
