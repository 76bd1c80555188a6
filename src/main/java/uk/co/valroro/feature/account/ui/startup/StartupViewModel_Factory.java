/*
 * Dagger factory that builds StartupViewModel from eighteen providers. create only stores the
 * providers and resolves none of them. Each get call asks every provider for a value in
 * constructor order and passes the values to newInstance, which calls the view model constructor
 * directly, so each get yields a new StartupViewModel. newInstance can also be called with
 * dependencies already in hand, bypassing the providers.
 */
package uk.co.valroro.feature.account.ui.startup;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.onboarding.LocalDataStorage;
import uk.co.valroro.feature.account.data.startup.OverrideThemeColors;
import uk.co.valroro.feature.account.domain.ObserveAccount;
import uk.co.valroro.feature.account.domain.onboarding.GetOnBoardingState;
import uk.co.valroro.feature.account.domain.onboarding.UpgradeStrategy;
import uk.co.valroro.feature.account.domain.policy.GetTermsPolicyState;
import uk.co.valroro.feature.account.ui.gcm.PushNotificationDeepLink;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsCompanionApp;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.purchase.domain.GetPaymentLock;
import uk.co.valroro.feature.purchase.domain.RemovePaymentLock;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.error.ErrorMapper;

/**
 * Implements Dagger's Factory so a component can obtain StartupViewModel through get; the type
 * argument ties this factory to that class alone.
 */
@DaggerGenerated
public final class StartupViewModel_Factory implements Factory<StartupViewModel> {
  /**
   * Providers are held rather than their values, so each dependency is looked up only when get
   * runs, not when the factory is created.
   */
  private final Provider<Application> applicationProvider;

  private final Provider<ObserveAccount> observeAccountProvider;

  private final Provider<IsPremiumApp> isPremiumAppProvider;

  private final Provider<IsCompanionApp> isCompanionAppProvider;

  private final Provider<LoginDataVault> loginDataVaultProvider;

  private final Provider<LocalDataStorage> localDataStorageProvider;

  private final Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider;

  private final Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider;

  private final Provider<GetConfiguration> getConfigurationProvider;

  private final Provider<OverrideThemeColors> overrideThemeColorsProvider;

  /**
   * Provides the nested UpgradeStrategy.Factory, not an UpgradeStrategy itself; the view model
   * receives the factory.
   */
  private final Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider;

  private final Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider;

  private final Provider<GetOnBoardingState> getOnBoardingStateProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<GetPaymentLock> getPaymentLockProvider;

  private final Provider<RemovePaymentLock> removePaymentLockProvider;

  private final Provider<GetTermsPolicyState> getTermsPolicyStateProvider;

  /**
   * Last provider and last constructor argument; field order matches the parameter order of
   * newInstance.
   */
  private final Provider<ErrorMapper> errorMapperProvider;

