/*
 * Dagger factory for AnalyticsPacket.Factory. Each get reads an Application and a GetUserId from
 * their providers and passes both, in that order, to the Factory constructor through newInstance.
 */
package uk.co.valroro.feature.analytics;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsPacket_Factory_Factory implements Factory<AnalyticsPacket.Factory> {
  private final Provider<Application> applicationProvider;

  private final Provider<GetUserId> getUserIdProvider;

  private AnalyticsPacket_Factory_Factory(Provider<Application> applicationProvider,
      Provider<GetUserId> getUserIdProvider) {
    this.applicationProvider = applicationProvider;
    this.getUserIdProvider = getUserIdProvider;
  }

  @Override
  public AnalyticsPacket.Factory get() {
    // The Application is fetched before the GetUserId, and the arguments must stay in the
    // constructor's order (application, then getUserId).
    return newInstance(applicationProvider.get(), getUserIdProvider.get());
  }

  public static AnalyticsPacket_Factory_Factory create(Provider<Application> applicationProvider,
      Provider<GetUserId> getUserIdProvider) {
    return new AnalyticsPacket_Factory_Factory(applicationProvider, getUserIdProvider);
  }

  // Lets callers holding both values build the Factory without going through providers.
  public static AnalyticsPacket.Factory newInstance(Application application,
      GetUserId getUserId) {
    return new AnalyticsPacket.Factory(application, getUserId);
  }
}
