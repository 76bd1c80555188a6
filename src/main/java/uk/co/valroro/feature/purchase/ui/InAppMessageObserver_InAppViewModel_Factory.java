/*
 * Supplies InAppMessageObserver.InAppViewModel objects from an ObserveInAppMessage provider.
 * create stores the provider. Each get resolves it, and newInstance passes the result to the
 * nested view model's constructor, producing a new view model each time.
 */
package uk.co.valroro.feature.purchase.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.purchase.domain.ObserveInAppMessage;

@DaggerGenerated
public final class InAppMessageObserver_InAppViewModel_Factory implements Factory<InAppMessageObserver.InAppViewModel> {
  private final Provider<ObserveInAppMessage> observeMessageProvider;

  private InAppMessageObserver_InAppViewModel_Factory(
      Provider<ObserveInAppMessage> observeMessageProvider) {
    this.observeMessageProvider = observeMessageProvider;
  }

  @Override
  public InAppMessageObserver.InAppViewModel get() {
    // The provider is resolved on every call, so each view model gets whatever ObserveInAppMessage
    // the provider returns at that moment.
    return newInstance(observeMessageProvider.get());
  }

  public static InAppMessageObserver_InAppViewModel_Factory create(
      Provider<ObserveInAppMessage> observeMessageProvider) {
    return new InAppMessageObserver_InAppViewModel_Factory(observeMessageProvider);
  }

  public static InAppMessageObserver.InAppViewModel newInstance(
      ObserveInAppMessage observeMessage) {
    return new InAppMessageObserver.InAppViewModel(observeMessage);
  }
}
