/*
 * The two onAttach variants share one path: build the context wrapper if there is none, then
 * inject if not yet done, so repeated attaches change nothing. getComponentManager creates the
 * manager lazily under a lock, and generatedComponent exposes it for injectIfNeeded's injector
 * cast. getContext returns the wrapper, and onGetLayoutInflater clones the inflater into a wrapped
 * context, so views see the fragment-scoped context. The default ViewModel factory wraps the
 * fragment's own default factory.
 */
package uk.co.valroro.feature.settings.ui.livestream;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

/**
 * Injects LivestreamSettingsFragment.EntryPoint when attached and gives it a fragment-scoped context
 * wrapper.
 */
public abstract class Hilt_LivestreamSettingsFragment_EntryPoint extends LivestreamSettingsFragment implements GeneratedComponentManagerHolder {
  /**
   * Created on the first attach only and kept for the fragment's life; getContext hands out this
   * instance.
   */
  private ContextWrapper contextWrapper;

  /**
   * Taken from the base context at wrap time; when false, getContext returns null after the base
   * context disappears.
   */
  private boolean contextGetFixApplied;

  /**
   * Volatile so a thread passing the unlocked null check sees the manager fully constructed.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Makes injectIfNeeded a no-op after its first run, however many times attach happens.
   */
  private boolean injected = false;

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // On a first attach the wrapper is null and the check passes; attaching again to another
    // activity fails with this message.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity
        , "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  public Hilt_LivestreamSettingsFragment_EntryPoint() {
    super();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // Wraps super.getContext() since this class's getContext calls ensureContextWrapper and
      // would loop.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextGetFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The component managing injection into this Fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      // Second null check inside the lock keeps two racing threads from each creating a manager.
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!injected) {
      // Succeeds only if this instance is a LivestreamSettingsFragment.EntryPoint; otherwise it throws
      // ClassCastException.
      injected = true;
      ((LivestreamSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectEntryPoint((LivestreamSettingsFragment.EntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    if (super.getContext() == null && !contextGetFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());

  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater inflater = super.onGetLayoutInflater(bundle);
    // The cloned inflater carries a wrapper tied to this fragment, not the inflater's original
    // context.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
