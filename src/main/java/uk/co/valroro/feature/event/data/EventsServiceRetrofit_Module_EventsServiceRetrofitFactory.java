/*
 * Adapts the eventsServiceRetrofit method of the EventsServiceRetrofit.Module singleton to
 * Dagger's Factory interface, turning a Retrofit instance into the events service. create stores
 * the Retrofit provider, and get() resolves it and calls provideEventsServiceRetrofit, whose
 * result goes to whoever requested the service.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

@DaggerGenerated
public final class EventsServiceRetrofit_Module_EventsServiceRetrofitFactory implements Factory<EventsServiceRetrofit> {
  private final Provider<Retrofit> retrofitProvider;

  private EventsServiceRetrofit_Module_EventsServiceRetrofitFactory(
      Provider<Retrofit> retrofitProvider) {
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public EventsServiceRetrofit get() {
    // Retrofit is fetched before the module method runs, so a failure while building Retrofit
    // stops here and no service is created.
    return provideEventsServiceRetrofit(retrofitProvider.get());
  }

  public static EventsServiceRetrofit_Module_EventsServiceRetrofitFactory create(
      Provider<Retrofit> retrofitProvider) {
    return new EventsServiceRetrofit_Module_EventsServiceRetrofitFactory(retrofitProvider);
  }

  /**
   * Asks the module singleton to build the service from Retrofit, then passes the result through
   * Preconditions.checkNotNullFromProvides before returning it. get() repeats this on every call.
   */
  public static EventsServiceRetrofit provideEventsServiceRetrofit(Retrofit retrofit) {
    EventsServiceRetrofit eventsServiceRetrofit = EventsServiceRetrofit.Module.INSTANCE.eventsServiceRetrofit(retrofit);
    // A null result throws a NullPointerException naming the provides method, so null is never
    // injected into dependents.
    Preconditions.checkNotNullFromProvides(eventsServiceRetrofit);
    return eventsServiceRetrofit;
  }
}
