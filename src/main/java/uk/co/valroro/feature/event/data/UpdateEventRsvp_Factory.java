/*
 * Supplies UpdateEventRsvp objects to Dagger from the events service, GetEvent and
 * ScheduleEventAlarm. get() resolves GetEvent and ScheduleEventAlarm right away but forwards the
 * service provider unresolved to newInstance, leaving UpdateEventRsvp to obtain the service when
 * it needs it.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.domain.GetEvent;

@DaggerGenerated
public final class UpdateEventRsvp_Factory implements Factory<UpdateEventRsvp> {
  private final Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider;

  private final Provider<GetEvent> getEventProvider;

  /**
   * Resolving this provider may in turn build a ScheduleEventAlarm together with its Application
   * and EventAlarmRepository dependencies.
   */
  private final Provider<ScheduleEventAlarm> scheduleEventAlarmProvider;

  private UpdateEventRsvp_Factory(Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider,
      Provider<GetEvent> getEventProvider,
      Provider<ScheduleEventAlarm> scheduleEventAlarmProvider) {
    this.eventsServiceRetrofitProvider = eventsServiceRetrofitProvider;
    this.getEventProvider = getEventProvider;
    this.scheduleEventAlarmProvider = scheduleEventAlarmProvider;
  }

  @Override
  public UpdateEventRsvp get() {
    // The service stays a provider, so creating this use case never triggers Retrofit setup.
    return newInstance(eventsServiceRetrofitProvider, getEventProvider.get(), scheduleEventAlarmProvider.get());
  }

  public static UpdateEventRsvp_Factory create(
      Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider, Provider<GetEvent> getEventProvider,
      Provider<ScheduleEventAlarm> scheduleEventAlarmProvider) {
    return new UpdateEventRsvp_Factory(eventsServiceRetrofitProvider, getEventProvider, scheduleEventAlarmProvider);
  }

  public static UpdateEventRsvp newInstance(
      javax.inject.Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider, GetEvent getEvent,
      ScheduleEventAlarm scheduleEventAlarm) {
    return new UpdateEventRsvp(eventsServiceRetrofitProvider, getEvent, scheduleEventAlarm);
  }
}
