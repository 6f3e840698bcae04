/*
 * Context wrapper for a fragment that serves a layout inflater bound to itself and passes every
 * other system service request to the base context. Both constructors register a
 * FragmentLifecycleObserver on the fragment, which clears both inflater fields on destroy.
 * getSystemService then rebuilds them on the next request. The inflater-taking constructor seeds
 * baseInflater, so the clone comes from the given inflater and not from the base context's.
 */
package injection;

import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;

import com.belvinex.shared.ui.base.BaseFragment;

import java.util.Objects;

public final class FragmentContextWrapper extends ContextWrapper {
    public LayoutInflater baseInflater;
    public LayoutInflater inflater;

    public FragmentContextWrapper(Context context, BaseFragment fragment) {
        super(context);
        // Calling getClass throws a NullPointerException when context is null.
        context.getClass();
        FragmentLifecycleObserver wrapper = new FragmentLifecycleObserver(this);
        this.baseInflater = null;
        fragment.getLifecycle().addObserver(wrapper);
    }

    public FragmentContextWrapper(LayoutInflater inflater, BaseFragment fragment) {
        super(Objects.requireNonNull(inflater.getContext()));
        FragmentLifecycleObserver wrapper = new FragmentLifecycleObserver(this);
        this.baseInflater = inflater;
        fragment.getLifecycle().addObserver(wrapper);
    }

    @Override
    public final Object getSystemService(String name) {
        // The string is the value of Context.LAYOUT_INFLATER_SERVICE, and only that service is
        // intercepted.
        if (!"layout_inflater".equals(name)) {
            return this.getBaseContext().getSystemService(name);
        } else {
            // Hand out an inflater cloned into this wrapper so inflated views see it as their context
            if (this.inflater == null) {
                if (this.baseInflater == null) {
                    this.baseInflater = (LayoutInflater) this.getBaseContext().getSystemService("layout_inflater");
                }

                this.inflater = this.baseInflater.cloneInContext(this);
            }

            return this.inflater;
        }
    }
}
