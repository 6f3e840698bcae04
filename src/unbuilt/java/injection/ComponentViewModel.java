/*
 * ViewModel holding a ViewModelComponent and its creation extras for the lifetime of the owning
 * ViewModelStore.
 */
package injection;

import androidx.lifecycle.ViewModel;

import app.main.ViewModelComponent;

import utils.MathUtils;

import viewmodel.state.MainThreadSet;

public final class ComponentViewModel extends ViewModel {
    public final ViewModelComponent component;
    public final CreationExtrasHolder extras;

    public ComponentViewModel(ViewModelComponent component, CreationExtrasHolder extras) {
        this.component = component;
        this.extras = extras;
    }

    /**
     * On clearing, looks up the component's ViewModelEntryPoint and calls checkMainThread on the
     * MainThreadSet it provides.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        ((MainThreadSet) ((ViewModelComponent) (ViewModelEntryPoint) MathUtils.entryPoint(ViewModelEntryPoint.class, this.component)).mainThreadSet.get()).checkMainThread();
    }
}
