package uk.co.valroro.feature.theme

import android.widget.EdgeEffect
import androidx.recyclerview.widget.RecyclerView

/** Overscroll glows in the post tint, as the scroll views get. */
object ThemeEdgeEffectFactory : RecyclerView.EdgeEffectFactory() {
    override fun createEdgeEffect(view: RecyclerView, direction: Int): EdgeEffect =
        EdgeEffect(view.context).apply { color = ThemeColor.POST_TINT.colorInt(view.context) }
}
