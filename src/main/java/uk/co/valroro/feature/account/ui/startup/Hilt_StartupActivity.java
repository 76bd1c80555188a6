/*
 * Carries StartupActivity's injection setup. Both constructors register a listener that injects
 * the members once a context is available. The activity component manager is built lazily under a
 * lock. The saved-state holder is bound in onCreate and cleared in onDestroy. A subclass that is
 * not a StartupActivity would fail the cast in inject.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for StartupActivity: injects members once, the first time a context becomes available, and
 * ties the saved-state holder to create and destroy.
 */
public abstract class Hilt_StartupActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile so the double-checked creation in getComponentManager never hands another thread a
     * partly built manager.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object lock;
    /**
     * Set on the first inject, so later listener calls do nothing.
     */
    private boolean injected;
    /**
     * Null until onCreate binds it, and it stays null when the application hosts no component.
     */
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_StartupActivity() {
        this.lock = new Object();
        injected = false;
        registerContextListener();
    }

    /**
     * Passes a layout resource id to AppCompatActivity and keeps the same injection setup as the
     * no-argument constructor.
     */
    public Hilt_StartupActivity(int i) {
        super(i);
        this.lock = new Object();
        injected = false;
        registerContextListener();
    }

    private void initSavedStateHandleHolder() {
        Application application = getApplication();
        // The component manager is only consulted when the application hosts a component.
        if (application instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // The holder receives the default creation extras only when it is invalid.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    // Injects the members as soon as a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_StartupActivity.this.inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The first check skips the lock once the manager exists; the second one stops two threads
        // that both saw null from each creating one.
        if (this.componentManager == null) {
            synchronized (this.lock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    public GeneratedComponentManager getGeneratedComponentManager() {
        return getComponentManager();
    }

    /**
     * Public and non-final so a subclass can supply a different manager; it is called at most once
     * per activity.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // Setting the flag first means a call made again during injection returns early.
        this.injected = true;
        ((StartupActivity_GeneratedInjector) generatedComponent()).inject((StartupActivity) this);
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so view models the component knows are built by it, with the
        // super factory as fallback.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, by which point the context listener has already injected the
        // members.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is cleared after super.onDestroy. The null check covers the case where the
        // holder was never set.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
