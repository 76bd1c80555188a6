/*
 * Supplies the DeepLinkExecutor that ButtonNavigationImpl requests through the
 * DeepLinkExecutor.ActivityScoped annotation, building a DeepLinkExecutorImpl wired to the current
 * activity.
 */
package uk.co.valroro.feature.deeplink

import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.lms.ui.lmsNavigationForActivity
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

@InstallIn(ActivityComponent::class)
@Module
class DeepLinkExecutorActivityModule {
    @DeepLinkExecutor.ActivityScoped
    @Provides
    fun provideDeepLinkExecutor(
            fragmentActivity: FragmentActivity,
            analyticsClient: AnalyticsClient,
            getGroup: GetGroup,
            postsServiceProvider: Provider<PostsServiceRetrofit>,
            observeAccount: ObserveAccount,
    ): DeepLinkExecutor {
        // The activity serves both as lifecycle owner and as the source of lmsNavigation, tying
        // the executor to it; the posts service arrives as a Provider, so it is only obtained when
        // get is called.
        return DeepLinkExecutorImpl(
                postsServiceProvider = postsServiceProvider,
                analyticsClient = analyticsClient,
                lmsNavigation = fragmentActivity.lmsNavigationForActivity(),
                getGroup = getGroup,
                observeAccount = observeAccount,
                lifecycleOwner = fragmentActivity,
        )
    }
}
