/*
 * Supplies SubscriptionRepository objects built from an AccountRepository and a GetPaywall. get()
 * resolves both from their providers on every call and passes them to the constructor in that
 * order.
 */
package uk.co.valroro.feature.account.data.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@DaggerGenerated
public final class SubscriptionRepository_Factory implements Factory<SubscriptionRepository> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<GetPaywall> paywallProvider;

  private SubscriptionRepository_Factory(Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetPaywall> paywallProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.paywallProvider = paywallProvider;
  }

  @Override
  public SubscriptionRepository get() {
    // The account repository is resolved before the paywall. An exception from the first provider
    // stops the second from being queried.
    return newInstance(accountRepositoryProvider.get(), paywallProvider.get());
  }

  /**
   * create stores both providers without calling them, so wiring this factory builds neither
   * dependency.
   */
  public static SubscriptionRepository_Factory create(
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<GetPaywall> paywallProvider) {
    return new SubscriptionRepository_Factory(accountRepositoryProvider, paywallProvider);
  }

  public static SubscriptionRepository newInstance(AccountRepository accountRepository,
      GetPaywall paywall) {
    // Each call constructs a separate SubscriptionRepository, and this factory keeps no reference
    // to it.
    return new SubscriptionRepository(accountRepository, paywall);
  }
}
