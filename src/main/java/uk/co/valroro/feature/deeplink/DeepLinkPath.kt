/*
 * Splits a deep link into an optional base URL and a path, and exposes the path's segments and
 * "key=value" pairs; parse returns Absolute for http or https links (any case) and Relative
 * otherwise, including null.
 */
package uk.co.valroro.feature.deeplink

sealed class DeepLinkPath(val path: String?) {

    /**
     * The leading "/" is dropped before splitting on both "/" and "?", so "/posts/12?x=1" gives
     * ["posts", "12", "x=1"] and a null path gives no segments.
     */
    val segments = path?.removePrefix("/")?.split("/", "?") ?: emptyList()

    // Everything after the first "?" (the whole path when there is none), split by "/"
    private val queryParts = path?.let {
        it.substring(it.indexOf("?") + 1).removePrefix("/").split("/")
    } ?: emptyList()
    /**
     * A part without "=" maps to null, and a later duplicate key overwrites an earlier one.
     */
    val queryParams = queryParts.map {
        val pair = it.split("=")
        pair.getOrNull(0) to pair.getOrNull(1)
    }.toMap()

    fun segmentToInt(i: Int): Int? = getSegment(i)?.toIntOrNull()

    fun segmentToLong(i: Int): Long? = getSegment(i)?.toLongOrNull()

    fun getSegment(i: Int): String? = if (i < segments.size) {
        segments[i]
    } else null

    fun getSegmentPath(i: Int): String? = this.getSegment(i)?.let {
        val qSign = it.indexOf("?")
        return if (qSign != -1) it.substring(0, qSign) else it
    }

    class Absolute(val baseUrl: String, path: String?) : DeepLinkPath(path) {
        override fun toString() = "${baseUrl}$path"
    }

    class Relative(path: String?) : DeepLinkPath(path) {
        override fun toString() = "${path ?: ""}"
    }

    companion object {

        fun parse(href: String?): DeepLinkPath = if (href?.startsWith("http://", true) == true ||
            href?.startsWith("https://", true) == true
        ) {
            val indexOfSlash: Int = href.indexOf("/", href.indexOf("//") + 2)
            val baseUrl = if (indexOfSlash != -1) href.substring(0, indexOfSlash) else ""
            val path = if (indexOfSlash != -1 && indexOfSlash < href.length) {
                href.substring(indexOfSlash)
            } else ""
            if (baseUrl.isBlank()) {
                Absolute(href, "")
            } else Absolute(baseUrl, path)
        } else {
            Relative(href)
        }
    }

}
