/*
 * Exposes KeyModule.provide as a Dagger factory: get and the static provide both delegate to it
 * and return its marker value, true. The factory holds no state, so create returns a single shared
 * instance from InstanceHolder, built when the holder class is first loaded.
 */
package uk.co.valroro.feature.bookmark.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookmarksScreenViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static BookmarksScreenViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return BookmarksScreenViewModel_HiltModules.KeyModule.provide();
  }

  public static final class InstanceHolder {
    static final BookmarksScreenViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BookmarksScreenViewModel_HiltModules_KeyModule_ProvideFactory();

    private InstanceHolder() {
    }
  }
}
