/*
 * Routes a two-argument call to one of many fixed targets, chosen by the integer id given at
 * construction, so one Function2 class can act as many different two-argument functions. Ids 0 to
 * 28 cast both arguments and forward them to members of screen singletons, a list adapter, a
 * paging source or a widget event handler. Any other id builds a SettingsViewModel.ViewState from
 * a Configuration and a BundledConfiguration. The dispatcher keeps no state beyond its id, so each
 * instance always behaves as the same function.
 */
package uk.co.valroro.feature.member.ui.blocked

import android.content.Context
import androidx.compose.runtime.Composer
import uk.co.valroro.feature.button.domain.ActionButton
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.member.ui.blocked.`ComposableSingletons$BlockedMembersScreenKt` as BlockedMembersSingletons
import uk.co.valroro.feature.member.ui.list.MemberListEntry
import uk.co.valroro.feature.member.ui.list.MembersListAdapter
import uk.co.valroro.feature.message.ui.messages.`ComposableSingletons$MessagesScreenKt` as MessagesSingletons
import uk.co.valroro.feature.post.domain.Post
import uk.co.valroro.feature.post.ui.groupfeed.`ComposableSingletons$GroupFeedScreenKt` as GroupFeedSingletons
import uk.co.valroro.feature.post.ui.hashtagfeed.`ComposableSingletons$HashtagFeedScreenKt` as HashtagFeedSingletons
import uk.co.valroro.feature.post.ui.home.`ComposableSingletons$EventsSectionKt` as EventsSectionSingletons
import uk.co.valroro.feature.post.ui.home.`ComposableSingletons$GroupsSectionKt` as GroupsSectionSingletons
import uk.co.valroro.feature.post.ui.home.`ComposableSingletons$HomeScreenIntegrationKt` as HomeScreenIntegrationSingletons
import uk.co.valroro.feature.post.ui.home.`ComposableSingletons$HomeScreenKt` as HomeScreenSingletons
import uk.co.valroro.feature.post.ui.home.`ComposableSingletons$RecentPostsSectionKt` as RecentPostsSectionSingletons
import uk.co.valroro.feature.post.ui.home.source.RecentPostsPagingSource
import uk.co.valroro.feature.post.ui.scheduledfeed.`ComposableSingletons$ScheduledFeedScreenKt` as ScheduledFeedSingletons
import uk.co.valroro.feature.post.ui.wallfeed.`ComposableSingletons$WallFeedScreenKt` as WallFeedSingletons
import uk.co.valroro.feature.post.ui.wallfeed.WallWidgetEventHandler
import uk.co.valroro.feature.settings.ui.SettingsViewModel

/**
 * The id is never range-checked. Negative values and values above 28 both fall into the else
 * branch, so they produce a settings view state rather than an error.
 */
