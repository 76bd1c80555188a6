/*
 * Supplies NetworkGetEvent objects to Dagger from four dependencies: the events Retrofit service,
 * the event and account mappers, and GetPaywall. create stores the providers. get() resolves the
 * two mappers and GetPaywall but passes the events-service provider itself to newInstance, so
 * NetworkGetEvent decides when, and how often, the service is obtained.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.AccountMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
public final class NetworkGetEvent_Factory implements Factory<NetworkGetEvent> {
  private final Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider;

  private final Provider<EventMapper> eventMapperProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private NetworkGetEvent_Factory(Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider,
      Provider<EventMapper> eventMapperProvider, Provider<AccountMapper> accountMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.eventsServiceRetrofitProvider = eventsServiceRetrofitProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.accountMapperProvider = accountMapperProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public NetworkGetEvent get() {
    // Passing the provider unresolved defers building the Retrofit service until NetworkGetEvent
    // asks for it. The dagger.internal.Provider is accepted where a javax.inject.Provider is
    // expected because the former extends the latter.
    return newInstance(eventsServiceRetrofitProvider, eventMapperProvider.get(), accountMapperProvider.get(), getPaywallProvider.get());
  }

  public static NetworkGetEvent_Factory create(
      Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider,
      Provider<EventMapper> eventMapperProvider, Provider<AccountMapper> accountMapperProvider,
      Provider<GetPaywall> getPaywallProvider) {
    return new NetworkGetEvent_Factory(eventsServiceRetrofitProvider, eventMapperProvider, accountMapperProvider, getPaywallProvider);
  }

  /**
   * Callers that build this directly must supply a provider for the service, not a service
   * instance.
   */
  public static NetworkGetEvent newInstance(
      javax.inject.Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider,
      EventMapper eventMapper, AccountMapper accountMapper, GetPaywall getPaywall) {
    return new NetworkGetEvent(eventsServiceRetrofitProvider, eventMapper, accountMapper, getPaywall);
  }
}
