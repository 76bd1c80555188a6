/*
 * Base fragment that routes Hilt injection for FriendFeedFragment through a lazily built
 * FragmentComponentManager. Each onAttach overload wraps the host context on first use and then
 * injects members at most once. getContext and every inflater return contexts bound to that
 * wrapper. The manager is created behind a lock and reused by generatedComponent and
 * getGeneratedComponentManager.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.CallSuper;
import androidx.annotation.MainThread;
import androidx.fragment.app.Fragment;

import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.Preconditions;

public abstract class Hilt_FriendFeedFragment extends Fragment implements GeneratedComponentManagerHolder {
   private ContextWrapper fragmentContext;

   private boolean contextFixEnabled;

   /**
    * Volatile so a thread that skips the lock still sees a completely constructed manager.
    */
   private volatile FragmentComponentManager cachedComponentManager;

   private final Object componentManagerLock;

   /**
    * Only the first call builds the wrapper, and later calls keep it even if the host context
    * changes.
    */
   private void ensureContextWrapper() {
      if(this.fragmentContext == null) {
         Context context = super.getContext();
         this.fragmentContext = FragmentComponentManager.createContextWrapper(context, (Fragment)this);
         this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Guards injectMembers so a second attach callback does not inject again.
    */
   private boolean injected;

   @Override
   public Context getContext() {
      // Without a host context and with the stored flag false, the method returns null rather than
      // wrapping a null context.
      if(super.getContext() == null && !this.contextFixEnabled) {
         return null;
      }
      this.ensureContextWrapper();
      return this.fragmentContext;
   }

   @Override
   public androidx.lifecycle.ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
      return DefaultViewModelFactories.getFragmentFactory((Fragment)this, super.getDefaultViewModelProviderFactory());
   }

   @Override
   public final Object generatedComponent() {
      return this.componentManager().generatedComponent();
   }

   @Override
   public LayoutInflater onGetLayoutInflater(Bundle bundle) {
      LayoutInflater inflater = super.onGetLayoutInflater(bundle);
      // Each inflater is cloned onto a wrapper, so views inflated here resolve against this
      // fragment's component.
      ContextWrapper wrapper = FragmentComponentManager.createContextWrapper(inflater, (Fragment)this);
      return inflater.cloneInContext((Context)wrapper);
   }

   @Override
   @CallSuper
   public void onAttach(Context context) {
      super.onAttach(context);
      this.ensureContextWrapper();
      this.injectMembers();
   }

   @Override
   @CallSuper
   @MainThread
   public void onAttach(Activity activity) {
      super.onAttach(activity);
      ContextWrapper wrapper = this.fragmentContext;
      // Reattaching to a different activity fails this check once a wrapper exists.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectMembers();
   }

   public Hilt_FriendFeedFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   public Hilt_FriendFeedFragment(int layoutId) {
      super(layoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   /**
    * Checked twice: once without the lock for speed, and again inside it so concurrent first
    * callers share one manager.
    */
   public final FragmentComponentManager componentManager() {
      if(this.cachedComponentManager == null) {
         Object lock = this.componentManagerLock;
         synchronized(lock) {
            if(this.cachedComponentManager == null) {
               this.cachedComponentManager = this.createComponentManager();
            }
         }
      }

      return this.cachedComponentManager;
   }

   public GeneratedComponentManager getGeneratedComponentManager() {
      return this.componentManager();
   }

   public FragmentComponentManager createComponentManager() {
      return new FragmentComponentManager((Fragment)this);
   }

   /**
    * Marks the fragment injected before the call, so re-entry cannot inject twice; the cast needs
    * this to be a FriendFeedFragment.
    */
   public void injectMembers() {
      if(!this.injected) {
         this.injected = true;
         ((FriendFeedFragment_GeneratedInjector)this.generatedComponent()).injectFriendFeedFragment((FriendFeedFragment)this);
      }
   }
}
