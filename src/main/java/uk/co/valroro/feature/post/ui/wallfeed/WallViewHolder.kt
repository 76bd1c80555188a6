/*
 * Adapts a WallWidget to the endless-list view holder base by wrapping it in a WallWrap.
 */
package uk.co.valroro.feature.post.ui.wallfeed

import uk.co.valroro.feature.post.ui.adapter.WallWrap
import uk.co.valroro.feature.post.ui.widgets.list.BasicEndlessVMWrapViewHolder
import uk.co.valroro.feature.post.ui.widgets.wall.WallWidget

class WallViewHolder(val widget: WallWidget) : BasicEndlessVMWrapViewHolder(WallWrap(widget))
