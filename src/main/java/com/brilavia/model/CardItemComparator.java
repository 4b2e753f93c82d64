/*
 * Sorts CardItem objects newest first by comparing their last-used time strings in reverse.
 */
package com.brilavia.model;

import java.util.Comparator;

public class CardItemComparator implements Comparator {

    // most recently used first
    public int compareByLastUsedTime(CardItem c1, CardItem c2) {
        // Plain string order: times must share one fixed-width format, and null times throw.
        return c2.getCardLastUsedTime().compareTo(c1.getCardLastUsedTime());
    }


    @Override
    public int compare(Object o1, Object o2) {
        return compareByLastUsedTime((CardItem) o1, (CardItem) o2);
    }
}
