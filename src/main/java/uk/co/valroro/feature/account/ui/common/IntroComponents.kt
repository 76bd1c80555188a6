/*
 * Builds the intro pages of the account feature with Compose. introScaffold remembers one scroll
 * state, provides it through FormFields.LocalScrollState and wraps the page in AppTheme. The
 * theme's inner padding goes through introScaffoldContent to IntroPageContent, which lays out a
 * scrolling column: the logo header, then the caller's content. pageWithSnackbar fills that
 * content with a centred progress indicator and a snackbar host. expandableText shows collapsed
 * text whose read-more link opens a bottom sheet with the full text. imeVisibleLocal decides
 * whether a page pads itself for insets and the keyboard.
 */
package uk.co.valroro.feature.account.ui.common

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.fragment.app.FragmentActivity
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.atom.RadiusTokens
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.ExpandableText
import uk.co.valroro.compose.molecule.IconButton
import uk.co.valroro.compose.molecule.LocalTextStyle
import uk.co.valroro.compose.molecule.ModalBottomSheet
import uk.co.valroro.compose.molecule.ProgressIndicator
import uk.co.valroro.compose.molecule.ModalTopBar as SheetCloseButton
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.closeIconButton
import uk.co.valroro.compose.molecule.coloredWindowBarsBackground
import uk.co.valroro.compose.runtime.LocalColorFamily
import uk.co.valroro.compose.semantics.testTagAsResourceId
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.theme.ColorFamily
import uk.co.valroro.lib.resources.R as AppResources

/**
 * Holds no per-page state of its own; scroll position and sheet visibility live in the composition
 * through remember and the composition local.
 */
object IntroComponents {

    // When true, the page applies the theme's inner padding and the IME padding.
    val imeVisibleLocal: ProvidableCompositionLocal<Boolean> = compositionLocalOf { true }

    /**
     * The tag is exposed as a resource id through testTagAsResourceId, so UI tests can find the
     * header.
     */
    object TestTags {
        const val Title = "title"
    }

    /**
     * Draws the logo above a bold, centred title. mergeDescendants makes the column one
     * accessibility node, so the logo and title are announced together.
     */
    @Composable
    fun headerTitle(
        modifier: Modifier = Modifier,
        title: String
    ) {
        Column(
            modifier = modifier
                .testTagAsResourceId(TestTags.Title)
                .semantics(mergeDescendants = true) { },
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.Top
        ) {
            // A null description marks the logo as decorative; the merged node takes its text from
            // the title alone.
            Image(
                painter = painterResource(R.drawable.intro_logo),
                contentDescription = null,
                modifier = Modifier
                    .clip(RoundedCornerShape(RadiusTokens.largeRadius))
                    .size(80.dp)
            )

            // A blank title, such as "" or "   ", leaves only the 80 dp logo, with no empty text
            // line below it.
            if (title.isNotBlank()) {
                Text(
                    text = title,
                    modifier = Modifier.testTagAsResourceId(TestTags.Title),
                    fontSize = TypeScaleTokens.textSize34,
                    fontWeight = FontWeight.Bold,
                    textAlign = TextAlign.Center,
                    lineHeight = 36.4.sp,
                )
            }
        }
    }

    /**
     * The close button only works under a FragmentActivity; under any other activity, or none, the
     * dispatcher is null and the button does nothing. Because the scroll state is remembered here,
     * it survives recomposition and is shared with the form fields below.
     */
    @Composable
    fun introScaffold(
        modifier: Modifier = Modifier,
        title: String,
        showSnackbar: Boolean = false,
        content: (@Composable ColumnScope.() -> Unit)? = null
    ) {
        val activity = LocalActivity.current as? FragmentActivity
        val backDispatcher = activity?.onBackPressedDispatcher
        val scrollState = rememberScrollState()

        // The provider wraps AppTheme, so every composable inside the themed page, form fields
        // included, reads this same scroll state.
        CompositionLocalProvider(
            FormFields.LocalScrollState provides scrollState
        ) {
            AppTheme { innerPadding ->
                introScaffoldContent(modifier, scrollState, showSnackbar, backDispatcher, title, content, innerPadding)
            }
        }
    }

    /** [introScaffold]'s page inside the theme's [innerPadding]. */
    @JvmStatic
    @Composable
    fun introScaffoldContent(
        modifier: Modifier,
        scrollState: ScrollState,
        showSnackbar: Boolean,
        backDispatcher: OnBackPressedDispatcher?,
        title: String,
        content: (@Composable ColumnScope.() -> Unit)?,
        innerPadding: PaddingValues,
    ): Any =
                IntroPageContent(
                    modifier = modifier,
                    scrollState = scrollState,
                    showSnackbar = showSnackbar,
                    backDispatcher = backDispatcher,
                    title = title,
                    innerPadding = innerPadding,
                    content = content
                )

