/*
 * Shows at most one group header row in a RecyclerView. The adapter keeps one Data value, reports
 * a single item while that value is non-null, and passes it to the holder's bind. Callers change
 * the row through updateData, which applies a transform to the current value and notifies row 0.
 * Each holder wires its click listeners in init to replaceable lambdas, which callers can assign
 * from onHolderCreated.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import uk.co.valroro.feature.group.domain.MembershipType
import uk.co.valroro.feature.group.domain.UserMembership
import uk.co.valroro.feature.post.databinding.GroupFeedHeaderBinding
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R
import uk.co.valroro.theme.ThemeDrawables

internal class GroupFeedHeaderAdapter(
  private val colorFamily: ColorFamily,
) : RecyclerView.Adapter<GroupFeedHeaderAdapter.ViewHolder>() {

  /**
   * A null flag means leave that view alone, so bind only overrides a view when its flag is
   * non-null; cleared() hands the buttons back to the membership rules in bindMembership.
   */
  data class Data(
    val groupHeader: GroupHeader? = null,
    val showJoin: Boolean? = null,
    val showMember: Boolean? = null,
    val showCancel: Boolean? = null,
    val showProgress: Boolean = false,
  ) {

    companion object {

      private val EMPTY = Data()

      fun empty() = EMPTY
    }

    fun cleared() = copy(
      showJoin = null,
      showMember = null,
      showCancel = null,
      showProgress = false
    )

    /**
     * With the flags null, a rebind applies the membership rules to the buttons and then shows the
     * spinner, because bind sets membershipStatusProgress last.
     */
    fun withProgress() = copy(
      showJoin = null,
      showMember = null,
      showCancel = null,
      showProgress = true
    )
  }

  class ViewHolder(
    private val binding: GroupFeedHeaderBinding,
    private val colorFamily: ColorFamily,
  ) : RecyclerView.ViewHolder(binding.root) {

    private fun loadImage(view: ImageView, url: String?, placeholder: Drawable?) {
      Glide.with(view)
        .load(url)
        .placeholder(placeholder)
        .into(view)
    }

    private fun bindMembership(group: GroupHeader) {
      val context = itemView.context
      with(binding) {
        groupInfoButtonRequestToJoin.text = group.getMembershipLabel(context)
        membershipStatusProgress.isVisible = false
        // Branch order matters: a MANDATORY group hides all three controls whatever the user's
        // status, REQUESTED shows cancel, NOT_MEMBER shows join, and any other status shows the
        // membership chip.
        when {
          group.membershipType == MembershipType.MANDATORY -> {
            groupInfoButtonRequestToJoin.isVisible = false
            groupInfoButtonCancel.isVisible = false
            membership.isVisible = false
          }
          group.membershipStatus == UserMembership.REQUESTED -> {
            groupInfoButtonRequestToJoin.isVisible = false
            groupInfoButtonCancel.isVisible = true
            membership.isVisible = false
          }
          group.membershipStatus == UserMembership.NOT_MEMBER -> {
            groupInfoButtonRequestToJoin.isVisible = true
            groupInfoButtonCancel.isVisible = false
            membership.isVisible = false
          }
          else -> {
            groupInfoButtonRequestToJoin.isVisible = false
            groupInfoButtonCancel.isVisible = false
            membership.isVisible = true
          }
        }
      }
    }

    var onJoinClick: () -> Unit = {}
    var onCancelClick: () -> Unit = {}
    var onMembershipClick: (View) -> Unit = {}

    /**
     * Lazy, so each placeholder is built at most once per holder and the same instance is reused
     * in init and on every bind.
     */
    private val logoLazy = lazy {
      themedLogoDrawable(this)
    }

    private val backgroundLazy = lazy {
      defaultBackgroundDrawable(this)
    }

    private fun logoPlaceholder(): Drawable? = logoLazy.value

    private fun backgroundPlaceholder(): Drawable? = backgroundLazy.value

    init {
      binding.groupHeaderLogo.setImageDrawable(logoPlaceholder())
      binding.groupHeaderBackgroundImage.setImageDrawable(backgroundPlaceholder())
      binding.groupInfoButtonRequestToJoin.setOnClickListener { joinClicked(this, it) }
      binding.groupInfoButtonCancel.setOnClickListener { cancelClicked(this, it) }
      binding.membership.setOnClickListener { membershipClicked(this, it) }
      tintCompoundIcons()
    }

    private fun tintCompoundIcons() {
      val context = itemView.context
      // Converts 16dp to pixels with the view's density, so 16dp becomes 32px at density 2.0.
      val iconSizePx = with(Density(binding.root.context)) { 16.dp.roundToPx() }
      // mutate keeps the tint from changing other users of the same drawable, and explicit bounds
      // are needed because setCompoundDrawablesRelative draws with the drawables' existing bounds.
      val lockDrawable = context.getDrawable(
        R.drawable.ic_lock
      )?.mutate()?.apply {
        setTint(colorFamily.text)
        setBounds(0, 0, iconSizePx, iconSizePx)
      }
      val editDrawable = context.getDrawable(
        R.drawable.ic_edit
      )?.mutate()?.apply {
        setTint(colorFamily.text)
        setBounds(0, 0, iconSizePx, iconSizePx)
      }
      binding.membership.setCompoundDrawablesRelative(lockDrawable, null, editDrawable, null)
    }

    private fun bindInfo(group: GroupHeader) {
      with(binding.groupInfo) {
        text = group.info
        setCompoundDrawablesWithIntrinsicBounds(group.membershipIcon, 0, 0, 0)
      }
    }

    private fun bindHeader(group: GroupHeader) {
      binding.groupName.text = group.title
      loadImage(binding.groupHeaderLogo, group.thumbnailUrl, logoPlaceholder())
      loadImage(binding.groupHeaderBackgroundImage, group.largeImageUrl, backgroundPlaceholder())
      bindInfo(group)
      bindMembership(group)
    }

    /**
     * bindHeader runs first so the explicit flags after it can override the visibility it derived,
     * and the spinner is always set, hidden by default.
     */
    fun bind(data: Data) {
      data.groupHeader?.let { bindHeader(it) }
      data.showJoin?.let { binding.groupInfoButtonRequestToJoin.isVisible = it }
      data.showCancel?.let { binding.groupInfoButtonCancel.isVisible = it }
      data.showMember?.let { binding.membership.isVisible = it }
      binding.membershipStatusProgress.isVisible = data.showProgress
    }

    companion object {

      private fun defaultBackgroundDrawable(holder: ViewHolder): Drawable? {
        return holder.itemView.context.getDrawable(
          R.drawable.ic_image_placeholder_dark
        )
      }

      private fun themedLogoDrawable(holder: ViewHolder): Drawable? {
        return with(ThemeDrawables) { holder.colorFamily.familyOf() }
          .createLayeredBackground(4)
      }

      private fun joinClicked(holder: ViewHolder, view: View) {
        holder.onJoinClick()
      }

      private fun cancelClicked(holder: ViewHolder, view: View) {
        holder.onCancelClick()
      }

      private fun membershipClicked(holder: ViewHolder, view: View) {
        holder.onMembershipClick(view)
      }
    }
  }

  /**
   * Runs inside onCreateViewHolder before the holder is returned, so callers can assign its click
   * lambdas.
   */
  var onHolderCreated: Function1<ViewHolder, Unit> = {}

  private var currentData: Data? = null

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    currentData?.let { holder.bind(it) }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    val binding = GroupFeedHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    val holder = ViewHolder(binding, colorFamily)
    onHolderCreated(holder)
    return holder
  }

  override fun getItemCount(): Int {
    return if (currentData == null) 0 else 1
  }

  /**
   * Null to non-null inserts row 0, and a different non-null value changes it; equal values,
   * compared as data classes, send no notification.
   */
  private fun setData(newData: Data?) {
    val oldData = currentData
    currentData = newData
    when {
      oldData == null && newData != null -> notifyItemInserted(0)
      oldData != null && newData != null -> if (oldData != newData) {
        notifyItemChanged(0)
      }
      else -> notifyItemRemoved(0)
    }
  }

  /**
   * Keeps the row but with an empty Data, whose null groupHeader means a rebind only hides the
   * spinner and leaves the other views as they were.
   */
  fun clear() {
    setData(Data.empty())
  }

  /**
   * For example, updateData { withProgress() } on a bound header keeps groupHeader, sets
   * showProgress and notifies row 0 as changed; with no data yet it starts from empty and inserts
   * the row.
   */
  fun updateData(update: Data.() -> Data) {
    val oldData = currentData ?: Data.empty()
    setData(update(oldData))
  }
}
