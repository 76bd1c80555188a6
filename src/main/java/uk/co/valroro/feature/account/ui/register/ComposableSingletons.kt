/*
 * Holds fixed composable lambdas that each draw one string resource as Text, grouped by the screen
 * they belong to. Because each is a val in an object, every read returns the same lambda instance.
 */
package uk.co.valroro.feature.account.ui.register

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources

object ComposableSingletons {
    object RegisterScreenKt {
        /**
         * Unlike the first two lambdas of SelectCommunityScreenKt, this one needs a RowScope
         * receiver, so it can only be called inside a row scope.
         */
        val buttonLambda: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(AppResources.string.register_button))
        }
    }

    object SelectCommunityScreenKt {
        val firstLambda: @Composable () -> Unit = {
            Text(text = stringResource(AppResources.string.select_community_title))
        }

        val secondLambda: @Composable () -> Unit = {
            Text(text = stringResource(AppResources.string.select_community_subtitle))
        }

        val buttonLambda: @Composable RowScope.() -> Unit = {
            Text(text = stringResource(AppResources.string.select_community_button))
        }
    }
}
