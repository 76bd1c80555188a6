/*
 * Renders the onboarding walkthrough: WalkthroughScreen wraps the content in AppTheme, starts the
 * view model's event observation and routes its one-off events to the navigation callbacks or a
 * snackbar. WalkthroughContent picks an error, loading or slide layout from the view model's
 * ViewState. In the slide layout one PagerState is shared by a HorizontalPager of step cards and a
 * footer with a page indicator and Skip and Next buttons. Each page the pager reports is sent back
 * to the view model, and indices the view model emits on pageScrollEvents scroll the pager. User
 * actions leave these composables through the lambdas in WalkthroughSideEffects.
 */
@file:JvmName("WalkthroughFragmentKt")

package uk.co.valroro.feature.account.ui.onboarding

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.consumeWindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch
import uk.co.valroro.compose.AppTheme
import uk.co.valroro.compose.atom.TypeScaleTokens
import uk.co.valroro.compose.molecule.Button
import uk.co.valroro.compose.molecule.ButtonDefaults
import uk.co.valroro.compose.molecule.Checkbox
import uk.co.valroro.compose.molecule.ImageOptions
import uk.co.valroro.compose.molecule.PagerIndicator
import uk.co.valroro.compose.molecule.RemoteImage
import uk.co.valroro.compose.molecule.snackbarHost as SnackbarHost
import uk.co.valroro.compose.molecule.SnackbarHostStateWrapper
import uk.co.valroro.compose.molecule.Text
import uk.co.valroro.compose.molecule.coloredWindowBars
import uk.co.valroro.compose.organism.PageError
import uk.co.valroro.compose.organism.PageIndicator
import uk.co.valroro.compose.runtime.ObserveAsEvents

/**
 * Entry point for the walkthrough; the view model defaults to the one Hilt provides for the
 * current ViewModelStoreOwner, and onOnBoarded receives the requestId carried by the OnBoarded
 * event.
 */
@Composable
fun WalkthroughScreen(
    viewModel: WalkthroughViewModel = hiltViewModel(),
    onOnBoarded: (String) -> Unit,
    onSeen: () -> Unit,
) {
    // AppTheme hands back innerPadding, which is passed down so the content can pad itself and
    // then consume those insets.
    AppTheme { innerPadding ->
        WalkthroughScreenContent(viewModel, onOnBoarded, onSeen, innerPadding)
    }
}

@Composable
private fun WalkthroughScreenContent(
    viewModel: WalkthroughViewModel,
    onOnBoarded: (String) -> Unit,
    onSeen: () -> Unit,
    innerPadding: PaddingValues,
) {
    // Keyed on the view model, so observeEvents starts once per instance, is cancelled when this
    // leaves composition and restarts only if a different view model is passed.
    LaunchedEffect(viewModel) {
        viewModel.observeEvents()
    }

    // Remembered so the wrapper used to show messages here is the same instance that
    // WalkthroughSlides renders as its snackbar host across recompositions.
    val snackbarHostState = remember { SnackbarHostStateWrapper() }

    ObserveAsEvents(viewModel.events) { event ->
        when (event) {
            is WalkthroughViewModel.Event.OnBoarded -> onOnBoarded(event.requestId)
            // Seen carries no data, so it is matched by equality rather than with is.
            WalkthroughViewModel.Event.Seen -> onSeen()
            is WalkthroughViewModel.Event.ShowMessage -> snackbarHostState.showSnackbar(event.message)
        }
    }

    // Padding is applied before consumeWindowInsets so descendants that handle insets do not add
    // the same space a second time.
    WalkthroughContent(
        modifier = Modifier
            .coloredWindowBars()
            .padding(innerPadding)
            .consumeWindowInsets(innerPadding),
        state = viewModel.viewState,
        snackbarHostStateWrapper = snackbarHostState,
        walkthroughSideEffects = WalkthroughSideEffects(
            slideToShow = viewModel.pageScrollEvents,
            onSkip = { viewModel.skip() },
            onAgreed = { step, toggle ->
                viewModel.onAgreedStateChange(step, toggle)
            },
            onPageSelected = { index ->
                notifyPageScrolled(viewModel, index)
            },
            onSkipClicked = { index ->
                selectStep(viewModel, index)
            },
            onNextClicked = { index ->
                notifyPageChanged(viewModel, index)
            }
        )
    )
}

// The pager's callbacks, named for the Java dispatchers that call them.
fun selectStep(viewModel: WalkthroughViewModel, index: Int) = viewModel.onSelectStep(index)

/**
 * The Next button's page index goes to onPageChanged; the Skip button's index goes to onSelectStep
 * through selectStep above.
 */
fun notifyPageChanged(viewModel: WalkthroughViewModel, index: Int) = viewModel.onPageChanged(index)

/**
 * Each page index from the pager's snapshotFlow reaches the view model as onScroll.
 */
fun notifyPageScrolled(viewModel: WalkthroughViewModel, index: Int) = viewModel.onScroll(index)

/**
 * Takes the State itself rather than its value, so reading state.value below makes this composable
 * recompose whenever the view model publishes a new ViewState.
 */
