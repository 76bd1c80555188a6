/*
 * Dagger factory for SendBatchEventsRxWorker.Factory. It holds a provider of the Application and
 * builds a new worker Factory from it on each get. That Factory is the type
 * AnalyticsClientImpl_Factory asks for through its worker-factory provider.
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
public final class SendBatchEventsRxWorker_Factory_Factory implements Factory<SendBatchEventsRxWorker.Factory> {
  private final Provider<Application> applicationProvider;

  private SendBatchEventsRxWorker_Factory_Factory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SendBatchEventsRxWorker.Factory get() {
    // A new Factory object is created on every call; nothing is cached here.
    return newInstance(applicationProvider.get());
  }

  public static SendBatchEventsRxWorker_Factory_Factory create(
      Provider<Application> applicationProvider) {
    return new SendBatchEventsRxWorker_Factory_Factory(applicationProvider);
  }

  public static SendBatchEventsRxWorker.Factory newInstance(Application application) {
    return new SendBatchEventsRxWorker.Factory(application);
  }
}