class LambdaDispatcher(
    private val id: Int,
) : Function2<Any?, Any?, Any?> {
    /**
     * Callers must pass arguments whose types match the casts of the chosen branch. A wrong type
     * throws ClassCastException, and null cannot pass any of these non-null casts either.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (id) {
            // Most ids take a Composer and then an Int, in that order. Ids 2, 19 and 28 take other
            // pairs: an Int and a MemberListEntry, a Context and a Post, and a String and an
            // ActionButton.
            0 -> BlockedMembersSingletons.invokeHeader(p1 as Composer, p2 as Int)
            1 -> BlockedMembersSingletons.invokeContent(p1 as Composer, p2 as Int)
            2 -> MembersListAdapter.getItemType(p1 as Int, p2 as MemberListEntry)
            3 -> MessagesSingletons.invokeEmptyStateText(p1 as Composer, p2 as Int)
            4 -> MessagesSingletons.invokeColorTheme(p1 as Composer, p2 as Int)
            5 -> MessagesSingletons.invokeBackIcon(p1 as Composer, p2 as Int)
            6 -> MessagesSingletons.invokeToolbarText(p1 as Composer, p2 as Int)
            7 -> GroupFeedSingletons.invokeIcon(p1 as Composer, p2 as Int)
            8 -> GroupFeedSingletons.invokeLogo(p1 as Composer, p2 as Int)
            9 -> GroupFeedSingletons.invokeAppBar(p1 as Composer, p2 as Int)
            10 -> GroupFeedSingletons.invokeSizedIcon(p1 as Composer, p2 as Int)
            11 -> HashtagFeedSingletons.invokeToolbar(p1 as Composer, p2 as Int)
            12 -> EventsSectionSingletons.invokeEventsSection(p1 as Composer, p2 as Int)
            13 -> GroupsSectionSingletons.invokeGroupsSection(p1 as Composer, p2 as Int)
            14 -> HomeScreenIntegrationSingletons.invokeSpacer(p1 as Composer, p2 as Int)
            15 -> HomeScreenIntegrationSingletons.invokeSecondarySpacer(p1 as Composer, p2 as Int)
            16 -> HomeScreenSingletons.invokeHeaderLogo(p1 as Composer, p2 as Int)
            17 -> HomeScreenSingletons.invokeHeaderIcon(p1 as Composer, p2 as Int)
            18 -> RecentPostsSectionSingletons.invokeRecentPostsSection(p1 as Composer, p2 as Int)
            19 -> RecentPostsPagingSource.toSubtitle(p1 as Context, p2 as Post)
            20 -> ScheduledFeedSingletons.invokeAppBar(p1 as Composer, p2 as Int)
            21 -> WallFeedSingletons.invokeIcon(p1 as Composer, p2 as Int)
            22 -> WallFeedSingletons.invokeTitleText(p1 as Composer, p2 as Int)
            23 -> WallFeedSingletons.invokeBodyText(p1 as Composer, p2 as Int)
            24 -> WallFeedSingletons.invokeDynamicLogo(p1 as Composer, p2 as Int)
            25 -> WallFeedSingletons.invokeAppBar(p1 as Composer, p2 as Int)
            26 -> WallFeedSingletons.invokeSizedIcon(p1 as Composer, p2 as Int)
            27 -> WallFeedSingletons.invokeSmallIcon(p1 as Composer, p2 as Int)
            28 -> WallWidgetEventHandler.ignoreActionButton(p1 as String, p2 as ActionButton)
            else -> {
                // The order is fixed: the first argument must be the Configuration and the second
                // the BundledConfiguration. Passing them the other way round throws on the first
                // cast.
                val configuration = p1 as Configuration
                val bundledConfiguration = p2 as BundledConfiguration
                // The supporting description shows only when none of the three switches hides it.
                // For example, disabled=false, the feature flag hiding it=true and hidden=false
                // gives false.
                val hasSupportingDescription =
                    !configuration.isSupportingDescriptionDisabled() &&
                            !configuration.featureFlags().hidesSupportingDescription() &&
                            !configuration.isSupportingDescriptionHidden()
                // Subscription visibility depends only on the bundled configuration, not on the
                // runtime configuration.
                val hasSubscription = !bundledConfiguration.isSubscriptionHidden()
                // A missing policy, a missing url or a url made only of whitespace all give false,
                // because a null result compared with true is false. The terms line below follows
                // the same rule.
                val isPrivacyPolicyAvailable = configuration.privacyPolicy()?.url()?.isNotBlank() == true
                val isTermsAndConditionsAvailable = configuration.termsAndConditions()?.url()?.isNotBlank() == true

                // Values are passed by position. The first two and the last two are Booleans, so
                // swapping them would still compile but would mislabel the state.
                SettingsViewModel.ViewState(
                    hasSupportingDescription,
                    hasSubscription,
                    configuration.hasDarkMode(),
                    isPrivacyPolicyAvailable,
                    isTermsAndConditionsAvailable,
                )
            }
        }
    }
}
