/*
 * Base class for ChangePasswordFragment that connects it to a Hilt fragment component. On the
 * first attach it creates a context wrapper tied to the component, then injects the fragment's
 * fields through ChangePasswordFragment_GeneratedInjector; later attaches reuse both. The
 * component manager is created lazily with double-checked locking. getContext and the layout
 * inflater are routed through the wrapper, and the Activity overload of onAttach rejects a
 * reattach to a different activity.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ChangePasswordFragment extends Fragment implements GeneratedComponentManagerHolder {
    /**
     * Created once on the first attach and kept; getContext returns it instead of the raw fragment
     * context.
     */
    private ContextWrapper componentContext;
    /**
     * Read from the first context seen. When true, getContext returns the wrapper even when the
     * fragment's own context is null.
     */
    private boolean disableGetContextFix;
    /**
     * Guards injection so that repeated onAttach calls inject fields only once.
     */
    private boolean injected = false;
    private final Object componentManagerLock = new Object();
    /**
     * Volatile so that a thread which sees it non-null outside the lock also sees a fully built
     * manager.
     */
    private volatile FragmentComponentManager componentManager;

    public Hilt_ChangePasswordFragment() {
    }

    public Hilt_ChangePasswordFragment(int contentLayoutId) {
        super(contentLayoutId);
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    @Override // androidx.fragment.app.Fragment
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Clones the inflater with a context that wraps this fragment's component, so views it
        // inflates get that context instead of the plain one.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        // Runs after super.onAttach so that super.getContext returns the attached context the
        // wrapper is built from. The wrapper must exist before injection asks for the component.
        ensureContextWrapper();
        injectIfNecessary();
    }

    @Override // androidx.fragment.app.Fragment
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper contextWrapper = this.componentContext;
        boolean contextMatches = true;
        // contextMatches stays true on a first attach, when no wrapper exists yet. After that, it
        // depends on FragmentComponentManager.findActivity of the wrapper being this very activity.
        if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity) {
            contextMatches = false;
        }
        // Throws IllegalStateException if the fragment is attached to another activity while still
        // holding the old wrapper, as with a retained fragment.
        Preconditions.checkState(contextMatches, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNecessary();
    }

    private void ensureContextWrapper() {
        if (this.componentContext == null) {
            this.componentContext = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override // androidx.fragment.app.Fragment
    public Context getContext() {
        // When the fragment has no context and the fix is not disabled, this returns null like a
        // plain Fragment. If the fix is disabled, the stored wrapper is returned even then.
        if (super.getContext() == null && !this.disableGetContextFix) {
            return null;
        }
        // Also builds the wrapper lazily, which covers a call that arrives while the host context
        // is set but the wrapper is not yet built.
        ensureContextWrapper();
        return this.componentContext;
    }

    @Override // androidx.fragment.app.Fragment, androidx.lifecycle.HasDefaultViewModelProviderFactory
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Passes the default factory to Hilt's fragment factory, so view models requested by this
        // fragment are created with Hilt bindings.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public void injectIfNecessary() {
        if (!this.injected) {
            // Set before injecting, so a reentrant call during injection does not inject a second
            // time.
            this.injected = true;
            ((ChangePasswordFragment_GeneratedInjector) generatedComponent()).injectChangePasswordFragment((ChangePasswordFragment) this);
        }
    }

    @Override // dagger.hilt.internal.GeneratedComponentManagerHolder
    public final FragmentComponentManager componentManager() {
        // The unsynchronized check skips the lock once the manager is set. The second check under
        // the lock stops two threads from both creating a manager.
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    /**
     * Overridable hook; componentManager calls it only while no manager has been stored yet.
     */
    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }
}
