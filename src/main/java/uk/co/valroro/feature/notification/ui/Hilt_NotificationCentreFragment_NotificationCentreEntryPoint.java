/*
 * An abstract Hilt base for the notification-centre fragment entry point that connects the
 * fragment to its Dagger component. Both onAttach overloads first make sure a component-aware
 * context wrapper exists, then inject once. The component manager is created lazily and only once,
 * behind double-checked locking. getContext, the layout inflater and the default ViewModel factory
 * are all routed through Hilt wrappers, so views and ViewModels resolve dependencies from this
 * fragment's component.
 */
package uk.co.valroro.feature.notification.ui;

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

public abstract class Hilt_NotificationCentreFragment_NotificationCentreEntryPoint extends NotificationCentreFragment implements GeneratedComponentManagerHolder {
  /**
   * Guards injection so it runs at most once per instance, even though both onAttach overloads
   * call injectIfNecessary.
   */
  private boolean injected = false;

  private ContextWrapper contextWrapper;

  private boolean contextFixEnabled;

  /**
   * volatile so the double-checked read in fragmentComponentManager sees a fully built manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNecessary();
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Throws IllegalStateException if an existing wrapper belongs to a different activity. This
    // happens when a retained fragment is reattached elsewhere.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNecessary();
  }

  /**
   * Creates the wrapper only on first use and keeps it for later calls. The flag is read from the
   * same base context at the same time.
   */
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context baseContext = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(baseContext, this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // The first check avoids locking on every call. The second check, under the lock, keeps two
    // threads from both creating a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  @Override
  public GeneratedComponentManager<?> componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Public and non-final, so subclasses can supply a different manager. It is called at most once,
   * inside the lock.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  /**
   * The flag is set before injecting, so a failing inject call is not retried on a later attach.
   */
  public void injectIfNecessary() {
    if (!injected) {
      injected = true;
      ((NotificationCentreFragment_NotificationCentreEntryPoint_GeneratedInjector) generatedComponent()).inject((NotificationCentreFragment.NotificationCentreEntryPoint) this);
    }
  }

  @Override
  public Context getContext() {
    // Returns null when the fragment has no base context and the flag is false. Otherwise it
    // returns the lazily created wrapper.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the superclass factory so Hilt can supply ViewModels from this fragment's component.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater into a wrapper context so views it inflates can reach the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
