package com.fenreren.cldc.support;

/**
 * A class used to browse a graph of objects.
 * 
 */
public abstract class ObjectGraphBrowser {
    
    /**
     * Browse a graph of objects and calls browse() on each object.
     * 
     * @param root - the top-level node of the tree
     */ 
    public void browseGraph(Object root) {
        // Tracks visited objects so each one is browsed once, even in graphs with cycles or shared
        // nodes.
        ObjectSet objects = new ObjectSet();
        // tab is used as a stack, and tabindex is its number of entries.
        Object[] tab = new Object[SIZE_INC];
        tab[0] = root;
        int tabindex = 1;
        int tabsize = SIZE_INC;
        do {
            Object o;
            try {
                // Pops until a new non-null object is found. Duplicates and nulls pushed earlier
                // are discarded here, not when pushed.
                do {
                    tabindex--;
                    o = tab[tabindex];
                } while (! objects.add(o));
                
                // An ArrayIndexOutOfBoundsException thrown from browse() also lands in this catch
                // and ends the traversal.
                browse(o);
            } catch (ArrayIndexOutOfBoundsException e) { 
                // the stack is empty: traversal is over
                break;
            }

            int nbRefs = getNbChildrenReferences(o);
            if (nbRefs > 0) {
                // Grows by the larger of nbRefs and SIZE_INC, so one growth always makes room for
                // every child.
                int freeSlots = tabsize - tabindex;
                if (freeSlots < nbRefs) {
                    int newInc = (nbRefs > SIZE_INC) ? nbRefs : SIZE_INC;
                    Object[] newTab = new Object[tabsize + newInc];
                    System.arraycopy(tab, 0, newTab, 0, tabsize);
                    tab = newTab;
                    tabsize += newInc;
                }
                // The returned index becomes the new stack top.
                tabindex = fillArrayWithChildrenReferences(o, tab, tabindex);
            }
        } while (tabindex > 0);
    }

    /**
     * Called on each object of the graph.
     * 
     * @param o     the object being visited
     */
    protected abstract void browse(Object o);

    
    private static native int getNbChildrenReferences(Object obj);
    private static native int fillArrayWithChildrenReferences(Object obj, Object[] refArray, int startAtIndex);
    
    //constants
    private final static int SIZE_INC = 10;
}
