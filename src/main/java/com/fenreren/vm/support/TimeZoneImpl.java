package com.fenreren.vm.support;

import java.util.TimeZone;

/**
 * The time zones offered to the VM.
 */
public interface TimeZoneImpl {

    /**
     * @return the IDs of the available time zones
     */
    String[] getAvailableIDs();

    /**
     * @return the default time zone
     */
    TimeZone getDefault();

    /**
     * @param ID the ID of a time zone
     * @return the time zone of that ID
     */
    TimeZone getTimeZone(String ID);
}
