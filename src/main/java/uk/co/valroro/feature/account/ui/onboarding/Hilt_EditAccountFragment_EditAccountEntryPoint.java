/*
 * Adds Hilt injection to the edit-account fragment. On attach it wraps the fragment's context,
 * lazily builds a FragmentComponentManager and passes itself to the entry point injector once
 * only. getContext and the layout inflater both hand out component-aware wrapped contexts. The
 * default view model factory goes through Hilt's fragment factory, which wraps the superclass
 * factory.
 */
package uk.co.valroro.feature.account.ui.onboarding;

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

public abstract class Hilt_EditAccountFragment_EditAccountEntryPoint extends EditAccountFragment implements GeneratedComponentManagerHolder {
  /**
   * Created once from the first attached context and then reused, including after detach.
   */
  private ContextWrapper contextWrapper;

  /**
   * True when the getContext fix is disabled. In that case getContext keeps returning the wrapper
   * after the fragment loses its context.
   */
  private boolean contextFixed;

  /**
   * Volatile so that the unlocked read in componentManager sees a reference fully set under the
   * lock.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Set before injecting, so a second onAttach through either overload does not inject again.
   */
  private boolean injected = false;

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override
  @MainThread
  @CallSuper
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Attaching to a different activity from the one the cached wrapper belongs to fails the state
    // check, because the wrapper would still point at the first activity.
    boolean sameActivity = true;
    if (contextWrapper != null && FragmentComponentManager.findActivity(contextWrapper) != activity)
      sameActivity = false; 
    Preconditions.checkState(sameActivity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixed = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    } 
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!injected) {
      injected = true;
      ((EditAccountFragment_EditAccountEntryPoint_GeneratedInjector)generatedComponent()).injectEditAccountEntryPoint((EditAccountFragment.EditAccountEntryPoint)this);
    } 
  }

  @Override
  public Context getContext() {
    // With the fix enabled, a detached fragment reports null like a plain fragment. Otherwise the
    // cached wrapper is returned, built on demand if needed.
    if (super.getContext() == null && !contextFixed)
      return null;
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

  /**
   * Double-checked locking: the second null test under the lock stops two threads from each
   * creating a manager.
   */
  public final FragmentComponentManager componentManager() {
    if (componentManager == null)
      synchronized (componentManagerLock) {
        if (componentManager == null)
          componentManager = createComponentManager(); 
      }  
    return componentManager;
  }

  public GeneratedComponentManager generatedComponentManager() {
    return componentManager();
  }
}
