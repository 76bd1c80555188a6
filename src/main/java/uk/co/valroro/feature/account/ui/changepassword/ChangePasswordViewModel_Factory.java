/*
 * Builds ChangePasswordViewModel for Dagger from providers of GetConfiguration, ErrorMapper and
 * AccountRepository. All three are resolved on each get and passed in the constructor's order,
 * configuration first and repository last. That order differs from the alphabetical order of the
 * fields.
 */
package uk.co.valroro.feature.account.ui.changepassword;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.domain.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.lib.error.ErrorMapper;

@DaggerGenerated
public final class ChangePasswordViewModel_Factory implements Factory<ChangePasswordViewModel> {
    private final Provider<AccountRepository> accountRepositoryProvider;
    private final Provider<ErrorMapper> errorMapperProvider;
    private final Provider<GetConfiguration> getConfigurationProvider;

    private ChangePasswordViewModel_Factory(Provider<GetConfiguration> getConfigurationProvider, Provider<ErrorMapper> errorMapperProvider, Provider<AccountRepository> accountRepositoryProvider) {
        this.getConfigurationProvider = getConfigurationProvider;
        this.errorMapperProvider = errorMapperProvider;
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override // javax.inject.Provider
    public ChangePasswordViewModel get() {
        // Returns a new view model on every call; this factory keeps no instance.
        return newInstance(this.getConfigurationProvider.get(), this.errorMapperProvider.get(), this.accountRepositoryProvider.get());
    }

    public static ChangePasswordViewModel_Factory create(Provider<GetConfiguration> getConfigurationProvider, Provider<ErrorMapper> errorMapperProvider, Provider<AccountRepository> accountRepositoryProvider) {
        return new ChangePasswordViewModel_Factory(getConfigurationProvider, errorMapperProvider, accountRepositoryProvider);
    }

    /**
     * Builds the view model from dependencies that are already resolved, without any providers.
     */
    public static ChangePasswordViewModel newInstance(GetConfiguration getConfiguration, ErrorMapper errorMapper, AccountRepository accountRepository) {
        return new ChangePasswordViewModel(getConfiguration, errorMapper, accountRepository);
    }
}
