/*
 * Assisted factory body for LegacyBookmarkListImplementation. The fragment, both view models, the
 * view and navigation come from the caller at run time, and only the ErrorMapper comes from a
 * provider. It implements no Dagger interface itself;
 * LegacyBookmarkListImplementation_Factory_Impl wraps it to expose the Factory interface that
 * BookmarkListFragment receives.
 */
package uk.co.valroro.feature.bookmark.ui;

import android.view.View;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.Provider;

import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class LegacyBookmarkListImplementation_Factory {
  private final Provider<ErrorMapper> errorMapperProvider;

  private LegacyBookmarkListImplementation_Factory(Provider<ErrorMapper> errorMapperProvider) {
    this.errorMapperProvider = errorMapperProvider;
  }

  public LegacyBookmarkListImplementation createImpl(Fragment fragment, BookmarkListViewModel boundary_model, BookmarkViewModel model, View view, BookmarkNavigation navigation) {
    // The ErrorMapper is read from its provider on every call, after the caller's five arguments
    // have been taken.
    return newInstance(fragment, boundary_model, model, view, navigation, errorMapperProvider.get());
  }

  public static LegacyBookmarkListImplementation_Factory create(
      Provider<ErrorMapper> errorMapperProvider) {
    return new LegacyBookmarkListImplementation_Factory(errorMapperProvider);
  }

  public static LegacyBookmarkListImplementation newInstance(Fragment fragment,
      BookmarkListViewModel boundary_model, BookmarkViewModel model, View view,
      BookmarkNavigation navigation, ErrorMapper errorMapper) {
    return new LegacyBookmarkListImplementation(fragment, boundary_model, model, view, navigation, errorMapper);
  }
}
