/*
 * Provides Compose modifier helpers that give a node a test tag in resource-id form, built from
 * the app's package name, and mark the node so its test tags are exposed as resource ids.
 */
package uk.co.valroro.compose.semantics

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.semantics.SemanticsPropertiesAndroid
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.semantics

/**
 * Public wrapper so the private setter can be passed as a function reference to semantics.
 */
fun SemanticsPropertyReceiver.testTagsAsResourceIdSemantics() =
    setTestTagsAsResourceId()

/**
 * Formats the tag, e.g. package "a.b" and id "login" give "a.b:id/login".
 */
@VisibleForTesting
internal fun Context.toResourceId(id: String) =
    "${packageName}:id/${id}"

// Tags the element with "<package>:id/<id>" and exposes test tags as resource ids.
@Composable
fun Modifier.testTagAsResourceId(id: String): Modifier {
    // LocalContext can only be read during composition, which is why this modifier is @Composable.
    val resourceId = LocalContext.current.toResourceId(id)
    return this
        .semantics(mergeDescendants = false, SemanticsPropertyReceiver::testTagsAsResourceIdSemantics)
        .testTag(resourceId)
}

private fun SemanticsPropertyReceiver.setTestTagsAsResourceId() =
    set(SemanticsPropertiesAndroid.TestTagsAsResourceId, true)

/** Sets semantics [properties] without merging the descendants' semantics into this node. */
fun Modifier.semantics(properties: SemanticsPropertyReceiver.() -> Unit): Modifier =
    semantics(mergeDescendants = false, properties)
