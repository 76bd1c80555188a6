/*
 * Base fragment for the menu screen that sets up Hilt injection. It creates a per-fragment
 * component manager on first use, wraps the host context so views and inflaters can reach
 * fragment-scoped bindings, and injects the fragment's fields on the first attach. Both onAttach
 * overloads share the injected flag, so injection happens once even when both run. getContext,
 * onGetLayoutInflater and the default ViewModel factory all return Hilt-aware versions built from
 * that manager.
 */
package uk.co.valroro.feature.menu.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_MenuFragment_EntryPoint extends MenuFragment implements GeneratedComponentManagerHolder {
  /**
   * Volatile so the double-checked creation in componentManager() publishes a fully built manager
   * to other threads; the lock field guards the creation itself.
   */
  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  /**
   * Set before the inject call so a later onAttach skips injection.
   */
  public boolean injected = false;

  public ViewComponentManager.FragmentContextWrapper contextWrapper;

  public boolean contextWrapperReady;

  @Override
  public final Context getContext() {
    // Returns null while detached unless the context-fix flag marked the wrapper as usable, so
    // callers see the same null a plain fragment would give.
    if (super.getContext() == null && !contextWrapperReady) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((MenuFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectMenuFragment(((MenuFragment.EntryPoint) this));
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    // The wrapper is built once per instance, so reattaching to a different activity would leave
    // it tied to the old one; that case fails here instead.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      ((MenuFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectMenuFragment(((MenuFragment.EntryPoint) this));
    }
  }

  public final void initContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper =(ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Computed once alongside the wrapper; when true, getContext keeps returning the wrapper
      // even after the fragment's own context becomes null.
      contextWrapperReady = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager;
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context lets views inflated by this fragment find its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
