/*
 * Drives WalkthroughScreen in Compose against a real WalkthroughViewModel whose configuration and
 * startup each come from a one-value observable, so only the steps passed to show differ between
 * tests. show builds the walkthrough, wires the view model and sets the content. Each test then
 * taps through the screen with semantics finders and checks what was shown and what the two
 * recording lists collected. MarkStepAsSeen appends to seen and onOnBoarded appends to finished,
 * which is how the tests observe the view model's side effects.
 */
package uk.co.valroro.feature.account.ui.onboarding

import android.app.Application
import androidx.compose.ui.test.assertIsEnabled
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ApplicationProvider
import io.reactivex.Completable
import io.reactivex.Observable
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import uk.co.valroro.feature.account.data.onboarding.NetworkGetWalkthroughContext
import uk.co.valroro.feature.account.domain.onboarding.MarkStepAsSeen
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.configuration.domain.ObserveStartup
import uk.co.valroro.feature.configuration.domain.Startup
import uk.co.valroro.feature.configuration.domain.WalkthroughStep
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.image.domain.ImageVersion
import uk.co.valroro.lib.error.ErrorMapper

/**
 * Onboarding walkthrough job: the footer's Next waits for a step that needs confirmation to be
 * agreed to, moves on, and on the last step finishes with the walkthrough's deep link; its Skip
 * passes over the steps that are not mandatory.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class WalkthroughScreenTest {

    @get:Rule
    val rule = createComposeRule()

    private val application = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Ids passed to markStepAsSeen, in call order. The first test compares only the distinct
     * values, so a repeated id does not fail it.
     */
    private val seen = mutableListOf<String>()
    /**
     * Values given to onOnBoarded. After the last step's button is pressed, this should hold only
     * the walkthrough's finishDeeplink.
     */
    private val finished = mutableListOf<String>()
    /**
     * Resolved from the shared resources module, so the finder matches the Next button's text in
     * the test's locale.
     */
    private val next = application.getString(uk.co.valroro.lib.resources.R.string.button_next)

    /**
     * Call this once per test, before any finder. It calls setContent, and a compose rule accepts
     * setContent only once.
     */
    private fun show(vararg steps: WalkthroughStep) {
        // finishButtonText is the label the first test clicks to finish on the last step.
        val walkthrough = Configuration.Walkthrough(
            isEnabled = true, steps = steps.toList(), finishDeeplink = "app://home", finishButtonText = "Start",
        )
        val viewModel = WalkthroughViewModel(
            application,
            NetworkGetWalkthroughContext(
                GetConfiguration { Observable.just(Configuration(walkthroughOptions = walkthrough)) },
                ObserveStartup { Observable.just(Startup()) },
            ),
            object : MarkStepAsSeen {
                // Completable.fromAction defers the append until the view model subscribes, so
                // seen records only marks the view model actually runs.
                override fun markStepAsSeen(step: WalkthroughStep) = Completable.fromAction { seen += step.id }
            },
            ErrorMapper(application),
        )
        // onSeen is left as a no-op; only onOnBoarded is recorded.
        rule.setContent { WalkthroughScreen(viewModel, onOnBoarded = { finished += it }, onSeen = {}) }
    }

    @Test
    fun nextWaitsForAgreementThenPagesOnAndFinishesWithTheDeepLink() {
        show(
            WalkthroughStep(id = "rules", position = 1, title = "House rules", needsConfirmation = true),
            WalkthroughStep(id = "welcome", position = 2, title = "Welcome aboard"),
        )

        rule.onNodeWithText("House rules").assertExists()
        // The first step has needsConfirmation set, so Next stays disabled until its toggle is
        // checked.
        rule.onNodeWithText(next).assertIsNotEnabled()
        // onNode requires exactly one toggleable node on the page, so the test fails if the step
        // shows none or several.
        rule.onNode(isToggleable()).performClick()
        rule.onNodeWithText(next).assertIsEnabled().performClick()

        rule.onNodeWithText("Welcome aboard").assertExists()
        // The last step is finished through the button carrying finishButtonText, not through
        // Next.
        rule.onNodeWithText("Start").performClick()
        // Both lists are filled by callbacks, so the click's work is let settle before they are
        // read.
        rule.waitForIdle()
        assertEquals(listOf("app://home"), finished)
        assertEquals(listOf("rules", "welcome"), seen.distinct())
    }

    @Test
    fun skipJumpsToTheNextMandatoryStep() {
        show(
            WalkthroughStep(id = "hello", position = 1, title = "Hello"),
            WalkthroughStep(id = "tips", position = 2, title = "Tips"),
            WalkthroughStep(id = "rules", position = 3, title = "House rules", mandatory = true),
            WalkthroughStep(id = "bye", position = 4, title = "Bye"),
        )

        // Steps 1 and 2 are not mandatory and step 3 is, so Skip should land on position 3 rather
        // than on the next step or the end.
        rule.onNodeWithText(application.getString(uk.co.valroro.lib.resources.R.string.button_skip)).performClick()

        rule.onNodeWithText("House rules").assertExists()
    }

    /** An image the server sent without its size (width 0) is left out; the step still shows. */
    @Test
    fun aStepWhoseImageHasNoSizeStillShows() {
        // ImageVersion gets only a name and a URL here. The step must still render its title with
        // this image.
        val image = Image("photo", mapOf("original" to ImageVersion("original", "https://community.example/photo.png")))
        show(WalkthroughStep(id = "hello", position = 1, title = "Hello", image = image))

        rule.onNodeWithText("Hello").assertExists()
    }
}