@Composable
fun WalkthroughContent(
    modifier: Modifier = Modifier,
    state: State<WalkthroughViewModel.ViewState>,
    snackbarHostStateWrapper: SnackbarHostStateWrapper = remember { SnackbarHostStateWrapper() },
    walkthroughSideEffects: WalkthroughSideEffects = WalkthroughSideEffects()
) {
    // Binding the value to v lets each branch use the smart-cast subtype, such as Error.message or
    // the Loaded fields.
    when (val v = state.value) {
        is WalkthroughViewModel.ViewState.Error -> {
            // The error page's button runs onSkip, which in WalkthroughScreenContent calls
            // viewModel.skip().
            PageError(
                modifier = modifier.fillMaxSize(),
                errorMessage = v.message,
                onButtonPressed = { walkthroughSideEffects.onSkip() }
            )
        }
        // Loading fills the same area with an indicator until steps arrive.
        WalkthroughViewModel.ViewState.Loading -> {
            PageIndicator(modifier = modifier.fillMaxSize())
        }
        is WalkthroughViewModel.ViewState.Loaded -> {
            WalkthroughSlides(
                modifier = modifier,
                state = v,
                snackbarHostState = snackbarHostStateWrapper,
                walkthroughSideEffects = walkthroughSideEffects
            )
        }
    }
}


@Composable
private fun WalkthroughSlides(
    modifier: Modifier = Modifier,
    state: WalkthroughViewModel.ViewState.Loaded,
    snackbarHostState: SnackbarHostStateWrapper,
    walkthroughSideEffects: WalkthroughSideEffects = WalkthroughSideEffects()
) {
    val walkthroughSteps = state.steps
    // The page count lambda reads the steps list, so the pager's count and the list indexed in
    // WalkthroughPager stay the same size; the pager starts on page 0.
    val pagerState = rememberPagerState { walkthroughSteps.size }

    // Reports every page the pager settles on
    LaunchedEffect(pagerState) {
        // snapshotFlow emits the current value when collection starts, so onPageSelected receives
        // 0 once on first composition, then again only when currentPage changes to a different
        // value.
        snapshotFlow { pagerState.currentPage }.collect {
            walkthroughSideEffects.onPageSelected(it)
        }
    }

    // Scrolling the pager is a suspend call, so it needs a scope tied to this composition that is
    // cancelled when the slides leave it.
    val scope = rememberCoroutineScope()

    ObserveAsEvents(walkthroughSideEffects.slideToShow) { index ->
            scope.launch {
                // scrollToPage jumps straight to the page without animation.
                pagerState.scrollToPage(index)
            }
        }

    // The snackbar host and footer take their natural height, and weight(1f) gives the pager all
    // remaining height.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        SnackbarHost(snackbarHostState)

        WalkthroughPager(
            modifier = Modifier
                .fillMaxWidth()
                .weight(1f),
            state = pagerState,
            pageIndicatorIcon = state.checkboxLabel,
            useSwipe = state.swipeEnabled,
            walkthroughSteps = walkthroughSteps,
            onAgreedStateChange = walkthroughSideEffects.onAgreed
        )
        // Reading pagerState.currentPage here recomposes the footer on every page change; the
        // disabled parameter receives skipVisible, so a true value shows the Skip button.
        WalkthroughFooter(
            currentPage = pagerState.currentPage,
            pageCount = pagerState.pageCount,
            skipLabel = state.skipLabel,
            nextLabel = state.nextLabel,
            useSwipe = state.swipeEnabled,
            disabled = state.skipVisible,
            selectStep = walkthroughSideEffects.onSkipClicked,
            pageChanged = walkthroughSideEffects.onNextClicked
        )
    }
}

/**
 * Both buttons report the page index captured when the footer was last composed, not a value read
 * at click time.
 */
@Composable
private fun WalkthroughFooter(
    modifier: Modifier = Modifier,
    currentPage: Int,
    pageCount: Int,
    skipLabel: String,
    nextLabel: String,
    useSwipe: Boolean,
    disabled: Boolean,
    selectStep: (stepIndex: Int) -> Unit,
    pageChanged: (stepIndex: Int) -> Unit
) {
    Column(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
    ) {
        // Highlights currentPage out of pageCount dots, centred under the pager.
        PagerIndicator(
            modifier = Modifier
                .wrapContentWidth()
                .align(Alignment.CenterHorizontally),
            selectedIndex = currentPage,
            count = pageCount
        )

        ConstraintLayout(
            modifier = modifier
                .fillMaxWidth()
                .wrapContentHeight()
        ) {
            // Both references are created every time, but backButton is constrained only when the
            // Skip button is composed.
            val (backButton, nextButton) = createRefs()
            // The seventh flag decides whether the first button is shown
            if (disabled) {
                Button(
                    // Skip is pinned to the start and Next to the end, both centred vertically.
                    // Next stays on the right when Skip is absent.
                    modifier = Modifier.constrainAs(backButton, FooterStartButtonConstraints),
                    onClick = FooterBackCallback(selectStep, currentPage),
                    colors = ButtonDefaults.themedButtonColors(),
                    content = { FooterBackLabel(skipLabel) })
            }

            // Next is always composed; its enabled flag follows swipeEnabled and its handler is
            // built from pageChanged and the current page.
            Button(
                modifier = Modifier.constrainAs(nextButton, FooterEndButtonConstraints),
                onClick = FooterNextCallback(pageChanged, currentPage),
                enabled = useSwipe,
                content = { FooterNextLabel(nextLabel) })
        }


    }
}

