/*
 * Helpers for RecyclerView setup: two entry points that build a divider decoration through
 * createItemDecoration, a differ config from an item callback, and an adapter hook that turns
 * every kind of data change into one callback.
 */
package uk.co.valroro.lib.recyclerview

import android.content.Context
import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

/** A divider decoration built from [spec] (see [createItemDecoration]). */
fun Context.dividerItemDecoration(
    orientation: Int = RecyclerView.VERTICAL,
    spec: DividerSpecs.() -> Unit
): RecyclerView.ItemDecoration = createItemDecoration(orientation, spec)

/**
 * JvmName keeps this from clashing on the JVM with the Context extension above, which compiles to
 * the same static signature.
 */
@JvmName("dividerItemDecorationFor")
fun dividerItemDecoration(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    spec: DividerSpecs.() -> Unit
): RecyclerView.ItemDecoration = context.createItemDecoration(orientation, spec)

/** A differ config comparing items with [itemCallback] (diffing off the main thread). */
fun <T : Any> createAsyncDifferConfig(itemCallback: DiffUtil.ItemCallback<T>): AsyncDifferConfig<T> =
    AsyncDifferConfig.Builder(itemCallback).build()

/** Runs [onChanged] after every change of the adapter's items. */
fun RecyclerView.Adapter<*>.onAdapterChanged(onChanged: () -> Unit) {
    // Every change callback drops its positions and counts; payload range changes arrive here too,
    // as the observer's payload overload forwards to the two-argument one by default.
    registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
        override fun onChanged() = onChanged()
        override fun onItemRangeChanged(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) = onChanged()
        override fun onItemRangeMoved(fromPosition: Int, toPosition: Int, itemCount: Int) = onChanged()
    })
}
