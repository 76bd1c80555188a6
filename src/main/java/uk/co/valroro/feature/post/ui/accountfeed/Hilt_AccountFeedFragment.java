/*
 * Base fragment that wires Hilt injection through a FragmentComponentManager. Attaching builds a
 * context wrapper once and then injects members once, and getContext and the layout inflater hand
 * out contexts tied to this fragment's component. The component manager is created lazily under a
 * lock and shared by generatedComponent and getGeneratedComponentManager. Injection casts this
 * object to AccountFeedFragment, so only that subclass can be injected.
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

public abstract class Hilt_AccountFeedFragment extends Fragment implements GeneratedComponentManagerHolder {
   private ContextWrapper fragmentContext;

   private boolean contextFixEnabled;

   /**
    * Volatile so the unlocked first read in componentManager sees a fully built manager.
    */
   private volatile FragmentComponentManager cachedComponentManager;

   private final Object componentManagerLock;

   private void ensureContextWrapper() {
      if(this.fragmentContext == null) {
         Context context = super.getContext();
         this.fragmentContext = FragmentComponentManager.createContextWrapper(context, (Fragment)this);
         this.contextFixEnabled = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
      }
   }

   /**
    * Lets both onAttach overloads call injectMembers while injection happens at most once.
    */
   private boolean injected;

   @Override
   public Context getContext() {
      // With no host context and the stored flag false, returns null instead of building a
      // wrapper.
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
      // If a wrapper already exists, its activity must be the one now passed in; otherwise
      // checkState throws with the message below.
      Preconditions.checkState(wrapper == null || FragmentComponentManager.findActivity(wrapper) == activity,
            "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
      this.ensureContextWrapper();
      this.injectMembers();
   }

   public Hilt_AccountFeedFragment() {
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   public Hilt_AccountFeedFragment(int layoutId) {
      super(layoutId);
      this.componentManagerLock = new Object();
      this.injected = false;
   }

   /**
    * Double-checked locking: the outer null test skips the lock once the manager exists, and the
    * inner test stops two threads that both saw null from creating two managers.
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
    * The flag is set before injecting, so a re-entrant call returns at once. The cast requires the
    * component to implement the generated injector.
    */
   public void injectMembers() {
      if(!this.injected) {
         this.injected = true;
         ((AccountFeedFragment_GeneratedInjector)this.generatedComponent()).injectAccountFeedFragment((AccountFeedFragment)this);
      }
   }
}
