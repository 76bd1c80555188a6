/*
 * Dagger factory that builds a fresh ObserveUserNotificationsImpl on each get(), resolving an
 * ObserveUpdatesChannel, a UserNotificationsMapper and a Gson from its three providers and passing
 * them to the constructor. Instances come only from create(), which stores the providers without
 * resolving them, so nothing is fetched until get() runs.
 */
package uk.co.valroro.feature.account.data;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.UserNotificationsMapper;
import uk.co.valroro.feature.message.domain.ObserveUpdatesChannel;

@DaggerGenerated
public final class ObserveUserNotificationsImpl_Factory implements Factory<ObserveUserNotificationsImpl> {
  private final Provider<ObserveUpdatesChannel> channelProvider;

  private final Provider<UserNotificationsMapper> mapperProvider;

  private final Provider<Gson> gsonProvider;

  private ObserveUserNotificationsImpl_Factory(Provider<ObserveUpdatesChannel> channelProvider,
      Provider<UserNotificationsMapper> mapperProvider, Provider<Gson> gsonProvider) {
    this.channelProvider = channelProvider;
    this.mapperProvider = mapperProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public ObserveUserNotificationsImpl get() {
    // Java evaluates arguments left to right, so the providers are asked in the order channel,
    // mapper, gson; if one throws, the later ones are not asked and no instance is built.
    return newObserveUserNotificationsImpl(channelProvider.get(), mapperProvider.get(), gsonProvider.get());
  }

  public static ObserveUserNotificationsImpl_Factory create(
      Provider<ObserveUpdatesChannel> channelProvider,
      Provider<UserNotificationsMapper> mapperProvider, Provider<Gson> gsonProvider) {
    return new ObserveUserNotificationsImpl_Factory(channelProvider, mapperProvider, gsonProvider);
  }

  public static ObserveUserNotificationsImpl newObserveUserNotificationsImpl(
      ObserveUpdatesChannel channel, UserNotificationsMapper mapper, Gson gson) {
    return new ObserveUserNotificationsImpl(channel, mapper, gson);
  }
}
