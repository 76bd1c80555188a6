package uk.co.valroro.feature.theme

import android.content.Context
import android.graphics.Color
import androidx.annotation.AttrRes
import androidx.annotation.ColorInt

/**
 * The app's themed colours: each is a theme attribute (attrRes, named actualName) whose value a
 * downloaded ColorScheme may override by that name.
 */
enum class ThemeColor(@AttrRes val attrRes: Int, val actualName: String) {
    POST_BACKGROUND(R.attr.postBackground, "postBackground"),
    POST_DETAIL(R.attr.postDetail, "postDetail"),
    POST_TEXT(R.attr.postText, "postText"),
    POST_TINT(R.attr.postTint, "postTint"),
    TOP_BAR_BACKGROUND(R.attr.topBarBackground, "topBarBackground"),
    TOP_BAR_TEXT(R.attr.topBarText, "topBarText"),
    TOP_BAR_TINT(R.attr.topBarTint, "topBarTint"),
    WALL_BACKGROUND(R.attr.wallBackground, "wallBackground"),
    WALL_DETAIL(R.attr.wallDetail, "wallDetail"),
    WALL_TEXT(R.attr.wallText, "wallText"),
    WALL_TINT(R.attr.wallTint, "wallTint");

    /** The scheme's colour when it names this one, else the theme's value of attrRes. */
    @ColorInt
    fun colorInt(context: Context): Int =
        ColorScheme.colors[actualName]?.let { Color.parseColor(it) }
            ?: context.resolveTypedValue(attrRes).data
}
