/*
 * Supplies the class name, as a string, that serves as the lazy map key for the BindsModule
 * binding of HashtagFeedScreenViewModelImpl.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HashtagFeedScreenViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  // Typed reference so the shrinker keeps the view model class.
  @KeepFieldType
  static HashtagFeedScreenViewModelImpl keepFieldType;

  /**
   * Must match the name in the KeyModule counterpart so that the view model map and the key set
   * share one key.
   */
  public static String lazyClassKeyName = "uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenViewModelImpl";
}
