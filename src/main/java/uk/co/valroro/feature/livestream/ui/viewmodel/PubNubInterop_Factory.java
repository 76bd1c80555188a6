/*
 * Dagger factory that wraps a PubNubClient Provider. On each get() it resolves the client and
 * builds a new PubNubInterop around it through newInstance.
 */
package uk.co.valroro.feature.livestream.ui.viewmodel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class PubNubInterop_Factory implements Factory<PubNubInterop> {
  private final Provider<PubNubClient> clientProvider;

  private PubNubInterop_Factory(Provider<PubNubClient> clientProvider) {
    this.clientProvider = clientProvider;
  }

  @Override
  public PubNubInterop get() {
    // The client is read from its Provider when get() runs, so whatever the Provider currently
    // supplies is used for each new interop.
    return newInstance(clientProvider.get());
  }

  public static PubNubInterop_Factory create(Provider<PubNubClient> clientProvider) {
    return new PubNubInterop_Factory(clientProvider);
  }

  public static PubNubInterop newInstance(PubNubClient client) {
    return new PubNubInterop(client);
  }
}
