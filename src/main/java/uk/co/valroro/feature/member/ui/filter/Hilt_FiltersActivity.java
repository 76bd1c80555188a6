/*
 * Gives FiltersActivity its Hilt wiring. The constructor registers a context listener that injects
 * once a context exists, and onCreate then sets up the SavedStateHandleHolder from the lazily
 * built activity component manager. onDestroy clears that holder. The manager is shared by
 * generatedComponent, componentManager, inject and the holder setup.
 */
package uk.co.valroro.feature.member.ui.filter;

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

public abstract class Hilt_FiltersActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    private SavedStateHandleHolder savedStateHandleHolder;
    /**
     * Keeps inject to a single run even if the context listener fires more than once.
     */
    private boolean injected = false;

    /**
     * Registering in the constructor places injection at context availability, which androidx
     * dispatches in onCreate before this class's own onCreate body runs.
     */
    public Hilt_FiltersActivity() {
        registerContextListener();
    }

    /**
     * Passes a layout id to AppCompatActivity and registers the same listener as the no-argument
     * constructor.
     */
    public Hilt_FiltersActivity(int i) {
        super(i);
        registerContextListener();
    }

    /**
     * Runs only when the Application implements GeneratedComponentManager; otherwise the holder
     * stays null and onDestroy skips clearing it.
     */
    private void initSavedStateHandleHolder() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given the default creation extras so that saved state handles
            // can be created for this activity.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_FiltersActivity.this.inject();
            }
        });
    }

    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    /**
     * The outer check avoids locking after creation, and the inner check stops two threads from
     * each building a manager.
     */
    public final ActivityComponentManager getComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    @Override
    @CallSuper
    public void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when onCreate did not set a holder, so the check prevents a NullPointerException.
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }

    public void inject() {
        // The flag is set before injecting, so a reentrant call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((FiltersActivity_GeneratedInjector) generatedComponent()).injectActivity((FiltersActivity) this);
        }
    }
}
