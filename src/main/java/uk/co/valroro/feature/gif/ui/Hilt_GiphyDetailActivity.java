/*
 * Base activity that attaches GiphyDetailActivity to its Hilt activity component. Each constructor
 * registers a context-available listener so field injection happens during onCreate, and the
 * injected flag keeps it to a single run. The component manager is built lazily behind a lock and
 * reused by generatedComponent, componentManager and the saved-state setup done in onCreate, whose
 * holder onDestroy later clears. The default view-model factory is wrapped so Hilt can supply this
 * activity's view models.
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

public abstract class Hilt_GiphyDetailActivity extends AppCompatActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;
    /**
     * Flipped before the injector is invoked, so a repeated context callback does not inject
     * twice.
     */
    private boolean injected;
    private final Object lock;
    private SavedStateHandleHolder savedStateHandleHolder;

    public Hilt_GiphyDetailActivity() {
        this.lock = new Object();
        this.injected = false;
        registerContextListener();
    }

    public Hilt_GiphyDetailActivity(int i) {
        super(i);
        this.lock = new Object();
        this.injected = false;
        registerContextListener();
    }

    private void setupViewModelExtras() {
        // Only an application that owns a component yields a holder; otherwise the field stays
        // null, and onDestroy guards against that.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = getComponentManager().getSavedStateHandleHolder();
            this.savedStateHandleHolder = holder;
            // Extras are set only while the holder reports itself invalid, so a valid holder keeps
            // its existing extras.
            if (holder.isInvalid()) {
                this.savedStateHandleHolder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    private void registerContextListener() {
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                Hilt_GiphyDetailActivity.this.injectActivity();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // The volatile read avoids locking once the manager exists, and rechecking inside the lock
        // prevents two threads from both creating one.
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
     * Overridable so a subclass can provide a different manager; getComponentManager's null checks
     * mean it runs at most once per activity instance.
     */
    public ActivityComponentManager createComponentManager() {
        return new ActivityComponentManager(this);
    }

    public void injectActivity() {
        if (!this.injected) {
            // The cast succeeds only if the runtime object is a GiphyDetailActivity; otherwise it
            // throws ClassCastException.
            this.injected = true;
            ((GiphyDetailActivity_GeneratedInjector) generatedComponent()).injectGiphyDetailActivity((GiphyDetailActivity) this);
        }
    }

    @Override
    public final ActivityComponentManager componentManager() {
        return getComponentManager();
    }

    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle bundle) {
        // super.onCreate must run first, since ComponentActivity fires the context listener there,
        // so injection completes before the extras setup.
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
        // The framework factory becomes the delegate of the wrapper, which creates Hilt view
        // models from this activity's component.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
