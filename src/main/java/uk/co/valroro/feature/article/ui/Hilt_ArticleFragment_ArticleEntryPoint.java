/*
 * Adds injection setup to ArticleFragment. On attach it wraps the context once and injects fields
 * once through a lazily created FragmentComponentManager, while getContext, onGetLayoutInflater
 * and getDefaultViewModelProviderFactory return wrapped versions of the base objects. The wrapper,
 * the cached manager and the injectionDone flag persist across calls.
 */
package uk.co.valroro.feature.article.ui;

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

public abstract class Hilt_ArticleFragment_ArticleEntryPoint extends ArticleFragment implements GeneratedComponentManagerHolder {

  private ContextWrapper contextWrapper;

  private boolean contextFixEnabled;

  /**
   * Volatile so that the unsynchronized first check in fragmentComponentManager sees a manager
   * fully set by another thread.
   */
  private volatile FragmentComponentManager cachedComponentManager;

  private final Object componentLock = new Object();

  /**
   * Keeps injection to a single run, even when both onAttach overloads are called.
   */
  private boolean injectionDone = false;

  private void ensureContextWrapper() {
    if (this.contextWrapper == null) {
      Context context = super.getContext();
      this.contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override // androidx.fragment.app.Fragment
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectIfNeeded();
  }

  @Override // androidx.fragment.app.Fragment
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper contextWrapper = this.contextWrapper;
    // Throws IllegalStateException when a wrapper already exists and its activity differs from the
    // new one, as when the same fragment instance is attached again to another activity.
    Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectIfNeeded();
  }

  /**
   * Double-checked locking: the lock is taken only while the manager is still null, and the second
   * check stops two threads from each creating one.
   */
  public final FragmentComponentManager fragmentComponentManager() {
    if (this.cachedComponentManager == null) {
      synchronized (this.componentLock) {
        if (this.cachedComponentManager == null) {
          this.cachedComponentManager = createFragmentComponentManager();
        }
      }
    }
    return this.cachedComponentManager;
  }

  @Override // androidx.fragment.app.Fragment
  public Context getContext() {
    // Before attach the base context is null. With the flag false this returns null; otherwise it
    // creates and returns a wrapper.
    if (super.getContext() == null && !this.contextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return this.contextWrapper;
  }

  @Override // androidx.lifecycle.HasDefaultViewModelProviderFactory
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override // androidx.fragment.app.Fragment
  public LayoutInflater onGetLayoutInflater(Bundle bundle) {
    LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
    // Clones the inflater with a wrapped context, so views inflated through it get the wrapped
    // context rather than the plain one.
    return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
  }

  @Override // dagger.hilt.internal.GeneratedComponentManager
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  public FragmentComponentManager createFragmentComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectIfNeeded() {
    if (!this.injectionDone) {
      // The flag is set before injecting, so a nested call made during injection does not inject
      // again.
      this.injectionDone = true;
      ((ArticleFragment_ArticleEntryPoint_GeneratedInjector) generatedComponent()).injectFragment((ArticleFragment.ArticleEntryPoint) this);
    }
  }
}
