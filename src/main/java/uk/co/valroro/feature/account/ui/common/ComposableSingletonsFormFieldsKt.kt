/*
 * Provides label lambdas for the shared form fields, each created once as an object field.
 */
package uk.co.valroro.feature.account.ui.common

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.hideFromAccessibility
import androidx.compose.ui.semantics.semantics
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

internal object ComposableSingletonsFormFieldsKt {
    /**
     * The label text is removed from the accessibility tree, so screen readers don't read it
     * through this node.
     */
    val passwordLabelLambda: @Composable () -> Unit = {
        Text(
            stringResource(AppResources.string.password_label),
            Modifier.semantics { hideFromAccessibility() }
        )
    }
    val emailLabelLambda: @Composable () -> Unit = {
        Text(
            stringResource(AppResources.string.email_label),
            Modifier.semantics { hideFromAccessibility() }
        )
    }
    /**
     * Appends an asterisk to the localized required-field label.
     */
    val requiredLabelLambda: @Composable () -> Unit = {
        Text(stringResource(AppResources.string.required_field_label) + "*")
    }
}
