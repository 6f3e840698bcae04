/*
 * Lazily creates and caches one component, chosen by which constructor ran. The ActivityModule
 * constructor sets kind 0 and yields a SingletonComponent built from newly made helpers. The
 * BaseFragment constructor sets kind 1 and yields a FragmentComponent from the host activity's
 * entry point. Both paths share the volatile component field and the lock in double-checked
 * locking, so the component is built at most once per manager. The fragment path must run only
 * after the fragment is attached to a host that implements ComponentManager.
 */
package injection;

import com.belvinex.shared.ui.base.BaseFragment;

import app.main.FragmentComponent;
import app.main.FragmentComponentFactory;
import app.main.MainApp;
import app.main.SingletonComponent;

import app.sensors.quality.QualityThreshold;

import components.ComponentHolder;
import components.ComponentManager;

import converters.PathConverters;

import modules.ActivityModule;

import galrerio.NetworkHelper;

import tracking.Tracker;

import utils.MathUtils;

public final class FragmentComponentManager implements ComponentManager {
    public volatile ComponentHolder component;

    /**
     * Set to 0 for an ActivityModule owner and 1 for a BaseFragment owner; generatedComponent
     * switches on it.
     */
    public final int kind;
    public final Object lock;
    /**
     * Holds either the BaseFragment or the ActivityModule, matching kind; the casts below rely on
     * that pairing.
     */
    public final Object fragment;

    public FragmentComponentManager(BaseFragment fragment) {
        this.kind = 1;
        this.lock = new Object();
        this.fragment = fragment;
    }

    public FragmentComponentManager(ActivityModule module) {
        this.kind = 0;
        this.lock = new Object();
        this.fragment = module;
    }

    @Override
    public final Object generatedComponent() {
        switch(kind) {
            case 0:
                if ((SingletonComponent) this.component == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if ((SingletonComponent) this.component == null) {
                            ActivityModule module = (ActivityModule) this.fragment;
                            Tracker tracker = new Tracker((MainApp) module.app, 2, false);
                            PathConverters converters = new PathConverters(19);
                            NetworkHelper networkHelper = new NetworkHelper();
                            QualityThreshold threshold = new QualityThreshold(16);
                            this.component = new SingletonComponent(tracker, converters, networkHelper, threshold);
                        }
                    }
                }

                return (SingletonComponent) this.component;
            default:
                if ((FragmentComponent) this.component == null) {
                    Object lock = this.lock;
                    synchronized (lock) {
                        if ((FragmentComponent) this.component == null) {
                            this.component = this.createComponent();
                        }
                    }
                }

                return (FragmentComponent) this.component;
        }
    }

    public FragmentComponent createComponent() {
        BaseFragment frag = (BaseFragment) this.fragment;
        // getHost is null until the fragment is attached, so creating the component earlier
        // throws.
        if (frag.getHost() == null) {
            throw new NullPointerException("Hilt Fragments must be attached before creating the component.");
        } else {
            boolean isManager = frag.getHost() instanceof ComponentManager;
            Class hostClass = frag.getHost().getClass();
            if (isManager) {
                // The host's ActivityEntryPoint supplies the builder and parent used for the new
                // FragmentComponent.
                FragmentComponentFactory parentComponentBuild = (FragmentComponentFactory) (ActivityEntryPoint) MathUtils.entryPoint(ActivityEntryPoint.class, frag.getHost());
                FragmentComponentFactory parent = parentComponentBuild.parent;
                return new FragmentComponent(parentComponentBuild.builder, parent);
            } else {
                // Hosts that do not implement ComponentManager are rejected, and the message names
                // the host class.
                throw new IllegalStateException("Hilt Fragments must be attached to an @AndroidEntryPoint Activity. Found: " + hostClass);
            }
        }
    }
}