  /**
   * Private, so instances come only through create. No provider is null-checked, so a null
   * provider surfaces only as a NullPointerException when get dereferences it.
   */
  private StartupViewModel_Factory(Provider<Application> applicationProvider,
      Provider<ObserveAccount> observeAccountProvider, Provider<IsPremiumApp> isPremiumAppProvider,
      Provider<IsCompanionApp> isCompanionAppProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<LocalDataStorage> localDataStorageProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<OverrideThemeColors> overrideThemeColorsProvider,
      Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider,
      Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider,
      Provider<GetOnBoardingState> getOnBoardingStateProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<GetPaymentLock> getPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider,
      Provider<GetTermsPolicyState> getTermsPolicyStateProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    // Each provider is stored as given; none is called here, so constructing the factory triggers
    // no dependency creation.
    this.applicationProvider = applicationProvider;
    this.observeAccountProvider = observeAccountProvider;
    this.isPremiumAppProvider = isPremiumAppProvider;
    this.isCompanionAppProvider = isCompanionAppProvider;
    this.loginDataVaultProvider = loginDataVaultProvider;
    this.localDataStorageProvider = localDataStorageProvider;
    this.pushNotificationDeepLinkProvider = pushNotificationDeepLinkProvider;
    this.deepLinkArgumentsFactoryProvider = deepLinkArgumentsFactoryProvider;
    this.getConfigurationProvider = getConfigurationProvider;
    this.overrideThemeColorsProvider = overrideThemeColorsProvider;
    this.upgradeStrategyFactoryProvider = upgradeStrategyFactoryProvider;
    this.restoreOwnedSubscriptionsProvider = restoreOwnedSubscriptionsProvider;
    this.getOnBoardingStateProvider = getOnBoardingStateProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.getPaymentLockProvider = getPaymentLockProvider;
    this.removePaymentLockProvider = removePaymentLockProvider;
    this.getTermsPolicyStateProvider = getTermsPolicyStateProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  @Override
  public StartupViewModel get() {
    // Calls get on all eighteen providers left to right before constructing anything, so if one
    // throws, no view model is built and the exception leaves this method. All eighteen parameter
    // types differ, so a swapped argument fails to compile rather than wiring the wrong
    // dependency.
    return newInstance(applicationProvider.get(), observeAccountProvider.get(), isPremiumAppProvider.get(), isCompanionAppProvider.get(), loginDataVaultProvider.get(), localDataStorageProvider.get(), pushNotificationDeepLinkProvider.get(), deepLinkArgumentsFactoryProvider.get(), getConfigurationProvider.get(), overrideThemeColorsProvider.get(), upgradeStrategyFactoryProvider.get(), restoreOwnedSubscriptionsProvider.get(), getOnBoardingStateProvider.get(), getPaywallProvider.get(), getPaymentLockProvider.get(), removePaymentLockProvider.get(), getTermsPolicyStateProvider.get(), errorMapperProvider.get());
  }

  /**
   * Static entry point standing in for the private constructor; it wraps the providers and
   * resolves none of them.
   */
  public static StartupViewModel_Factory create(Provider<Application> applicationProvider,
      Provider<ObserveAccount> observeAccountProvider,
      Provider<IsPremiumApp> isPremiumAppProvider,
      Provider<IsCompanionApp> isCompanionAppProvider,
      Provider<LoginDataVault> loginDataVaultProvider,
      Provider<LocalDataStorage> localDataStorageProvider,
      Provider<PushNotificationDeepLink> pushNotificationDeepLinkProvider,
      Provider<DeepLinkArgumentsFactory> deepLinkArgumentsFactoryProvider,
      Provider<GetConfiguration> getConfigurationProvider,
      Provider<OverrideThemeColors> overrideThemeColorsProvider,
      Provider<UpgradeStrategy.Factory> upgradeStrategyFactoryProvider,
      Provider<RestoreOwnedSubscriptions> restoreOwnedSubscriptionsProvider,
      Provider<GetOnBoardingState> getOnBoardingStateProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<GetPaymentLock> getPaymentLockProvider,
      Provider<RemovePaymentLock> removePaymentLockProvider,
      Provider<GetTermsPolicyState> getTermsPolicyStateProvider,
      Provider<ErrorMapper> errorMapperProvider) {
    return new StartupViewModel_Factory(applicationProvider, observeAccountProvider, isPremiumAppProvider, isCompanionAppProvider, loginDataVaultProvider, localDataStorageProvider, pushNotificationDeepLinkProvider, deepLinkArgumentsFactoryProvider, getConfigurationProvider, overrideThemeColorsProvider, upgradeStrategyFactoryProvider, restoreOwnedSubscriptionsProvider, getOnBoardingStateProvider, getPaywallProvider, getPaymentLockProvider, removePaymentLockProvider, getTermsPolicyStateProvider, errorMapperProvider);
  }

  /**
   * Builds the view model from already resolved dependencies without touching any provider.
   */
  public static StartupViewModel newInstance(Application application,
      ObserveAccount observeAccount, IsPremiumApp isPremiumApp, IsCompanionApp isCompanionApp,
      LoginDataVault loginDataVault, LocalDataStorage localDataStorage,
      PushNotificationDeepLink pushNotificationDeepLink,
      DeepLinkArgumentsFactory deepLinkArgumentsFactory, GetConfiguration getConfiguration,
      OverrideThemeColors overrideThemeColors, UpgradeStrategy.Factory upgradeStrategyFactory,
      RestoreOwnedSubscriptions restoreOwnedSubscriptions, GetOnBoardingState getOnBoardingState,
      GetPaywall getPaywall, GetPaymentLock getPaymentLock, RemovePaymentLock removePaymentLock,
      GetTermsPolicyState getTermsPolicyState, ErrorMapper errorMapper) {
    // Argument order mirrors the StartupViewModel constructor; within this class, get reaches that
    // constructor only through this call.
    return new StartupViewModel(application, observeAccount, isPremiumApp, isCompanionApp, loginDataVault, localDataStorage, pushNotificationDeepLink, deepLinkArgumentsFactory, getConfiguration, overrideThemeColors, upgradeStrategyFactory, restoreOwnedSubscriptions, getOnBoardingState, getPaywall, getPaymentLock, removePaymentLock, getTermsPolicyState, errorMapper);
  }
}
