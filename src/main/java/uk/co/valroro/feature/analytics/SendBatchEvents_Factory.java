/*
 * Dagger factory for SendBatchEvents, which takes four dependencies: a Retrofit instance,
 * GetConfiguration, AnalyticsPacket.Factory and AnalyticsDbHelper. Each get pulls one value from
 * every provider and passes them to newInstance in constructor order. The packet factory and
 * database helper are the same types built by AnalyticsPacket_Factory_Factory and
 * AnalyticsDbHelper_Factory. SendBatchEvents' static methods are the ones called by
 * DispatchingAction case 0 and DispatchingFunction cases 0 and 1.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class SendBatchEvents_Factory implements Factory<SendBatchEvents> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider;

  private final Provider<AnalyticsDbHelper> dbProvider;

  private SendBatchEvents_Factory(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider,
      Provider<AnalyticsDbHelper> dbProvider) {
    this.retrofitProvider = retrofitProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.analyticsPacketFactoryProvider = analyticsPacketFactoryProvider;
    this.dbProvider = dbProvider;
  }

  @Override
  public SendBatchEvents get() {
    // Providers are read left to right, so any side effects in them run in that order, and the
    // order must match the constructor's parameter list.
    return newInstance(retrofitProvider.get(), getConfigurationProvider.get(), analyticsPacketFactoryProvider.get(), dbProvider.get());
  }

  // create only stores the providers; no dependency is resolved until get is called.
  public static SendBatchEvents_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<AnalyticsPacket.Factory> analyticsPacketFactoryProvider,
      Provider<AnalyticsDbHelper> dbProvider) {
    return new SendBatchEvents_Factory(retrofitProvider, getConfigurationProvider, analyticsPacketFactoryProvider, dbProvider);
  }

  // Builds the use case directly from already-resolved values, for callers that do not go through
  // providers.
  public static SendBatchEvents newInstance(Retrofit retrofit, GetConfiguration getConfiguration,
      AnalyticsPacket.Factory analyticsPacketFactory, AnalyticsDbHelper db) {
    return new SendBatchEvents(retrofit, getConfiguration, analyticsPacketFactory, db);
  }
}
