/*
 * Dagger Factory that builds ObserveNewMessages from an ObservePubNubMessageResponse in the same
 * way as the edits factory: create stores the provider, and each get() fetches a response and
 * hands it to newInstance, which calls the constructor once per call.
 */
package uk.co.valroro.feature.message.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class ObserveNewMessages_Factory implements Factory<ObserveNewMessages> {
  private final Provider<ObservePubNubMessageResponse> responseProvider;

  private ObserveNewMessages_Factory(Provider<ObservePubNubMessageResponse> responseProvider) {
    this.responseProvider = responseProvider;
  }

  @Override
  public ObserveNewMessages get() {
    return newInstance(responseProvider.get());
  }

  public static ObserveNewMessages_Factory create(
      Provider<ObservePubNubMessageResponse> responseProvider) {
    return new ObserveNewMessages_Factory(responseProvider);
  }

  public static ObserveNewMessages newInstance(ObservePubNubMessageResponse response) {
    return new ObserveNewMessages(response);
  }
}
