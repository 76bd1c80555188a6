/*
 * Supplies EventNotificationManagerImpl objects to Dagger. The factory holds four providers: the
 * Application, the push-notification deep link, the deep-link argument factory and the
 * EventAlarmRepository. get() resolves each in that order and forwards them to newInstance, which
 * calls the constructor. Each get() therefore yields a new manager holding whatever instances the
 * providers return at that moment.
 */
package uk.co.valroro.feature.event.data;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;

@DaggerGenerated
public final class EventNotificationManagerImpl_Factory implements Factory<EventNotificationManagerImpl> {
  private final Provider<Application> applicationProvider;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  /**
   * EventReminderReceiver and ScheduleEventAlarm in this package also receive an
   * EventAlarmRepository, so whether they share one instance with this manager depends on how the
   * bound provider is scoped.
   */
  private final Provider<EventAlarmRepository> eventAlarmRepositoryProvider;

  private EventNotificationManagerImpl_Factory(Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<EventAlarmRepository> eventAlarmRepositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.eventAlarmRepositoryProvider = eventAlarmRepositoryProvider;
  }

  @Override
  public EventNotificationManagerImpl get() {
    // Providers are resolved eagerly here, so any failure while building a dependency surfaces at
    // this call rather than later inside the manager.
    return newInstance(applicationProvider.get(), pushNotificationDeepLinkProvider.get(), deepLinkArgumentsFactoryProvider.get(), eventAlarmRepositoryProvider.get());
  }

  public static EventNotificationManagerImpl_Factory create(
      Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<EventAlarmRepository> eventAlarmRepositoryProvider) {
    return new EventNotificationManagerImpl_Factory(applicationProvider, pushNotificationDeepLinkProvider, deepLinkArgumentsFactoryProvider, eventAlarmRepositoryProvider);
  }

  /**
   * Lets callers build the manager directly from ready instances, bypassing the providers.
   */
  public static EventNotificationManagerImpl newInstance(Application application,
      PushNotificationDeepLink pushNotificationDeepLink,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory,
      EventAlarmRepository eventAlarmRepository) {
    return new EventNotificationManagerImpl(application, pushNotificationDeepLink, deepLinkArgumentsFactory, eventAlarmRepository);
  }
}
