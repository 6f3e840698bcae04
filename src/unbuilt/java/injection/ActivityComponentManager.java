/*
 * Lazily supplies the activity's ViewModelComponent, taken from a ComponentViewModel that a
 * ViewModelProvider scoped to the activity returns. Double-checked locking on the volatile field
 * builds it at most once per manager.
 */
package injection;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import app.main.ViewModelComponent;

import components.ComponentManager;

public final class ActivityComponentManager
    implements ComponentManager {
    public volatile ViewModelComponent component;
    public final Object lock = new Object();
    public final ComponentActivity activity;
    public final ComponentActivity activityContext;

    public ActivityComponentManager(ComponentActivity activity) {
        this.activity = activity;
        this.activityContext = activity;
    }

    @Override
    public final Object generatedComponent() {
        if (this.component == null) {
            synchronized (this.lock) {
                if (this.component == null) {
                    ComponentActivity activity = this.activity;
                    ComponentActivity factoryCreator = this.activityContext;
                    // The factory runs only when the activity's ViewModelStore has no
                    // ComponentViewModel yet; otherwise the stored component is reused across
                    // recreation.
                    this.component = new ViewModelProvider(activity, new ComponentViewModelFactory(factoryCreator)).get(ComponentViewModel.class).component;
                }
            }
        }
        return this.component;
    }
}
