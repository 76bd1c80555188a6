/*
 * Supplies BookmarkListViewModel objects from a SavedStateHandle provider. get asks the provider
 * for a handle on every call and passes it to newInstance, which only calls the constructor, so
 * nothing is cached here and each get builds a new view model.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookmarkListViewModel_Factory implements Factory<BookmarkListViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private BookmarkListViewModel_Factory(Provider<SavedStateHandle> handleProvider) {
    this.handleProvider = handleProvider;
  }

  @Override
  public BookmarkListViewModel get() {
    return newInstance(handleProvider.get());
  }

  public static BookmarkListViewModel_Factory create(Provider<SavedStateHandle> handleProvider) {
    return new BookmarkListViewModel_Factory(handleProvider);
  }

  // Lets a caller that already holds a handle build the view model without going through a
  // provider.
  public static BookmarkListViewModel newInstance(SavedStateHandle handle) {
    return new BookmarkListViewModel(handle);
  }
}
