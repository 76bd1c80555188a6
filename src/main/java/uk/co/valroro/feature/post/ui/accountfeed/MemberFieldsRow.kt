/*
 * Renders a member's custom fields and social icons as a section whose content follows a pending
 * load result. While loading it shows nothing, on failure it shows an error with a retry button,
 * and when both loaded lists are empty it shows nothing. MemberFieldsRow wraps the content in
 * ProvideMemberFieldsNavigation, which builds a navigation object from the current activity and a
 * CompositeDisposable and provides it through MemberFieldsNavigationLocal. Rows of fields that are
 * not URLs hand their clicks to that navigation, while URL fields and social icons open their
 * addresses through the URI handler. FilterList shows at most three fields until expanded, and it
 * shares one collapsed flag with the arrow that toggles it.
 */
package uk.co.valroro.feature.post.ui.accountfeed

import androidx.activity.compose.LocalActivity
import androidx.annotation.VisibleForTesting
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.compose.LocalLifecycleOwner
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.compose.atom.Icons
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.IconVector
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.runtime.PendingResult
import uk.co.valroro.compose.runtime.backgroundColor
import uk.co.valroro.compose.runtime.borderColor
import uk.co.valroro.compose.runtime.textColor
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.post.ui.widgets.account.WidgetCustomField
import uk.co.valroro.feature.post.ui.widgets.account.WidgetSocialIcon
import uk.co.valroro.lib.error.rememberErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * Content read outside ProvideMemberFieldsNavigation gets the default navigation, built around
 * ignoreCustomField, which does nothing with the field. Being static, a changed value recomposes
 * the whole provided subtree rather than tracking readers.
 */
val MemberFieldsNavigationLocal: ProvidableCompositionLocal<MemberFieldsNavigation> =
    staticCompositionLocalOf { createDefaultNavigation() }

@Composable
fun MemberFieldsRow(modifier: Modifier = Modifier, result: PendingResult<WidgetCustomField.Data>) {
    ProvideMemberFieldsNavigation {
        MemberFieldsContent(modifier, result)
    }
}

@Composable
@VisibleForTesting
fun MemberFieldsContent(modifier: Modifier = Modifier, result: PendingResult<WidgetCustomField.Data>) {
    // Loading renders no section at all, so the row takes no space until a result arrives.
    when (result) {
        PendingResult.Loading -> Unit

        is PendingResult.Error -> MemberSection(
            modifier = modifier.background(color = backgroundColor),
            text = stringResource(R.string.a)
        ) { errorContentUpdate(result, this) }

        is PendingResult.Loaded -> {
            val data = result.payload
            when {
                // A section is drawn only when at least one of the two lists has entries. For
                // example, with no fields and two icons, only the icons row appears and FilterList
                // is skipped.
                data.fields.isEmpty() && data.socialIcons.isEmpty() -> Unit
                else -> MemberSection(
                    modifier = modifier.background(color = backgroundColor),
                    text = stringResource(R.string.a)) {
                    Column(
                        modifier = Modifier
                            .padding(16.dp)
                            .fillMaxWidth(),
                        verticalArrangement = Arrangement.spacedBy(16.dp),
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // ── Social icons row ───────────────────────────────
                        if (data.socialIcons.isNotEmpty()) {
                            // The handler is read here during composition because the onClick
                            // lambdas below are not composable and cannot read composition locals.
                            val uriHandler = LocalUriHandler.current
                            FlowRow(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .testTagAsResourceId("social_icons_row")
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.spacedBy(16.dp),
                                verticalArrangement = Arrangement.spacedBy(8.dp)
                            ) {
                                data.socialIcons.forEach { icon ->
                                    SocialIconButton(
                                        icon = icon,
                                        onClick = {
                                            uriHandler.openUri(icon.getUrlValue())
                                        }
                                    )
                                }
                            }
                        }

                        // ── Filters ───────────────────────────────────────
                        if (data.fields.isNotEmpty()) {
                            FilterList(Modifier.testTagAsResourceId("member_filters"), data.fields)
                        }
                    }
                }
            }
        }
    }
}

@Composable
fun ProvideMemberFieldsNavigation(content: @Composable () -> Unit) {
    // When there is no activity, the function returns before providing anything, so the content is
    // not composed.
    val activity = LocalActivity.current ?: return

    // Remembered so the same disposable survives recomposition. It is shared with the navigation
    // built below and is disposed by the observer on destroy.
    val disposable = remember { CompositeDisposable() }
    val lifecycleOwner = LocalLifecycleOwner.current
    // Keyed on Unit, the observer is registered once per entry into composition and removed when
    // this leaves composition.
    DisposableEffect(Unit) {
        // Releases the navigation's subscriptions once the lifecycle owner is destroyed
        val observer = object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                disposable.dispose()
            }
        }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose {
            lifecycleOwner.lifecycle.removeObserver(observer)
        }
    }

    val navigation = remember {
        MemberFieldsNavigation.createNavigation(activity, disposable)
    }

    // Field rows below read this value through MemberFieldsNavigationLocal.current.
    CompositionLocalProvider(MemberFieldsNavigationLocal provides navigation, content = content)
}

@Composable
private fun SocialIconButton(
    modifier: Modifier = Modifier,
    icon: WidgetSocialIcon,
    onClick: () -> Unit) {

    // The image is clipped to a 24dp circle, and the whole circle is the tap target.
    RemoteImage(
        modifier = modifier
            .size(24.dp)
            .clip(CircleShape)
            .clickable { onClick() },
        imageModel = { socialIconKeyUpdate(icon) }
    )
}

