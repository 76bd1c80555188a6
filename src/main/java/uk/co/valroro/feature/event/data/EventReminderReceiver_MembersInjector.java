/*
 * Fills the two injected fields of EventReminderReceiver after the receiver exists, because the
 * Android system rather than Dagger creates broadcast receivers. injectMembers delegates to
 * injectEventReminderReceiver, which resolves each provider and writes the result through one
 * static setter per field. The static setters can also be called on their own to set a single
 * field.
 */
package uk.co.valroro.feature.event.data;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.event.domain.EventNotificationManager;

@DaggerGenerated
public final class EventReminderReceiver_MembersInjector implements MembersInjector<EventReminderReceiver> {
  private final Provider<EventNotificationManager> eventNotificationManagerProvider;

  private final Provider<EventAlarmRepository> eventAlarmRepositoryProvider;

  private EventReminderReceiver_MembersInjector(
      Provider<EventNotificationManager> eventNotificationManagerProvider,
      Provider<EventAlarmRepository> eventAlarmRepositoryProvider) {
    this.eventNotificationManagerProvider = eventNotificationManagerProvider;
    this.eventAlarmRepositoryProvider = eventAlarmRepositoryProvider;
  }

  public static MembersInjector<EventReminderReceiver> create(
      Provider<EventNotificationManager> eventNotificationManagerProvider,
      Provider<EventAlarmRepository> eventAlarmRepositoryProvider) {
    return new EventReminderReceiver_MembersInjector(eventNotificationManagerProvider, eventAlarmRepositoryProvider);
  }

  @Override
  public void injectMembers(EventReminderReceiver instance) {
    injectEventReminderReceiver(instance);
  }

  /**
   * The annotation records the fully qualified target field, and the assignment below requires
   * that field to be non-private and reachable from this package.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.event.data.EventReminderReceiver.eventNotificationManager")
  public static void injectEventNotificationManager(EventReminderReceiver instance,
      EventNotificationManager eventNotificationManager) {
    instance.eventNotificationManager = eventNotificationManager;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.event.data.EventReminderReceiver.eventAlarmRepository")
  public static void injectEventAlarmRepository(EventReminderReceiver instance,
      EventAlarmRepository eventAlarmRepository) {
    instance.eventAlarmRepository = eventAlarmRepository;
  }

  /**
   * The notification manager is set before the alarm repository. Each call asks the providers
   * again, so injecting the same receiver twice may replace both fields with new instances.
   */
  public void injectEventReminderReceiver(EventReminderReceiver instance) {
    injectEventNotificationManager(instance, eventNotificationManagerProvider.get());
    injectEventAlarmRepository(instance, eventAlarmRepositoryProvider.get());
  }
}
