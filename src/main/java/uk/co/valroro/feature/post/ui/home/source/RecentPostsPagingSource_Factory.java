/*
 * Dagger factory for RecentPostsPagingSource that holds three providers. On each get it reads the
 * Application, the GetPosts use case and the Highlight.Mapper from them and passes them to the
 * constructor in that order. create is the only way to obtain the factory because its constructor
 * is private, and newInstance builds the source from ready instances.
 */
package uk.co.valroro.feature.post.ui.home.source;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import uk.co.valroro.feature.mention.ui.Highlight;
import uk.co.valroro.feature.post.domain.GetPosts;

@DaggerGenerated
public final class RecentPostsPagingSource_Factory implements Factory<RecentPostsPagingSource> {
    private final Provider<Application> applicationProvider;
    private final Provider<GetPosts> getPostsProvider;
    private final Provider<Highlight.Mapper> mapperProvider;

    /**
     * Provider order matters: the first must supply the Application, the second GetPosts and the
     * third the Highlight.Mapper, matching the RecentPostsPagingSource constructor.
     */
    private RecentPostsPagingSource_Factory(Provider<Application> provider, Provider<GetPosts> provider2, Provider<Highlight.Mapper> provider3) {
        this.applicationProvider = provider;
        this.getPostsProvider = provider2;
        this.mapperProvider = provider3;
    }

    @Override
    public RecentPostsPagingSource get() {
        // Each call draws values from all three providers, so whether they are shared between
        // sources depends on how the providers are scoped.
        return newInstance(this.applicationProvider.get(), this.getPostsProvider.get(), this.mapperProvider.get());
    }

    public static RecentPostsPagingSource_Factory create(Provider<Application> provider, Provider<GetPosts> provider2, Provider<Highlight.Mapper> provider3) {
        return new RecentPostsPagingSource_Factory(provider, provider2, provider3);
    }

    public static RecentPostsPagingSource newInstance(Application application, GetPosts getPosts, Highlight.Mapper mapper) {
        return new RecentPostsPagingSource(application, getPosts, mapper);
    }
}
