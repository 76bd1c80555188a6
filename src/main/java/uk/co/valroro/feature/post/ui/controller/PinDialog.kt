package uk.co.valroro.feature.post.ui.controller

import android.content.Context
import androidx.fragment.app.Fragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Single
import org.jetbrains.annotations.VisibleForTesting
import uk.co.valroro.lib.dialog.TextItem
import uk.co.valroro.lib.dialog.TextItemDialog
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Manages the pin duration picker dialog.
 *
 * It exposes a single [Single] that emits the selected duration in days (or a sentinel
 * value for the "forever" option) when a duration is chosen.
 *
 * The controller renders the duration options (24h, 48h, 3d, 4d, 5d, 7d, forever)
 * in a [uk.co.valroro.lib.dialog.TextItemDialog]. The caller is responsible for
 * triggering [showPinDialog] and subscribing to [awaitPinSelection].
 */
class PinDialog(private val context: Context) {

    /**
     * Holds the dialog built for the first fragment passed to showPinDialog; later calls reuse it,
     * whichever fragment they pass.
     */
    private var dialog: TextItemDialog? = null

    // Emits the selected pin duration in days, or UNKNOWN_DURATION for "forever".
    private val pinSelections = PublishRelay.create<Int>()

    // ---- public API ----

    /**
     * Format a human-readable pin expiry label.
     *
     * @param days Pin duration in days, or [UNKNOWN_DURATION] for "forever".
     * @param pinnedByName Display name of the pinner, or null.
     */
    fun formatPinLabel(days: Int, pinnedByName: String?): String {
        return when (days) {
            // Checked before the else branch so the sentinel is never shown as a day count.
            UNKNOWN_DURATION -> context.getString(
                AppResources.string.post_pinned_forever,
                pinnedByName
            )
            else -> context.getString(
                AppResources.string.post_pinned_for_days,
                pinnedByName,
                context.resources.getQuantityString(AppResources.plurals.days, days, days)
            )
        }
    }

    /**
     * Format a "pinned by X" label without expiry info.
     */
    fun formatPinnedBy(pinnedByName: String?): String =
        context.getString(AppResources.string.post_pinned_by, pinnedByName)

    /**
     * Return a [Single] that emits the next selected pin duration in days.
     * The caller shows the dialog via [showPinDialog] and then subscribes to this.
     */
    fun awaitPinSelection(): Single<Int> =
        pinSelections.take(1).singleOrError()

    /**
     * Show the pin-duration [uk.co.valroro.lib.dialog.TextItemDialog] for [fragment].
     *
     * The dialog is created on first use and reused afterwards.
     */
    fun showPinDialog(fragment: Fragment) {
        getOrCreateDialog(fragment).show()
    }

    // ---- internals ----

    companion object {
        /** Sentinel value for the "forever" / permanent-pin option. */
        @VisibleForTesting
        const val UNKNOWN_DURATION = 3720
    }

    private fun getOrCreateDialog(fragment: Fragment): TextItemDialog =
        dialog ?: run {
            val manager = TextItemDialog.from(fragment).apply {
                // The tag must match the one passed to manager.create, or choices never reach
                // onDurationSelected.
                setListener("toggle_pin", ::onDurationSelected)
            }
            val created = buildDurationDialog(fragment, manager)
            dialog = created
            created
        }

    private fun onDurationSelected(textItem: TextItem) {
        // Keys must match those given to the TextItems in buildDurationDialog. "24h" gives 1 day
        // and "48h" gives 2. Any unmatched key, including "forever", gives UNKNOWN_DURATION.
        val pinDays = when (textItem.key) {
            "24h" -> 1
            "48h" -> 2
            "3d" -> 3
            "4d" -> 4
            "5d" -> 5
            "7d" -> 7
            else -> {
                // "forever" and any other key.
                UNKNOWN_DURATION
            }
        }
        // The relay keeps no value, so a choice made before awaitPinSelection is subscribed is
        // lost. Each awaitPinSelection subscription receives only the next choice.
        pinSelections.accept(pinDays)
    }

    private fun buildDurationDialog(
        fragment: Fragment,
        manager: TextItemDialog.Manager
    ): TextItemDialog {
        val resources = fragment.resources

        val twentyFourHours = TextItem(
            "24h",
            resources.getQuantityString(AppResources.plurals.hours, 24, 24)
        )
        val fortyEightHours = TextItem(
            "48h",
            resources.getQuantityString(AppResources.plurals.hours, 48, 48)
        )
        val threeDays = TextItem(
            "3d",
            resources.getQuantityString(AppResources.plurals.days, 3, 3)
        )
        val fourDays = TextItem(
            "4d",
            resources.getQuantityString(AppResources.plurals.days, 4, 4)
        )
        val fiveDays = TextItem(
            "5d",
            resources.getQuantityString(AppResources.plurals.days, 5, 5)
        )
        val sevenDays = TextItem(
            "7d",
            resources.getQuantityString(AppResources.plurals.days, 7, 7)
        )
        val forever = TextItem(
            "forever",
            resources.getString(AppResources.string.pin_forever)
        )

        return manager.create("toggle_pin") { builder ->
            populateDurations(
                fragment,
                twentyFourHours,
                fortyEightHours,
                threeDays,
                fourDays,
                fiveDays,
                sevenDays,
                forever,
                builder
            )
        }
    }

    private fun populateDurations(
        fragment: Fragment,
        twentyFourHours: TextItem,
        fortyEightHours: TextItem,
        threeDays: TextItem,
        fourDays: TextItem,
        fiveDays: TextItem,
        sevenDays: TextItem,
        forever: TextItem,
        builder: TextItemDialog.Builder
    ) {
        builder.setTitle(fragment.getString(AppResources.string.pin_duration_title))
        // The list order is the order the options appear on screen.
        builder.setItems(
            listOf(
                twentyFourHours,
                fortyEightHours,
                threeDays,
                fourDays,
                fiveDays,
                sevenDays,
                forever
            )
        )
    }
}
