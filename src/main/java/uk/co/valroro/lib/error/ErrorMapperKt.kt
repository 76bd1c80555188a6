/*
 * Gives composables an ErrorMapper built from the current context and kept across recompositions
 * by remember, which has no key here.
 */
@file:JvmName("ErrorMapperKt")

package uk.co.valroro.lib.error

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

@Composable
fun rememberErrorMapper(): ErrorMapper {
    val context: Context = LocalContext.current
    return remember { ErrorMapper(context) }
}
