/*
 * Builds GifMapper instances for Dagger: get pulls an ImageMapper from the stored provider and
 * hands it to newInstance, so each get constructs a new GifMapper.
 */
package uk.co.valroro.feature.gif.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;

import uk.co.valroro.feature.image.data.ImageMapper;

@DaggerGenerated
public final class GifMapper_Factory implements Factory<GifMapper> {
    private final Provider<ImageMapper> imageMapperProvider;

    private GifMapper_Factory(Provider<ImageMapper> provider) {
        this.imageMapperProvider = provider;
    }

    @Override
    public GifMapper get() {
        return newInstance(this.imageMapperProvider.get());
    }

    /**
     * The constructor is private, so a factory is obtained only through this method.
     */
    public static GifMapper_Factory create(Provider<ImageMapper> provider) {
        return new GifMapper_Factory(provider);
    }

    public static GifMapper newInstance(ImageMapper imageMapper) {
        return new GifMapper(imageMapper);
    }
}
