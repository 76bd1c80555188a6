/*
 * Holds the same class-name key as the BindsModule counterpart, here for KeyModule's key-set
 * entry.
 */
package uk.co.valroro.feature.folder.ui.main;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@DaggerGenerated
@IdentifierNameString
public final class FoldersScreenViewModelImpl_HiltModules_KeyModule_Provide_LazyMapKey {
  /**
   * This string must match the BindsModule key string and the class's qualified name, or the
   * key-set entry and the binding will not line up.
   */
  public static String lazyClassKeyName =
      "uk.co.valroro.feature.folder.ui.main.FoldersScreenViewModelImpl";

  @KeepFieldType
  static FoldersScreenViewModelImpl viewModel;
}
