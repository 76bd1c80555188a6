/*
 * Builds AnalyticsClientImpl objects for Dagger. create stores a provider for the database helper
 * and a provider for the send-worker factory. Each get call pulls a value from both providers and
 * passes them to newInstance, which calls the constructor.
 */
package uk.co.valroro.feature.analytics;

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
public final class AnalyticsClientImpl_Factory implements Factory<AnalyticsClientImpl> {
  private final Provider<AnalyticsDbHelper> databaseProvider;

  private final Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider;

  private AnalyticsClientImpl_Factory(Provider<AnalyticsDbHelper> databaseProvider,
      Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider) {
    this.databaseProvider = databaseProvider;
    this.workerFactoryProvider = workerFactoryProvider;
  }

  @Override
  public AnalyticsClientImpl get() {
    // Both providers are read on every call, database first and worker factory second. Nothing is
    // cached here, so whether two clients share a helper depends only on what those providers
    // return.
    return newInstance(databaseProvider.get(), workerFactoryProvider.get());
  }

  public static AnalyticsClientImpl_Factory create(
      Provider<AnalyticsDbHelper> databaseProvider,
      Provider<SendBatchEventsRxWorker.Factory> workerFactoryProvider) {
    return new AnalyticsClientImpl_Factory(databaseProvider, workerFactoryProvider);
  }

  // Lets a caller that already holds both dependencies build a client directly, with no providers
  // involved.
  public static AnalyticsClientImpl newInstance(AnalyticsDbHelper database,
      SendBatchEventsRxWorker.Factory workerFactory) {
    return new AnalyticsClientImpl(database, workerFactory);
  }
}
