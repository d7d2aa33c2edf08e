/*
 * Checks that DefaultTimeZoneImpl lists only GMT, answers the shared GMT instance for GMT and for
 * an unknown ID, and returns a loaded time-zone class when the ID names one, whether it is given
 * directly or through the user.timezone property.
 */
package com.fenreren.cldc.support;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;

public class DefaultTimeZoneImplTest {

    /** Loaded by getTimeZone("DefaultTimeZoneImplTest$OneHour"). */
    public static class OneHourTimeZone extends GMTTimeZone {
        /**
         * 3600000 ms is one hour, so this offset proves the nested class was used rather than GMT.
         */
        public int getRawOffset() {
            return 3600000;
        }
    }

    @Test
    public void givesGMTUnlessATimeZoneClassIsFound() {
        DefaultTimeZoneImpl impl = new DefaultTimeZoneImpl();
        assertArrayEquals(new String[] { "GMT" }, impl.getAvailableIDs());
        assertSame(GMTTimeZone.getInstance(), impl.getTimeZone("GMT"));
        assertEquals(0, impl.getTimeZone("GMT").getRawOffset());
        assertSame(GMTTimeZone.getInstance(), impl.getTimeZone("Mars"));
        assertEquals(3600000, impl.getTimeZone("DefaultTimeZoneImplTest$OneHour").getRawOffset());

        String saved = System.getProperty("user.timezone");
        try {
            System.clearProperty("user.timezone");
            assertSame(GMTTimeZone.getInstance(), impl.getDefault());
            System.setProperty("user.timezone", "DefaultTimeZoneImplTest$OneHour");
            assertEquals(3600000, impl.getDefault().getRawOffset());
        } finally {
            // System.setProperty rejects a null value, so a property that was unset is cleared
            // again instead.
            if (saved == null) {
                System.clearProperty("user.timezone");
            } else {
                System.setProperty("user.timezone", saved);
            }
        }
    }
}
