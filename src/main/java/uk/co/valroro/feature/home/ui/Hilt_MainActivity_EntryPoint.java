/*
 * Builds this activity's Hilt component on first use and injects MainActivity.EntryPoint's members
 * through MainActivity_EntryPoint_GeneratedInjector. The constructor registers a context listener
 * that calls inject, which reads generatedComponent and so creates the ActivityComponentManager
 * under a lock. onCreate then fetches the saved-state holder from that manager, and onDestroy
 * clears it.
 */
package uk.co.valroro.feature.home.ui;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

/**
 * Base for MainActivity.EntryPoint: injects members once, the first time a context becomes
 * available, and ties the saved-state holder to this activity's create and destroy calls.
 */
public abstract class Hilt_MainActivity_EntryPoint extends MainActivity implements GeneratedComponentManagerHolder {

    /**
     * Volatile and null until the first getComponentManager call, so the double-checked creation
     * there publishes a fully built manager to any thread.
     */
    private volatile ActivityComponentManager componentManager;
    /**
     * Guards only the creation of componentManager.
     */
    private final Object lock;
    /**
     * Set before the injector runs, so a second call to inject returns at once.
     */
    private boolean injected;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_MainActivity_EntryPoint() {
        this.lock = new Object();
        injected = false;
        registerContextListener();
    }

    // Injects the members as soon as a context is available.
    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_MainActivity_EntryPoint.this.inject();
            }
        });
    }

    private void initSavedStateHandleHolder() {
        Application application = getApplication();
        // With an application that is not a GeneratedComponentManager the holder stays null, and
        // onDestroy skips clearing it.
        if (application instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // The holder receives the default creation extras only when it is invalid.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    /**
     * The outer check avoids taking the lock once the manager exists; the inner check stops two
     * threads that both saw null from creating two managers.
     */
    public final ActivityComponentManager getComponentManager() {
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
     * Reached at most once per instance, through getComponentManager.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void inject() {
        if (this.injected) {
            return;
        }
        // The flag is raised before the cast and injection, so any re-entrant call made during
        // injection does nothing.
        this.injected = true;
        ((MainActivity_EntryPoint_GeneratedInjector) generatedComponent()).inject((MainActivity.EntryPoint) this);
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory is built around the default one and is handed to every view model this
        // activity creates.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    @CallSuper
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Runs after super.onCreate, so the default creation extras handed to the holder come from
        // an activity that has been created.
        initSavedStateHandleHolder();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The holder is cleared after super.onDestroy. The null check covers the case where
        // initSavedStateHandleHolder never set the holder.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
