/*
 * Shows a subscription paywall as an alert dialog. planRow builds the title from the plan's icon
 * and name, the body is a fixed message, and two buttons run onConfirm and onDismiss through small
 * action helpers. Back presses, outside taps and the dismiss request all do nothing, so closing
 * the dialog is left to whoever handles those two callbacks.
 */
package uk.co.valroro.feature.livestream.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.lib.resources.R as AppResources
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.DialogProperties
import uk.co.valroro.compose.molecule.AlertDialogSlots as AlertDialog
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.OutlinedButton
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.feature.paywall.domain.SubscriptionPlan
import uk.co.valroro.lib.resources.R

@Composable
private fun RowScope.drawOutlinedButtonText() {
    Text(text = stringResource(id = AppResources.string.paywall_outlined_button_label))
}

@Composable
private fun RowScope.drawButtonText() {
    Text(text = stringResource(id = AppResources.string.paywall_button_label))
}

@Composable
private fun drawPriceText() {
    Text(
        text = stringResource(id = AppResources.string.paywall_message),
        fontSize = TypeScaleTokens.textSize18,
        lineHeight = 27.sp,
    )
}

/**
 * The confirm slot holds the filled Button and the dismiss slot holds the OutlinedButton. Each
 * runs its callback exactly once per tap.
 */
@Composable
fun PaywallDialog(subscriptionPlan: SubscriptionPlan, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        // The dialog can only be closed through its buttons
        onDismissRequest = {},
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
        confirmButton = { primaryButton(onConfirm) },
        dismissButton = { showSecondaryButton(onDismiss) },
        title = { planRow(subscriptionPlan) },
        text = { drawPriceText() }
    )
}

/**
 * Shows a remote icon only for a non-null, non-blank iconUrlValue and the bundled
 * ic_subscription_plan icon otherwise. Both are tinted with the color family's text color.
 */
@Composable
fun planRow(subscriptionPlan: SubscriptionPlan) {
    val colorFamily = LocalColorFamily.current

    Row(verticalAlignment = Alignment.CenterVertically) {
        // The image model lambda is remembered per URL, so a new one is created only when the URL
        // changes. In both branches the 8 dp end padding sits inside the 20 dp size, leaving the
        // icon 12 dp wide.
        subscriptionPlan.iconUrlValue?.takeIf { it.isNotBlank() }?.let { iconUrl ->
            RemoteImage(
                modifier = Modifier
                    .size(20.dp)
                    .padding(end = 8.dp),
                imageModel = remember(iconUrl) { { identityObject(iconUrl) } },
                options = ImageOptions(colorFilter = ColorFilter.tint(Color(colorFamily.text)))
            )
        } ?: Image(
            modifier = Modifier
                .size(20.dp)
                .padding(end = 8.dp),
            painter = painterResource(id = R.drawable.ic_subscription_plan),
            contentDescription = null,
            colorFilter = ColorFilter.tint(Color(colorFamily.text))
        )

        // A null title shows as empty text.
        Text(
            text = subscriptionPlan.title.orEmpty(),
            fontSize = TypeScaleTokens.textSize18,
            fontWeight = FontWeight.Bold,
            lineHeight = 27.sp
        )
    }
}

@Composable
private fun PrimaryButton(onAction: () -> Unit) {
    Button(onClick = { runPrimaryAction(onAction) }) {
        drawButtonText()
    }
}

@Composable
fun showSecondaryButton(onAction: () -> Unit) {
    OutlinedButton(onClick = { runSecondaryAction(onAction) }) {
        drawOutlinedButtonText()
    }
}

@Composable
fun primaryButton(onAction: () -> Unit) = PrimaryButton(onAction)

/** The dialog's confirm tap; ActionSwitchFunction0 calls it too. */
fun runPrimaryAction(onAction: () -> Unit) {
    onAction()
}

/** The dialog's dismiss tap; ActionSwitchFunction0 calls it too. */
fun runSecondaryAction(onAction: () -> Unit) {
    onAction()
}

/** An image model that is just its url; StringAction calls it too. */
fun identityObject(url: String): Any = url
