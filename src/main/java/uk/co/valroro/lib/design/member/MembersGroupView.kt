/*
 * Shows a titled, horizontally scrolling row of member cells, themed by a colour family resolved
 * from the view's XML attributes. Setup inflates the layout and joins two adapters in a
 * ConcatAdapter: a diffing list adapter for the cells, followed by a single trailing "more" cell.
 * setMembers controls the see-all link, caps the list at 20 cells and, once the diff is applied,
 * shows or hides the more cell. Tapping a cell calls onMemberClicked, while the see-all link and
 * the more cell both call onSeeAllClicked. Both callbacks are read when the tap happens, so they
 * can be assigned after construction.
 */
package uk.co.valroro.lib.design.member

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.helpers.LargeNumbersFormatter
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.resources.R as AppResources

public class MembersGroupView : ConstraintLayout {
  public constructor(context: Context) : super(context) {
    initViews(null)
  }

  public constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    initViews(attrs)
  }

  public constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context,
      attrs, defStyleAttr) {
    initViews(attrs)
  }

  /**
   * Assigning title writes straight into titleView, so it only works after initViews has run,
   * which every constructor does. The getter returns the stored value, not the TextView's current
   * text.
   */
  private val titleDelegate: ReadWriteProperty<MembersGroupView, CharSequence?> =
    Delegates.observable<CharSequence?>(null) { _, _, newValue ->
      titleView.text = newValue
    }

  private lateinit var colorFamily: ColorFamily

  /**
   * Needs colorFamily and both text views to be set already, so it runs only at the end of
   * initViews.
   */
  private fun applyColors() {
    titleView.setTextColor(colorFamily.text)
    seeAllView.setTextColor(colorFamily.tintColor)
  }

  private lateinit var titleView: TextView

  private lateinit var seeAllView: TextView

  private lateinit var membersList: RecyclerView

  private lateinit var cellAdapter: CellAdapter

  private lateinit var moreViewAdapter: MoreViewAdapter

  private lateinit var concatAdapter: ConcatAdapter

  private fun initViews(attrs: AttributeSet?) {
    inflate(context, R.layout.view_members_group, this)
    titleView = findViewById(R.id.members_group_title)

    // The listener looks up onSeeAllClicked when clicked, so a null callback simply makes the tap
    // do nothing.
    seeAllView = (findViewById<TextView>(R.id.members_group_see_all)).apply {
      setOnClickListener { onSeeAllClicked?.invoke() }
    }

    seeAllView.setText(AppResources.string.members_see_all)

    membersList = findViewById(R.id.members_group_list)

    // Must be resolved before the adapters are built, because each adapter and view holder keeps
    // this colour family and never recolours later.
    colorFamily = ColorFamily.resolveFamily(context, attrs)

    cellAdapter = CellAdapter(colorFamily = colorFamily, onMemberClicked = { member ->
      onMemberClicked?.invoke(member)
    })

    moreViewAdapter = MoreViewAdapter(colorFamily = colorFamily, onMoreClicked = {
      onSeeAllClicked?.invoke()
    })

    // The cell adapter comes first so the more cell always sits after the last member.
    concatAdapter = ConcatAdapter(cellAdapter, moreViewAdapter)
    membersList.adapter = concatAdapter
    with(context) {
      membersList.layoutManager = LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
    }

    applyColors()
  }

  public var title: CharSequence? by titleDelegate

  public var onSeeAllClicked: (() -> Unit)? = null

  public var onMemberClicked: ((Cell) -> Unit)? = null

  /**
   * Positions count across the ConcatAdapter. Because the cells come first, member indices match
   * their own positions.
   */
  public fun scrollToMemberPosition(position: Int) {
    membersList.scrollToPosition(position)
  }

  public fun setMembers(members: List<Cell>, count: Int) {
    // The link's threshold is separate from the list cap. A count of 3 hides the link, 5 shows it,
    // and 12 shows all 12 cells with the link but no more cell.
    seeAllView.visibility = if (count > 4) View.VISIBLE else View.GONE
    // The more cell is updated in the commit callback, so it changes only after the new cell list
    // is applied. With 25 members and count 25, you get 20 cells followed by More(25).
    cellAdapter.submitList(members.take(20)) {
      applyMoreCount(count)
    }
  }

  // Shows the trailing "more" cell only when not all members fit in the list
  private fun applyMoreCount(count: Int) {
    // Assigning this triggers MoreViewAdapter's observer, which sends the matching insert, remove
    // or change notification.
    moreViewAdapter.cell = if (count > 20) More(count) else null
  }

  public data class Cell(
    public val id: String,
    public val label: CharSequence,
    public val avatar: MemberAvatar? = null
  ) {
    /**
     * Same rules as CellAdapter's own callback: items match by id, and contents match by
     * data-class equality, which includes the avatar.
     */
    public class ItemCallback : DiffUtil.ItemCallback<Cell>() {
      override fun areContentsTheSame(oldItem: Cell, newItem: Cell): Boolean {
        return oldItem == newItem
      }

      override fun areItemsTheSame(oldItem: Cell, newItem: Cell): Boolean {
        return oldItem.id == newItem.id
      }
    }
  }

  public class CellAdapter(
    private val colorFamily: ColorFamily,
    private val onMemberClicked: (Cell) -> Unit
  ) : ListAdapter<Cell, CellAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Cell>() {
    override fun areContentsTheSame(oldItem: Cell, newItem: Cell): Boolean {
      return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: Cell, newItem: Cell): Boolean {
      return oldItem.id == newItem.id
    }
  }) {
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      return ViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.item_members_group_cell, parent, false),
          colorFamily, onMemberClicked
      )
    }

    public class ViewHolder(
      itemView: View,
      colorFamily: ColorFamily,
      onMemberClicked: (Cell) -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
      /**
       * Stays null until the first bind, so a tap before then reports nothing.
       */
      private var currentCell: Cell? = null

      private val avatarView: MemberAvatarView = itemView.findViewById(R.id.members_group_cell_avatar)

      private val labelView: TextView = itemView.findViewById(R.id.members_group_cell_label)

      /**
       * Colours and the click listener are set once per holder when it is created. bind only
       * changes the avatar and label.
       */
      init {
        itemView.apply {
          isClickable = true
          isFocusable = true
          setOnClickListener { currentCell?.let(onMemberClicked) }
        }
        avatarView.apply {
          setBadgeContentTint(colorFamily.backgroundColor)
          setBadgeBackgroundTint(colorFamily.tintColor)
          setPlaceholderTint(colorFamily.backgroundColor)
          setPlaceholderBackgroundTint(colorFamily.detailColor)
        }
        labelView.setTextColor(colorFamily.text)
      }

      public fun bind(cell: Cell) {
        currentCell = cell
        avatarView.setAvatar(cell.avatar)
        labelView.text = cell.label
      }
    }
  }

  public class MoreViewAdapter(
    private val colorFamily: ColorFamily,
    private val onMoreClicked: () -> Unit
  ) : RecyclerView.Adapter<MoreViewAdapter.ViewHolder>() {
    /**
     * Position 0 is local to this adapter, and the ConcatAdapter maps it to after the cells. For
     * example, null to More(25) inserts, More(25) to More(30) changes, More(25) to More(25) sends
     * nothing because the values are equal, and More(25) to null removes.
     */
    public var cell: More? by Delegates.observable<More?>(null) { _, before, after ->
      when {
        after != null && before == null -> notifyItemInserted(0)
        after == null && before != null -> notifyItemRemoved(0)
        before != after -> notifyItemChanged(0)
      }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
      // If no cell is set, binding leaves the holder unchanged.
      cell?.let(holder::bind)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
      return ViewHolder(
          LayoutInflater.from(parent.context).inflate(R.layout.item_members_group_more, parent, false),
          colorFamily,
          onMoreClicked
      )
    }

    override fun getItemCount(): Int {
      return if (cell == null) 0 else 1
    }

    public class ViewHolder(
      itemView: View,
      colorFamily: ColorFamily,
      onMoreClicked: () -> Unit
    ) : RecyclerView.ViewHolder(itemView) {
      private val cardView: CardView = itemView.findViewById(R.id.members_group_more_card)

      private val iconView: ImageView = itemView.findViewById(R.id.members_group_more_icon)

      private val badgeIconView: ImageView = itemView.findViewById(R.id.members_group_more_badge)

      private val countView: TextView = itemView.findViewById(R.id.members_group_more_count)

      init {
        itemView.apply {
          isClickable = true
          isFocusable = true
          setOnClickListener { onMoreClicked() }
        }

        cardView.apply {
          elevation = 0f
          // The card's background is the text colour with its alpha replaced by 153 out of 255,
          // which is 60% opacity.
          setCardBackgroundColor(
              ColorStateList.valueOf(colorFamily.text)
                  .withAlpha(153.0.roundToInt())
                  .defaultColor
          )
        }

        iconView.imageTintList = ColorStateList.valueOf(colorFamily.text)
        badgeIconView.imageTintList = ColorStateList.valueOf(colorFamily.backgroundColor)
        countView.setTextColor(colorFamily.text)
      }

      public fun bind(cell: More) {
        // Shows the full member count, not the overflow, so More(25) displays 25 rather than 5.
        countView.text =
          itemView.context.getString(AppResources.string.members_more_count, LargeNumbersFormatter.format(cell.total))
      }
    }
  }

  /**
   * total carries the whole member count passed to setMembers.
   */
  public data class More(val total: Int)
}
