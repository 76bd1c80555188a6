/*
 * Supplies EventButtonMapper objects to Dagger from a GetRequiredSubscription provider. create
 * wraps the provider, and each get() resolves it and passes the value to newInstance, which
 * constructs a new mapper.
 */
package uk.co.valroro.feature.event.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@DaggerGenerated
public final class EventButtonMapper_Factory implements Factory<EventButtonMapper> {
  private final Provider<GetRequiredSubscription> subscriptionProvider;

  private EventButtonMapper_Factory(Provider<GetRequiredSubscription> subscriptionProvider) {
    this.subscriptionProvider = subscriptionProvider;
  }

  @Override
  public EventButtonMapper get() {
    return newInstance(subscriptionProvider.get());
  }

  public static EventButtonMapper_Factory create(
      Provider<GetRequiredSubscription> subscriptionProvider) {
    return new EventButtonMapper_Factory(subscriptionProvider);
  }

  /**
   * Builds the mapper directly, without any provider, when a subscription instance is already at
   * hand.
   */
  public static EventButtonMapper newInstance(GetRequiredSubscription subscription) {
    return new EventButtonMapper(subscription);
  }
}
