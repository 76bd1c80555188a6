/*
 * Supplies NotificationApi to Dagger by resolving a Retrofit instance and passing it to the module
 * singleton's notificationApi method. The result is checked for null before it is returned.
 */
package uk.co.valroro.feature.notification.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class NotificationApi_Module_NotificationApiFactory implements Factory<NotificationApi> {
  private final Provider<Retrofit> retrofitProvider;

  private NotificationApi_Module_NotificationApiFactory(Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public NotificationApi get() {
    // Retrofit is resolved on each get() call. No API instance is kept between calls.
    return provideNotificationApi(retrofitProvider.get());
  }

  public static NotificationApi_Module_NotificationApiFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new NotificationApi_Module_NotificationApiFactory(retrofitProvider);
  }

  /**
   * checkNotNullFromProvides throws NullPointerException if the module returns null, so callers
   * never receive a null API.
   */
  public static NotificationApi provideNotificationApi(Retrofit retrofit) {
    return Preconditions.checkNotNullFromProvides(NotificationApi.Module.INSTANCE.notificationApi(retrofit));
  }
}
