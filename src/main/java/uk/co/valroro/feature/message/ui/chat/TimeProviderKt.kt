/*
 * Lets a composition supply its own TimeProvider and otherwise falls back to SystemTimeProvider.
 */
@file:JvmName("TimeProviderKt")

package uk.co.valroro.feature.message.ui.chat

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

internal val LocalTimeProvider: ProvidableCompositionLocal<TimeProvider> = compositionLocalOf { SystemTimeProvider() }
