package uk.co.valroro.feature.post.ui.accountfeed;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

/** Keeps the view model's class name for the lazy class-key lookup. */
@DaggerGenerated
@IdentifierNameString
public final class AccountFeedScreenViewModelImpl_HiltModules_BindsModule_Binds_LazyMapKey {
  /**
   * Must equal the view model's fully qualified name. Renaming or moving the class without
   * updating this breaks the lazy key.
   */
  public static String lazyClassKeyName = "uk.co.valroro.feature.post.ui.accountfeed.AccountFeedScreenViewModelImpl";

  @KeepFieldType
  static AccountFeedScreenViewModelImpl viewModelType;
}
