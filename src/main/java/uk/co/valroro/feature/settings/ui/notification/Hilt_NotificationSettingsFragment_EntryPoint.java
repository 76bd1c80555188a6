/*
 * Makes NotificationSettingsFragment.EntryPoint injectable by Hilt. On the first attach it lazily
 * creates a FragmentComponentManager, casts its component to
 * NotificationSettingsFragment_EntryPoint_GeneratedInjector and injects this instance once. The
 * fragment's context and layout inflater are wrapped so getContext and inflated views reach the
 * fragment component, and the default view-model factory is handed to Hilt. The wrapper and the
 * injected flag persist after attach, and componentManager is created at most once, under a lock.
 */
package uk.co.valroro.feature.settings.ui.notification;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_NotificationSettingsFragment_EntryPoint extends NotificationSettingsFragment implements GeneratedComponentManagerHolder {
  /**
   * Because this field is typed as FragmentContextWrapper, initContextWrapper casts the wrapper it
   * creates, and that cast fails for any other ContextWrapper type.
   */
  public ViewComponentManager.FragmentContextWrapper fragmentContextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The flag is set before inject runs, so neither overload, nor a repeated attach, injects a
    // second time.
    if (!injected) {
      injected = true;
      NotificationSettingsFragment_EntryPoint_GeneratedInjector injector = (NotificationSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent();
      // This cast throws ClassCastException unless the concrete class is
      // NotificationSettingsFragment.EntryPoint or a subclass of it.
      injector.inject((NotificationSettingsFragment.EntryPoint) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ViewComponentManager.FragmentContextWrapper wrapper = fragmentContextWrapper;
    // A wrapper kept from a previous attach must resolve to this same activity. Attaching the
    // fragment to another activity fails the check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      NotificationSettingsFragment_EntryPoint_GeneratedInjector injector = (NotificationSettingsFragment_EntryPoint_GeneratedInjector) generatedComponent();
      injector.inject((NotificationSettingsFragment.EntryPoint) this);
    }
  }

  @Override
  public final Context getContext() {
    // Once detached, super.getContext() is null, and unless the fix is disabled, null is returned
    // instead of the old wrapper.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return fragmentContextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final GeneratedComponentManager<?> componentManager() {
    // This call runs only to create componentManager, so the field returned next is set.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // The volatile field makes the unlocked read safe to publish, and the repeated check inside
    // the lock keeps two threads from each creating a manager.
    if (componentManager == null) { // Double-check lock
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = new FragmentComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Cloning the inflater with a wrapped context gives inflated views access to the fragment's
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final void initContextWrapper() {
    if (fragmentContextWrapper == null) {
      fragmentContextWrapper = (ViewComponentManager.FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // This flag is captured once with the wrapper, and getContext reads it after detach.
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }
}
