/*
 * Dagger factory for the live stream navigation view model. On each get it resolves
 * GetChannelPresence from its provider and builds a new ViewModel around it; create wraps the
 * provider, and newInstance takes the resolved value.
 */
package uk.co.valroro.feature.livestream.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.lib.pubnub.GetChannelPresence;

@DaggerGenerated
public final class LiveStreamNavigation_ViewModel_Factory implements Factory<LiveStreamNavigation.ViewModel> {
  private final Provider<GetChannelPresence> presenceProvider;

  private LiveStreamNavigation_ViewModel_Factory(Provider<GetChannelPresence> presenceProvider) {
    this.presenceProvider = presenceProvider;
  }

  @Override
  public LiveStreamNavigation.ViewModel get() {
    // Resolved per call, so each ViewModel gets whatever instance the provider returns at that
    // time.
    return newInstance(presenceProvider.get());
  }

  public static LiveStreamNavigation_ViewModel_Factory create(
      Provider<GetChannelPresence> presenceProvider) {
    return new LiveStreamNavigation_ViewModel_Factory(presenceProvider);
  }

  public static LiveStreamNavigation.ViewModel newInstance(GetChannelPresence presence) {
    return new LiveStreamNavigation.ViewModel(presence);
  }
}
