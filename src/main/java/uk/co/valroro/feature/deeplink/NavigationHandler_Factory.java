/*
 * Builds NavigationHandler for Dagger from an activity, a PushNotificationDeepLink, an
 * AccountRepository and an AnalyticsClient, each held as a provider. get() resolves all four and
 * hands them to newInstance, which calls the constructor directly. No null check is applied
 * because the result comes from a constructor, not a module method.
 */
package uk.co.valroro.feature.deeplink;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.analytics.AnalyticsClient;

@DaggerGenerated
public final class NavigationHandler_Factory implements Factory<NavigationHandler> {
  /**
   * Providers are stored rather than values, so dependencies are looked up on each get() call and
   * not at creation.
   */
  private final Provider<FragmentActivity> activityProvider;

  private final Provider<PushNotificationDeepLink> linkProvider;

  private final Provider<AccountRepository> repositoryProvider;

  private final Provider<AnalyticsClient> clientProvider;

  private NavigationHandler_Factory(Provider<FragmentActivity> activityProvider,
      Provider<PushNotificationDeepLink> linkProvider,
      Provider<AccountRepository> repositoryProvider, Provider<AnalyticsClient> clientProvider) {
    this.activityProvider = activityProvider;
    this.linkProvider = linkProvider;
    this.repositoryProvider = repositoryProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public NavigationHandler get() {
    // The order activity, link, repository, client must match newInstance and the
    // NavigationHandler constructor.
    return newInstance(activityProvider.get(), linkProvider.get(), repositoryProvider.get(), clientProvider.get());
  }

  public static NavigationHandler_Factory create(Provider<FragmentActivity> activityProvider,
      Provider<PushNotificationDeepLink> linkProvider,
      Provider<AccountRepository> repositoryProvider, Provider<AnalyticsClient> clientProvider) {
    return new NavigationHandler_Factory(activityProvider, linkProvider, repositoryProvider, clientProvider);
  }

  public static NavigationHandler newInstance(FragmentActivity activity,
      PushNotificationDeepLink link, AccountRepository repository, AnalyticsClient client) {
    return new NavigationHandler(activity, link, repository, client);
  }
}
