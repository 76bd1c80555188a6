/*
 * Adapts HomeScreenIntegrationImpl_Factory to the HomeScreenIntegrationImpl.Factory interface, so
 * HomeFragment can be given a factory and call create with its own fragment. create just forwards
 * to the delegate's get.
 */
package uk.co.valroro.feature.post.ui.home;

import androidx.fragment.app.Fragment;

import dagger.internal.DaggerGenerated;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

@DaggerGenerated
public final class HomeScreenIntegrationImpl_Factory_Impl implements HomeScreenIntegrationImpl.Factory {
    private final HomeScreenIntegrationImpl_Factory delegateFactory;

    public HomeScreenIntegrationImpl_Factory_Impl(HomeScreenIntegrationImpl_Factory homeScreenIntegrationImpl_Factory) {
        this.delegateFactory = homeScreenIntegrationImpl_Factory;
    }

    @Override
    public HomeScreenIntegrationImpl create(Fragment fragment) {
        return this.delegateFactory.get(fragment);
    }

    /**
     * Both provider methods wrap one adapter in an InstanceFactory, so the provider returns that
     * same adapter on every get. The two methods differ only in the Provider type they return.
     */
    public static Provider<HomeScreenIntegrationImpl.Factory> createFactoryProvider(HomeScreenIntegrationImpl_Factory homeScreenIntegrationImpl_Factory) {
        return InstanceFactory.create(new HomeScreenIntegrationImpl_Factory_Impl(homeScreenIntegrationImpl_Factory));
    }

    public static dagger.internal.Provider<HomeScreenIntegrationImpl.Factory> createDaggerProvider(HomeScreenIntegrationImpl_Factory homeScreenIntegrationImpl_Factory) {
        return InstanceFactory.create(new HomeScreenIntegrationImpl_Factory_Impl(homeScreenIntegrationImpl_Factory));
    }
}