@Composable
private fun CustomFieldRow(field: WidgetCustomField) {
    val borderColor = borderColor
    val textColor = textColor

    // Both locals are captured here for use inside the clickable lambda, which cannot read them
    // itself.
    val uriHandler = LocalUriHandler.current
    val navigation = MemberFieldsNavigationLocal.current

    Row(
        modifier = Modifier
            .testTagAsResourceId("field_${field.getIdentifier()}")
            .fillMaxWidth()
            .clickable {
                when {
                    // A URL field opens its raw value text, not the pretty text shown in the row.
                    // Every other field goes to the provided navigation.
                    field.isUrlFlag() -> uriHandler.openUri(field.getValueText())
                    else -> navigation.onCustomFieldClicked(field)
                }
            },
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.Top,
    ) {

        Column(
            modifier = Modifier.weight(1f),
            verticalArrangement = Arrangement.spacedBy(4.dp)) {

            Text(
                field.getLabel(),
                modifier = Modifier.testTagAsResourceId("field_name_${field.getIdentifier()}"),
                fontWeight = FontWeight.Bold
            )

            // A null pretty text renders as an empty line. URL values are coloured with the border
            // colour to set them apart from plain text.
            Text(
                field.getPrettyText() ?: "",
                modifier = Modifier.testTagAsResourceId("field_value_${field.getIdentifier()}"),
                color = if (field.isUrlFlag()) borderColor else textColor
            )
        }


        when {
            // Only searchable fields get a trailing icon, and its content description is formatted
            // with the field's label.
            field.isSearchableFlag() -> {
                IconVector(
                    modifier = Modifier
                        .testTagAsResourceId("field_searchable_${field.getIdentifier()}")
                        .align(Alignment.CenterVertically)
                        .size(20.dp),
                    imageVector = Icons.glassIcon,
                    contentDescription = stringResource(R.string.X7, field.getLabel()),
                    tint = textColor,
                )
            }
        }
    }
}

@Composable
private fun FilterList(
    modifier: Modifier = Modifier,
    list: List<WidgetCustomField>
) {
    // The MutableState itself is kept so that expandIconUpdate reads the same flag that the toggle
    // writes through the delegate.
    val collapsedState = remember { mutableStateOf(true) }
    var collapsed by collapsedState
    // For example, with five fields, three show while collapsed and all five after toggling. With
    // three or fewer, all of them always show.
    val limit = 3
    // While collapsed only the first entries are shown
    val visible = if (collapsed) list.take(limit) else list

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        visible.forEach { field ->
            key(field.getIdentifier()) {
                CustomFieldRow(field)
            }
        }

        // The toggle appears only when there are more fields than the limit. Otherwise a 16dp
        // spacer takes its place below the rows.
        if (list.size > limit) {
            IconButton(
                modifier = Modifier
                    .testTagAsResourceId("toggle_filters")
                    .align(Alignment.CenterHorizontally),
                onClick = { collapsed = !collapsed }
            ) { expandIconUpdate(collapsedState) }
        } else {
            Spacer(Modifier.size(16.dp))
        }
    }
}

private fun createDefaultNavigation(): MemberFieldsNavigation {
    return MemberFieldsNavigation(::ignoreCustomField)
}

fun ignoreCustomField(field: WidgetCustomField) {}

/**
 * Callers must pass an Error result, because the cast fails for anything else. When retryAction is
 * null, nothing happens.
 */
fun retryMemberFields(result: PendingResult<*>) {
    (result as PendingResult.Error).retryAction?.invoke()
}

/** [ProvideMemberFieldsNavigation] as its restart lambdas call it ([changed] is the caller's flags). */
@Composable
fun provideNavigationContent(content: @Composable () -> Unit, @Suppress("UNUSED_PARAMETER") changed: Int) =
    ProvideMemberFieldsNavigation(content)

/** The section's content when the fields failed to load: the error and its retry. */
@Composable
fun errorContentUpdate(result: PendingResult<*>, @Suppress("UNUSED_PARAMETER") scope: ColumnScope) {
    // The failure is turned into a message by the remembered error mapper, and the button re-runs
    // the result's retry action.
    PageError(
        modifier = Modifier
            .padding(16.dp)
            .testTagAsResourceId("member_fields_error"),
        errorMessage = rememberErrorMapper().map((result as PendingResult.Error).error),
        onButtonPressed = { retryMemberFields(result) }
    )
}

/** The filter toggle's arrow, turned down while the list is collapsed. */
@Composable
fun expandIconUpdate(collapsedState: MutableState<Boolean>) {
    val collapsed by collapsedState
    // The content description follows the flag, so accessibility services announce the action that
    // the next tap performs.
    val contentDescription = if (collapsed) {
        stringResource(R.string.Tb)
    } else {
        stringResource(R.string.Sb)
    }
    // The same down arrow is turned 180 degrees when expanded, so it points up while the full list
    // is shown.
    IconVector(
        modifier = Modifier
            .size(48.dp)
            .rotate(if (collapsed) 0f else 180f),
        imageVector = Icons.arrowDownIcon,
        tint = borderColor,
        contentDescription = contentDescription
    )
}

/** A social icon's image model: its icon's address. */
fun socialIconKeyUpdate(icon: WidgetSocialIcon) = icon.getIconValue()
