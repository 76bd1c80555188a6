/*
 * Passes every Map member through to the wrapped map and marks it @Immutable for Compose.
 */
package uk.co.valroro.compose.runtime

import androidx.compose.runtime.Immutable

@Immutable
class ImmutableMap<K : Any, V : Any>(
    val map: Map<K, V> = emptyMap(),
) : Map<K, V> by map
