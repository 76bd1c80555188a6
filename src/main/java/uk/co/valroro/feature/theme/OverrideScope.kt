package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt
import io.github.inflationx.viewpump.Interceptor

/** Collects colour-attribute entries, then turns them into one ResourceEntryNameInterceptor. */
class OverrideScope {
    val entries: MutableList<ResourceEntry<*>> = ArrayList()

    @Suppress("UNCHECKED_CAST")
    fun toInterceptor(): Interceptor =
        ResourceEntryNameInterceptor(ColorSchemeMap.create(ColorScheme), entries as List<ResourceEntry<View>>)
}

/** action runs on every inflated view of viewClass (or a subclass), with its attribute set. */
data class GenericEntry<T>(
    val viewClass: Class<T>,
    val action: (T, AttributeSet?) -> Unit
)

/** Collects per-view-type entries, then turns them into one GenericEntryInterceptor. */
class GenericOverrideScope {
    val entries: MutableList<GenericEntry<*>> = ArrayList()

    private val colorSchemeMap by lazy { ColorSchemeMap.create(ColorScheme) }

    fun getOverrides(): MutableList<GenericEntry<*>> = entries

    /**
     * The scheme's colour for the value the view's attrs give attrRes (matched by entry name), or
     * null when the attribute is absent or names no scheme colour.
     */
    @ColorInt
    fun resolveColor(attrs: AttributeSet?, context: Context, @AttrRes attrRes: Int): Int? {
        attrs ?: return null
        val index = attrs.getAttributeNames().indexOf(context.resources.getResourceEntryName(attrRes))
        if (index == -1) return null
        return attrs.getAttributeValue(index)?.let { colorSchemeMap.resolveColor(context, it) }
    }

    @Suppress("UNCHECKED_CAST")
    fun build(): Interceptor = GenericEntryInterceptor(entries as List<GenericEntry<View>>)

    fun toInterceptor(): Interceptor = build()
}

/** Collects nested-style entries, then turns them into one NestedStyleInterceptor. */
class NestedStyleOverrideScope {
    val entries: MutableList<NestedResourceEntry<*>> = ArrayList()

    @Suppress("UNCHECKED_CAST")
    fun toInterceptor(): Interceptor =
        NestedStyleInterceptor(ColorSchemeMap.create(ColorScheme), entries as List<NestedResourceEntry<View>>)
}
