/*
 * Implements Dagger's Factory for NetworkMarkAllAsRead. It stores one NotificationApi provider,
 * and each get() wraps that provider in a new instance without resolving it.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NetworkMarkAllAsRead_Factory implements Factory<NetworkMarkAllAsRead> {
  private final Provider<NotificationApi> notificationApiProvider;

  private NetworkMarkAllAsRead_Factory(Provider<NotificationApi> notificationApiProvider) {
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public NetworkMarkAllAsRead get() {
    // A new NetworkMarkAllAsRead is created on every call. The API provider is handed over
    // unresolved.
    return newInstance(notificationApiProvider);
  }

  public static NetworkMarkAllAsRead_Factory create(
      Provider<NotificationApi> notificationApiProvider) {
    return new NetworkMarkAllAsRead_Factory(notificationApiProvider);
  }

  /**
   * Static constructor path used when a caller already holds an API provider.
   */
  public static NetworkMarkAllAsRead newInstance(
      javax.inject.Provider<NotificationApi> notificationApiProvider) {
    return new NetworkMarkAllAsRead(notificationApiProvider);
  }
}
