/*
 * Lifecycle observer that releases a FragmentContextWrapper's cached inflaters when its fragment
 * is destroyed.
 */
package injection;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class FragmentLifecycleObserver implements LifecycleEventObserver {
    public final FragmentContextWrapper wrapper;

    public FragmentLifecycleObserver(FragmentContextWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public final void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
        // Drop the cached inflaters once the fragment is destroyed
        if (event == Lifecycle.Event.ON_DESTROY) {
            FragmentContextWrapper wrapper = this.wrapper;
            // With both fields null, a later getSystemService call rebuilds the inflater from the
            // base context.
            wrapper.baseInflater = null;
            wrapper.inflater = null;
        }
    }
}
