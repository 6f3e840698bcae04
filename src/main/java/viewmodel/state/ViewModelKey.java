/*
 * A CreationExtras.Key with no members, so keys match by object identity alone.
 */
package viewmodel.state;

import androidx.lifecycle.viewmodel.CreationExtras;

public final class ViewModelKey implements CreationExtras.Key {
}
