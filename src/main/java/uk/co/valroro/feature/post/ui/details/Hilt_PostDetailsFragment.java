/*
 * Prepares a PostDetailsFragment for Hilt. On either onAttach overload, it first wraps the host
 * context and then injects the fragment's fields once. A lazily built component manager, shared
 * across calls, supplies the component for injection. getContext, the layout inflater and the
 * default ViewModel factory also go through Hilt wrappers, so views and ViewModels created here
 * can use Hilt bindings.
 */
package uk.co.valroro.feature.post.ui.details;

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
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_PostDetailsFragment extends Fragment implements GeneratedComponentManagerHolder {

  /**
   * Null until the first attach; after that the first wrapper is kept.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds what isFragmentGetContextFixDisabled reported when the wrapper was built. When true,
   * getContext skips its null check and returns the wrapper.
   */
  private boolean contextFixApplied;

  /**
   * Volatile so the unsynchronized first read in componentManager sees a fully built instance.
   */
  private volatile FragmentComponentManager fragmentComponentManager;

  private final Object lock = new Object();

  /**
   * Stops a second onAttach from injecting the fields again.
   */
  private boolean injected = false;

  public Hilt_PostDetailsFragment() {
    super();
  }

  public Hilt_PostDetailsFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  @Override
  @CallSuper
  @MainThread
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    // Rejects re-attachment to a different activity, because the existing wrapper was built around
    // the first one.
    Preconditions.checkState(
        contextWrapper == null
            || FragmentComponentManager.findActivity(contextWrapper) == activity,
        "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    initContextWrapper();
    injectOnce();
  }

  @Override
  @CallSuper
  public void onAttach(Context context) {
    super.onAttach(context);
    initContextWrapper();
    injectOnce();
  }

  /**
   * Builds the wrapper only on the first call; later calls keep it even if the host context has
   * changed.
   */
  private void initContextWrapper() {
    if (contextWrapper == null) {
      Context context = super.getContext();
      contextWrapper = FragmentComponentManager.createContextWrapper(context, this);
      contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @Override
  public Context getContext() {
    // After detach, super.getContext() is null; unless the flag is set, this then returns null
    // rather than the old wrapper.
    if (super.getContext() == null && !contextFixApplied) {
      return null;
    }
    initContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Wraps the default factory so ViewModels requested from this fragment can be built through
    // Hilt.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Wraps the inflater's context as well, so views inflated for this fragment see the Hilt-aware
    // context.
    return LayoutInflater.from(FragmentComponentManager.createContextWrapper(inflater, this));
  }

  public final FragmentComponentManager componentManager() {
    // Uses double-checked locking: the outer test skips the lock once the manager exists, and the
    // inner test stops two threads that both saw null from creating two managers.
    if (fragmentComponentManager == null) {
      synchronized (lock) {
        if (fragmentComponentManager == null) {
          fragmentComponentManager = createComponentManager();
        }
      }
    }
    return fragmentComponentManager;
  }

  public GeneratedComponentManager generatedComponentManager() {
    return componentManager();
  }

  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  public void injectOnce() {
    if (!injected) {
      // The flag is set before the call, so if inject throws, later attaches do not retry it. The
      // cast assumes the concrete class is PostDetailsFragment.
      injected = true;
      ((PostDetailsFragment_GeneratedInjector) generatedComponent()).inject((PostDetailsFragment) this);
    }
  }
}
