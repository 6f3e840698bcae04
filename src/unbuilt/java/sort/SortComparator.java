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

/**
 * One comparator class serving many sort orders; key picks the order, and all other keys fall to
 * the default case.
 */
public final class SortComparator implements Comparator {
    public final int key;

    public SortComparator(int key) {
        this.key = key;
    }

    /**
     * Casts depend on key, so passing the wrong element type throws ClassCastException.
     */
    public final int compare(Object obj, Object obj2) {
        switch (this.key) {
            // Arguments are swapped, so notes sort by sortKey descending.
            case 0:
                return ComparatorUtils.compareValues(((NoteItem) obj2).sortKey, ((NoteItem) obj).sortKey);
            case 1:
                return ComparatorUtils.compareValues(((Result) obj).value, ((Result) obj2).value);
            case 2:
                return ComparatorUtils.compareValues(((Result) obj).value, ((Result) obj2).value);
            case 3:
                // Negating both values gives descending order by value.
                return ComparatorUtils.compareValues(-((MeasurementItem) obj).value, -((MeasurementItem) obj2).value);
            case 4:
                return ComparatorUtils.compareValues(((Deletable) obj).order, ((Deletable) obj2).order);
            case 5:
                // Swapped arguments: tracks sort by value descending.
                return ComparatorUtils.compareValues(((TrackItem) obj2).value, ((TrackItem) obj).value);
            case 6:
                // Keys 6, 7 and 16 sort sortValue descending; keys 12 and 13 sort it ascending.
                return ComparatorUtils.compareValues(((SortableItem) obj2).sortValue, ((SortableItem) obj).sortValue);
            case 7:
                return ComparatorUtils.compareValues(((SortableItem) obj2).sortValue, ((SortableItem) obj).sortValue);
            case 8:
                // Newest instant first, since the arguments are swapped.
                return ComparatorUtils.compareValues((Instant) ((Pair) obj2).second, (Instant) ((Pair) obj).second);
            case 9:
                return ComparatorUtils.compareValues(((ShareItem) obj).rank, ((ShareItem) obj2).rank);
            case 10:
                // Follows enum declaration order, so reordering ShareAction constants changes the
                // sort.
                return ComparatorUtils.compareValues(((ShareAction) obj).ordinal(), ((ShareAction) obj2).ordinal());
            case 11:
                return ComparatorUtils.compareValues(((NoteEntry) obj).content.order, ((NoteEntry) obj2).content.order);
            case 12:
                return ComparatorUtils.compareValues(((SortableItem) obj).sortValue, ((SortableItem) obj2).sortValue);
            case 13:
                return ComparatorUtils.compareValues(((SortableItem) obj).sortValue, ((SortableItem) obj2).sortValue);
            case 14:
                return ComparatorUtils.compareValues(((ShareItem) obj).order, ((ShareItem) obj2).order);
            case 15:
                return ComparatorUtils.compareValues(((ShareItem) obj).order, ((ShareItem) obj2).order);
            case 16:
                return ComparatorUtils.compareValues(((SortableItem) obj2).sortValue, ((SortableItem) obj).sortValue);
            case 17:
                // Orders by severity declaration order, not by code.
                return ComparatorUtils.compareValues(((DiagnosticCode) obj).severity.ordinal(), ((DiagnosticCode) obj2).severity.ordinal());
            case 18:
                return ComparatorUtils.compareValues(((DiagnosticEntry) obj).order, ((DiagnosticEntry) obj2).order);
            case 19:
                return ComparatorUtils.compareValues(((ShareItem) obj).order, ((ShareItem) obj2).order);
            case 20:
                // Earliest time first, unlike key 8 which puts the newest first.
                return ComparatorUtils.compareValues((ZonedDateTime) ((Pair) obj).second, (ZonedDateTime) ((Pair) obj2).second);
            case 21:
                return ComparatorUtils.compareValues(((Reading) obj).value, ((Reading) obj2).value);
            case 22:
                return ComparatorUtils.compareValues(((DiagnosticCode) obj).ordinal(), ((DiagnosticCode) obj2).ordinal());
            case 23:
                // Largest Float first; key 26 and the default give the smallest first.
                return ComparatorUtils.compareValues((Float) ((Pair) obj2).second, (Float) ((Pair) obj).second);
            case 24:
                return ComparatorUtils.compareValues(((ErrorBannerReason) obj).priority, ((ErrorBannerReason) obj2).priority);
            case 25:
                return ComparatorUtils.compareValues(((spans.ItemSpan) obj).start, ((spans.ItemSpan) obj2).start);
            case 26:
                return ComparatorUtils.compareValues((Float) ((Pair) obj).second, (Float) ((Pair) obj2).second);
            case 27:
                return ComparatorUtils.compareValues(((ShareItem) obj).order, ((ShareItem) obj2).order);
            case 28:
                return ComparatorUtils.compareValues(((spans.ItemSpan) obj).start, ((spans.ItemSpan) obj2).start);
            // Any key not listed above, including negative ones, uses this ascending Float order.
            default:
                return ComparatorUtils.compareValues((Float) ((Pair) obj).second, (Float) ((Pair) obj2).second);
        }
    }
}
