/*
 * Supplies BookmarkViewModel instances from four providers: Application, BookmarkUIMapper,
 * BookmarksSourceFactory and BookmarkService. The static create only stores the providers, and
 * nothing is resolved until get. get reads each provider once per call, in constructor order, and
 * passes the values through newInstance to the constructor. newInstance can also be called
 * directly with values already in hand, without any provider.
 */
package uk.co.valroro.feature.bookmark.ui;

import android.app.Application;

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
public final class BookmarkViewModel_Factory implements Factory<BookmarkViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<BookmarkUIMapper> mapperProvider;

  private final Provider<BookmarksSourceFactory> sourceFactoryProvider;

  private final Provider<BookmarkService> serviceProvider;

  private BookmarkViewModel_Factory(Provider<Application> applicationProvider,
      Provider<BookmarkUIMapper> mapperProvider,
      Provider<BookmarksSourceFactory> sourceFactoryProvider,
      Provider<BookmarkService> serviceProvider) {
    this.applicationProvider = applicationProvider;
    this.mapperProvider = mapperProvider;
    this.sourceFactoryProvider = sourceFactoryProvider;
    this.serviceProvider = serviceProvider;
  }

  @Override
  public BookmarkViewModel get() {
    // Builds a new view model on every call. The four providers are asked in the listed order, so
    // any work they do on get also happens in that order.
    return newInstance(applicationProvider.get(), mapperProvider.get(), sourceFactoryProvider.get(), serviceProvider.get());
  }

  public static BookmarkViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<BookmarkUIMapper> mapperProvider,
      Provider<BookmarksSourceFactory> sourceFactoryProvider,
      Provider<BookmarkService> serviceProvider) {
    return new BookmarkViewModel_Factory(applicationProvider, mapperProvider, sourceFactoryProvider, serviceProvider);
  }

  public static BookmarkViewModel newInstance(Application application, BookmarkUIMapper mapper,
      BookmarksSourceFactory sourceFactory, BookmarkService service) {
    return new BookmarkViewModel(application, mapper, sourceFactory, service);
  }
}
