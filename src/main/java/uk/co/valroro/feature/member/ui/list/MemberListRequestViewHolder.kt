/*
 * Binds one member join request row in an endless list: it stores the bound entry, loads the
 * requesting user's avatar and name, and switches the row between its idle and busy states. The
 * avatar is loaded through Glide as a circle crop, choosing the image version from the image
 * view's measured size. If that size is not known yet, loading waits for the next layout pass.
 * Taps on the title, the action and the whole row call the shared onClick with the codes 0, 1 and
 * 2. Tapping the action or the row first shows the progress bar.
 */
package uk.co.valroro.feature.member.ui.list

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.feature.image.domain.Image
import uk.co.valroro.feature.member.R
import uk.co.valroro.image.defaultDrawableTransition
import uk.co.valroro.theme.ThemeDrawables

class MemberListRequestViewHolder(
    private val root: View,
    onClick: (MemberListEntry, Int) -> Unit
) : BaseEndlessListViewHolder<MemberListEntry>(root, onClick) {

    /**
     * The views are looked up once, on first use. The init block touches the title and action
     * views, so those two are found while the holder is being built.
     */
    private val titleView by lazy {
        findTitleView()
    }

    private val containerLayout by lazy {
        findContainerView()
    }

    private val actionView by lazy {
        findActionView()
    }

    private val imageView by lazy {
        findImageView()
    }

    private val labelView by lazy {
        findLabelView()
    }

    private val progressBar by lazy {
        findProgressView()
    }

    /**
     * Until bind has run, entry is null and taps do nothing. The title tap calls back without
     * showing progress, unlike the action and row taps.
     */
    init {
        titleView.setOnClickListener {
            entry?.let {
                onClick(it, 0)
            }
        }

        actionView.setOnClickListener {
            updateVisibility(active = true)
            entry?.let {
                onClick(it, 1)
            }
        }

        root.setOnClickListener {
            updateVisibility(active = true)
            entry?.let {
                onClick(it, 2)
            }
        }
    }


    private fun findImageView(): ImageView {
        return root.findViewById(R.id.member_request_image)
    }

    private fun findTitleView(): TextView {
        return root.findViewById(R.id.member_request_title)
    }

    private fun findProgressView(): ProgressBar {
        return root.findViewById(R.id.member_request_progress)
    }

    private fun findLabelView(): TextView {
        return root.findViewById(R.id.member_request_label)
    }

    private fun findContainerView(): RelativeLayout {
        return root.findViewById(R.id.member_request_container)
    }

    private fun findActionView(): TextView {
        return root.findViewById(R.id.member_request_action)
    }

    /**
     * When active, the title and action are INVISIBLE rather than GONE, so they keep their space
     * while the progress bar shows. When idle, the progress bar is GONE.
     */
    private fun updateVisibility(active: Boolean) {
        val progressVisibility = if (active) View.VISIBLE else View.GONE
        val actionVisibility = if (active) View.INVISIBLE else View.VISIBLE
        progressBar.visibility = progressVisibility
        titleView.visibility = actionVisibility
        actionView.visibility = actionVisibility
    }

    /**
     * If this is null, the placeholder and error drawables are null too.
     */
    var family: ThemeDrawables.Family? = null
    /**
     * Holds the last bound element, so a tap always reports the row's current data.
     */
    var entry: MemberListEntry? = null

    override fun bind(element: MemberListEntry) {
        super.bind(element)

        this.entry = element

        // Other entry types leave the views as they were last bound.
        if (element is MemberListEntry.MemberRequest) {
            val image: Image? = element.groupMembershipRequest.user.avatar

            // Loads the best fitting image version once the view has a measured size
            val load = { view: View ->
                val url = image?.findVersionAtLeast(view.measuredWidth.toFloat(), view.measuredHeight.toFloat())?.url
                Glide.with(imageView)
                    .load(url)
                    .apply(RequestOptions.circleCropTransform())
                    .placeholder(family?.createCardBackground())
                    .error(family?.createCardBackground())
                    .transition(defaultDrawableTransition())
                    .into(imageView)
            }

            val view: View = imageView
            // This waits only when the view has no height and a layout is still pending. The
            // listener removes itself, so the load runs once. A view that is laid out with height
            // 0 loads at once, asking for a version of at least 0 by 0.
            if (view.measuredHeight == 0) {
                if (!view.isLaidOut || view.isLayoutRequested) {
                    view.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                        override fun onLayoutChange(
                            v: View,
                            left: Int,
                            top: Int,
                            right: Int,
                            bottom: Int,
                            oldLeft: Int,
                            oldTop: Int,
                            oldRight: Int,
                            oldBottom: Int
                        ) {
                            v.removeOnLayoutChangeListener(this)
                            load(v)
                        }
                    })
                } else {
                    load(view)
                }
            } else {
                load(view)
            }

            // This clears any busy state left from a tap on a recycled holder.
            updateVisibility(active = false)

            containerLayout.visibility = View.VISIBLE
            labelView.text = element.groupMembershipRequest.user.displayName
        }
    }
}
