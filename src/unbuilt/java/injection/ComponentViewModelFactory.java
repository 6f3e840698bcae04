/*
 * ViewModel factory that builds a ComponentViewModel whose ViewModelComponent is made from the
 * application's singleton component.
 */
package injection;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import access.ContextUtils;

import app.main.SingletonComponent;
import app.main.ViewModelComponent;

import utils.MathUtils;

public final class ComponentViewModelFactory
    implements ViewModelProvider.Factory {
    public final ComponentActivity activity;

    public ComponentViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    /**
     * The requested class is ignored, and each call returns a new ComponentViewModel with a fresh
     * ViewModelComponent, so ViewModelProvider caching is what keeps one per store.
     */
    @Override
    public final ViewModel create(Class modelClass, CreationExtras extras) {
        CreationExtrasHolder extrasHolder = new CreationExtrasHolder();
        extrasHolder.extras = extras;
        // Resolves the SingletonComponent through the AppEntryPoint of the application reached
        // from the activity's application context.
        SingletonComponent builderModule = ((SingletonComponent) (AppEntryPoint) MathUtils.entryPoint(AppEntryPoint.class, ContextUtils.getApplication(this.activity.getApplicationContext()))).singleton;
        ViewModelComponent component = new ViewModelComponent(builderModule);
        return new ComponentViewModel(component, extrasHolder);
    }
}
