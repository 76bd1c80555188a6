/*
 * Base activity that wires Hilt injection into LivestreamActivity. Both constructors register a
 * context-available listener, and that callback injects fields through an activity component
 * manager that is created lazily and only once. After super.onCreate it takes the
 * SavedStateHandleHolder from that manager when the application is a GeneratedComponentManager,
 * and onDestroy clears the holder. View models are created through Hilt's activity factory, which
 * wraps the default one.
 */
package uk.co.valroro.feature.livestream.ui;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.CallSuper;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;

public abstract class Hilt_LivestreamActivity extends FragmentActivity implements GeneratedComponentManagerHolder {
    /**
     * Volatile so the double-checked read in getActivityComponentManager never sees a partly built
     * manager from another thread.
     */
    private volatile ActivityComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Guards injectActivity so the members are injected at most once, even if the context callback
     * fires again.
     */
    private boolean injected = false;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_LivestreamActivity() {
        registerContextListener();
    }

    public Hilt_LivestreamActivity(int contentLayoutId) {
        super(contentLayoutId);
        registerContextListener();
    }

    private void registerContextListener() {
        // Injection waits for the context to become available instead of running in the
        // constructor, where the application and its component cannot yet be reached.
        addOnContextAvailableListener(
                new OnContextAvailableListener() { // from class: uk.co.valroro.feature.livestream.ui.Hilt_LivestreamActivity.1
                    @Override // androidx.activity.contextaware.OnContextAvailableListener
                    public void onContextAvailable(Context context) {
                        Hilt_LivestreamActivity.this.injectActivity();
                    }
                });
    }

    private void initSavedStateHandle() {
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getActivityComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // An invalid holder is given the activity's default view-model creation extras; a
            // valid one is left as it is.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override // androidx.activity.ComponentActivity
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final ActivityComponentManager getActivityComponentManager() {
        // The unsynchronized check keeps later calls lock-free, and the second check inside the
        // lock stops two threads from each creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createActivityComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    @Override // dagger.hilt.internal.GeneratedComponentManager
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public ActivityComponentManager createActivityComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The flag is set before injecting, so a re-entrant call returns at once; the cast
            // requires the concrete class to be LivestreamActivity.
            this.injected = true;
            ((LivestreamActivity_GeneratedInjector) generatedComponent()).injectLivestreamActivity((LivestreamActivity) this);
        }
    }

    public GeneratedComponentManager componentManager() {
        return getActivityComponentManager();
    }

    @Override // androidx.fragment.app.FragmentActivity, androidx.activity.ComponentActivity, android.app.Activity
    @CallSuper
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandle();
    }

    @Override // android.app.Activity
    public void onDestroy() {
        super.onDestroy();
        // Null-checked because the holder is never set when the application is not a
        // GeneratedComponentManager.
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }
}
