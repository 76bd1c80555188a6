/*
 * Supplies BookmarksSourceFactory objects from a BookmarkService provider. create stores the
 * provider, and get reads it on each call and passes the service to newInstance, which calls the
 * constructor. BookmarkViewModel_Factory and BookmarksScreenViewModel_Factory both take a provider
 * of the type built here.
 */
package uk.co.valroro.feature.bookmark.ui;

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
public final class BookmarksSourceFactory_Factory implements Factory<BookmarksSourceFactory> {
  private final Provider<BookmarkService> serviceProvider;

  private BookmarksSourceFactory_Factory(Provider<BookmarkService> serviceProvider) {
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BookmarksSourceFactory get() {
    return newInstance(serviceProvider.get());
  }

  public static BookmarksSourceFactory_Factory create(Provider<BookmarkService> serviceProvider) {
    return new BookmarksSourceFactory_Factory(serviceProvider);
  }

  public static BookmarksSourceFactory newInstance(BookmarkService service) {
    return new BookmarksSourceFactory(service);
  }
}
