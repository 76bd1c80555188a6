/*
 * Implements Dagger's Factory for GetActivitiesTotalCount in the domain package, wiring in the
 * data layer's NotificationApi. Each get() builds a new instance that holds the API provider
 * unresolved.
 */
package uk.co.valroro.feature.notification.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.notification.data.NotificationApi;

@DaggerGenerated
public final class GetActivitiesTotalCount_Factory implements Factory<GetActivitiesTotalCount> {
  private final Provider<NotificationApi> notificationApiProvider;

  private GetActivitiesTotalCount_Factory(Provider<NotificationApi> notificationApiProvider) {
    this.notificationApiProvider = notificationApiProvider;
  }

  @Override
  public GetActivitiesTotalCount get() {
    // The provider is forwarded rather than its value, so getting this object never forces the API
    // to be created.
    return newInstance(notificationApiProvider);
  }

  public static GetActivitiesTotalCount_Factory create(
      Provider<NotificationApi> notificationApiProvider) {
    return new GetActivitiesTotalCount_Factory(notificationApiProvider);
  }

  /**
   * Static path for building the object from an existing javax.inject API provider.
   */
  public static GetActivitiesTotalCount newInstance(
      javax.inject.Provider<NotificationApi> notificationApiProvider) {
    return new GetActivitiesTotalCount(notificationApiProvider);
  }
}
