/*
 * Implements Dagger's Factory for NetworkResetUnreadActivitiesCounter. The factory keeps one
 * NotificationApi provider. Each get() builds a fresh counter-reset object that receives the
 * provider itself rather than a resolved API.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NetworkResetUnreadActivitiesCounter_Factory implements Factory<NetworkResetUnreadActivitiesCounter> {
  private final Provider<NotificationApi> notificationApiProvider;

  private NetworkResetUnreadActivitiesCounter_Factory(
      Provider<NotificationApi> notificationApiProvider) {
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public NetworkResetUnreadActivitiesCounter get() {
    // No caching: every call constructs a new object. The API is resolved later, by the built
    // object, if it is needed at all.
    return newInstance(notificationApiProvider);
  }

  public static NetworkResetUnreadActivitiesCounter_Factory create(
      Provider<NotificationApi> notificationApiProvider) {
    return new NetworkResetUnreadActivitiesCounter_Factory(notificationApiProvider);
  }

  /**
   * Direct construction from a javax.inject provider, bypassing the factory instance.
   */
  public static NetworkResetUnreadActivitiesCounter newInstance(
      javax.inject.Provider<NotificationApi> notificationApiProvider) {
    return new NetworkResetUnreadActivitiesCounter(notificationApiProvider);
  }
}
