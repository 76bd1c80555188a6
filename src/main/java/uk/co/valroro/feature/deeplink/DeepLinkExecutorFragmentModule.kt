/*
 * Hilt module that builds a fragment's DeepLinkExecutor from the fragment and its injected
 * dependencies, scoped with DeepLinkExecutor.FragmentScoped. The posts service arrives as a
 * Provider and is passed on unresolved, so resolving it is left to the executor.
 */
package uk.co.valroro.feature.deeplink

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Provider
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.lms.ui.lmsNavigation
import uk.co.valroro.feature.post.data.PostsServiceRetrofit

@Module
@InstallIn(FragmentComponent::class)
class DeepLinkExecutorFragmentModule {

    @Provides
    @DeepLinkExecutor.FragmentScoped
    fun provideDeepLinkExecutor(
        fragment: Fragment,
        getGroup: GetGroup,
        analyticsClient: AnalyticsClient,
        postsServiceProvider: Provider<PostsServiceRetrofit>,
        observeAccount: ObserveAccount,
    ): DeepLinkExecutor {
        // The lms navigation is built from the same fragment that the executor receives, once each
        // time this provider runs.
        val lmsNavigation = fragment.lmsNavigation()
        return DeepLinkExecutorImpl(postsServiceProvider, analyticsClient, lmsNavigation, getGroup, observeAccount, fragment)
    }
}
