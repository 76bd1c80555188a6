/*
 * Adapts the generated factory to the LegacyAccountFeedImplementation.Factory interface, so
 * callers request an implementation with only a fragment, a view model and a view.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LegacyAccountFeedImplementation_Factory_Impl implements LegacyAccountFeedImplementation.Factory {
   private final LegacyAccountFeedImplementation_Factory delegateFactory;

   public LegacyAccountFeedImplementation_Factory_Impl(LegacyAccountFeedImplementation_Factory delegateFactory) {
      this.delegateFactory = delegateFactory;
   }

   @Override
   public LegacyAccountFeedImplementation create(Fragment fragment, AccountFeedViewModel model, View view) {
      return this.delegateFactory.createImplementation(fragment, model, view);
   }

   /**
    * Both static methods wrap a new adapter in InstanceFactory, so the returned provider yields
    * that same adapter on every get; they differ only in the declared Provider type.
    */
   public static Provider<LegacyAccountFeedImplementation.Factory> create(LegacyAccountFeedImplementation_Factory delegateFactory) {
      return InstanceFactory.create(new LegacyAccountFeedImplementation_Factory_Impl(delegateFactory));
   }

   public static dagger.internal.Provider<LegacyAccountFeedImplementation.Factory> createFactoryProvider(LegacyAccountFeedImplementation_Factory delegateFactory) {
      return InstanceFactory.create(new LegacyAccountFeedImplementation_Factory_Impl(delegateFactory));
   }
}
