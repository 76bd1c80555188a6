/*
 * Dagger factory for the live stream banner view model. It keeps providers for the Application,
 * the account groups observer, the live stream status observer and the event lookup. On every
 * call, get resolves all four at once and builds a new ViewModel from them.
 */
package uk.co.valroro.feature.livestream.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.domain.GetEvent;
import uk.co.valroro.feature.group.domain.ObserveAccountGroups;
import uk.co.valroro.feature.livestream.domain.ObserveLiveStreamStatus;

@DaggerGenerated
public final class LiveStreamBanner_ViewModel_Factory implements Factory<LiveStreamBanner.ViewModel> {
  private final Provider<Application> applicationProvider;

  private final Provider<ObserveAccountGroups> observeAccountGroupsProvider;

  private final Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider;

  private final Provider<GetEvent> getEventProvider;

  /**
   * Private constructor; create is the only way in, and the providers stay unresolved until get.
   */
  private LiveStreamBanner_ViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider,
      Provider<GetEvent> getEventProvider) {
    this.applicationProvider = applicationProvider;
    this.observeAccountGroupsProvider = observeAccountGroupsProvider;
    this.observeLiveStreamStatusProvider = observeLiveStreamStatusProvider;
    this.getEventProvider = getEventProvider;
  }

  @Override
  public LiveStreamBanner.ViewModel get() {
    // Providers are called in constructor argument order, so a dependency that fails to resolve
    // stops construction before the ViewModel exists.
    return newInstance(applicationProvider.get(), observeAccountGroupsProvider.get(), observeLiveStreamStatusProvider.get(), getEventProvider.get());
  }

  public static LiveStreamBanner_ViewModel_Factory create(
      Provider<Application> applicationProvider,
      Provider<ObserveAccountGroups> observeAccountGroupsProvider,
      Provider<ObserveLiveStreamStatus> observeLiveStreamStatusProvider,
      Provider<GetEvent> getEventProvider) {
    return new LiveStreamBanner_ViewModel_Factory(applicationProvider, observeAccountGroupsProvider, observeLiveStreamStatusProvider, getEventProvider);
  }

  /**
   * Lets callers that already hold the four dependencies build the ViewModel without providers;
   * get delegates here.
   */
  public static LiveStreamBanner.ViewModel newInstance(Application application,
      ObserveAccountGroups observeAccountGroups,
      ObserveLiveStreamStatus observeLiveStreamStatus, GetEvent getEvent) {
    return new LiveStreamBanner.ViewModel(application, observeAccountGroups, observeLiveStreamStatus, getEvent);
  }
}
