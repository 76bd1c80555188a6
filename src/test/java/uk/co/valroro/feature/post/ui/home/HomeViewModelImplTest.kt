/*
 * Checks how the home view model picks its navigation from the configured home screen, and that a
 * configuration failure reaches the composed home screen as a network error message. viewModelFor
 * wires the view model with its event, post and group providers and the archive's folder provider
 * all throwing if they are asked, so only configuration and group lookup can run. navigationFor
 * emits one configuration, observes the navigation LiveData and drains the main looper before
 * reading the result. The error test composes HomeScreen and waits for the error text.
 */
package uk.co.valroro.feature.post.ui.home

import android.app.Application
import android.os.Looper
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.Single
import java.io.IOException
import javax.inject.Provider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import uk.co.valroro.compose.molecule.PlaybackIconButton
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.folder.data.ArchiveRepositoryV3
import uk.co.valroro.feature.folder.data.AssetMapper
import uk.co.valroro.feature.folder.data.FolderMapper
import uk.co.valroro.feature.folder.domain.GetHomeScreenFolder
import uk.co.valroro.feature.group.domain.GetGroup
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription
import uk.co.valroro.feature.paywall.data.PremiumStatusMapper
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.lib.resources.R

/** Home job: the configured home-screen navigation decides whether a group's wall or the one feed is shown. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class HomeViewModelImplTest {

    @get:Rule
    val rule = createComposeRule()

    /**
     * The archive repository is built for GetHomeScreenFolder. Its folder provider throws and its
     * paywall never emits, so these tests never reach a loaded folder.
     */
    private fun viewModelFor(getConfiguration: GetConfiguration, getGroup: GetGroup): HomeViewModelImpl {
        val premium = PremiumStatusMapper(GetRequiredSubscription(SubscriptionPlanDtoMapper()))
        val archive = ArchiveRepositoryV3(
            Provider { error("no folder in these tests") }, getConfiguration, GetPaywall { Single.never() },
            MetaDto.Mapper(), FolderMapper(ImageMapper(), premium, AssetMapper(ImageMapper(), premium)),
        )
        // The three providers after configuration throw when get() is called, so any attempt to
        // load events, posts or groups throws.
        return HomeViewModelImpl(
            getConfiguration,
            Provider { error("events not loaded") },
            Provider { error("posts not loaded") },
            Provider { error("groups not loaded") },
            getGroup,
            GetHomeScreenFolder(archive),
            DiscipleEventBus(),
        )
    }

    /**
     * Configuration emits once with only the home screen's navigation set, so the result depends
     * only on that navigation and getGroup.
     */
    private fun navigationFor(navigation: Configuration.Navigation, getGroup: GetGroup): HomeViewModel.Navigation? {
        val viewModel = viewModelFor(GetConfiguration {
            Observable.just(Configuration(homeScreen = Configuration.HomeScreen(navigation)))
        }, getGroup)
        var result: Result<HomeViewModel.Navigation>? = null
        // Observing forever activates the LiveData; it delivers a Result, so a failure is carried
        // as a value instead of being thrown.
        viewModel.navigation.observeForever { result = it }
        // Draining the main looper lets the emission be delivered before result is read.
        shadowOf(Looper.getMainLooper()).idle()
        // getOrThrow rethrows a failed result, and null comes back if nothing was emitted.
        return result?.getOrThrow()
    }

    @Test
    fun wallNavigationShowsTheConfiguredGroup() {
        // GetGroup returns the group only for key group-1 and completes empty for any other key,
        // so a lookup with the wrong key would fail the assertion.
        val group = Group("group-1", name = "Runners")
        val navigation = navigationFor(
            Configuration.Navigation(type = Configuration.Navigation.Type.WALL, wallId = "group-1"),
        ) { key -> if (key == "group-1") Maybe.just(group) else Maybe.empty() }

        assertEquals(HomeViewModel.Navigation.Item.Group(group), navigation?.item)
    }

    @Test
    fun wallNavigationWithoutAWallIdFallsBackToTheOneFeed() {
        // The wall id is a single space; the expected OneFeed result shows that a blank id counts
        // as no wall.
        val navigation = navigationFor(
            Configuration.Navigation(type = Configuration.Navigation.Type.WALL, wallId = " "),
        ) { error("no group is looked up without a wall id") }

        assertEquals(HomeViewModel.Navigation.Item.OneFeed, navigation?.item)
    }

    @Test
    fun aConfigurationThatFailsToLoadShowsItsErrorOnTheHomeScreen() {
        // A started app's playback button needs a Hilt activity; this plain one gets the default.
        PlaybackIconButton.setImplementation(object : PlaybackIconButton {
            @Composable
            override fun Content(modifier: Modifier, color: Color) {}
        })
        // Configuration fails with an IOException, and getGroup throws if it is reached, since no
        // group should be looked up without a configuration.
        val viewModel = viewModelFor(GetConfiguration { Observable.error(IOException("offline")) }) {
            error("no group is looked up without a configuration")
        }
        rule.setContent {
            HomeScreen(
                homeViewModel = viewModel,
                homeScreenIntegration = object : HomeScreenIntegration.Base() {},
                homeScreenEvents = HomeScreenEvents(),
            )
        }

        // The expected text is read from the app's own resources, so the check follows that
        // string.
        val message = ApplicationProvider.getApplicationContext<Application>().getString(R.string.network_error)
        // Polls for up to 5000 ms until a node with the message exists, because the error arrives
        // asynchronously.
        rule.waitUntil(5_000) { rule.onAllNodesWithText(message).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(message).assertIsDisplayed()
    }
}
