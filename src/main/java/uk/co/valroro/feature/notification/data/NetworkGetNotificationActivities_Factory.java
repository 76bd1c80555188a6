/*
 * Implements Dagger's Factory for NetworkGetNotificationActivities. It builds one with two
 * providers: one for the NotificationApi and one for the ActivitiesConverter. get() constructs a
 * new object on every call and caches nothing. The API is handed over as a provider so it can be
 * resolved later. The converter is resolved immediately.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class NetworkGetNotificationActivities_Factory implements Factory<NetworkGetNotificationActivities> {
  private final Provider<NotificationApi> notificationApiProvider;

  private final Provider<ActivitiesConverter> activitiesConverterProvider;

  /**
   * Only create() can build the factory. It stores the two providers unchanged.
   */
  private NetworkGetNotificationActivities_Factory(
      Provider<NotificationApi> notificationApiProvider,
      Provider<ActivitiesConverter> activitiesConverterProvider) {
    this.notificationApiProvider = notificationApiProvider;
    this.activitiesConverterProvider = activitiesConverterProvider;
  }

  @Override
  public NetworkGetNotificationActivities get() {
    // The API provider itself is passed on, not its value, so the API is not built here. The
    // converter is resolved on every call.
    return newInstance(notificationApiProvider, activitiesConverterProvider.get());
  }

  public static NetworkGetNotificationActivities_Factory create(
      Provider<NotificationApi> notificationApiProvider,
      Provider<ActivitiesConverter> activitiesConverterProvider) {
    return new NetworkGetNotificationActivities_Factory(notificationApiProvider, activitiesConverterProvider);
  }

  /**
   * Static entry point that constructs the object directly from an API provider and a ready
   * converter.
   */
  public static NetworkGetNotificationActivities newInstance(
      javax.inject.Provider<NotificationApi> notificationApiProvider,
      ActivitiesConverter activitiesConverter) {
    return new NetworkGetNotificationActivities(notificationApiProvider, activitiesConverter);
  }
}