    /**
     * Uses showSnackbar to choose between two header layouts and puts the caller's content below
     * the header in one scrolling column.
     */
    @Composable
    private fun IntroPageContent(
        modifier: Modifier,
        scrollState: ScrollState,
        showSnackbar: Boolean,
        backDispatcher: OnBackPressedDispatcher?,
        title: String,
        innerPadding: PaddingValues,
        content: (@Composable ColumnScope.() -> Unit)?
    ) {
        val base = modifier.coloredWindowBarsBackground()
        val imeVisible = imeVisibleLocal.current
        // consumeWindowInsets runs before the padding, so imePadding adds only the part of the
        // keyboard height not already covered by innerPadding, and the bottom inset is not counted
        // twice.
        val imePadded = if (imeVisible) {
            base.consumeWindowInsets(innerPadding).padding(innerPadding).imePadding()
        } else {
            base
        }

        BoxWithConstraints(
            modifier = imePadded.fillMaxSize()
        ) {
            // The height is read outside the scrolling column, because inside verticalScroll the
            // height constraint is unbounded and gives no viewport size.
            val maxHeight = maxHeight

            // The minimum height makes the column at least as tall as the visible area, so short
            // content still fills the screen while taller content scrolls.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .heightIn(min = maxHeight)
                    .verticalScroll(scrollState)
            ) {
                // When true, a close button sits above the header and the header gets no top
                // padding. Otherwise the header is pushed down 64 dp with no button.
                if (showSnackbar) {
                    IconButton(
                        onClick = { invokeOnBackPressed(backDispatcher) }
                    ) {
                        closeIconButton()
                    }

                    headerTitle(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(horizontal = 16.dp),
                        title = title
                    )
                } else {
                    headerTitle(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, top = 64.dp, end = 16.dp),
                        title = title
                    )
                }

                // The content runs with the column as its receiver, so it can use weight and
                // align. A null lambda leaves only the header.
                content?.invoke(this)
            }
        }
    }

    /**
     * Places a 48 dp indicator between two spacers with equal weights of 1f, so any leftover
     * height is split evenly above and below it. The snackbar host goes last, under the lower
     * spacer.
     */
    @Composable
    @JvmStatic
    fun ColumnScope.showProgressAndSnackbar(
        snackbarHostState: SnackbarHostStateWrapper
    ) {
        Spacer(modifier = Modifier.weight(1f))

        ProgressIndicator(
            modifier = Modifier
                .size(48.dp)
                .align(Alignment.CenterHorizontally),
        )

        Spacer(modifier = Modifier.weight(1f))

        SnackbarHost(snackbarHostState)
    }

    @Composable
    fun pageWithSnackbar(
        modifier: Modifier = Modifier,
        title: String,
        snackbarHostState: SnackbarHostStateWrapper,
        showProgress: Boolean = false
    ) {
        // showProgress only selects the header layout; showProgressAndSnackbar always draws the
        // indicator.
        introScaffold(
            modifier = modifier,
            title = title,
            showSnackbar = showProgress
        ) {
            // This must run inside the scaffold's ColumnScope, because the weighted spacers and
            // the centred alignment depend on that receiver.
            showProgressAndSnackbar(snackbarHostState)
        }
    }

    /**
     * [headerTitle] as its restart lambda calls it: [changed] is the caller's flags, and bit 0 of
     * [default] means the modifier was left to its default.
     */
    @Composable
    fun invokeTitle(modifier: Modifier, title: String, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
        headerTitle(if (default and 1 != 0) Modifier else modifier, title)

    /**
     * [expandableText] as its restart lambda calls it: [changed] is the caller's flags, and bit 0
     * of [default] means the modifier was left to its default.
     */
    @Composable
    fun invokeExpandableText(modifier: Modifier, text: String, @Suppress("UNUSED_PARAMETER") changed: Int, default: Int) =
        expandableText(if (default and 1 != 0) Modifier else modifier, text)

    /**
     * Always shows the text collapsed, because expanded is fixed to false. The read-more link sets
     * showBottomSheet, and that state stays with this call site across recompositions.
     */
    @Composable
    fun expandableText(
        modifier: Modifier = Modifier,
        text: String
    ) {
        // The text colour comes from the current colour family and is wrapped into a Compose
        // Color. Only the read-more style is bold.
        val colorFamily: ColorFamily = LocalColorFamily.current
        var showBottomSheet by remember { mutableStateOf(false) }

        ExpandableText(
            text = text,
            modifier = modifier,
            readMoreText = stringResource(AppResources.string.read_more),
            expanded = false,
            style = LocalTextStyle.current.copy(color = Color(colorFamily.text)),
            readMoreStyle = LocalTextStyle.current.copy(fontWeight = FontWeight.Bold),
            onReadMoreClick = { showBottomSheet = true }
        )

        // The same lambda serves both the sheet's dismiss request and its close button, so either
        // path resets the flag and removes the sheet.
        val hideBottomSheet = { showBottomSheet = false }

        if (showBottomSheet) {
            // The sheet enters the composition only while the flag is true; resetting the flag
            // takes it out again.
            ModalBottomSheet(
                onDismissRequest = hideBottomSheet,
                dragHandle = { SheetCloseButton(onClose = hideBottomSheet) }
            ) {
                showSheetText(text, this)
            }
        }
    }

    @JvmStatic
    @Composable
    fun showSheetText(text: String, @Suppress("UNUSED_PARAMETER") columnScope: ColumnScope) {
        // Shows the full text justified at size 18, inset 16 dp on every side inside the sheet.
        Box(
            modifier = Modifier.padding(16.dp)
        ) {
            Text(
                text = text,
                fontSize = TypeScaleTokens.textSize18,
                textAlign = TextAlign.Justify
            )
        }
    }

    /** The close button's click: the activity goes back; nothing happens without a dispatcher. */
    @JvmStatic
    fun invokeOnBackPressed(backDispatcher: OnBackPressedDispatcher?) {
        backDispatcher?.onBackPressed()
    }
}
