/*
 * Adds injection to PostVideoPlayerFragment as a subclass. onAttach wraps the host context once,
 * and then injectIfNeeded casts the component to
 * PostVideoPlayerFragment_EntryPoint_GeneratedInjector and injects this instance as a
 * PostVideoPlayerFragment.EntryPoint. The component manager is created lazily and reached through
 * generatedComponent. The context wrapper and needsContextFix are filled together and reused by
 * getContext.
 */
package uk.co.valroro.feature.post.ui.video;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PostVideoPlayerFragment_EntryPoint extends PostVideoPlayerFragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first onAttach or getContext call, then kept for the fragment's lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * Guards injectIfNeeded, so calls through both onAttach overloads inject only once.
   */
  private boolean injected = false;

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled for the host context. Only
   * getContext reads it.
   */
  private boolean needsContextFix;

  /**
   * Volatile so that the unlocked null check in componentManager sees a published manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  // Lazily creates the component manager with double-checked locking.
  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      // Uses super.getContext, the host context, not this class's wrapping override.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      needsContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectIfNeeded();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedActivity = contextWrapper;
    // Passes on the first attach, while the wrapper is null. It throws if the same instance is
    // later attached to a different activity.
    Preconditions.checkState(wrappedActivity == null || FragmentComponentManager.findActivity(wrappedActivity) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectIfNeeded();
  }

  public void injectIfNeeded() {
    if (!injected) {
      // The cast needs the concrete subclass to be a PostVideoPlayerFragment.EntryPoint, otherwise
      // it throws ClassCastException. The flag is set first, so a failing injection is not
      // retried.
      injected = true;
      ((PostVideoPlayerFragment_EntryPoint_GeneratedInjector) this.generatedComponent()).inject((PostVideoPlayerFragment.EntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // Once detached, super.getContext is null, so with the flag false this returns null even
    // though a wrapper is cached.
    if (super.getContext() == null && !needsContextFix) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // DefaultViewModelFactories builds this fragment's view-model factory around the base one.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Returns the inflater obtained from a wrapper built around the base inflater, so views
    // inflated for this fragment see the wrapped context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
