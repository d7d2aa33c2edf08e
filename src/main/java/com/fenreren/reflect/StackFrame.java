package com.fenreren.reflect;

/**
 * Contains information of an execution frame used for debugging.
 * 
 * This class can be extend to add other useful informations in debug.
 */
public class StackFrame{
    
    /**
     * Retrieves the hosting Object of this execution frame or null if there is none (A static method, System.runFinalization ...)
     * 
     * @return the hosting Object of this execution frame or null.
     * 
     */
    public native Object getThis();
    
    /**
     * Retrieves the next execution frame.
     * 
     * @return the next execution frame.
     * 
     */
    public StackFrame getNext(){
    	// Nothing in this class assigns next or previous, so they keep whatever value is set from
    	// outside.
    	return next;
    }
    
    /**
     * Retrieves the previous execution frame.
     * 
     * @return the previous execution frame.
     * 
     */
    public StackFrame getPrevious(){
    	return previous;
    }
    
    //private fields
    private StackFrame next;
    private StackFrame previous;
    
    /**
     * Public and not read or written by this class.
     */
    public Object muidEvent;
    

}
