/*
 * Supplies BookmarkUIMapper objects from two providers, one for the Application and one for
 * ThemeDrawables. create only stores the providers. Each get resolves both and passes them to
 * newInstance, which calls the constructor, so every get returns a new mapper.
 */
package uk.co.valroro.feature.bookmark.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.theme.ThemeDrawables;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class BookmarkUIMapper_Factory implements Factory<BookmarkUIMapper> {
  private final Provider<Application> applicationProvider;

  private final Provider<ThemeDrawables> drawablesProvider;

  private BookmarkUIMapper_Factory(Provider<Application> applicationProvider,
      Provider<ThemeDrawables> drawablesProvider) {
    this.applicationProvider = applicationProvider;
    this.drawablesProvider = drawablesProvider;
  }

  @Override
  public BookmarkUIMapper get() {
    // The Application is read before the ThemeDrawables, matching the constructor's parameter
    // order.
    return newInstance(applicationProvider.get(), drawablesProvider.get());
  }

  public static BookmarkUIMapper_Factory create(Provider<Application> applicationProvider,
      Provider<ThemeDrawables> drawablesProvider) {
    return new BookmarkUIMapper_Factory(applicationProvider, drawablesProvider);
  }

  public static BookmarkUIMapper newInstance(Application application, ThemeDrawables drawables) {
    return new BookmarkUIMapper(application, drawables);
  }
}
