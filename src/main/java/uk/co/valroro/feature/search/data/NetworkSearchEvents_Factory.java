/*
 * Supplies NetworkSearchEvents objects from a GetEvents provider. create stores it, and each get
 * resolves it before newInstance passes the GetEvents to the constructor.
 */
package uk.co.valroro.feature.search.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.domain.GetEvents;

@DaggerGenerated
public final class NetworkSearchEvents_Factory implements Factory<NetworkSearchEvents> {
  private final Provider<GetEvents> eventsProvider;

  private NetworkSearchEvents_Factory(Provider<GetEvents> eventsProvider) {
    this.eventsProvider = eventsProvider;
  }

  @Override
  public NetworkSearchEvents get() {
    // Yields a new object per call, built with whatever GetEvents the provider returns at that
    // moment.
    return newInstance(eventsProvider.get());
  }

  public static NetworkSearchEvents_Factory create(Provider<GetEvents> eventsProvider) {
    return new NetworkSearchEvents_Factory(eventsProvider);
  }

  public static NetworkSearchEvents newInstance(GetEvents events) {
    return new NetworkSearchEvents(events);
  }
}
