/*
 * Drives the search screen end to end in Robolectric. Posts and members are created on the stub
 * backend, and a SearchViewModel is wired by hand to network search sources that all make their
 * requests as one signed-in member. The fragment is opened from the app's own navigation graph by
 * matching a search deep link. The nested Screen subclass supplies both the view-model factory and
 * the navigation dependencies that Hilt would otherwise provide. The test then turns the keys of
 * the rows in the results list into text and compares them with the expected headers and entries.
 */
package uk.co.valroro.feature.search.ui

import android.app.Application
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavGraphNavigator
import androidx.navigation.NavInflater
import androidx.navigation.NavigatorProvider
import androidx.navigation.fragment.FragmentNavigator
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Provider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.R as AppR
import uk.co.valroro.awaitMain
import uk.co.valroro.feature.component.post.PostKey
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.analytics.Event as AnalyticsEvent
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.deeplink.OpenDeeplink
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.event.domain.Event
import uk.co.valroro.feature.event.domain.EventDirection
import uk.co.valroro.feature.event.domain.GetEvents
import uk.co.valroro.feature.folder.data.AssetMapper
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.group.domain.ObserveAccountGroups
import uk.co.valroro.feature.group.domain.ObserveAvailableGroups
import uk.co.valroro.feature.group.domain.ObserveGroups
import uk.co.valroro.feature.hashtag.data.HashtagsServiceRetrofit
import uk.co.valroro.feature.hashtag.domain.SearchHashtags
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.feature.post.ui.feed.appPostsConverter
import uk.co.valroro.feature.search.data.NetworkSearchArticles
import uk.co.valroro.feature.search.data.NetworkSearchEvents
import uk.co.valroro.feature.search.data.NetworkSearchFolders
import uk.co.valroro.feature.search.data.NetworkSearchGroups
import uk.co.valroro.feature.search.data.NetworkSearchMembers
import uk.co.valroro.feature.search.data.NetworkSearchPosts
import uk.co.valroro.feature.search.data.SearchApi
import uk.co.valroro.feature.search.ui.component.ArticlePageElementFactory
import uk.co.valroro.feature.search.ui.component.EventPageElementFactory
import uk.co.valroro.feature.search.ui.component.FolderPageElementFactory
import uk.co.valroro.feature.search.ui.component.GroupPageElementFactory
import uk.co.valroro.feature.search.ui.component.HashtagPageElementFactory
import uk.co.valroro.feature.search.ui.component.MemberPageElementFactory
import uk.co.valroro.feature.search.ui.component.PostPageElementFactory
import uk.co.valroro.feature.search.ui.key.MemberKey
import uk.co.valroro.feature.search.ui.key.MemberLabelKey
import uk.co.valroro.feature.search.ui.key.PostLabelKey
import uk.co.valroro.lib.pageelement.PageElementPagingAdapter
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.pagination.domain.Page
import uk.co.valroro.lib.resources.R
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn
import uk.co.valroro.theme.ThemeDrawables

