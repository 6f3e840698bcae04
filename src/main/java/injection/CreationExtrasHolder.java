/*
 * Mutable holder for a ViewModel's CreationExtras, filled in after construction.
 */
package injection;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class CreationExtrasHolder {
    public CreationExtras extras;
}
