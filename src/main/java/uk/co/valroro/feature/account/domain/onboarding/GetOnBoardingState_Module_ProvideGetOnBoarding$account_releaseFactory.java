/*
 * Supplies GetOnBoardingState to Dagger by calling the provide method on
 * GetOnBoardingState.Module.INSTANCE with a NetworkGetOnBoardingState taken from the held
 * provider. The static create method builds the factory, and get resolves the dependency on each
 * call. The static provide method can also be called directly, without a factory.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.account.data.onboarding.NetworkGetOnBoardingState;

@DaggerGenerated
public final class GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory implements Factory<GetOnBoardingState> {
    private final Provider<NetworkGetOnBoardingState> networkStateProvider;

    private GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory(Provider<NetworkGetOnBoardingState> networkStateProvider) {
        this.networkStateProvider = networkStateProvider;
    }

    @Override // javax.inject.Provider
    public GetOnBoardingState get() {
        // The network state provider is asked on every get, so whether the result is shared
        // depends on the scope of the provider passed to create.
        return provideGetOnBoarding$account_release(this.networkStateProvider.get());
    }

    public static GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory create(Provider<NetworkGetOnBoardingState> networkStateProvider) {
        return new GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory(networkStateProvider);
    }

    public static GetOnBoardingState provideGetOnBoarding$account_release(NetworkGetOnBoardingState networkGetOnBoardingState) {
        GetOnBoardingState provideGetOnBoarding$account_release = GetOnBoardingState.Module.INSTANCE.provideGetOnBoarding$account_release(networkGetOnBoardingState);
        // Throws if the module method returns null, so callers of get never receive a null
        // GetOnBoardingState.
        Preconditions.checkNotNullFromProvides(provideGetOnBoarding$account_release);
        return provideGetOnBoarding$account_release;
    }
}
