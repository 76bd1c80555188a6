/*
 * Dagger factory for ThemeDrawables. get() takes the Application from the held provider and passes
 * it to newInstance, which builds a new ThemeDrawables on every call with no caching in this
 * class.
 */
package uk.co.valroro.theme;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class ThemeDrawables_Factory implements Factory<ThemeDrawables> {
  private final Provider<Application> applicationProvider;

  private ThemeDrawables_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public ThemeDrawables get() {
    return newInstance(applicationProvider.get());
  }

  public static ThemeDrawables_Factory create(Provider<Application> applicationProvider) {
    return new ThemeDrawables_Factory(applicationProvider);
  }

  public static ThemeDrawables newInstance(Application application) {
    return new ThemeDrawables(application);
  }
}
