/*
 * Dagger Factory that builds ObserveMessageEdits from an ObservePubNubMessageResponse. create
 * wraps the provider once, and each get() asks the provider for a response and passes it to
 * newInstance, which calls the constructor, so whether responses are shared depends on the
 * provider.
 */
package uk.co.valroro.feature.message.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

@DaggerGenerated
public final class ObserveMessageEdits_Factory implements Factory<ObserveMessageEdits> {
  private final Provider<ObservePubNubMessageResponse> responseProvider;

  private ObserveMessageEdits_Factory(Provider<ObservePubNubMessageResponse> responseProvider) {
    this.responseProvider = responseProvider;
  }

  @Override
  public ObserveMessageEdits get() {
    return newInstance(responseProvider.get());
  }

  public static ObserveMessageEdits_Factory create(
      Provider<ObservePubNubMessageResponse> responseProvider) {
    return new ObserveMessageEdits_Factory(responseProvider);
  }

  public static ObserveMessageEdits newInstance(ObservePubNubMessageResponse response) {
    return new ObserveMessageEdits(response);
  }
}
