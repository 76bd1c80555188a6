/*
 * Dagger factory for FriendsAndFollowingsRepository. get resolves the FriendMapper and
 * GetConfiguration providers immediately, but hands the Retrofit provider itself to the
 * repository. Retrofit is therefore obtained only when the repository asks for it, not while the
 * repository is being built. Each get constructs a new repository.
 */
package uk.co.valroro.feature.member.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.feature.account.data.FriendMapper;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;

@DaggerGenerated
public final class FriendsAndFollowingsRepository_Factory implements Factory<FriendsAndFollowingsRepository> {
    private final Provider<GetConfiguration> configurationProvider;
    private final Provider<FriendMapper> mapperProvider;
    private final Provider<Retrofit> retrofitProvider;

    private FriendsAndFollowingsRepository_Factory(Provider<FriendMapper> provider, Provider<GetConfiguration> provider2, Provider<Retrofit> provider3) {
        this.mapperProvider = provider;
        this.configurationProvider = provider2;
        this.retrofitProvider = provider3;
    }

    public static FriendsAndFollowingsRepository_Factory create(Provider<FriendMapper> provider, Provider<GetConfiguration> provider2, Provider<Retrofit> provider3) {
        return new FriendsAndFollowingsRepository_Factory(provider, provider2, provider3);
    }

    /**
     * The Retrofit parameter is typed as javax.inject.Provider rather than the dagger.internal
     * type, so any provider of that interface can be passed.
     */
    public static FriendsAndFollowingsRepository newInstance(FriendMapper friendMapper, GetConfiguration getConfiguration, javax.inject.Provider<Retrofit> provider) {
        return new FriendsAndFollowingsRepository(friendMapper, getConfiguration, provider);
    }

    @Override // javax.inject.Provider
    public FriendsAndFollowingsRepository get() {
        // The stored provider is passed unresolved, which compiles only because
        // dagger.internal.Provider is accepted where javax.inject.Provider is expected.
        return newInstance(this.mapperProvider.get(), this.configurationProvider.get(), this.retrofitProvider);
    }
}
