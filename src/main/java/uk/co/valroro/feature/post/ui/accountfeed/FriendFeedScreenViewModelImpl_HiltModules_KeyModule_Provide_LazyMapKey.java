/*
 * Holds the same class-name key for KeyModule's entry as its BindsModule counterpart, so the key
 * set and the binding map line up.
 */
package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class FriendFeedScreenViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "uk.co.valroro.feature.post.ui.accountfeed.FriendFeedScreenViewModelImpl";

  @KeepFieldType
  static FriendFeedScreenViewModelImpl typeHolder;
}
