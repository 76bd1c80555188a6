/*
 * Applies theme attributes to general views. A showBottomNavigation attribute on any view shows or
 * hides every BottomNavigationView in the host activity's content. The background, windowColor and
 * backgroundTint attributes become color overrides. registerBottomNavigationOverride shares one
 * Ref holder across all views its entry handles. The bottom navigation views are therefore looked
 * up on the first view that carries the attribute, and later views only change visibility. The
 * holder observes the activity lifecycle and clears its views on destroy.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlin.jvm.internal.Ref
import uk.co.valroro.lib.design.R
import uk.co.valroro.lib.view.ContextExt
import uk.co.valroro.lib.view.ViewExt

internal object AndroidViewInterceptor {

    class BottomNavigationViewHolder private constructor(
        private val views: MutableList<BottomNavigationView>
    ) : LifecycleEventObserver {

        /**
         * Setting this writes VISIBLE or GONE to each held view at once.
         */
        var isVisible: Boolean = false
            set(value) {
                field = value
                views.forEach { view -> view.visibility = if (value) View.VISIBLE else View.GONE }
            }

        companion object {

            /**
             * Resolves the context to a FragmentActivity and collects every BottomNavigationView
             * under android.R.id.content. It returns null if any step fails or none are found;
             * otherwise it registers the new holder as an observer of the activity lifecycle.
             */
            fun createForView(view: View): BottomNavigationViewHolder? =
                ContextExt.run { view.context.findFragmentActivity() }
                    ?.let { activity ->
                        activity.findViewById<View>(android.R.id.content)
                            ?.let { contentView ->
                                ViewExt.findViews(contentView, BottomNavigationView::class.java)
                                    .takeIf {
                                        it.isNotEmpty()
                                    }
                                    ?.let { views ->
                                        BottomNavigationViewHolder(views.toMutableList()).also { holder ->
                                            activity.lifecycle.addObserver(
                                                holder
                                            )
                                        }
                                    }
                            }
                    }
        }

        override fun onStateChanged(
            source: LifecycleOwner,
            event: Lifecycle.Event
        ) {
            // On destroy the list is emptied, so later visibility changes touch no views.
            if (event == Lifecycle.Event.ON_DESTROY) {
                views.clear()
            }
        }
    }

    private fun overrideBottomNavigation(
        bottomNavigationViewHolder: Ref.ObjectRef<BottomNavigationViewHolder?>,
        view: View,
        attrs: AttributeSet?
    ) {

        val typedArray =
            view.context.obtainStyledAttributes(
                attrs,
                intArrayOf(R.attr.showBottomNavigation),
                0,
                0
            )
        // indexCount is 0 when the attribute is absent, so views without showBottomNavigation
        // leave visibility untouched; a present value of true shows, false hides.
        if (typedArray.indexCount != 0) {
            val visible = typedArray.getBoolean(0, false)
            // The holder is created lazily; if creation returns null the Ref stays null, and
            // creation is tried again on the next view that has the attribute.
            if (bottomNavigationViewHolder.element == null) {
                bottomNavigationViewHolder.element =
                    BottomNavigationViewHolder.createForView(view)
            }
            bottomNavigationViewHolder.element?.isVisible = visible
        }
        // Recycled on both paths; the TypedArray must not be used after this.
        typedArray.recycle()
    }

    fun GenericOverrideScope.registerBottomNavigationOverride() {
        // One Ref per registration, captured by the entry lambda, so the holder persists across
        // calls for this scope.
        val bottomNavigationViewHolder = Ref.ObjectRef<BottomNavigationViewHolder?>()
        entries.add(
            GenericEntry(View::class.java) { view, attrs ->
                overrideBottomNavigation(bottomNavigationViewHolder, view, attrs)
            }
        )
    }

    /**
     * Each ResourceEntry ties an attribute to a View color setter with no default style attribute;
     * the resolved color arrives as the lambda's third argument.
     */
    fun OverrideScope.overrideViewColors() {
        entries.add(
            ResourceEntry(View::class.java, android.R.attr.background, null) { view, _, color ->
                view.applyBackgroundColor(color)
            }
        )
        entries.add(
            ResourceEntry(View::class.java, R.attr.windowColor, null) { view, _, color ->
                view.applyWindowBackground(color)
            }
        )
        entries.add(
            ResourceEntry(View::class.java, android.R.attr.backgroundTint, null) { view, _, color ->
                view.applyBackgroundTint(color)
            }
        )
    }

    private fun View.applyBackgroundColor(@ColorInt color: Int) {
        setBackgroundColor(color)
    }

    private fun View.applyWindowBackground(@ColorInt color: Int) {
        WindowThemeInterceptor.applyWindowColor(this, color)
    }

    private fun View.applyBackgroundTint(@ColorInt color: Int) {
        backgroundTintList = ColorStateListFactory.create(color)
    }
}
