/*
 * Marker type for anything that can be bookmarked, declared immutable for Compose.
 */
package uk.co.valroro.feature.bookmark.domain

import androidx.compose.runtime.Immutable

@Immutable
interface Bookmark
