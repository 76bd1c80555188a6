package uk.co.valroro.compose.molecule

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.Modifier

/*
 * The names callers use for the snackbar host and providers of Snackbar.kt.
 */

/** The snackbar host state; see [LocalSnackbarHostState]. */
val LocalSnackbarHostStateWrapper: ProvidableCompositionLocal<SnackbarHostStateWrapper>
    get() = LocalSnackbarHostState

@Composable
fun SnackbarHost(snackbarHostState: SnackbarHostStateWrapper, modifier: Modifier = Modifier) =
    snackbarHost(snackbarHostState, modifier)

@Composable
fun AppSnackbarHost(snackbarHostState: SnackbarHostStateWrapper, modifier: Modifier = Modifier) =
    snackbarHost(snackbarHostState, modifier)

@Composable
fun ErrorSnackbarHost(snackbarHostState: SnackbarHostStateWrapper, modifier: Modifier = Modifier) =
    snackbarHost(snackbarHostState, modifier)

@Composable
fun snackbarHolder(snackbarHostState: SnackbarHostStateWrapper, modifier: Modifier = Modifier) =
    snackbarHost(snackbarHostState, modifier)

@Composable
fun Snackbar(hostState: SnackbarHostStateWrapper, modifier: Modifier = Modifier) =
    snackbarHost(hostState, modifier)

@Composable
fun ProvideSnackbarHostState(
    hostState: SnackbarHostStateWrapper = rememberSnackbarHostState(),
    content: @Composable () -> Unit,
) = snackbarProvider(hostState, content = content)

@Composable
fun ProvideSnackbarHost(content: @Composable () -> Unit) = snackbarProvider(content = content)

@Composable
fun WithSnackbarHost(content: @Composable () -> Unit) = snackbarProvider(content = content)

@Composable
fun SnackbarContainer(content: @Composable () -> Unit) = snackbarProvider(content = content)

@Composable
fun SnackbarColorSchemeProvider(schemes: SnackbarColorSchemes, content: @Composable () -> Unit) =
    colorSchemesProvider(schemes, content)

/** Screen content with the snackbar host state provided; see [snackbarProvider]. */
@Composable
fun Scaffold(content: @Composable () -> Unit) = snackbarProvider(content = content)
