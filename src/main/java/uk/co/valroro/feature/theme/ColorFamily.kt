/*
 * Groups the theme's text, background, detail and tint colours into three families (post, wall and
 * top bar), each a process-wide singleton holding the application context. The companion caches
 * the three in a fixed order. It can pick a family from a view's colorFamily XML attribute, or
 * find the first family that owns a given colour int. Every colour is read from ThemeColor on each
 * access rather than stored.
 */
package uk.co.valroro.feature.theme

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet

sealed interface ColorFamily {
    val text: Int
    val backgroundColor: Int
    val detailColor: Int
    val tintColor: Int

    val context: Context

    companion object {
        /**
         * Filled on the first getFamilies call with Post, Wall and TopBar in that order;
         * findFamily relies on this order both to break ties and to choose its fallback.
         */
        private val families: MutableList<ColorFamily> = ArrayList()

        fun getFamilies(context: Context): List<ColorFamily> {
            if (families.isEmpty()) {
                families.add(Post.getInstance(context.applicationContext))
                families.add(Wall.getInstance(context.applicationContext))
                families.add(TopBar.getInstance(context.applicationContext))
            }

            return families
        }

        // Falls back to the post family unless the view asks for the wall family.
        fun resolveFamily(context: Context, attrs: AttributeSet?): ColorFamily {
            // With no attrs the subject is the Int 0, which equals neither string, so it yields
            // Post; this lookup never returns TopBar.
            return when (attrs?.getAttributeValue("http://schemas.android.com/apk/res-auto", "colorFamily") ?: 0) {
                "1", "wall" -> Wall.getInstance(context)
                else -> Post.getInstance(context)
            }
        }

        /**
         * Scans the families in list order and returns the first whose four colours include
         * colorInt; for example, a value equal to both Post's tint and Wall's background returns
         * Post. With no match it returns the first family, Post, so once getFamilies has filled
         * the list the result is not null.
         */
        fun findFamily(context: Context, colorInt: Int): ColorFamily? {
            val list = getFamilies(context)
            list.forEach {
                if (colorInt == it.backgroundColor
                    || colorInt == it.detailColor
                    || colorInt == it.tintColor
                    || colorInt == it.text
                ) {
                    return it
                }
            }

            return list.firstOrNull()
        }

        fun fromMatchingColor(context: Context, colorInt: Int): ColorFamily? = findFamily(context, colorInt)
    }

    class Post private constructor(override val context: Context) : ColorFamily {

        override val detailColor: Int get() =
            ThemeColor.POST_DETAIL.colorInt(context)

        override val backgroundColor: Int get() =
            ThemeColor.POST_BACKGROUND.colorInt(context)

        override val tintColor: Int get() =
            ThemeColor.POST_TINT.colorInt(context)

        override val text: Int
            get() = ThemeColor.POST_TEXT.colorInt(context)

        companion object {
            @SuppressLint("StaticFieldLeak")
            @Volatile
            private var instance: Post? = null

            // Double-checked locking: the volatile read skips the lock once set, and the second
            // check inside synchronized stops two threads from both constructing. The first
            // caller's application context is kept and later contexts are ignored.
            fun getInstance(context: Context): Post =
                instance ?: synchronized(this) {
                    instance ?: Post(context.applicationContext).also { instance = it }
                }

            fun fromContext(context: Context): Post = getInstance(context)
        }

    }

    class Wall private constructor(override val context: Context) : ColorFamily {

        override val detailColor: Int get() =
            ThemeColor.WALL_DETAIL.colorInt(context)

        override val backgroundColor: Int get() =
            ThemeColor.WALL_BACKGROUND.colorInt(context)

        override val tintColor: Int get() =
            ThemeColor.WALL_TINT.colorInt(context)

        override val text: Int
            get() = ThemeColor.WALL_TEXT.colorInt(context)

        companion object {
            @SuppressLint("StaticFieldLeak")
            @Volatile
            private var instance: Wall? = null

            // Same double-checked singleton as Post, locked on this companion.
            fun getInstance(context: Context): Wall =
                instance ?: synchronized(this) {
                    instance ?: Wall(context.applicationContext).also { instance = it }
                }

            fun fromContext(context: Context): Wall = getInstance(context)
        }
    }

    class TopBar private constructor(override val context: Context) : ColorFamily {

        /**
         * Detail and background both read TOP_BAR_BACKGROUND, so they return the same value.
         */
        override val detailColor: Int get() =
            ThemeColor.TOP_BAR_BACKGROUND.colorInt(context)

        override val backgroundColor: Int get() =
            ThemeColor.TOP_BAR_BACKGROUND.colorInt(context)

        override val tintColor: Int get() =
            ThemeColor.TOP_BAR_TINT.colorInt(context)

        override val text: Int
            get() = ThemeColor.TOP_BAR_TEXT.colorInt(context)

        companion object {
            @SuppressLint("StaticFieldLeak")
            @Volatile
            private var instance: TopBar? = null

            // Same double-checked singleton as Post, locked on this companion.
            fun getInstance(context: Context): TopBar =
                instance ?: synchronized(this) {
                    instance ?: TopBar(context.applicationContext).also { instance = it }
                }

            fun fromContext(context: Context): TopBar = getInstance(context)
        }
    }
}
