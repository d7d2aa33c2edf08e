package com.fenreren.cldc.support;

import com.fenreren.vm.support.TimeZoneImpl;

import java.util.TimeZone;

/**
 * A default implementation for TimeZone support.
 * This implementation only gives GMT time zone.
 */
public class DefaultTimeZoneImpl implements TimeZoneImpl {
    
    // Class constants
    public static final String SUPPORT_PREFIX = "com.fenreren.cldc.support.";
    
    // Static. Available time zones
    public static String[] availableIDs = { "GMT" };
    
    
    /**
     * @see com.fenreren.vm.support.TimeZoneImpl#getAvailableIDs()
     */
    public String[] getAvailableIDs() {
        // Returns the shared array itself, not a copy.
        return availableIDs;
    }
    
    
    /**
     * @see com.fenreren.vm.support.TimeZoneImpl#getDefault()
     */
    public TimeZone getDefault() {
        // Read the configured time zone, if any.
        String id = System.getProperty("user.timezone");

        // With no user.timezone property set, GMT is the default.
        if (id == null) {
            return GMTTimeZone.getInstance();
        }
        else {
        	// A configured id goes through getTimeZone, so an unknown id also ends up as GMT; an
        	// empty or unmatched id never fails here.
        	return getTimeZone(id);
        }
    }

    
    /**
     * @see com.fenreren.vm.support.TimeZoneImpl#getTimeZone(java.lang.String)
     */
    public TimeZone getTimeZone(String ID) {
        // GMT
        if (ID.equals("GMT")) {
            // The match is case-sensitive: "gmt" takes the class-loading path below. A null ID
            // throws NullPointerException here.
            return GMTTimeZone.getInstance();
        }
        // Others
        else {
            try {
                // For example, ID "CET" loads com.fenreren.cldc.support.CETTimeZone.
                String name = SUPPORT_PREFIX+ID+"TimeZone";
                Class c = Class.forName(name);
                // The class needs an accessible no-argument constructor; any failure listed below
                // falls back to GMT.
                return (TimeZone) c.newInstance();
            }
            catch (IllegalAccessException iae) {
                // time zone table class not accessible
            }
            catch (ClassNotFoundException cnfe) {
                // time zone table is not supported
            }
            catch (InstantiationException ie) {
                // there is no default constructor
            }
            catch (ClassCastException cce) {
                // the loaded class is not a TimeZone
            }
        }
        
        // default return value
        return GMTTimeZone.getInstance();
    }

}
