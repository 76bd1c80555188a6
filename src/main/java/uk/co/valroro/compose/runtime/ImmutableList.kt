package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Immutable

/**
 * Delegates to the given list without copying, so callers must not mutate it afterwards.
 */
@Immutable
class ImmutableList<T>(
    val list: List<T> = emptyList(),
) : List<T> by list
