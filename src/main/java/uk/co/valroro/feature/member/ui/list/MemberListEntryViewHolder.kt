/*
 * Binds a member row showing an avatar, a name and badges. bind stores the entry so the root click
 * listener can pass it to onClick with 0 as the second argument. Only for Member entries does bind
 * then load a circle-cropped avatar once the image view is measured and fill in the name and
 * badges. Other entry kinds leave the views as they were.
 */
package uk.co.valroro.feature.member.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.feature.account.domain.Badge
import uk.co.valroro.feature.account.domain.Friend
import uk.co.valroro.feature.member.R
import uk.co.valroro.image.drawableTransitionOptions
import uk.co.valroro.lib.design.badge.showBadges
import uk.co.valroro.lib.view.ViewExt
import uk.co.valroro.theme.ThemeDrawables
import uk.co.valroro.lib.design.badge.Badge as DesignBadge

class MemberListEntryViewHolder(
    private val root: View,
    onClick: (MemberListEntry, Int) -> Unit
) : BaseEndlessListViewHolder<MemberListEntry>(root, onClick) {

    /**
     * Views are found lazily on first use; the init block reads containerView, so that one is
     * resolved during construction.
     */
    private val containerView: View by lazy { root.findViewById<View>(R.id.e) }
    private val nameView: TextView by lazy { root.findViewById<TextView>(R.id.H) }
    private val avatarImageView: ImageView by lazy { root.findViewById<ImageView>(R.id.G) }

    /**
     * Assigned only when a Member entry is bound; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var boundFriend: Friend

    private var boundEntry: MemberListEntry? = null

    /**
     * Provides the placeholder and error drawables for the avatar; while it is null, Glide
     * receives null for both.
     */
    var drawableFamily: ThemeDrawables.Family? = null

    init {
        containerView.visibility = View.GONE
        // The listener reads boundEntry at click time, so a click before any bind does nothing and
        // later clicks report the most recently bound entry.
        root.setOnClickListener { boundEntry?.let { onClick(it, 0) } }
    }

    /**
     * bind a text field with avatar and name to the UI view holder
     */
    override fun bind(element: MemberListEntry) {
        super.bind(element)
        boundEntry = element

        if (element is MemberListEntry.Member) {
            with(ViewExt) {
                // Waits for measurement so that the avatar version is chosen from the view's real
                // width and height; if there is no avatar or no matching version, load receives
                // null.
                avatarImageView.doOnMeasured { view ->
                    Glide.with(avatarImageView)
                        .load(element.participant.avatar?.findVersionAtLeast(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())?.url)
                        .apply(RequestOptions.circleCropTransform())
                        .placeholder(drawableFamily?.createCardBackground())
                        .error(drawableFamily?.createCardBackground())
                        .transition(drawableTransitionOptions())
                        .into(avatarImageView)
                }
            }
            nameView.text = element.participant.name
            // Uses smaller sizes than the setBadges defaults of 12f and 5f.
            nameView.setBadges(element.participant.badges, textSize = 10f, drawableSize = 4f)
            boundFriend = element.participant
        }
    }

    // Only badges with a non-blank name are shown
    private fun TextView.setBadges(badges: List<Badge>, textSize: Float = 12f, drawableSize: Float = 5f) {
        // Example: badges named "Mod", " " and null yield one DesignBadge for "Mod", and a null
        // badge id becomes an empty string.
        val designBadges = badges.mapNotNull { badge ->
            val name = badge.name
            if (!name.isNullOrBlank()) {
                DesignBadge(badge.id.orEmpty(), name, badge.iconOriginalUrl)
            } else {
                null
            }
        }
        showBadges(designBadges, textSize, drawableSize)
    }
}
