/*
 * Base activity that connects GiphyActivity to its Hilt activity component. Both constructors
 * register a context-available listener, so field injection runs during onCreate, and the injected
 * flag limits it to once. The component manager is created lazily under a lock and shared by
 * generatedComponent, componentManager and the saved-state setup in onCreate; onDestroy clears the
 * holder that setup stored. The default view-model factory is wrapped so Hilt view models can be
 * built for this activity.
 */
package uk.co.valroro.feature.gif.ui;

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

public abstract class Hilt_GiphyActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    /**
     * Set before the injector call, so a repeated context callback skips a second injection.
     */
    private boolean injected;
    private final Object lock;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_GiphyActivity() {
        this.lock = new Object();
        this.injected = false;
        registerContextListener();
    }

    public Hilt_GiphyActivity(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
        registerContextListener();
    }

    private void setupViewModelExtras() {
        // A holder is fetched only when the application owns a component; otherwise the field
        // stays null, which onDestroy checks for.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Extras are attached only when the holder reports itself invalid, so a holder that is
            // already valid keeps what it has.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_GiphyActivity.this.injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile read skips the lock once the manager exists, and the second check inside
        // the lock stops two racing threads from each creating one.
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

    /**
     * Overridable so a subclass can supply another manager; the null checks in getComponentManager
     * limit it to one call per activity instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The cast requires the runtime object to be a GiphyActivity, otherwise it throws
            // ClassCastException.
            this.injected = true;
            ((GiphyActivity_GeneratedInjector) generatedComponent()).injectGiphyActivity((GiphyActivity) this);
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // super.onCreate comes first because ComponentActivity dispatches the context listener
        // there, so injection has happened before the saved-state extras are set up.
        super.onCreate(bundle);
        setupViewModelExtras();
    }

    @Override
    public void onDestroy() {
        // The holder is cleared only if onCreate stored one.
        super.onDestroy();
        SavedStateHandleHolder savedStateHandleHolder = this.savedStateHandleHolder;
        if (savedStateHandleHolder != null) {
            savedStateHandleHolder.clear();
        }
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // The framework's default factory is passed in as the delegate, and the result builds Hilt
        // view models from this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
