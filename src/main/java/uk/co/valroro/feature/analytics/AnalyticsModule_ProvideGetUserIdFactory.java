/*
 * Supplies GetUserId to Dagger by passing an AccountRepository, taken from the stored provider, to
 * provideGetUserId on the AnalyticsModule singleton. The result is null-checked before it is
 * returned, so a module that returns null fails here rather than later where the value is used.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AnalyticsModule_ProvideGetUserIdFactory implements Factory<GetUserId> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  private AnalyticsModule_ProvideGetUserIdFactory(
      Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public GetUserId get() {
    return provideGetUserId(accountRepositoryProvider.get());
  }

  public static AnalyticsModule_ProvideGetUserIdFactory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AnalyticsModule_ProvideGetUserIdFactory(accountRepositoryProvider);
  }

  public static GetUserId provideGetUserId(AccountRepository accountRepository) {
    GetUserId getUserId = AnalyticsModule.INSTANCE.provideGetUserId(accountRepository);
    // Throws if the module method returned null. Dagger's @Provides contract does not allow null
    // unless the binding is marked nullable.
    Preconditions.checkNotNullFromProvides(getUserId);
    return getUserId;
  }
}
