/*
 * Builds OnAvatarUpload instances for Dagger from four providers. The PubNub client, image mapper
 * and Gson are resolved on each get, while Retrofit is handed over as a provider. create takes its
 * arguments in the same order that newInstance passes them to the OnAvatarUpload constructor.
 */
package uk.co.valroro.feature.account.domain.onboarding;

import com.google.gson.Gson;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import retrofit2.Retrofit;

import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.lib.pubnub.PubNubClient;

@DaggerGenerated
public final class OnAvatarUpload_Factory implements Factory<OnAvatarUpload> {
    private final Provider<Gson> gsonProvider;
    private final Provider<ImageMapper> imageMapperProvider;
    private final Provider<PubNubClient> pubNubClientProvider;
    private final Provider<Retrofit> retrofitProvider;

    private OnAvatarUpload_Factory(Provider<PubNubClient> pubNubClientProvider, Provider<ImageMapper> imageMapperProvider, Provider<Gson> gsonProvider, Provider<Retrofit> retrofitProvider) {
        this.pubNubClientProvider = pubNubClientProvider;
        this.imageMapperProvider = imageMapperProvider;
        this.gsonProvider = gsonProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override // javax.inject.Provider
    public OnAvatarUpload get() {
        // Retrofit is passed as the provider itself rather than its value, so building
        // OnAvatarUpload does not resolve Retrofit.
        return newInstance(this.pubNubClientProvider.get(), this.imageMapperProvider.get(), this.gsonProvider.get(), this.retrofitProvider);
    }

    public static OnAvatarUpload_Factory create(Provider<PubNubClient> pubNubClientProvider, Provider<ImageMapper> imageMapperProvider, Provider<Gson> gsonProvider, Provider<Retrofit> retrofitProvider) {
        return new OnAvatarUpload_Factory(pubNubClientProvider, imageMapperProvider, gsonProvider, retrofitProvider);
    }

    /**
     * The Retrofit dependency is typed as javax.inject.Provider, and get hands it the
     * dagger.internal.Provider field directly.
     */
    public static OnAvatarUpload newInstance(PubNubClient pubNubClient, ImageMapper imageMapper, Gson gson, javax.inject.Provider<Retrofit> provider) {
        return new OnAvatarUpload(pubNubClient, imageMapper, gson, provider);
    }
}
