/*
 * Fills HomeFragment's three injected fields from Dagger providers. create stores the providers.
 * injectMembers takes one instance from each and assigns the navigation handler, the legacy
 * implementation factory and the screen integration factory, in that order. Each static inject
 * method assigns a single field, so other code can set one field without building an injector.
 */
package uk.co.valroro.feature.post.ui.home;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.deeplink.INavigationHandler;

@DaggerGenerated
public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
    private final Provider<HomeScreenIntegrationImpl.Factory> screenIntegrationFactoryProvider;
    private final Provider<LegacyHomeImplementation.Factory> legacyFactoryProvider;
    private final Provider<INavigationHandler> navigationHandlerProvider;

    /**
     * Parameter order differs from field declaration order: callers of create must pass the
     * navigation handler, then the legacy factory, then the screen integration factory.
     */
    private HomeFragment_MembersInjector(Provider<INavigationHandler> provider, Provider<LegacyHomeImplementation.Factory> provider2, Provider<HomeScreenIntegrationImpl.Factory> provider3) {
        this.navigationHandlerProvider = provider;
        this.legacyFactoryProvider = provider2;
        this.screenIntegrationFactoryProvider = provider3;
    }

    public static MembersInjector<HomeFragment> create(Provider<INavigationHandler> provider, Provider<LegacyHomeImplementation.Factory> provider2, Provider<HomeScreenIntegrationImpl.Factory> provider3) {
        return new HomeFragment_MembersInjector(provider, provider2, provider3);
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.homeScreenIntegrationFactory")
    public static void injectHomeScreenIntegrationFactory(HomeFragment homeFragment, HomeScreenIntegrationImpl.Factory factory) {
        // The direct assignment means this field cannot be private in HomeFragment, since it is
        // written from another class in the package.
        homeFragment.homeScreenIntegrationFactory = factory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.legacyImplementationFactory")
    public static void injectLegacyImplementationFactory(HomeFragment homeFragment, LegacyHomeImplementation.Factory factory) {
        homeFragment.legacyImplementationFactory = factory;
    }

    @InjectedFieldSignature("uk.co.valroro.feature.post.ui.home.HomeFragment.navigationHandler")
    public static void injectNavigationHandler(HomeFragment homeFragment, INavigationHandler iNavigationHandler) {
        homeFragment.navigationHandler = iNavigationHandler;
    }

    /**
     * The providers are asked again on every call, so each fragment gets whatever that binding's
     * scope hands out, either a shared instance or a fresh one.
     */
    public void injectMembers(HomeFragment homeFragment) {
        injectNavigationHandler(homeFragment, this.navigationHandlerProvider.get());
        injectLegacyImplementationFactory(homeFragment, this.legacyFactoryProvider.get());
        injectHomeScreenIntegrationFactory(homeFragment, this.screenIntegrationFactoryProvider.get());
    }
}
