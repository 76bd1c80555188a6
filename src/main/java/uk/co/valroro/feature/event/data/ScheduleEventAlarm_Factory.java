/*
 * Supplies ScheduleEventAlarm objects to Dagger from the Application and the EventAlarmRepository.
 * create stores both providers, and each get() resolves them in that order and passes them to
 * newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class ScheduleEventAlarm_Factory implements Factory<ScheduleEventAlarm> {
  private final Provider<Application> applicationProvider;

  /**
   * EventNotificationManagerImpl and EventReminderReceiver also depend on this repository type, so
   * the provider bound here decides whether they share an instance.
   */
  private final Provider<EventAlarmRepository> eventAlarmRepositoryProvider;

  private ScheduleEventAlarm_Factory(Provider<Application> applicationProvider,
      Provider<EventAlarmRepository> eventAlarmRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.eventAlarmRepositoryProvider = eventAlarmRepositoryProvider;
  }

  @Override
  public ScheduleEventAlarm get() {
    return newInstance(applicationProvider.get(), eventAlarmRepositoryProvider.get());
  }

  public static ScheduleEventAlarm_Factory create(Provider<Application> applicationProvider,
      Provider<EventAlarmRepository> eventAlarmRepositoryProvider) {
    return new ScheduleEventAlarm_Factory(applicationProvider, eventAlarmRepositoryProvider);
  }

  public static ScheduleEventAlarm newInstance(Application application,
      EventAlarmRepository eventAlarmRepository) {
    // The arguments follow the constructor's parameter order.
    return new ScheduleEventAlarm(application, eventAlarmRepository);
  }
}
