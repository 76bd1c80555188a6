/*
 * Supplies KeyModule's constant true as a Factory<Boolean>, with get and provide both delegating
 * to KeyModule.provide. create always returns the single INSTANCE, which the JVM builds on first
 * use of InstanceHolder.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class FriendFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static FriendFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return FriendFeedScreenViewModelImpl_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    /**
     * The factory holds no state, so one shared instance serves every caller.
     */
    static final FriendFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new FriendFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
