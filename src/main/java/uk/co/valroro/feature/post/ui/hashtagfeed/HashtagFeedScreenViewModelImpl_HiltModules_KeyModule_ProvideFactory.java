/*
 * Factory for KeyModule's boolean marker. Since provide needs no inputs, one shared instance held
 * in InstanceHolder serves every create call.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class HashtagFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static HashtagFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory create() {
    // The holder class loads on first access, which gives a lazily created single instance without
    // locking.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    // Delegates so that the value stays defined in the module, where it is always true.
    return HashtagFeedScreenViewModelImpl_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final HashtagFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory INSTANCE = new HashtagFeedScreenViewModelImpl_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
