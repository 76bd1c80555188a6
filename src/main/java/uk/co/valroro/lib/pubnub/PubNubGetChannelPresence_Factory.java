/*
 * Dagger factory that builds a PubNubGetChannelPresence from a PubNubClient and a UserIdFactory,
 * resolving both providers on each get and returning a new instance every time.
 */
package uk.co.valroro.lib.pubnub;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
public final class PubNubGetChannelPresence_Factory implements Factory<PubNubGetChannelPresence> {
  private final Provider<PubNubClient> clientProvider;

  private final Provider<UserIdFactory> userIdFactoryProvider;

  private PubNubGetChannelPresence_Factory(Provider<PubNubClient> clientProvider,
      Provider<UserIdFactory> userIdFactoryProvider) {
    this.clientProvider = clientProvider;
    this.userIdFactoryProvider = userIdFactoryProvider;
  }

  @Override
  public PubNubGetChannelPresence get() {
    // The client is resolved before the user id factory, matching the order of the constructor
    // arguments that newInstance passes on.
    return newInstance(clientProvider.get(), userIdFactoryProvider.get());
  }

  public static PubNubGetChannelPresence_Factory create(Provider<PubNubClient> clientProvider,
      Provider<UserIdFactory> userIdFactoryProvider) {
    // The constructor is private, so create is the only way to get this factory; it stores the
    // providers without resolving them.
    return new PubNubGetChannelPresence_Factory(clientProvider, userIdFactoryProvider);
  }

  public static PubNubGetChannelPresence newInstance(PubNubClient client,
      UserIdFactory userIdFactory) {
    return new PubNubGetChannelPresence(client, userIdFactory);
  }
}
