/*
 * Shows a profile's custom fields and social icons in two RecyclerViews inside one inflated
 * layout. setFields is the entry point: it hides the whole info section when both lists are empty,
 * then hands each list to its ListAdapter. The field list shows a limited number of rows until the
 * see-more button flips the shared collapsed flag and resubmits the list. Clicks on rows come back
 * from the view holders to the widget's private handlers. URL fields and social icons both go to
 * onSocialIconClicked as a string, and every other field goes to onFilterClicked.
 */
package uk.co.valroro.feature.post.ui.widgets.account

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.xiaofeng.flowlayoutmanager.Alignment
import com.xiaofeng.flowlayoutmanager.FlowLayoutManager
import uk.co.valroro.compose.runtime.ImmutableList
import uk.co.valroro.feature.post.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.lib.recyclerview.createAsyncDifferConfig
import uk.co.valroro.lib.resources.R as AppResources
import uk.co.valroro.theme.ThemeDrawables

class CustomFieldsWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private companion object {
        // Number of custom fields shown while the list is collapsed
        const val collapsedCount = 3
    }

    /**
     * Starts collapsed and is flipped only by the see-more button. setFields never resets it, so
     * new data keeps whatever expand state the user last chose.
     */
    private var collapsed: Boolean = true

    private lateinit var seeMore: ImageView
    private lateinit var aboutLabel: View
    private lateinit var infoLayout: View
    private lateinit var socialIconsView: RecyclerView
    private lateinit var customFieldsView: RecyclerView
    private lateinit var socialIconsAdapter: SocialIconsAdapter
    private lateinit var customFieldsAdapter: CustomFieldsAdapter

    /**
     * Computed from collapsed on each read, so reading it right after a toggle always gives the
     * icon for the new state.
     */
    @get:DrawableRes
    private val seeMoreIcon: Int
        get() = if (collapsed) AppResources.drawable.ic_see_more
        else AppResources.drawable.ic_see_less

    /**
     * Backing store for the public callbacks; while null, the ?.invoke calls below drop clicks
     * silently.
     */
    private var socialIconClicked: ((String) -> Unit)? = null
    private var filterClicked: ((WidgetCustomField) -> Unit)? = null

    /**
     * initViews must run first, because every lateinit view and adapter is assigned there and
     * touching one earlier would throw.
     */
    init {
        initViews()

        background = ColorDrawable(ThemeColor.POST_BACKGROUND.colorInt(context))

        // Fills the parent's width and lets the height grow with the visible rows and icons.
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    private fun initViews() {
        inflate(context, R.layout.widget_custom_fields, this)
        seeMore = findViewById(R.id.see_more)
        aboutLabel = findViewById(R.id.about_label)
        infoLayout = findViewById(R.id.info_layout)
        // The flow layout manager wraps icons onto left-aligned rows, and auto-measure lets the
        // RecyclerView size itself to those rows.
        socialIconsView = findViewById<RecyclerView>(R.id.social_icons)
            .apply {
                layoutManager = FlowLayoutManager().apply {
                    setAutoMeasureEnabled(true)
                    setAlignment(Alignment.LEFT)
                }
            }
        // Passing the method reference routes each icon click back through onSocialIconClick.
        socialIconsAdapter = SocialIconsAdapter(ThemeDrawables(context).postFamily, ::onSocialIconClick)
        socialIconsView.adapter = socialIconsAdapter

        customFieldsView = findViewById(R.id.custom_fields)
        // Holders pick between these two handlers by the field's URL flag.
        customFieldsAdapter = CustomFieldsAdapter(::onUrlFieldClick, ::onFilterClick)
        customFieldsView.adapter = customFieldsAdapter
    }

    /**
     * Receives a URL string from two sources: social icon clicks and clicks on URL-type custom
     * fields.
     */
    var onSocialIconClicked: ((url: String) -> Unit)?
        get() = socialIconClicked
        set(value) {
            socialIconClicked = value
        }

    var onFilterClicked: ((WidgetCustomField) -> Unit)?
        get() = filterClicked
        set(value) {
            filterClicked = value
        }

    private fun onSocialIconClick(socialIcon: WidgetSocialIcon) {
        socialIconClicked?.invoke(socialIcon.getUrlValue())
    }

    /**
     * URL fields reuse the social icon callback, passing the field's value text as the link.
     */
    private fun onUrlFieldClick(customField: WidgetCustomField) {
        socialIconClicked?.invoke(customField.getValueText())
    }

    private fun onFilterClick(customField: WidgetCustomField) {
        filterClicked?.invoke(customField)
    }

    /**
     * For example, no fields and two icons still shows the label and info layout, while two empty
     * lists hide both.
     */
    fun setFields(data: WidgetCustomField.Data) {
        val fieldList: ImmutableList<WidgetCustomField> = data.fields
        val socialIconList: ImmutableList<WidgetSocialIcon> = data.socialIcons

        val dataNotEmpty = fieldList.isNotEmpty() || socialIconList.isNotEmpty()
        infoLayout.visibility = if (dataNotEmpty) View.VISIBLE else View.GONE
        aboutLabel.visibility = if (dataNotEmpty) View.VISIBLE else View.GONE

        setCustomFields(fieldList)
        setSocialIcons(socialIconList)
    }

    private fun setCustomFields(customFields: List<WidgetCustomField>) {
        customFieldsView.visibility = if (customFields.isNotEmpty()) View.VISIBLE else View.GONE
        // With no fields the list is hidden and the see-more setup below is skipped.
        if (customFields.isEmpty()) return
        submitVisibleFields(customFields)
        // The button only appears when there is something to reveal: with collapsedCount 3, five
        // fields show it and three fields hide it.
        seeMore.visibility = if (customFields.size > collapsedCount) View.VISIBLE else View.GONE
        seeMore.setImageResource(seeMoreIcon)
        // The listener captures this call's list, and each setCustomFields call replaces it, so a
        // toggle always resubmits the latest fields.
        seeMore.setOnClickListener {
            collapsed = collapsed.not()
            seeMore.setImageResource(seeMoreIcon)
            submitVisibleFields(customFields)
        }
    }

    /**
     * coerceAtMost keeps subList in range. While collapsed, two fields give subList(0, 2) and five
     * give the first three. When expanded, the full list is sent.
     */
    private fun submitVisibleFields(customFields: List<WidgetCustomField>) {
        customFieldsAdapter.submitList(
            if (collapsed) customFields.subList(0, customFields.size.coerceAtMost(collapsedCount))
            else customFields,
        )
    }

    private fun setSocialIcons(socialIcons: List<WidgetSocialIcon>) {
        socialIconsView.visibility = if (socialIcons.isNotEmpty()) View.VISIBLE else View.GONE
        // Submitted even when empty, so icons from earlier data are cleared.
        socialIconsAdapter.submitList(socialIcons)
    }

    /**
     * Diffing runs through the async differ config built from WidgetCustomField.Companion, so
     * submitList updates only the rows that changed.
     */
    class CustomFieldsAdapter(
        private val onUrlClick: (WidgetCustomField) -> Unit,
        private val onFilterClick: (WidgetCustomField) -> Unit,
    ) : ListAdapter<WidgetCustomField, CustomFieldsAdapter.ViewHolder>(
        createAsyncDifferConfig(WidgetCustomField.Companion),
    ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_custom_field, parent, false),
                onUrlClick,
                onFilterClick,
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        class ViewHolder(
            itemView: View,
            private val onUrlClick: (WidgetCustomField) -> Unit,
            private val onFilterClick: (WidgetCustomField) -> Unit,
        ) : RecyclerView.ViewHolder(itemView) {
            /**
             * Both colours are resolved once when the holder is created, not on every bind.
             */
            private val accentColor = ThemeColor.POST_TINT.colorInt(itemView.context)
            private val textColor = ThemeColor.POST_TEXT.colorInt(itemView.context)

            private val titleView = itemView.findViewById<TextView>(R.id.custom_field_label)
            private val detailView = itemView.findViewById<TextView>(R.id.custom_field_value)
            private val searchIcon = itemView.findViewById<View>(R.id.icon_search)

            /**
             * Set by bind and read by the single click listener set in init, so a recycled holder
             * always reports its current item. Before the first bind, clicks do nothing.
             */
            private var boundField: WidgetCustomField? = null

            init {
                itemView.setOnClickListener { view ->
                    handleClick(boundField ?: return@setOnClickListener, view)
                }
            }

            private fun handleClick(field: WidgetCustomField, view: View) {
                val clickable = field.isUrlFlag()
                if (clickable) onUrlClick(field) else onFilterClick(field)
            }

            fun bind(item: WidgetCustomField) {
                boundField = item
                titleView.text = item.getLabel()
                detailView.text = buildLabel(item)
                searchIcon.visibility = if (item.isSearchableFlag()) View.VISIBLE else View.GONE
            }

            /**
             * The whole pretty text gets one colour span: the accent tint for URL fields and plain
             * text colour otherwise. INCLUSIVE_EXCLUSIVE means text inserted at the start would
             * take the colour, but text added at the end would not.
             */
            private fun buildLabel(item: WidgetCustomField): SpannableStringBuilder {
                val color = if (item.isUrlFlag()) accentColor else textColor
                val colorSpan = ForegroundColorSpan(color)
                val builder = SpannableStringBuilder()
                val start = builder.length
                builder.append(item.getPrettyText())
                builder.setSpan(colorSpan, start, builder.length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                return builder
            }
        }
    }

    /**
     * Mirrors CustomFieldsAdapter, but each holder also gets the theme drawable family for its
     * loading backgrounds.
     */
    class SocialIconsAdapter(
        private val themeDrawablesFamily: ThemeDrawables.Family,
        private val onItemClick: (WidgetSocialIcon) -> Unit,
    ) : ListAdapter<WidgetSocialIcon, SocialIconsAdapter.ViewHolder>(
        createAsyncDifferConfig(WidgetSocialIcon.Companion),
    ) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
            ViewHolder(
                themeDrawablesFamily,
                LayoutInflater.from(parent.context).inflate(R.layout.item_social_icon, parent, false),
                onItemClick,
            )

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            holder.bind(getItem(position))
        }

        class ViewHolder(
            private val themeDrawablesFamily: ThemeDrawables.Family,
            itemView: View,
            private val onItemClick: (WidgetSocialIcon) -> Unit,
        ) : RecyclerView.ViewHolder(itemView) {
            private val iconView = itemView.findViewById<ImageView>(R.id.social_icon)

            private var boundIcon: WidgetSocialIcon? = null

            init {
                // Same pattern as the field holder: the listener reads whichever icon was bound
                // last and ignores clicks before any bind.
                itemView.setOnClickListener { boundIcon?.let(onItemClick) }
            }

            /**
             * Glide ties the request to the icon view, and into replaces any earlier load on that
             * view. The placeholder and the error image are each a fresh corner background from
             * the theme family.
             */
            fun bind(item: WidgetSocialIcon) {
                boundIcon = item
                Glide.with(iconView)
                    .load(item.getIconValue())
                    .placeholder(themeDrawablesFamily.createCornerBackground())
                    .error(themeDrawablesFamily.createCornerBackground())
                    .into(iconView)
            }
        }
    }
}
