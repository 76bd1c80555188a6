/*
 * Adds Hilt injection to the walkthrough fragment. Attaching sets up a wrapped context and then
 * injects the WalkthroughEntryPoint once through a lazily created FragmentComponentManager. The
 * same wrapper backs getContext, and the layout inflater is cloned into a component-aware context.
 * View models come from Hilt's fragment factory, which wraps the superclass factory.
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

public abstract class Hilt_WalkthroughFragment_WalkthroughEntryPoint extends WalkthroughFragment implements GeneratedComponentManagerHolder {
  /**
   * Built from the first context seen and kept for the fragment's lifetime. ensureContextWrapper
   * never replaces it.
   */
  private ContextWrapper contextWrapper;

  /**
   * Records whether the getContext fix is disabled. When true, getContext returns the wrapper even
   * while the superclass has no context.
   */
  private boolean contextFixed;

  /**
   * Volatile so that the unlocked null check in componentManager never sees a half-published
   * manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Flipped before the injector call, so injection happens at most once, even though both onAttach
   * overloads call injectIfNeeded.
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
    // A wrapper left over from an earlier attach must belong to this same activity. Otherwise the
    // state check fails with a message about retained fragments.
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
      ((WalkthroughFragment_WalkthroughEntryPoint_GeneratedInjector)generatedComponent()).injectWalkthroughEntryPoint((WalkthroughFragment.WalkthroughEntryPoint)this);
    } 
  }

  @Override
  public Context getContext() {
    // Returns null for a detached fragment unless the fix is disabled, in which case it falls
    // through to the cached or newly built wrapper.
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
    // The inflater is cloned rather than changed in place, so the superclass inflater keeps its
    // original context.
    return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
  }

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
