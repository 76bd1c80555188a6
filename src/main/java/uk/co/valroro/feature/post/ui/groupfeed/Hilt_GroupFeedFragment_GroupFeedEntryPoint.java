/*
 * Gives `GroupFeedFragment.GroupFeedEntryPoint` its fragment-scoped component. Both `onAttach`
 * overloads create the context wrapper and then inject through the lazily built component manager.
 * `getContext` and `onGetLayoutInflater` hand out wrapped contexts, so lookups and inflated views
 * resolve against that component. View models get Hilt's default factory.
 */
package uk.co.valroro.feature.post.ui.groupfeed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Base for GroupFeedFragment.GroupFeedEntryPoint. It wraps the fragment context and injects members once, on
 * the first attach.
 */
public abstract class Hilt_GroupFeedFragment_GroupFeedEntryPoint extends GroupFeedFragment implements GeneratedComponentManagerHolder {
    /**
     * `volatile` lets the double-checked locking in `getComponentManager` publish a fully built
     * manager to other threads.
     */
    private volatile FragmentComponentManager componentManager;
    private boolean contextFixed;
    private ContextWrapper contextWrapper;
    private final Object componentLock = new Object();
    private boolean injected = false;

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        ensureContextWrapper();
        injectIfNeeded();
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The check passes on a first attach, or when the stored wrapper belongs to this same
        // activity. A later attach to a different activity fails with the message below.
        boolean z = true;
        ContextWrapper contextWrapper2 = this.contextWrapper;
        if (contextWrapper2 != null && FragmentComponentManager.findActivity(contextWrapper2) != activity) {
            z = false;
        }
        Preconditions.checkState(z, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        ensureContextWrapper();
        injectIfNeeded();
    }

    private void ensureContextWrapper() {
        if (this.contextWrapper == null) {
            // Created only once, from the base context of the first attach. `contextFixed` records
            // whether the flag disabling the context fix is set; `getContext` uses it.
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getComponentManager() {
        if (this.componentManager == null) {
            // Checked again under the lock, so two threads racing here still create only one
            // manager.
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = createComponentManager();
                }
            }
        }
        return this.componentManager;
    }

    public GeneratedComponentManager componentManager() {
        return getComponentManager();
    }

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    public void injectIfNeeded() {
        if (!this.injected) {
            // The flag is set before injecting, so a second attach never injects the members
            // twice.
            this.injected = true;
            ((GroupFeedFragment_GroupFeedEntryPoint_GeneratedInjector) generatedComponent()).injectGroupFeedEntryPoint((GroupFeedFragment.GroupFeedEntryPoint) this);
        }
    }

    @Override
    public Context getContext() {
        // With no base context, for example after detach, this returns `null` like a plain
        // fragment unless the flag is set. Otherwise it returns the wrapper.
        if (super.getContext() == null && !this.contextFixed) {
            return null;
        }
        ensureContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Wraps the default factory so Hilt view models requested from this fragment get their
        // dependencies; other view models fall back to the default.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // The inflater is cloned in a wrapped context so views inflated for this fragment can
        // reach its component.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
}
