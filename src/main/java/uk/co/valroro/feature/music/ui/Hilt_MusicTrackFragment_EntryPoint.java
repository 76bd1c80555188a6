/*
 * Same attach-time injection and context wrapping as for the members list, here for
 * MusicTrackFragment.EntryPoint. Its @Inject fields, such as folderPlayerNavigation, are filled on
 * attach before onViewCreated reads them. The component manager is created lazily behind a lock,
 * and componentManager only hands back that same instance. The layout inflater is cloned onto a
 * wrapped context rather than rebuilt from one.
 */
package uk.co.valroro.feature.music.ui;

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
 * Injects MusicTrackFragment.EntryPoint on attach and wraps its context, so inflated views and view
 * models use the fragment component.
 */
public abstract class Hilt_MusicTrackFragment_EntryPoint extends MusicTrackFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Decides whether getContext returns null or the wrapper once the base context is gone.
   */
  private boolean contextGetFixApplied;

  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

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
    // Rejects a re-attach to a different activity than the one the existing wrapper was built
    // around. A first attach, with no wrapper yet, always passes.
    Preconditions.checkState(contextWrapper == null
        || FragmentComponentManager.findActivity(contextWrapper) == activity
        , "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      // Read from the same base context just wrapped; it is fixed for this instance from then on.
      contextGetFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  /**
   * @return The component managing injection into this Fragment.
   */
  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked a second time under the lock, so racing callers share a single manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Returns the same lazily created manager as getComponentManager.
   */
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
      // The cast requires the runtime instance to be a MusicTrackFragment.EntryPoint.
      injected = true;
      ((MusicTrackFragment_EntryPoint_GeneratedInjector) generatedComponent()).injectMusicTrackFragment((MusicTrackFragment.EntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // Detached with the flag off gives null, like a plain fragment.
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
    // cloneInContext keeps the parent inflater's settings while views get a context that reaches
    // this fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
