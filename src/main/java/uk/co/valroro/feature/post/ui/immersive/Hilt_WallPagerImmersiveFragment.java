/*
 * Sets up injection for WallPagerImmersiveFragment. Either onAttach overload wraps the host
 * context once and then injects the fragment once through a lazily built component manager.
 * getContext and onGetLayoutInflater hand out wrapped contexts, so lookups and inflated views see
 * the wrapper rather than the bare host context. ensureContextWrapper fills the wrapper and the
 * flag together, and neither is reset afterwards.
 */
package uk.co.valroro.feature.post.ui.immersive;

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
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_WallPagerImmersiveFragment extends Fragment implements GeneratedComponentManagerHolder {
  /**
   * Null until the first onAttach or getContext call. After that, the same wrapper is returned for
   * the fragment's lifetime.
   */
  private ContextWrapper contextWrapper;

  /**
   * Holds the result of FragmentGetContextFix.isFragmentGetContextFixDisabled for the host
   * context. Only getContext reads it.
   */
  private boolean contextFixEnabled;

  /**
   * Volatile so that the unlocked first check in componentManager sees a published manager.
   */
  private volatile FragmentComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  /**
   * Guards injectOnce, so calls through both onAttach overloads inject only once.
   */
  private boolean injected = false;

  public Hilt_WallPagerImmersiveFragment() {
  }

  public Hilt_WallPagerImmersiveFragment(int contentLayoutId) {
    super(contentLayoutId);
  }

  // Wraps the host context once and reads whether the getContext fix is enabled.
  private void ensureContextWrapper() {
    if (contextWrapper == null) {
      // The wrapper is built from the host context that super.getContext returns, which bypasses
      // this class's own getContext override.
      contextWrapper = FragmentComponentManager.createContextWrapper(super.getContext(), this);
      contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
    }
  }

  @CallSuper
  @Override
  public void onAttach(Context context) {
    super.onAttach(context);
    ensureContextWrapper();
    injectOnce();
  }

  @CallSuper
  @MainThread
  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    ContextWrapper wrappedContext = contextWrapper;
    // The first attach passes because the wrapper is still null. A later attach of the same
    // instance to a different activity fails the check and throws with this message.
    Preconditions.checkState(wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
    ensureContextWrapper();
    injectOnce();
  }

  @Override
  public Context getContext() {
    // After detaching, super.getContext returns null, so with the stored flag false this returns
    // null even though a wrapper is cached. When the flag is true, it falls through to the
    // wrapper.
    if (super.getContext() == null && !contextFixEnabled) {
      return null;
    }
    ensureContextWrapper();
    return contextWrapper;
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Hands the base factory to DefaultViewModelFactories, which builds the factory this
    // fragment's view models use.
    return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
  }

  public void injectOnce() {
    if (!injected) {
      // Set before the injector call, so an injector that throws is not retried.
      injected = true;
      ((WallPagerImmersiveFragment_GeneratedInjector) generatedComponent()).injectFragment((WallPagerImmersiveFragment) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  /**
   * Returns the component manager, creating it on first use.
   */
  @Override
  public final FragmentComponentManager componentManager() {
    // Double-checked locking: only callers that find the manager null take the lock, and they
    // check again before createComponentManager runs.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  /**
   * Creates the component manager. Override this if the component is retrieved from a different location.
   */
  public FragmentComponentManager createComponentManager() {
    return new FragmentComponentManager(this);
  }

  @Override
  public LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
    LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
    // Clones the inflater with a wrapper built around the inflater itself, so views inflated for
    // this fragment get the wrapped context.
    return inflater.cloneInContext(
        FragmentComponentManager.createContextWrapper(inflater, this));
  }
}
