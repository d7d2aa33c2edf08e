package com.fenreren.cldc.support;

import java.util.TimeZone;

/**
 * The GMT time zone: no offset and no daylight saving.
 */
public class GMTTimeZone extends TimeZone {

    // The shared instance
    private static final GMTTimeZone instance = new GMTTimeZone();

    /**
     * @return the shared GMT time zone
     */
    public static TimeZone getInstance() {
        // Always the same object, so callers and tests may compare time zones by identity.
        return instance;
    }

    /**
     * @return 0, whatever the date
     */
    public int getOffset(int era, int year, int month, int day, int dayOfWeek, int millis) {
        // There is no daylight saving, so every era and date gives 0.
        return 0;
    }

    /**
     * @return 0
     */
    public int getRawOffset() {
        return 0;
    }
}
