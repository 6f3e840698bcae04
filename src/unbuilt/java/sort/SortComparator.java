/*
 * Implements many orderings in one raw Comparator, picked by the key given at construction. Each
 * key casts both arguments to one item type and takes one field, an ordinal or a Pair's second
 * value, then hands the two to ComparatorUtils.compareValues. Keys that pass right before left
 * reverse the order that call gives, so keys 6 and 12 order SortableItem values in opposite
 * directions. A key used on the wrong item type throws ClassCastException.
 */
package sort;

import compare.ComparatorUtils;

import share.ShareItem;

import removal.Deletable;

import entries.NoteEntry;

import diagnosis.DiagnosticEntry;

import notelist.NoteItem;
import results.Result;
import measurements.MeasurementItem;
import tracks.TrackItem;
import sortable.SortableItem;
import readings.Reading;

import com.bradelin.trailsense.diagnostics.DiagnosticCode;
import com.bradelin.trailsense.shared.ErrorBannerReason;
import com.bradelin.trailsense.shared.sharing.ShareAction;

import java.time.Instant;
import java.time.ZonedDateTime;
import java.util.Comparator;

import kotlin.Pair;

public final class SortComparator implements Comparator {
    public final int key;

    /**
     * The key is final; any key without its own case, including negative ones and 29 and up, uses
     * the default ordering.
     */
    public SortComparator(int key) {
        this.key = key;
    }

    public final int compare(Object left, Object right) {
        switch (this.key) {
            // Reversed: right's sortKey is passed first.
            case 0:
                return ComparatorUtils.compareValues(((NoteItem) right).sortKey, ((NoteItem) left).sortKey);
            // Keys 1 and 2 are identical, as are 6, 7 and 16; 12 and 13; 14, 15, 19 and 27; and 25
            // and 28.
            case 1:
                return ComparatorUtils.compareValues(((Result) left).value, ((Result) right).value);
            case 2:
                return ComparatorUtils.compareValues(((Result) left).value, ((Result) right).value);
            // Negating both values has the same effect as swapping them: 2 and 5 become -2 and -5,
            // whose order is reversed.
            case 3:
                return ComparatorUtils.compareValues(-((MeasurementItem) left).value, -((MeasurementItem) right).value);
            case 4:
                return ComparatorUtils.compareValues(((Deletable) left).order, ((Deletable) right).order);
            case 5:
                return ComparatorUtils.compareValues(((TrackItem) right).value, ((TrackItem) left).value);
            case 6:
                return ComparatorUtils.compareValues(((SortableItem) right).sortValue, ((SortableItem) left).sortValue);
            case 7:
                return ComparatorUtils.compareValues(((SortableItem) right).sortValue, ((SortableItem) left).sortValue);
            // Keys 8 and 23 read Pair.second and pass right first; 20, 26 and the default pass
            // left first.
            case 8:
                return ComparatorUtils.compareValues((Instant) ((Pair) right).second, (Instant) ((Pair) left).second);
            case 9:
                return ComparatorUtils.compareValues(((ShareItem) left).rank, ((ShareItem) right).rank);
            // Keys 10, 17 and 22 compare enum ordinals, so reordering the constants of
            // ShareAction, the severity enum or DiagnosticCode changes these orderings.
            case 10:
                return ComparatorUtils.compareValues(((ShareAction) left).ordinal(), ((ShareAction) right).ordinal());
            case 11:
                return ComparatorUtils.compareValues(((NoteEntry) left).content.order, ((NoteEntry) right).content.order);
            case 12:
                return ComparatorUtils.compareValues(((SortableItem) left).sortValue, ((SortableItem) right).sortValue);
            case 13:
                return ComparatorUtils.compareValues(((SortableItem) left).sortValue, ((SortableItem) right).sortValue);
            case 14:
                return ComparatorUtils.compareValues(((ShareItem) left).order, ((ShareItem) right).order);
            case 15:
                return ComparatorUtils.compareValues(((ShareItem) left).order, ((ShareItem) right).order);
            case 16:
                return ComparatorUtils.compareValues(((SortableItem) right).sortValue, ((SortableItem) left).sortValue);
            case 17:
                return ComparatorUtils.compareValues(((DiagnosticCode) left).severity.ordinal(), ((DiagnosticCode) right).severity.ordinal());
            case 18:
                return ComparatorUtils.compareValues(((DiagnosticEntry) left).order, ((DiagnosticEntry) right).order);
            case 19:
                return ComparatorUtils.compareValues(((ShareItem) left).order, ((ShareItem) right).order);
            case 20:
                return ComparatorUtils.compareValues((ZonedDateTime) ((Pair) left).second, (ZonedDateTime) ((Pair) right).second);
            case 21:
                return ComparatorUtils.compareValues(((Reading) left).value, ((Reading) right).value);
            case 22:
                return ComparatorUtils.compareValues(((DiagnosticCode) left).ordinal(), ((DiagnosticCode) right).ordinal());
            // A Pair whose second value is not a Float throws ClassCastException on the Float
            // keys.
            case 23:
                return ComparatorUtils.compareValues((Float) ((Pair) right).second, (Float) ((Pair) left).second);
            case 24:
                return ComparatorUtils.compareValues(((ErrorBannerReason) left).priority, ((ErrorBannerReason) right).priority);
            case 25:
                return ComparatorUtils.compareValues(((spans.ItemSpan) left).start, ((spans.ItemSpan) right).start);
            case 26:
                return ComparatorUtils.compareValues((Float) ((Pair) left).second, (Float) ((Pair) right).second);
            case 27:
                return ComparatorUtils.compareValues(((ShareItem) left).order, ((ShareItem) right).order);
            case 28:
                return ComparatorUtils.compareValues(((spans.ItemSpan) left).start, ((spans.ItemSpan) right).start);
            // Same as key 26.
            default:
                return ComparatorUtils.compareValues((Float) ((Pair) left).second, (Float) ((Pair) right).second);
        }
    }
}
