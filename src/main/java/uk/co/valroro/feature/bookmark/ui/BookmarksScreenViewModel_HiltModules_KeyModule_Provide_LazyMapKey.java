/*
 * Holds the lazy map key name for the KeyModule entry, the same string as the BindsModule key. The
 * typed field is annotated so that shrinking keeps the referenced class.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.IdentifierNameString;
import dagger.internal.KeepFieldType;

@IdentifierNameString
@DaggerGenerated
public final class BookmarksScreenViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  @KeepFieldType
  static BookmarksScreenViewModel keepFieldType;

  public static String lazyClassKeyName = "uk.co.valroro.feature.bookmark.ui.BookmarksScreenViewModel";
}
