/*
 * Gives the LessonDetailsFragment entry point Hilt injection. On attach it wraps the host context
 * once, tied to this fragment, then calls the generated injector a single time. The component
 * manager behind both is built on first demand and shared across threads. The overridden
 * getContext, default view model factory and layout inflater hand out Hilt-aware versions, so work
 * started from the fragment reaches its component.
 */
package uk.co.valroro.feature.lms.ui.lesson;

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

public abstract class Hilt_LessonDetailsFragment_LessonDetailsEntryPoint extends LessonDetailsFragment implements GeneratedComponentManagerHolder {
  private ContextWrapper componentContextWrapper;

  private boolean contextFixEnabled;

  /**
   * Read without the lock in getComponentManager; volatile makes that read see a completed
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before injection, so later onAttach calls never inject twice; it is not guarded by a
   * lock.
   */
  private boolean injected = false;

  @Override
  @CallSuper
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
    // The wrapper, once made, is kept for good, so a later attach to a different activity fails
    // this check instead of reusing the old wrapper.
    Preconditions.checkState(componentContextWrapper == null || FragmentComponentManager.findActivity(componentContextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    // Only the first call builds anything; getContext and both onAttach methods rely on this to
    // reuse one wrapper.
    if (componentContextWrapper == null) {
      final Context baseContext = super.getContext();
      componentContextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager getComponentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Rechecked under the lock so that two threads racing past the first check still create
          // only one manager.
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public GeneratedComponentManager componentManager() {
    return getComponentManager();
  }

  /**
   * Creates and returns the {@link FragmentComponentManager}.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The generated component is then cast to this fragment's injector interface and given the
      // fragment as its entry point type.
      injected = true;
      ((LessonDetailsFragment_LessonDetailsEntryPoint_GeneratedInjector) generatedComponent()).inject(
      ((LessonDetailsFragment.LessonDetailsEntryPoint)this));
    }
  }

  // Before attachment there is no context unless the context fix is enabled.
  @Override
  public Context getContext() {
    // No base context and a false flag give null rather than a wrapper around nothing.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return componentContextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    final LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
