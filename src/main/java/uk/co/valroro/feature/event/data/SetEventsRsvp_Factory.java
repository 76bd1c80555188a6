/*
 * Supplies SetEventsRsvp objects to Dagger. The AccountMapper is resolved on every get(), while
 * the EventsServiceRetrofit provider is passed to newInstance unresolved, so SetEventsRsvp obtains
 * the service itself when it needs it.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.AccountMapper;

@DaggerGenerated
public final class SetEventsRsvp_Factory implements Factory<SetEventsRsvp> {
  private final Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider;

  private final Provider<AccountMapper> accountMapperProvider;

  private SetEventsRsvp_Factory(Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider,
      Provider<AccountMapper> accountMapperProvider) {
    this.eventsServiceRetrofitProvider = eventsServiceRetrofitProvider;
    this.accountMapperProvider = accountMapperProvider;
  }

  @Override
  public SetEventsRsvp get() {
    // Resolving only the mapper keeps construction free of Retrofit setup, so any error while
    // building the service appears later, inside SetEventsRsvp.
    return newInstance(eventsServiceRetrofitProvider, accountMapperProvider.get());
  }

  public static SetEventsRsvp_Factory create(
      Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider,
      Provider<AccountMapper> accountMapperProvider) {
    return new SetEventsRsvp_Factory(eventsServiceRetrofitProvider, accountMapperProvider);
  }

  /**
   * Takes a javax.inject.Provider, so any provider of the service can be handed in, not only a
   * Dagger one.
   */
  public static SetEventsRsvp newInstance(
      javax.inject.Provider<EventsServiceRetrofit> eventsServiceRetrofitProvider,
      AccountMapper accountMapper) {
    return new SetEventsRsvp(eventsServiceRetrofitProvider, accountMapper);
  }
}
