/*
 * Fills four dependency fields on a DiscipleFirebaseMessagingService instance that already exists,
 * rather than constructing it. injectMembers delegates to injectService. injectService asks each
 * provider for a value and hands it to a matching static setter, which assigns the service field
 * directly. The static setters can also be called on their own to set a single field, for example
 * in tests.
 */
package uk.co.valroro.feature.account.ui.gcm;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.deeplink.PushNotificationsRepository;
import uk.co.valroro.feature.event.domain.RescheduleEventAlarms;

@DaggerGenerated
public final class DiscipleFirebaseMessagingService_MembersInjector implements MembersInjector<DiscipleFirebaseMessagingService> {
  /**
   * One provider per injected field. Each is resolved only when injectService runs, not when the
   * injector is created.
   */
  private final Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider;

  private final Provider<NotificationFactory> notificationFactoryProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider;

  private DiscipleFirebaseMessagingService_MembersInjector(
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider) {
    this.pushNotificationsRepositoryProvider = pushNotificationsRepositoryProvider;
    this.notificationFactoryProvider = notificationFactoryProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.rescheduleEventAlarmsProvider = rescheduleEventAlarmsProvider;
  }

  /**
   * Adds no behaviour of its own; all the work is in injectService so that callers outside the
   * MembersInjector interface can reuse it.
   */
  @Override
  public void injectMembers(DiscipleFirebaseMessagingService instance) {
    injectService(instance);
  }

  /**
   * Returned as the MembersInjector interface type. The constructor is private, so this is the
   * only way to build one.
   */
  public static MembersInjector<DiscipleFirebaseMessagingService> create(
      Provider<PushNotificationsRepository> pushNotificationsRepositoryProvider,
      Provider<NotificationFactory> notificationFactoryProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<RescheduleEventAlarms> rescheduleEventAlarmsProvider) {
    return new DiscipleFirebaseMessagingService_MembersInjector(pushNotificationsRepositoryProvider, notificationFactoryProvider, deepLinkArgumentsFactoryProvider, rescheduleEventAlarmsProvider);
  }

  /**
   * Fields are set in the order repository, notification factory, deep-link arguments factory,
   * alarm rescheduler. If a provider throws, the fields before it are already set and the later
   * ones are not.
   */
  public void injectService(DiscipleFirebaseMessagingService service) {
    injectPushNotificationsRepository(service, pushNotificationsRepositoryProvider.get());
    injectNotificationFactory(service, notificationFactoryProvider.get());
    injectDeepLinkArgumentsFactory(service, deepLinkArgumentsFactoryProvider.get());
    injectRescheduleEventAlarms(service, rescheduleEventAlarmsProvider.get());
  }

  /**
   * The annotation records the fully qualified name of the field this setter writes. The field
   * must be reachable from this package, because the setter assigns it directly.
   */
  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.deepLinkArgumentsFactory")
  public static void injectDeepLinkArgumentsFactory(DiscipleFirebaseMessagingService instance,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory) {
    // Plain assignment with no null check, so a null from the provider is stored as is.
    instance.deepLinkArgumentsFactory = deepLinkArgumentsFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.notificationFactory")
  public static void injectNotificationFactory(DiscipleFirebaseMessagingService instance,
      NotificationFactory notificationFactory) {
    instance.notificationFactory = notificationFactory;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.pushNotificationsRepository")
  public static void injectPushNotificationsRepository(DiscipleFirebaseMessagingService instance,
      PushNotificationsRepository pushNotificationsRepository) {
    instance.pushNotificationsRepository = pushNotificationsRepository;
  }

  @InjectedFieldSignature("uk.co.valroro.feature.account.ui.gcm.DiscipleFirebaseMessagingService.rescheduleEventAlarms")
  public static void injectRescheduleEventAlarms(DiscipleFirebaseMessagingService instance,
      RescheduleEventAlarms rescheduleEventAlarms) {
    instance.rescheduleEventAlarms = rescheduleEventAlarms;
  }
}
