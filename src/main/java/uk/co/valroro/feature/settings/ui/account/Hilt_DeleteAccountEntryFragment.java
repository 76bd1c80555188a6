/*
 * Makes a DeleteAccountFragment subclass injectable by Hilt. On the first attach it lazily builds
 * a FragmentComponentManager, casts that manager's component to
 * DeleteAccountEntryFragment_GeneratedInjector and injects this instance exactly once. It also
 * wraps the fragment's context and layout inflater in Hilt context wrappers, so getContext and
 * inflated views reach the fragment component. View models requested through the default factory
 * are routed through Hilt's factory. The wrapper and the injected flag are set on attach and then
 * kept, and componentManager is built at most once, under a lock.
 */
package uk.co.valroro.feature.settings.ui.account;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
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

import uk.co.valroro.feature.account.ui.deleteaccount.DeleteAccountFragment;

public abstract class Hilt_DeleteAccountEntryFragment extends DeleteAccountFragment implements GeneratedComponentManagerHolder {
  public ContextWrapper fragmentContextWrapper;

  public boolean disableGetContextFix;

  public volatile FragmentComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  @Override
  public final void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    // The flag is set before inject runs, so calling both onAttach overloads, or attaching again,
    // never injects twice.
    if (!injected) {
      injected = true;
      DeleteAccountEntryFragment_GeneratedInjector injector = (DeleteAccountEntryFragment_GeneratedInjector) generatedComponent();
      // This cast throws ClassCastException unless the concrete class is
      // DeleteAccountEntryFragment or a subclass of it.
      injector.inject((DeleteAccountEntryFragment) this);
    }
  }

  @Override
  public final void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = fragmentContextWrapper;
    // A wrapper left over from an earlier attach must belong to this same activity. Reattaching
    // the fragment to a different activity fails this check.
    Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    if (!injected) {
      injected = true;
      DeleteAccountEntryFragment_GeneratedInjector injector = (DeleteAccountEntryFragment_GeneratedInjector) generatedComponent();
      injector.inject((DeleteAccountEntryFragment) this);
    }
  }

  public final void initContextWrapper() {
    if (fragmentContextWrapper == null) {
      fragmentContextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
        // This flag is read only once, together with the wrapper, and it decides what getContext
        // returns after the fragment detaches.
        disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public final Context getContext() {
    // After detach, super.getContext() is null. Unless the fix is disabled, this returns null
    // rather than the wrapper kept from the earlier attachment.
    if (super.getContext() == null && !disableGetContextFix) {
      return null;
    }
    initContextWrapper();
    return fragmentContextWrapper;
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Passes the default factory to Hilt and returns the factory Hilt gives back, which serves
    // view models obtained without an explicit factory.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final GeneratedComponentManager<?> componentManager() {
    // This call is made for its side effect of creating componentManager, so the field returned
    // below is not null.
    generatedComponent();
    return componentManager;
  }

  @Override
  public final Object generatedComponent() {
    // Because the field is volatile, this unlocked check sees a fully built manager. The second
    // check inside the lock stops two threads from each building one.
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
    // Cloning the inflater with a wrapped context lets views inflated for this fragment reach its
    // component.
    return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
