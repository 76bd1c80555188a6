/*
 * Injects MembersFragment.EntryPoint from the Hilt fragment component when the fragment attaches,
 * and gives out a wrapped context so that views and view models created through the fragment can
 * reach that component. Either onAttach overload builds the context wrapper once and then calls
 * injectIfNeeded. injectIfNeeded gets the component through the lazily created manager and calls
 * the generated injector at most once per instance. getContext, onGetLayoutInflater and the
 * view-model factory all use the same wrapper or manager.
 */
package uk.co.valroro.feature.member.ui.list;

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
 * Base for MembersFragment.EntryPoint: wraps the fragment context and injects dependencies on
 * the first attach.
 */
public abstract class Hilt_MembersFragment_EntryPoint extends MembersFragment implements GeneratedComponentManagerHolder {
  /**
   * Built once, on the first attach, from the base context. getContext returns it instead of the
   * raw context.
   */
  private ContextWrapper contextWrapper;

  /**
   * Read when the wrapper is built. When it is true, getContext keeps returning the wrapper after
   * the base context becomes null; when it is false, getContext returns null then.
   */
  private boolean contextFixApplied;

  /**
   * Volatile, so a thread that reads it outside the lock sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before inject is called, so another attach never injects the fields a second time.
   */
  private boolean injected = false;

  public Hilt_MembersFragment_EntryPoint() {
  }

  @Override
  @CallSuper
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
    // Passes on the first attach, or on a re-attach to the activity the wrapper was built around.
    // A retained fragment moved to another activity fails the check instead of keeping a wrapper
    // around the old activity.
    boolean hasContextWrapper = contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity;

    Preconditions.checkState(hasContextWrapper, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");

    initContextWrapper();
    injectIfNeeded();
  }

  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager componentManager() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again inside the lock, so two threads racing here create only one manager.
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. This method can be overridden to change the creation behavior.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((MembersFragment_EntryPoint_GeneratedInjector) generatedComponent()).inject((MembersFragment.EntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // Null base context means the fragment is detached; the null is passed on unless the flag says
    // to keep returning the wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater localInflater = super.onGetLayoutInflater(savedInstanceState);
    // Views inflated through this inflater see a context wrapped around this fragment, so they can
    // reach its component.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(localInflater, this));
  }

  public GeneratedComponentManager generatedComponentManager() {
    return componentManager();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Puts Hilt's factory in front of the default one, so Hilt view models scoped to this fragment
    // can be created.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
