/*
 * Resolves a ColorFamily from a view's app-namespace colorFamily attribute and registers generic
 * entries that apply it.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet
import android.view.View

object OverrideScopeExt {

    fun AttributeSet.deriveColorFamily(context: Context): ColorFamily? = colorFamilyFromAttribute(context)

    // Accepts either the family's name or its numeric value
    private fun colorFamilyForName(name: String, context: Context): ColorFamily = when {
        // Unknown names fall through to Post, so any non-blank attribute value yields a family.
        name == "post" ||
                name == "0" -> ColorFamily.Post.fromContext(context)
        name == "wall" ||
                name == "1" -> ColorFamily.Wall.fromContext(context)
        name == "topBar" ||
                name == "2" -> ColorFamily.TopBar.fromContext(context)
        else -> ColorFamily.Post.fromContext(context)
    }

    private fun AttributeSet.colorFamilyFromAttribute(context: Context): ColorFamily? {
        // A missing or blank attribute gives null, which makes DerivedColorFamilyAdapter skip the
        // view.
        return getAttributeValue("http://schemas.android.com/apk/res-auto", "colorFamily")
            ?.takeIf(String::isNotBlank)
            ?.let { colorFamilyForName(it, context) }
    }

    inline fun <reified T : View> GenericOverrideScope.overrideWithDerivedColorFamily(
        crossinline modify: T.(colorFamily: ColorFamily) -> Unit
    ) {
        // The reified T supplies the class key for the entry, and crossinline lets the modifier be
        // captured inside the adapter lambda.
        GenericEntry(T::class.java, DerivedColorFamilyAdapter<T> { modify(it) }).let(entries::add)
    }
}
