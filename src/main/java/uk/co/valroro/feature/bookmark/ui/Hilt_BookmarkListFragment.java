/*
 * Base class for BookmarkListFragment that hooks Hilt into the fragment lifecycle. On attach it
 * wraps the host context once, then injects the fragment's fields once through the fragment
 * component. getContext and the layout inflater hand out wrapped contexts, so views and lookups
 * can reach Hilt's components, and the default view model factory is replaced by Hilt's. The
 * component manager is built lazily, at most once across threads, and all component access goes
 * through it.
 */
package uk.co.valroro.feature.bookmark.ui;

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

abstract class Hilt_BookmarkListFragment extends Fragment implements GeneratedComponentManagerHolder {
  private ContextWrapper contextWrapper;

  private boolean injected;

  private final Object componentLock = new Object();

  private volatile FragmentComponentManager cachedComponentManager;

  public Hilt_BookmarkListFragment() {
    super();
  }

  public Hilt_BookmarkListFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @CallSuper
  @Override
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrapper = contextWrapper;
    // Rejects a second attach to a different activity. The cached wrapper belongs to the first
    // host, so keeping it would tie the fragment to a stale activity.
    Preconditions.checkState(wrapper == null || dagger.hilt.android.internal.managers.FragmentComponentManager.findActivity(wrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    // inject checks the injected flag, so if both onAttach overloads run for one attach, injection
    // still happens only once.
    inject();
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    inject();
  }

  private void ensureContextWrapper() {
    // Runs only on the first attach. Later calls keep the same wrapper and the context-fix flag
    // read at that time.
    if (contextWrapper == null) {
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      usesContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // With usesContextFix false, a detached fragment returns null, as a plain fragment would. With
    // it true, the wrapper from the earlier attach is returned instead.
    if (super.getContext() == null && !usesContextFix) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return fragmentComponentManager().generatedComponent();
  }

  /**
   * Holds FragmentGetContextFix.isFragmentGetContextFixDisabled, read once when the wrapper is
   * first built.
   */
  private boolean usesContextFix;

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context so views inflated by this fragment can reach Hilt's view
    // component through their context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager fragmentComponentManager() {
    // Double-checked locking. The volatile field makes the lazily built manager visible to other
    // threads, and the second check under componentLock stops two threads from each building a
    // manager.
    if (cachedComponentManager == null) {
      synchronized (componentLock) {
        if (cachedComponentManager == null) {
          cachedComponentManager = createComponentManager();
        }
      }
    }
    return cachedComponentManager;
  }

  @Override
  public GeneratedComponentManager componentManager() {
    return fragmentComponentManager();
  }

  /**
   * Called only from fragmentComponentManager, at most once. Overriding it changes which manager
   * every component lookup goes through.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void inject() {
    if (!injected) {
      // The flag is set before injectFragment runs, so if injection throws it is not retried on a
      // later attach.
      injected = true;
      ((BookmarkListFragment_GeneratedInjector)generatedComponent()).injectFragment((BookmarkListFragment) this);
    }
  }
}
