/*
 * Gives MembersDirectoryFragment its Hilt wiring: on attach it wraps the host context, then
 * injects the fragment's entry point through the fragment component. The component manager is
 * created lazily and shared by generatedComponent, componentManager and inject. The same wrapper
 * is returned by getContext. onAttach must run first, because both the wrapper and the injection
 * need an attached host.
 */
package uk.co.valroro.feature.member.ui.directory;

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

public abstract class Hilt_MembersDirectoryFragment_EntryPoint extends MembersDirectoryFragment implements GeneratedComponentManagerHolder {
    /**
     * Built on the first attach from super.getContext() and reused afterwards; getContext hands
     * out this wrapper instead of the raw host context.
     */
    private ContextWrapper contextWrapper;
    /**
     * Volatile so that the unlocked null check in getComponentManager only sees a manager that is
     * fully built.
     */
    private volatile FragmentComponentManager componentManager;
    private final Object componentManagerLock = new Object();
    /**
     * Holds the value of FragmentGetContextFix.isFragmentGetContextFixDisabled, read when the
     * wrapper is built; getContext uses it once super.getContext() has gone null.
     */
    private boolean fragmentGetContextFixed;
    /**
     * Guards inject, so a later onAttach call does not inject the fields again.
     */
    private boolean injected = false;

    public FragmentComponentManager createComponentManager() {
        return new FragmentComponentManager(this);
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    private void initContextWrapper() {
        if (this.contextWrapper == null) {
            this.contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.fragmentGetContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater inflater = super.onGetLayoutInflater(bundle);
        // Inflation goes through a context wrapped for this fragment, so views inflated here see
        // the fragment's component manager rather than only the activity.
        return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @Override
    @CallSuper
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        ContextWrapper wrapper = this.contextWrapper;
        // The first check passes when no wrapper exists yet, and the second when the existing
        // wrapper resolves to the same activity; attaching to a different activity fails here.
        Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        // Must follow super.onAttach, because the wrapper is built from super.getContext().
        initContextWrapper();
        inject();
    }

    @Override
    @CallSuper
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @Override
    public Context getContext() {
        // Example: after detach, super.getContext() is null. With the flag false this returns
        // null; with it true, the wrapper cached on the first attach is returned.
        if (super.getContext() == null && !this.fragmentGetContextFixed) {
            return null;
        }
        initContextWrapper();
        return this.contextWrapper;
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    public final FragmentComponentManager getComponentManager() {
        // The outer check skips the lock once the manager exists, and the inner check stops two
        // threads from each creating one.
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

    public void inject() {
        // The flag is set before the injector runs, so a reentrant call does nothing.
        if (!this.injected) {
            this.injected = true;
            ((MembersDirectoryFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((MembersDirectoryFragment.EntryPoint) this);
        }
    }
}
