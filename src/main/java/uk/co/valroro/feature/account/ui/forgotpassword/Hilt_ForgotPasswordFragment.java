/*
 * Fragment base that wires a ForgotPasswordFragment into Hilt. On attach it wraps the host
 * context, lazily creates one FragmentComponentManager and injects the fragment through the
 * generated entry point. getContext and the layout inflater both hand out the wrapping context,
 * and the default view model factory is routed through Hilt. Injection therefore happens in
 * onAttach, before views or view models are built.
 */
package uk.co.valroro.feature.account.ui.forgotpassword;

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
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_ForgotPasswordFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  /**
   * Holds whether the Hilt get-context fix is disabled for the base context. When true, getContext
   * keeps returning the wrapper even after the base context is gone.
   */
  private boolean contextFixApplied;

  /**
   * Volatile, so the unsynchronised null check in getFragmentComponentManager sees a fully
   * constructed manager written by another thread.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentLock = new Object();

  private boolean injected = false;

  public Hilt_ForgotPasswordFragment() {
    super();
  }

  public Hilt_ForgotPasswordFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // contextWrapper is never cleared, so a re-attach to a different activity would keep serving
    // the old context. This check throws IllegalStateException instead.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    // super.onAttach(context) can already have reached the Activity overload above. When it has,
    // the null check and the injected flag make this pair do nothing.
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With no base context and the fix not disabled, this returns null as a plain Fragment would.
    // Otherwise it creates the wrapper if needed and returns it.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so Hilt-injected view models such as ForgotPasswordViewModel can
    // be created for this fragment.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return getFragmentComponentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a component-aware wrapper lets views inflated by this fragment
    // reach the fragment's component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  /**
   * Returns the {@link FragmentComponentManager} of this fragment, creating it on first use.
   */
  public final FragmentComponentManager getFragmentComponentManager() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /** Returns the component manager of this fragment. */
  public GeneratedComponentManager componentManager() {
    return getFragmentComponentManager();
  }

  /** Creates a new component manager. */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  /** Injects the fragment only once, on its first attach. */
  public void injectIfNeeded() {
    if (!injected) {
      // The flag is never cleared, so a fragment is injected at most once in its lifetime, even
      // across detach and re-attach.
      injected = true;
      ((ForgotPasswordFragment_GeneratedInjector) generatedComponent()).injectForgotPasswordFragment((ForgotPasswordFragment) this);
    }
  }
}
