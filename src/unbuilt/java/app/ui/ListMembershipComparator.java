/*
 * Compares two enum units by a 0-or-1 membership score computed against a stored list, then hands
 * the two scores to ComparatorUtils.compareValues for the result. The stored kind chooses which
 * unit type the arguments are cast to; the list and flag are fixed at construction.
 */
package app.ui;

import com.kylecorry.sol.units.DistanceUnits;
import com.kylecorry.sol.units.WeightUnits;
import comparisons.ComparatorUtils;

import java.util.Comparator;
import java.util.List;

// Orders units by whether they are in the list; invert flips the order
public final class ListMembershipComparator implements Comparator {

    public ListMembershipComparator(
        final int op, final List list, final boolean invert) {
        super();

        // Kind 0 casts arguments to DistanceUnits; any other value casts them to WeightUnits, and
        // a mismatched argument throws ClassCastException.
        this.unitKind = op;

        this.invert = invert;

        this.items = list;
    }

    // methods

    @Override
    public final int compare(final Object left, final Object right) {

        switch (this.unitKind) {

        default -> {
        
            final boolean invert;

            invert = this.invert;

            final Integer left2;
            final int right2;

            // Score is 1 when membership matches !invert; e.g. invert true and unit absent from
            // the list gives 1, present gives 0.
            left2 = (invert ? !this.items.contains((WeightUnits) left) : this.items.contains((WeightUnits) left)) ? 1 : 0;

            right2 = (invert ? !this.items.contains((WeightUnits) right) : this.items.contains((WeightUnits) right)) ? 1 : 0;

            return ComparatorUtils.compareValues(left2, right2);
        }

        case 0 -> {

            final boolean invert;

            invert = this.invert;

            final Integer left2;
            final int right2;

            left2 = (invert ? !this.items.contains((DistanceUnits) left) : this.items.contains((DistanceUnits) left)) ? 1 : 0;

            right2 = (invert ? !this.items.contains((DistanceUnits) right) : this.items.contains((DistanceUnits) right)) ? 1 : 0;

            return ComparatorUtils.compareValues(left2, right2);
        }

        }

    }

    // fields
    public final int unitKind;

    public final boolean invert;

    public final List items;
}
