/*
 * Dagger factory that builds an AccountRepository from six providers. The Retrofit provider is
 * handed over unresolved, while the other five dependencies are resolved on each get call. The
 * static create method only stores the providers; newInstance builds a repository directly from
 * dependencies that are already resolved.
 */
package uk.co.valroro.feature.account.domain;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.AccountConverter;
import uk.co.valroro.feature.account.data.AccountMapper;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.auth.LoginDataVault;

@DaggerGenerated
public final class AccountRepository_Factory implements Factory<AccountRepository> {
  /**
   * Kept as a provider and passed on as one, so the repository decides when to obtain Retrofit.
   */
  private final Provider<Retrofit> retrofit;

  private final Provider<ObserveAccount> observeAccount;

  private final Provider<LoginDataVault> loginDataVault;

  private final Provider<AccountConverter> converter;

  private final Provider<AccountMapper> mapper;

  private final Provider<GetConfiguration> configuration;

  private AccountRepository_Factory(Provider<Retrofit> retrofit,
      Provider<ObserveAccount> observeAccount, Provider<LoginDataVault> loginDataVault,
      Provider<AccountConverter> converter, Provider<AccountMapper> mapper,
      Provider<GetConfiguration> configuration) {
    this.retrofit = retrofit;
    this.observeAccount = observeAccount;
    this.loginDataVault = loginDataVault;
    this.converter = converter;
    this.mapper = mapper;
    this.configuration = configuration;
  }

  @Override
  public AccountRepository get() {
    // Each call builds a new repository and asks the five other providers for fresh values, so any
    // scoping is left to those providers.
    return newInstance(retrofit, observeAccount.get(), loginDataVault.get(), converter.get(), mapper.get(), configuration.get());
  }

  /**
   * Wraps the providers without calling any of them; no dependency is created until get runs.
   */
  public static AccountRepository_Factory create(Provider<Retrofit> retrofit,
      Provider<ObserveAccount> observeAccount, Provider<LoginDataVault> loginDataVault,
      Provider<AccountConverter> converter, Provider<AccountMapper> mapper,
      Provider<GetConfiguration> configuration) {
    return new AccountRepository_Factory(retrofit, observeAccount, loginDataVault, converter, mapper, configuration);
  }

  /**
   * Takes the Retrofit provider itself but the other five as ready instances, matching the
   * repository constructor's parameter order.
   */
  public static AccountRepository newInstance(javax.inject.Provider<Retrofit> retrofit,
      ObserveAccount observeAccount, LoginDataVault loginDataVault, AccountConverter converter,
      AccountMapper mapper, GetConfiguration configuration) {
    return new AccountRepository(retrofit, observeAccount, loginDataVault, converter, mapper, configuration);
  }
}