/**
 * [WalkthroughPager] as its restart lambda calls it: [changed] is the caller's flags, and a set
 * bit 0 of [default] means the modifier was left to its default.
 */
@Composable
fun showPager(
    modifier: Modifier,
    state: PagerState,
    pageIndicatorIcon: String,
    useSwipe: Boolean,
    walkthroughSteps: List<WalkthroughStepUI>,
    onAgreedStateChange: (WalkthroughStepUI, Boolean) -> Unit,
    @Suppress("UNUSED_PARAMETER") changed: Int,
    default: Int,
): Any = WalkthroughPager(
    if (default and 1 != 0) Modifier else modifier,
    state,
    pageIndicatorIcon,
    useSwipe,
    walkthroughSteps,
    onAgreedStateChange,
)

/**
 * Pages are composed on demand by index, and walkthroughSteps[index] stays in range because the
 * pager's count comes from this same list; the Steps tag lets UI tests locate the pager.
 */
@Composable
private fun WalkthroughPager(
    modifier: Modifier = Modifier,
    state: PagerState,
    pageIndicatorIcon: String,
    useSwipe: Boolean,
    walkthroughSteps: List<WalkthroughStepUI>,
    onAgreedStateChange: (WalkthroughStepUI, Boolean) -> Unit,
) {
    // The same flag that enables the Next button also enables swiping. When it is false, pages
    // change only through indices pushed on slideToShow.
    HorizontalPager(
        modifier = modifier.testTag("Steps"),
        state = state,
        userScrollEnabled = useSwipe
    ) { index ->
        val step = walkthroughSteps[index]
        // Every card shares one onAgreedStateChange callback and passes back its own step, so the
        // view model can tell which step's checkbox changed.
        WalkthroughStepCard(
            modifier = Modifier.fillMaxSize(),
            uiStepModel = step,
            continueLabel = pageIndicatorIcon,
            onAgreedStateChange = onAgreedStateChange
        )
    }
}

/**
 * Lays out one step as title, image, body text and an optional confirmation checkbox, inside a
 * column that scrolls vertically so long text is not clipped.
 */
@Composable
private fun WalkthroughStepCard(
    modifier: Modifier = Modifier,
    uiStepModel: WalkthroughStepUI,
    continueLabel: String,
    onAgreedStateChange: (WalkthroughStepUI, Boolean) -> Unit
) {
    val walkthroughStep = uiStepModel.walkthroughStep
    // Only the tallest image version is used; when stepImage is null, the ratio and url are null
    // too and no image is drawn.
    val imageVersion = walkthroughStep.stepImage?.findTallestVersion()
    val imageAspectRatio = imageVersion?.aspectRatio
    val title = walkthroughStep.titleText
    val content = walkthroughStep.contentText
    val imageUrl = imageVersion?.url

    // Decides whether the confirmation checkbox appears at the bottom of the card.
    val isConfirmationRequired = walkthroughStep.isConfirmationRequired()

    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .fillMaxSize()
    ) {
        // The title is drawn only when it is non-null and not blank; inside run, this is the title
        // string.
        title?.run {
            if (isNotBlank()) {
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterHorizontally)
                        .wrapContentWidth(),
                    text = this,
                    fontSize = TypeScaleTokens.textSize18,
                    fontWeight = FontWeight.Bold
                )
            }
        }
        // The image needs a non-blank url and a ratio above zero, since Compose's aspectRatio
        // modifier rejects zero or negative ratios; for example, a 360dp wide card with ratio 1.5
        // gives a 240dp tall image, cropped to fill it.
        if (!imageUrl.isNullOrBlank() && imageAspectRatio != null && imageAspectRatio > 0f) {
            RemoteImage(
                modifier = Modifier
                    .fillMaxWidth()
                    .aspectRatio(imageAspectRatio),
                imageModel = { imageUrl },
                options = ImageOptions(contentScale = ContentScale.Crop)
            )
        }
        // Same rule as the title; inside a vertical scroll the height bound is unbounded, so
        // fillMaxSize only fills the width here.
        content?.run {
            if (isNotBlank()) {
                Text(text = this, modifier = Modifier.fillMaxSize(), fontSize = TypeScaleTokens.textSize14)
            }
        }

        if (isConfirmationRequired) {
            // checked is read from uiStepModel.agreedState, so the box shows whatever state the
            // model passed in holds, and toggling only reports the new value through
            // onAgreedStateChange.
            Checkbox(
                modifier = Modifier.align(Alignment.CenterHorizontally),
                checked = uiStepModel.agreedState,
                label = continueLabel,
                onCheckedChange = {
                    onAgreedStateChange(uiStepModel, it)
                })
        }
    }
}
