/*
 * Implements LegacyFriendFeedImplementation.Factory by forwarding each create call to the
 * generated factory, which fills in the injected dependencies.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import android.view.View;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class LegacyFriendFeedImplementation_Factory_Impl implements LegacyFriendFeedImplementation.Factory {
   private final LegacyFriendFeedImplementation_Factory delegateFactory;

   public LegacyFriendFeedImplementation_Factory_Impl(LegacyFriendFeedImplementation_Factory delegateFactory) {
      this.delegateFactory = delegateFactory;
   }

   @Override
   public LegacyFriendFeedImplementation create(FriendFeedFragment fragment, FriendFeedViewModel model, View view) {
      return this.delegateFactory.createImplementation(fragment, model, view);
   }

   /**
    * Wraps one adapter in InstanceFactory, so every get on the returned provider yields that same
    * adapter. createFactoryProvider does the same but returns Dagger's internal Provider type.
    */
   public static Provider<LegacyFriendFeedImplementation.Factory> create(LegacyFriendFeedImplementation_Factory delegateFactory) {
      return InstanceFactory.create(new LegacyFriendFeedImplementation_Factory_Impl(delegateFactory));
   }

   public static dagger.internal.Provider<LegacyFriendFeedImplementation.Factory> createFactoryProvider(LegacyFriendFeedImplementation_Factory delegateFactory) {
      return InstanceFactory.create(new LegacyFriendFeedImplementation_Factory_Impl(delegateFactory));
   }
}
