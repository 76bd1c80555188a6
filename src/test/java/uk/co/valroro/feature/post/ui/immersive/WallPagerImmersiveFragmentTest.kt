package uk.co.valroro.feature.post.ui.immersive

import android.app.Application
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.test.core.app.ApplicationProvider
import com.google.gson.JsonParser
import io.reactivex.Observable
import io.reactivex.Single
import java.lang.reflect.Proxy
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.account.data.AccountConverter
import uk.co.valroro.feature.account.data.AccountMapper
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.account.domain.AccountRepository
import uk.co.valroro.feature.account.domain.NoAccount
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.deeplink.INavigationHandler
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.group.data.GroupMapper
import uk.co.valroro.feature.group.data.GroupMembershipConverter
import uk.co.valroro.feature.group.data.NetworkGetGroup
import uk.co.valroro.feature.group.domain.GroupsRepository
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.like.data.LikeApi
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.data.PostsServiceRetrofit
import uk.co.valroro.feature.post.domain.PostUploadedRepository
import uk.co.valroro.feature.post.domain.PostsRepository
import uk.co.valroro.feature.post.domain.PostsRepositoryV2
import uk.co.valroro.feature.post.ui.feed.appPostsConverter
import uk.co.valroro.feature.video.data.VideosServiceRetrofit
import uk.co.valroro.feature.video.domain.VideoRepository
import uk.co.valroro.lib.auth.MemoryVault
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pubnub.NoPubNub
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Immersive group wall job: opened with a group's key, the screen shows the group's posts as pages, newest first. */
@RunWith(RobolectricTestRunner::class)
class WallPagerImmersiveFragmentTest {

    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun aGroupsPostsShowAsPagesNewestFirst() {
        val accounts = SignedIn(backend)
        accounts.register("ann@example.com")
        val group = backend.addGroup("Potters", "ann@example.com")
        fun post(content: String) = JsonParser.parseString(accounts.call("ann@example.com", "/api/v1/posts", """{"wall":"$group","content":"$content"}"""))
            .asJsonObject.getAsJsonObject("post").get("id").asString
        val older = post("First")
        val newer = post("Second")
        val retrofit = accounts.retrofit("ann@example.com")
        val imageMapper = ImageMapper()
        val friendMapper = FriendMapper(imageMapper)
        val screen = Screen()
        screen.pagerAdapter = ImmersiveWallPagerAdapter(
            unused(AnalyticsClient::class.java), unused(OpenDeeplink::class.java),
            VideoRepository(unused(VideosServiceRetrofit::class.java)), unused(INavigationHandler::class.java),
        )
        screen.viewModel = {
            WallPagerImmersiveVM(
                it,
                AccountRepository({ retrofit }, NoAccount, MemoryVault(), AccountConverter(), AccountMapper(imageMapper), GetConfiguration { Observable.just(Configuration()) }),
                PostsRepository(
                    Provider { retrofit.create(PostsServiceRetrofit::class.java) }, Provider { retrofit.create(LikeApi::class.java) },
                    unused(PostsRepositoryV2::class.java), PostUploadedRepository(NoPubNub), GetPaywall { Single.just(Paywall()) },
                    appPostsConverter(imageMapper),
                    MetaDto.Mapper(),
                ),
                GroupsRepository(Provider { retrofit }, GroupMembershipConverter(GroupMapper(imageMapper), friendMapper), friendMapper),
                NetworkGetGroup({ retrofit.create(uk.co.valroro.feature.group.data.GroupsApi::class.java) }, GroupMapper(imageMapper)),
                VerticalPostFactory(ApplicationProvider.getApplicationContext<Application>()),
            )
        }
        screen.arguments = bundleOf(WallPagerImmersiveVM.GROUP_KEY_ARG to group)

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()
        awaitMain { screen.pagerAdapter.itemCount == 2 }

        assertEquals(listOf(newer, older), (0 until 2).map { screen.pagerAdapter.getPostRow(it)!!.first().postId })
    }

    /** The screen with what Hilt would inject set here, and its view model made here. */
    class Screen : WallPagerImmersiveFragment() {
        lateinit var viewModel: (androidx.lifecycle.SavedStateHandle) -> WallPagerImmersiveVM

        override fun injectOnce() = Unit

        override val defaultViewModelProviderFactory: ViewModelProvider.Factory
            get() = viewModelFactory { initializer { viewModel(createSavedStateHandle()) } }
    }

    private fun <T> unused(type: Class<T>): T =
        type.cast(Proxy.newProxyInstance(type.classLoader, arrayOf(type)) { _, method, _ -> error("unused: ${method.name}") })
}
