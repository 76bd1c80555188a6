/*
 * Dagger factory that creates an UpcomingEventsPagingSource from a GetEvents obtained through its
 * provider. The private constructor leaves create as the entry point, and newInstance builds the
 * source from an existing GetEvents.
 */
package uk.co.valroro.feature.post.ui.home.source;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.event.domain.GetEvents;

@DaggerGenerated
public final class UpcomingEventsPagingSource_Factory implements Factory<UpcomingEventsPagingSource> {
    private final Provider<GetEvents> provider;

    private UpcomingEventsPagingSource_Factory(Provider<GetEvents> provider) {
        this.provider = provider;
    }

    @Override
    public UpcomingEventsPagingSource get() {
        // The provider is asked on every call, and each call returns a new source rather than a
        // cached one.
        return newInstance(this.provider.get());
    }

    public static UpcomingEventsPagingSource_Factory create(Provider<GetEvents> provider) {
        return new UpcomingEventsPagingSource_Factory(provider);
    }

    public static UpcomingEventsPagingSource newInstance(GetEvents getEvents) {
        return new UpcomingEventsPagingSource(getEvents);
    }
}