/**
 * Search job: search opened by its deep link with a query lists the posts and the members it
 * finds, each section under its header with at most three rows. The other sections' sources fail
 * here (the server offers no hashtags, files, groups or events), which by the view model's rule
 * only leaves those sections out.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SearchFragmentTest {

    private val backend = Backend.start("{}")

    @After
    fun tearDown() = backend.close()

    @Test
    fun searchOpenedWithAQueryListsTheMatchingPostsAndMembers() {
        val accounts = SignedIn(backend)
        // Four of these names contain bob, one more than a section shows, so the three-row limit
        // comes into play.
        listOf("alice", "bob", "bobby", "jimbob", "bobbie", "carol").forEach { accounts.register("$it@example.com") }
        // Only two of the three posts mention bob, one of them as BOB, so the expected result
        // matches regardless of case and leaves the quiet post out.
        listOf("Bob's bakery opens", "Quiet day", "Ask BOB").forEach {
            accounts.call("carol@example.com", "/api/v1/posts", """{"wall":"g1","content":"$it"}""")
        }
        val retrofit = accounts.retrofit("alice@example.com")
        val searchApi = retrofit.create(SearchApi::class.java)
        val application = ApplicationProvider.getApplicationContext<Application>()
        val drawables = ThemeDrawables(application)
        val imageMapper = ImageMapper()
        // The mappers are built in dependency order: the premium status mapper needs the
        // required-subscription lookup, and the asset mapper needs both the image and premium
        // status mappers.
        val requiredSubscription = GetRequiredSubscription(SubscriptionPlanDtoMapper())
        val premiumStatusMapper = PremiumStatusMapper(requiredSubscription)
        val assetMapper = AssetMapper(imageMapper, premiumStatusMapper)
        val unavailable = IllegalStateException("not offered by this server")
        // Articles and folders get this failing paywall, while the posts source gets an empty
        // Paywall instead.
        val noPaywall = GetPaywall { Single.error(unavailable) }
        val noGroups = ObserveGroups { Observable.error<Page<Group>>(unavailable) }
        // Post search is switched on in the one configuration that both the view model and the
        // folder search receive.
        val getConfiguration = GetConfiguration { Observable.just(Configuration(isPostSearchEnabled = true)) }
        // createSavedStateHandle reads the creation extras the fragment supplies, which carry its
        // arguments, so the query set on the screen below reaches the view model.
        val factory = viewModelFactory {
            initializer {
                // noGroups is passed both as the view model's own groups source and as the
                // all-groups source inside NetworkSearchGroups, whose other two sources also fail.
                SearchViewModel(
                    application,
                    createSavedStateHandle(),
                    SearchHashtags(retrofit.create(HashtagsServiceRetrofit::class.java)),
                    object : AnalyticsClient {
                        override fun send(event: AnalyticsEvent) = Unit
                    },
                    noGroups,
                    NetworkSearchGroups(
                        noGroups,
                        ObserveAvailableGroups { Observable.error(unavailable) },
                        ObserveAccountGroups { Observable.error(unavailable) },
                    ),
                    getConfiguration,
                    NetworkSearchArticles(Provider { retrofit }, Provider { searchApi }, assetMapper, MetaDto.Mapper(), noPaywall),
                    NetworkSearchFolders(
                        Provider { retrofit }, Provider { searchApi },
                        FolderMapper(imageMapper, premiumStatusMapper, assetMapper), MetaDto.Mapper(), noPaywall, getConfiguration,
                    ),
                    NetworkSearchPosts(
                        Provider { searchApi },
                        appPostsConverter(imageMapper),
                        GetPaywall { Single.just(Paywall()) },
                    ),
                    NetworkSearchMembers(Provider { searchApi }, FriendMapper(imageMapper), MetaDto.Mapper()),
                    NetworkSearchEvents(object : GetEvents {
                        override fun loadEvents(direction: EventDirection): Single<List<Event>> = Single.error(unavailable)
                    }),
                    PostPageElementFactory.Factory(application, drawables),
                    MemberPageElementFactory.Factory(application, drawables),
                    HashtagPageElementFactory.Factory(application),
                    ArticlePageElementFactory.Factory(application, drawables),
                    FolderPageElementFactory.Factory(application, drawables),
                    GroupPageElementFactory.Factory(application, drawables),
                    EventPageElementFactory.Factory(application),
                )
            }
        }
        // setup() takes the plain FragmentActivity through create, start and resume, so a fragment
        // committed later runs its lifecycle straight away.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The provider holds only the navigators needed to inflate the bottom-menu graph. The
        // fragment navigator's container id of 0 is never used, because nothing navigates here.
        val provider = NavigatorProvider().apply {
            addNavigator(NavGraphNavigator(this))
            addNavigator(FragmentNavigator(activity, activity.supportFragmentManager, 0))
        }
        // matchDeepLink returns null when no destination declares the link, so the !! fails the
        // test if the search link is missing from the graph.
        val link = NavInflater(activity, provider).inflate(AppR.navigation.nav_graph_bottom_menu)
            .matchDeepLink(NavDeepLinkRequest.Builder.fromUri(Uri.parse("deeplink://search?query=bob")).build())!!
        assertEquals(AppR.id.destination_search, link.destination.id)
        // The matched arguments, which carry the query bob from the link, are set before the
        // fragment is added so that its view model sees them.
        val screen = Screen(factory).apply { arguments = link.matchingArgs }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, screen).commitNow()

        val list = screen.requireView().findViewById<RecyclerView>(R.id.search_results).adapter as ConcatAdapter
        // The results list concatenates several adapters. Exactly one of them is the paging
        // adapter holding the result rows, and single fails otherwise.
        val rows = list.adapters.filterIsInstance<PageElementPagingAdapter>().single()
        // Rows arrive asynchronously, so this waits until the paging adapter holds any.
        awaitMain { rows.itemCount > 0 }
        // Each row key becomes comparable text: section labels, post content and member display
        // names. Any other key falls back to toString, which would show up as a mismatch.
        val shown = rows.snapshot().items.map {
            when (val key = it.key) {
                is PostLabelKey -> key.label
                is PostKey -> key.post.content.toString()
                is MemberLabelKey -> key.label
                is MemberKey -> key.friend.displayName
                else -> key.toString()
            }
        }
        // The expected list puts the post created last first and names members by the part of
        // their e-mail before the @. It keeps the first three matching members in registration
        // order, so the fourth one registered is cut.
        assertEquals(
            listOf("Search posts header", "Ask BOB", "Bob's bakery opens", "Search members header", "bob", "bobby", "jimbob"),
            shown,
        )
    }

    /** The screen with its view model (and its navigation's dependencies) made here instead of by Hilt. */
    class Screen(override val defaultViewModelProviderFactory: ViewModelProvider.Factory) : SearchFragment(),
        GeneratedComponentManager<Any> {
        /**
         * Implementing GeneratedComponentManager lets a Hilt entry-point lookup made through this
         * fragment receive the object returned here, which provides SearchNavigation.Dependencies.
         * It is marked GeneratedComponent so the lookup can cast it directly, and the deep links
         * it is asked to open are ignored.
         */
        override fun generatedComponent(): Any = object : SearchNavigation.Dependencies, GeneratedComponent {
            override val openDeeplink = object : OpenDeeplink {
                override fun openDeeplink(deeplink: String) = Unit
            }
        }
    }
}
