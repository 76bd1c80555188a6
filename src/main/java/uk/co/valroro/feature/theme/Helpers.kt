/*
 * Small helpers for strings, attribute sets and theme lookups, such as snake_case to camelCase
 * conversion and listing attribute names.
 */
package uk.co.valroro.feature.theme

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import androidx.annotation.AttrRes
import java.util.Locale

/**
 * Only a lowercase first character is title-cased. Empty strings and strings that already start in
 * uppercase come back unchanged.
 */
fun String.capitalize() = when {
    isNotEmpty() && Character.isLowerCase(get(0)) -> StringBuilder().append(get(0).titlecase(Locale.getDefault())).append(substring(1))
    else -> StringBuilder(this)
}.toString()

/**
 * Matches a # followed by one or two runs of three or four hex digits.
 */
val HEX_COLOR_REGEX = Regex("^#(?:[0-9a-fA-F]{3,4}){1,2}\$")

const val INVALID = -1

fun AttributeSet.getAttributeNames() = List(attributeCount) { getAttributeName(it) }

/**
 * For example, "text_field_accent" splits into parts that become "TextFieldAccent", and lowering
 * the first character gives "textFieldAccent".
 */
fun String.toCamelCase() = split('_').joinToString("", transform = String::capitalize).let {
    when {
        it.isNotEmpty() -> it[0].lowercase(Locale.getDefault()) + it.substring(1)
        else -> it
    }
}

fun Context.resolveTypedValue(@AttrRes attrRes: Int) = TypedValue().also { theme.resolveAttribute(attrRes, it, true) }
