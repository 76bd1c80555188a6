/*
 * Supplies BookmarksScreenViewModel instances from providers of a SavedStateHandle, a
 * BookmarkService and a BookmarksSourceFactory. create keeps the providers. get resolves all three
 * on each call and hands them to newInstance, which calls the constructor in the same order. That
 * order (handle, service, source factory) differs from the parameter order in
 * BookmarkViewModel_Factory, so arguments must follow this file's order.
 */
package uk.co.valroro.feature.bookmark.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.bookmark.domain.BookmarkService;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookmarksScreenViewModel_Factory implements Factory<BookmarksScreenViewModel> {
  private final Provider<SavedStateHandle> handleProvider;

  private final Provider<BookmarkService> serviceProvider;

  private final Provider<BookmarksSourceFactory> sourceFactoryProvider;

  private BookmarksScreenViewModel_Factory(Provider<SavedStateHandle> handleProvider,
      Provider<BookmarkService> serviceProvider,
      Provider<BookmarksSourceFactory> sourceFactoryProvider) {
    this.handleProvider = handleProvider;
    this.serviceProvider = serviceProvider;
    this.sourceFactoryProvider = sourceFactoryProvider;
  }

  @Override
  public BookmarksScreenViewModel get() {
    // Each call asks the providers afresh. Whether two view models share a service or source
    // factory depends on what those providers return on repeated calls.
    return newInstance(handleProvider.get(), serviceProvider.get(), sourceFactoryProvider.get());
  }

  public static BookmarksScreenViewModel_Factory create(Provider<SavedStateHandle> handleProvider,
      Provider<BookmarkService> serviceProvider,
      Provider<BookmarksSourceFactory> sourceFactoryProvider) {
    return new BookmarksScreenViewModel_Factory(handleProvider, serviceProvider, sourceFactoryProvider);
  }

  public static BookmarksScreenViewModel newInstance(SavedStateHandle handle,
      BookmarkService service, BookmarksSourceFactory sourceFactory) {
    return new BookmarksScreenViewModel(handle, service, sourceFactory);
  }
}
