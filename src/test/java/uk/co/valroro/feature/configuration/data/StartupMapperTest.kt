/*
 * Checks how StartupMapper, built over a WalkthroughStepMapper and an ImageMapper, turns a
 * StartupDto into the startup model. It drops incomplete subscription entries and fills absent
 * fields with defaults.
 */
package uk.co.valroro.feature.configuration.data

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import uk.co.valroro.feature.image.data.ImageMapper

class StartupMapperTest {

    private val mapper = StartupMapper(WalkthroughStepMapper(ImageMapper()))

    @Test
    fun `owned subscriptions missing a name or id and web subscriptions without a url are dropped`() {
        // Of the three owned entries, only "gold" survives: one lacks planId and one is null. The
        // first web subscription is dropped because its url is only whitespace.
        val startup = mapper.map(
            StartupDto(
                ownedSubscriptions = listOf(
                    StartupDto.OwnedSubscription(productName = "premium", planId = "gold", planName = "Gold"),
                    StartupDto.OwnedSubscription(productName = "premium", planId = null, planName = "Silver"),
                    null,
                ),
                ownedWebSubscriptions = listOf(
                    StartupDto.OwnedWebSubscription(StartupDto.OwnedWebSubscription.WebSubscription(" "), "p", "gold"),
                    StartupDto.OwnedWebSubscription(StartupDto.OwnedWebSubscription.WebSubscription("https://example.invalid/m"), "p", "gold"),
                ),
            )
        )

        assertEquals(listOf("gold"), startup.ownedSubscriptions.map { it.planId })
        assertEquals(listOf("https://example.invalid/m"), startup.ownedWebSubscriptions.map { it.url })
    }

    @Test
    fun `a last step without an id gives no current step and absent fields take defaults`() {
        // Only lastWalkthroughStep is set here, so every other field comes from the StartupDto
        // constructor defaults.
        val startup = mapper.map(
            StartupDto(lastWalkthroughStep = StartupDto.LastWalkthroughStep(ConfigDto.Walkthrough.Step(stepId = null)))
        )

        assertNull(startup.currentStep)
        // With no onboarding data given, the mapper yields false and a sequence of 0.
        assertEquals(false, startup.isOnboarded)
        assertEquals(0, startup.sequence)
    }
}
