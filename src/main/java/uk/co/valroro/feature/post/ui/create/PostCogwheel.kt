/*
 * Builds the switches for the post options menu, choosing which to include from the group's admin
 * status, the paywall's plans and the group's sharing setting. Each switch reads its checked state
 * from the passed-in group under the same key, so the list mirrors the current choices.
 */
package uk.co.valroro.feature.post.ui.create

import android.app.Application
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.group.domain.Group
import uk.co.valroro.feature.paywall.domain.Paywall
import uk.co.valroro.lib.dialog.TextSwitch
import uk.co.valroro.lib.resources.R

/**
 * Builds the switches shown in the post options (cogwheel) menu.
 */
class PostCogwheel @Inject constructor(private val application: Application) {
    fun buildCogwheelItems(
        postRequestOptions: TextSwitch.Group,
        paywall: Paywall,
        group: Group,
        account: Account
    ): List<TextSwitch> {
        val cogwheelItems = mutableListOf<TextSwitch>()

        val userIsAdmin = group.isAdmin()
        val membershipAvailable = paywall.plans.isNotEmpty()
        val sharingEnabled = group.sharingEnabled

        // The subscriber-only switch needs group admin rights and at least one plan, so an empty
        // plan list hides it even from admins.
        if (userIsAdmin && membershipAvailable) {
            cogwheelItems.add(
                TextSwitch(
                    SUBSCRIBER_ONLY_KEY,
                    application.getString(R.string.cogwheel_subscriber_only),
                    postRequestOptions.isChecked(SUBSCRIBER_ONLY_KEY)
                )
            )
        }
        // An account-level admin qualifies here even without group admin rights, but only while
        // the group has sharing enabled.
        if ((account.isAdmin || userIsAdmin) && sharingEnabled) {
            cogwheelItems.add(
                TextSwitch(
                    SHARING_DISABLED_KEY,
                    application.getString(R.string.cogwheel_sharing_disabled),
                    postRequestOptions.isChecked(SHARING_DISABLED_KEY)
                )
            )
        }

        // The list may be empty; when both switches are present, subscriber-only comes first.
        return cogwheelItems
    }

    companion object {
        /**
         * These keys both identify each switch and look up its checked state in the options group.
         */
        const val SUBSCRIBER_ONLY_KEY = "COGWHEEL_ITEM_SUBSCRIBER_ONLY"
        const val SHARING_DISABLED_KEY = "COGWHEEL_ITEM_SHARING_DISABLED"
    }
}
