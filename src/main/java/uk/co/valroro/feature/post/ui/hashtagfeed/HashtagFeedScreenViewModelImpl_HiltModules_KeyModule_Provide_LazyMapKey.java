/*
 * Supplies the class name, as a string, that serves as the lazy map key for the KeyModule entry of
 * HashtagFeedScreenViewModelImpl.
 */
package uk.co.valroro.feature.post.ui.hashtagfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class HashtagFeedScreenViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  // Typed reference so the shrinker keeps the view model class.
  @KeepFieldType
  static HashtagFeedScreenViewModelImpl keepFieldType;

  /**
   * Same name as the BindsModule key class, so the key set and the view model map line up.
   */
  public static String lazyClassKeyName = "uk.co.valroro.feature.post.ui.hashtagfeed.HashtagFeedScreenViewModelImpl";
}
