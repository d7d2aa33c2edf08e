/*
 * Checks that browseGraph hands each object reachable from a root to browse exactly once,
 * following fields and array elements through shared references and cycles, and telling distinct
 * objects apart even when they are equal.
 */
package com.fenreren.cldc.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class ObjectGraphBrowserTest {

    static class Node {
        Object left;
        Object right;
        int weight;
    }

    static class Leaf extends Node {
        /**
         * The int array is an object of its own, so it counts among the five browsed.
         */
        int[] data = { 1, 2 };
    }

    @Test
    public void browsesEachReachableObjectOnce() {
        Node root = new Node();
        Node shared = new Node();
        Leaf leaf = new Leaf();
        Object[] array = { shared, leaf, null };
        root.left = shared;
        root.right = array;
        shared.right = leaf;
        // Closes a cycle back to root; shared is reached both from root and from the array.
        leaf.left = root;

        final List<Object> browsed = new ArrayList<Object>();
        new ObjectGraphBrowser() {
            protected void browse(Object o) {
                browsed.add(o);
            }
        }.browseGraph(root);

        assertEquals(5, browsed.size());
        for (Object o : new Object[] { root, shared, leaf, array, leaf.data }) {
            assertTrue(browsed.contains(o));
        }
    }

    @Test
    public void browsesDistinctObjectsOfEqualHashCodeOnce() {
        // Four equal strings with the same hashCode, each listed twice: every one must be browsed
        // once, neither merged with another nor repeated.
        String s1 = new String("id"), s2 = new String("id"), s3 = new String("id"), s4 = new String("id");
        final List<Object> browsed = new ArrayList<Object>();
        new ObjectGraphBrowser() {
            protected void browse(Object o) {
                browsed.add(o);
            }
        }.browseGraph(new Object[] { s1, s2, s3, s4, s1, s2, s3, s4 });

        for (String s : new String[] { s1, s2, s3, s4 }) {
            int count = 0;
            for (Object o : browsed) {
                if (o == s) { count++; }
            }
            assertEquals(1, count);
        }
    }
}
