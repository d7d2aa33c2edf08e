package com.fenreren.cldc.support;

/**
 * Set of objects sorted by hash code
 */
class ObjectSet {

    //fields
    private static final int SET_INC = 10;
    /**
     * Kept sorted by ascending hashCode; only the first size slots are used.
     */
    private Object[] set;
    private int size;
    
    /**
     * CTOR
     */
    public ObjectSet() {
        set = new Object[SET_INC];
    }
    
    /**
     * Add an object in the ObjectSet.
     * Uses the hashCode() function and identity comparison.
     * 
     * @param o     the object to add in the set
     * @return      false if the object is null or already in the set
     */
    public boolean add(Object o) {
        final int hashcode;
        // A null object throws here and is reported as not added.
        try { hashcode = o.hashCode(); }
        catch (NullPointerException npe) {
            return false; 
        }
        
        Object[] local = set;
        final int localSize = size;
        int start = 0;
        int end = localSize-1;
        while (start <= end) {
            // Computed this way rather than (start+end)/2 so the sum cannot overflow.
            int index = start + (end - start) / 2;
            final Object localO = local[index];
            
            // Membership is by identity; equals() is never called.
            if (localO == o) { return false; }
            // On equal hash codes the search moves left; the ones from start on are checked below.
            if (hashcode > localO.hashCode()) {
                //objects to the upper
                start = index+1;
            } else {
                //objects to the lower
                end = index-1;
            }
        }
        // start is the first slot whose hash code is not lower: check the equal ones by identity.
        for (int i = start; i < localSize && local[i].hashCode() == hashcode; i++) {
            if (local[i] == o) { return false; }
        }
        
        //a new object is to be added in the ObjectSet at start
        if (localSize == local.length) { //growth and copying
            // Grows by SET_INC, e.g. from 10 to 20 slots, copying around the gap at start in the
            // same pass.
            final Object[] grown = new Object[localSize+SET_INC];
            System.arraycopy(local, 0, grown, 0, start);
            System.arraycopy(local, start, grown, start+1, localSize-start);
            set = grown;
            local = grown;
        } else { //shifting for insertion at start
            // Shifts the tail right by one to keep hash order; a free slot exists because size <
            // length.
            System.arraycopy(local, start, local, start+1, localSize-start);
        }
        
        local[start] = o;
        // size changes only after the slot is written.
        size = localSize + 1;
        return true;
    }
}
