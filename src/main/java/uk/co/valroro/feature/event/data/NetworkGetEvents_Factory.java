/*
 * Supplies NetworkGetEvents objects to Dagger. get() resolves GetPaywall, the EventMapper and
 * SetEventsRsvp immediately but hands the EventsServiceRetrofit provider over untouched. The
 * service is therefore created only when NetworkGetEvents requests it.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
public final class NetworkGetEvents_Factory implements Factory<NetworkGetEvents> {
  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<EventMapper> eventMapperProvider;

  /**
   * SetEventsRsvp has its own factory in this package, which also receives the service only as a
   * provider, so this dependency can be resolved without building the Retrofit service.
   */
  private final Provider<SetEventsRsvp> setEventsRsvpProvider;

  private final Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider;

  private NetworkGetEvents_Factory(Provider<GetPaywall> getPaywallProvider,
      Provider<EventMapper> eventMapperProvider, Provider<SetEventsRsvp> setEventsRsvpProvider,
      Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider) {
    this.getPaywallProvider = getPaywallProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.setEventsRsvpProvider = setEventsRsvpProvider;
    this.eventsServiceRetrofitProvider = eventsServiceRetrofitProvider;
  }

  @Override
  public NetworkGetEvents get() {
    // The service provider goes last and unresolved, matching the NetworkGetEvents constructor;
    // resolving it here would build the Retrofit service eagerly.
    return newInstance(getPaywallProvider.get(), eventMapperProvider.get(), setEventsRsvpProvider.get(), eventsServiceRetrofitProvider);
  }

  public static NetworkGetEvents_Factory create(Provider<GetPaywall> getPaywallProvider,
      Provider<EventMapper> eventMapperProvider, Provider<SetEventsRsvp> setEventsRsvpProvider,
      Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider) {
    return new NetworkGetEvents_Factory(getPaywallProvider, eventMapperProvider, setEventsRsvpProvider, eventsServiceRetrofitProvider);
  }

  /**
   * Direct callers pass ready use cases plus a provider for the service.
   */
  public static NetworkGetEvents newInstance(GetPaywall getPaywall, EventMapper eventMapper,
      SetEventsRsvp setEventsRsvp,
      javax.inject.Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider) {
    return new NetworkGetEvents(getPaywall, eventMapper, setEventsRsvp, eventsServiceRetrofitProvider);
  }
}
