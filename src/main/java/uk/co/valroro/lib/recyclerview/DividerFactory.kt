/*
 * Builds divider drawables from a DividerSpecs filled in by a caller's lambda and applies them in
 * one of two ways: as a RecyclerView item decoration, or painted into a view holder's background
 * bitmap. Each path creates a new DividerSpecs, runs the spec block on it once, and passes it to
 * createDividerDrawable, which returns an inset rectangle sized and coloured from those specs.
 * When excludeLast is set, the decoration path uses ExcludeLastDividerItemDecoration, which gives
 * the adapter's final item no gap and no divider. The view holder path needs the view's size, so
 * it paints at once only if layout is done, and otherwise after the next layout.
 */
package uk.co.valroro.lib.recyclerview

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.view.View

import androidx.compose.ui.unit.Density
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

/**
 * The spec lambda runs once, here, so the returned decoration keeps the settings as they were at
 * this call.
 */
fun Context.createItemDecoration(
  orientation: Int = RecyclerView.VERTICAL,
  spec: DividerSpecs.() -> Unit
): RecyclerView.ItemDecoration = DividerSpecs(this, orientation)
  .also(spec)
  .let { specs ->
    (if (specs.excludeLast) ExcludeLastDividerItemDecoration(this, orientation) else DividerItemDecoration(this, orientation)).also {
      // DividerItemDecoration sizes each gap from the drawable's intrinsic height (vertical) or
      // width (horizontal), so the specs' size sets the spacing.
      it.setDrawable(
        createDividerDrawable(specs)
      )
    }
  }

fun RecyclerView.ViewHolder.applyDividerToViewHolder(
  orientation: Int = RecyclerView.VERTICAL,
  spec: DividerSpecs.() -> Unit
) = itemView.run {
  // Draw now if the view is already laid out, otherwise wait for its next layout
  if (isLaidOut && !isLayoutRequested) {
    val density = Density(context)
    val specs = DividerSpecs(context, orientation)
      .also(spec)
    val dividerDrawable = context.createDividerDrawable(specs)
    val dividerSize = (specs.size ?: 1).toPx(density)
    // The bitmap copies the view's current size, and createBitmap throws if the width or height is
    // zero. For a horizontal list with width 200 and size 3, the divider covers columns 197 to
    // 200.
    val dividerBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also {
      val canvas = Canvas(it)
      val horizontal = orientation == RecyclerView.HORIZONTAL
      val l = if (horizontal) it.width - dividerSize else 0
      // The divider fills the bottom dividerSize rows (the right columns when horizontal), e.g.
      // height 100 and size 3 give rows 97 to 100.
      val t = if (horizontal) 0 else it.height - dividerSize
      val r = it.width
      val b = it.height
      // The old background is drawn first so that the divider is painted over it. With no
      // background, the rest of the bitmap stays transparent.
      this.background?.run {
        setBounds(0, 0, width, height)
        draw(canvas)
      }
      dividerDrawable.setBounds(l, t, r, b)
      dividerDrawable.draw(canvas)
    }
    background = BitmapDrawable(resources, dividerBitmap)
  } else {
    // This listener removes itself on its first call, so the divider is painted only once, at the
    // view's size after that layout.
    addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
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
        val density = Density(v.context)
        val specs = DividerSpecs(v.context, orientation)
          .also(spec)
        val dividerDrawable = v.context.createDividerDrawable(specs)
        val dividerSize = (specs.size ?: 1).toPx(density)
        val dividerBitmap = Bitmap.createBitmap(v.width, v.height, Bitmap.Config.ARGB_8888).also {
          val canvas = Canvas(it)
          val horizontal = orientation == RecyclerView.HORIZONTAL
          val l = if (horizontal) it.width - dividerSize else 0
          val t = if (horizontal) 0 else it.height - dividerSize
          val r = it.width
          val b = it.height
          v.background?.run {
            setBounds(0, 0, v.width, v.height)
            draw(canvas)
          }
          dividerDrawable.setBounds(l, t, r, b)
          dividerDrawable.draw(canvas)
        }
        v.background = BitmapDrawable(v.resources, dividerBitmap)
      }
    })
  }
}

/**
 * When size is unset it defaults to 1. Both intrinsic sides get this size, so the same drawable
 * works for either orientation.
 */
fun Context.createDividerDrawable(specs: DividerSpecs): Drawable {
  val density = Density(this)
  val size = (specs.size ?: 1).toPx(density)
  val drawable = ShapeDrawable(RectShape())
    .apply {
      intrinsicHeight = size
      intrinsicWidth = size
      // With no colour set, the paint keeps its default colour.
      specs.color?.run {
        paint.color = this
      }
    }

  val top = specs.top.toPx(density)
  val bottom = specs.bottom.toPx(density)
  val left = specs.left.toPx(density)
  val right = specs.right.toPx(density)

  // InsetDrawable adds its insets to its intrinsic size. Top and bottom insets therefore widen a
  // vertical list's gaps. Left and right insets of 16 only shorten the drawn line, by 32 before
  // conversion.
  return InsetDrawable(drawable, left, top, right, bottom)
}

/** A DividerItemDecoration that leaves out the divider after the adapter's last item. */
private class ExcludeLastDividerItemDecoration(context: Context, orientation: Int) :
  DividerItemDecoration(context, orientation) {

  /**
   * The empty rect gives the last item no gap, so its divider has nowhere of its own to be drawn.
   */
  override fun getItemOffsets(outRect: android.graphics.Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    if (parent.isLastItem(view)) outRect.setEmpty() else super.getItemOffsets(outRect, view, parent, state)
  }

  override fun onDraw(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
    // Only attached children are searched. While the last item is scrolled out of view, every
    // divider is drawn without clipping.
    val last = (0 until parent.childCount).map { parent.getChildAt(it) }.firstOrNull { parent.isLastItem(it) }
    if (last == null) {
      super.onDraw(c, parent, state)
      return
    }
    // With no offset, the last item's divider would land on the item itself; the other dividers
    // all lie before the last item's top (or start), so clipping there hides just that one.
    c.save()
    // Orientation is read from the layout manager, not from the decoration. With no layout
    // manager, the vertical clip is used.
    if (parent.layoutManager?.canScrollHorizontally() == true) {
      c.clipRect(0, 0, last.left, parent.height)
    } else {
      c.clipRect(0, 0, parent.width, last.top)
    }
    super.onDraw(c, parent, state)
    c.restore()
  }

  /**
   * Returns false when there is no adapter or when the view has no adapter position.
   */
  private fun RecyclerView.isLastItem(view: View): Boolean {
    val position = getChildAdapterPosition(view)
    val count = adapter?.itemCount ?: return false
    return position != RecyclerView.NO_POSITION && position == count - 1
  }
}
