/*
 * Sorts share items by value in descending order, by comparing the second item's value against the
 * first's.
 */
package app.sensors.sorting;

import share.ShareItem;

import util.ComparatorUtils;

import java.util.Comparator;

public final class ReverseValueComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparatorUtils.compare(((ShareItem) second).value, ((ShareItem) first).value);
    }
}
