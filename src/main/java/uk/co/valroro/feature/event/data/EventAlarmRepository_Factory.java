/*
 * Supplies EventAlarmRepository objects to Dagger, and the Application is the repository's only
 * dependency. create stores the Application provider; get() resolves it and hands the result to
 * newInstance, which calls the constructor, so each get() builds a new repository.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class EventAlarmRepository_Factory implements Factory<EventAlarmRepository> {
  private final Provider<Application> applicationProvider;

  private EventAlarmRepository_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EventAlarmRepository get() {
    // The Application is looked up on every call rather than captured when the factory is built.
    return newInstance(applicationProvider.get());
  }

  public static EventAlarmRepository_Factory create(Provider<Application> applicationProvider) {
    return new EventAlarmRepository_Factory(applicationProvider);
  }

  public static EventAlarmRepository newInstance(Application application) {
    return new EventAlarmRepository(application);
  }
}
