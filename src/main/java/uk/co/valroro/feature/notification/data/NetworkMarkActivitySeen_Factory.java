/*
 * Implements Dagger's Factory for NetworkMarkActivitySeen. Each get() builds a new instance around
 * the stored NotificationApi provider, which is passed on unresolved.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NetworkMarkActivitySeen_Factory implements Factory<NetworkMarkActivitySeen> {
  private final Provider<NotificationApi> notificationApiProvider;

  private NetworkMarkActivitySeen_Factory(Provider<NotificationApi> notificationApiProvider) {
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public NetworkMarkActivitySeen get() {
    // The provider is forwarded as is, so no NotificationApi is created during construction.
    return newInstance(notificationApiProvider);
  }

  public static NetworkMarkActivitySeen_Factory create(
      Provider<NotificationApi> notificationApiProvider) {
    return new NetworkMarkActivitySeen_Factory(notificationApiProvider);
  }

  /**
   * Lets callers build the object directly from any javax.inject provider of the API.
   */
  public static NetworkMarkActivitySeen newInstance(
      javax.inject.Provider<NotificationApi> notificationApiProvider) {
    return new NetworkMarkActivitySeen(notificationApiProvider);
  }
}
