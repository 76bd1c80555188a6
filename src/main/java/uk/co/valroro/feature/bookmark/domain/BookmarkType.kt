/*
 * The two bookmark kinds; uniqueId uses the constant name, not rawValue.
 */
package uk.co.valroro.feature.bookmark.domain

enum class BookmarkType(val rawValue: String) {
    FOLDER("Folder"),
    POST("Post")
}
