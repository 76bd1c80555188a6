/*
 * Supplies NotificationFactory instances to Dagger. get resolves an Application and a
 * PushNotificationDeepLink from their providers, then passes them through newInstance to the
 * NotificationFactory constructor. Because the constructor is private, callers obtain the factory
 * only through create.
 */
package uk.co.valroro.feature.account.ui.gcm;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NotificationFactory_Factory implements Factory<NotificationFactory> {
  private final Provider<Application> applicationProvider;

  /**
   * Resolved again on each get, so its scope decides whether factories share a
   * PushNotificationDeepLink.
   */
  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  private NotificationFactory_Factory(Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider) {
    this.applicationProvider = applicationProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
  }

  @Override
  public NotificationFactory get() {
    // Returns a new NotificationFactory on every call.
    return newInstance(applicationProvider.get(), pushNotificationDeepLinkProvider.get());
  }

  public static NotificationFactory_Factory create(Provider<Application> applicationProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider) {
    return new NotificationFactory_Factory(applicationProvider, pushNotificationDeepLinkProvider);
  }

  /**
   * For callers that already hold both dependencies and want to skip the providers.
   */
  public static NotificationFactory newInstance(Application application,
      PushNotificationDeepLink pushNotificationDeepLink) {
    return new NotificationFactory(application, pushNotificationDeepLink);
  }
}
