/*
 * Hilt-generated base for EmailConfirmationFragment that ties dependency injection to the fragment
 * lifecycle. On attach it wraps the host context and injects once through the entry point. The
 * component manager is created lazily and shared through generatedComponent. getContext and
 * onGetLayoutInflater hand out the wrapped context so that views and lookups see the fragment's
 * component, and Hilt's factory wraps the default view model factory.
 */
package uk.co.valroro.feature.account.ui.email;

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

public abstract class Hilt_EmailConfirmationFragment_EntryPoint extends EmailConfirmationFragment implements GeneratedComponentManagerHolder {
    /**
     * Created on the first attach and reused afterwards, so later attaches keep the first wrapper.
     */
    private ContextWrapper contextWrapper;

    /**
     * When true, getContext returns the wrapper even while the fragment has no base context.
     */
    private boolean fragmentContextFixed;

    /**
     * Volatile so that the double-checked creation below publishes a fully built manager to other
     * threads.
     */
    private volatile FragmentComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;

    @CallSuper
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        initContextWrapper();
        inject();
    }

    @CallSuper
    @Override
    @MainThread
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A second attach must come from the same activity as the stored wrapper. Otherwise the
        // component would belong to the old host, so this throws IllegalStateException.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initContextWrapper();
        inject();
    }

    private void initContextWrapper() {
        if (contextWrapper == null) {
            contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
            fragmentContextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    public final FragmentComponentManager getFragmentComponentManager() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createFragmentComponentManager();
                }
            }
        }
        return componentManager;
    }

    @Override
    public GeneratedComponentManager componentManager() {
        return getFragmentComponentManager();
    }

    @Override
    public final Object generatedComponent() {
        return getFragmentComponentManager().generatedComponent();
    }

    public FragmentComponentManager createFragmentComponentManager() {
        return new FragmentComponentManager(this);
    }

    /**
     * The injected flag means repeated attaches inject only on the first call. It is set before
     * injection, so a reentrant call does nothing.
     */
    public void inject() {
        if (!injected) {
            injected = true;
            ((EmailConfirmationFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint(((EmailConfirmationFragment.EntryPoint) this));
        }
    }

    @Override
    public Context getContext() {
        // Returns null, as a plain fragment would, when the superclass has no context, unless the
        // fix flag was set when the wrapper was created.
        if (super.getContext() == null && !fragmentContextFixed) {
            return null;
        }
        initContextWrapper();
        return contextWrapper;
    }

    @Override
    public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater cloneInContext = super.onGetLayoutInflater(savedInstanceState);
        // Wraps the inflater's context with the fragment component so that views inflated here can
        // reach fragment-scoped bindings.
        return cloneInContext.cloneInContext(FragmentComponentManager.createContextWrapper(cloneInContext, this));
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's fragment factory wraps the superclass default factory so that Hilt view models
        // can be created through it.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
