/*
 * Builds an AppEvents instance for Dagger from the Application. get() resolves the application
 * provider on every call and hands the result to provideLogger, which delegates to
 * AppEventsModule.provideFacebookLogger. Nothing is cached here, so each get() yields whatever the
 * module method returns for that call.
 */
package uk.co.valroro.lib.appevents;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory implements Factory<AppEvents> {
  private final Provider<Application> applicationProvider;

  private AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory(
      Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public AppEvents get() {
    return provideLogger(applicationProvider.get());
  }

  public static AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory create(
      Provider<Application> applicationProvider) {
    return new AppEventsModule_ProvideFacebookLogger$appevents_impl_releaseFactory(applicationProvider);
  }

  public static AppEvents provideLogger(Application application) {
    AppEvents events = AppEventsModule.INSTANCE.provideFacebookLogger$appevents_impl_release(application);
    // Dagger's check throws NullPointerException when the module method returns null, so callers
    // never receive a null AppEvents.
    Preconditions.checkNotNullFromProvides(events);
    return events;
  }
}
