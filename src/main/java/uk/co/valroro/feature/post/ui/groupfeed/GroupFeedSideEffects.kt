/*
 * Turns the group feed view model's LiveData request results into one-off UI effects: error
 * snackbars on the shared snackbar host, consuming handled requests, and closing the feed after
 * leaving a secret group. Each public composable observes one LiveData and keys a LaunchedEffect
 * on its current value, so work reruns only when that value changes.
 */
package uk.co.valroro.feature.post.ui.groupfeed

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.LocalContext
import kotlinx.coroutines.launch
import retrofit2.HttpException
import uk.co.valroro.compose.molecule.ErrorSnackbar
import uk.co.valroro.compose.molecule.LocalSnackbarHostState
import uk.co.valroro.lib.error.ErrorMapper
import uk.co.valroro.lib.resources.R

/**
 * The private constructor means instances come only from rememberGroupFeedSideEffects.
 */
internal class GroupFeedSideEffects private constructor(
    private val viewModel: GroupFeedViewModel,
    private val errorMapper: ErrorMapper,
) {

    @Composable
    fun showCancelJoinError() {
        val cancelJoinGroupRequest = viewModel.getCancelJoinGroupRequest().observeAsState()
        showProcessError(
            throwable = cancelJoinRequestOf(
                cancelJoinGroupRequest
            )?.throwable,
            onClose = cancelJoinRequestOf(
                cancelJoinGroupRequest
            )?.onConsume
        )
    }

    @Composable
    fun showGroupLoadError() {
        val context = LocalContext.current
        val result = viewModel.getGroupLiveData().observeAsState().value
        val snackbarHost = LocalSnackbarHostState.current
        // Keyed on the result, so a new result cancels a snackbar still showing for the old one.
        LaunchedEffect(result) {
            result?.exceptionOrNull()?.let { throwable ->
                snackbarHost.showSnackbar(
                    ErrorSnackbar(
                        message = if (throwable is HttpException && throwable.code() == 404) {
                            context.getString(R.string.group_not_found)
                        } else {
                            errorMapper.getErrorMessage(throwable)
                        }
                    )
                )
            }
        }
    }

    @Composable
    fun showJoinError() {
        val joinGroupRequest = viewModel.getJoinGroupRequest().observeAsState()
        showProcessError(
            throwable = joinRequestOf(
                joinGroupRequest
            )?.throwable,
            onClose = joinRequestOf(
                joinGroupRequest
            )?.onConsume
        )
    }

    @Composable
    fun showLeaveGroup(onClose: () -> Unit) {
        val leaveGroupRequest = viewModel.getLeaveGroupRequest().observeAsState()
        showProcessError(
            throwable = leaveRequestOf(
                leaveGroupRequest
            )?.throwable,
            onClose = leaveRequestOf(
                leaveGroupRequest
            )?.onConsume
        )

        // Runs once per new leave request; a non-secret group keeps the feed open and only
        // consumes the request.
        LaunchedEffect(leaveRequestOf(leaveGroupRequest)) {
            // Leaving a secret group closes the feed
            if (leaveRequestOf(leaveGroupRequest)?.group?.isSecret() == true) {
                onClose.invoke()
            }
            leaveRequestOf(leaveGroupRequest)?.onConsume?.invoke()
        }
    }

    @Composable
    private fun showProcessError(throwable: Throwable?, onClose: (() -> Unit)?): Unit {
        val scope = rememberCoroutineScope()
        val snackbarHost = LocalSnackbarHostState.current

        LaunchedEffect(throwable) {
            throwable?.let { throwable ->
                val message = errorMapper.getErrorMessage(throwable)
                // The remembered scope lets onClose run without waiting for showSnackbar to
                // return, and a restart of this effect does not cancel the snackbar.
                scope.launch {
                    snackbarHost.showSnackbar(
                        ErrorSnackbar(
                            message = message
                        )
                    )
                }
            }

            // Runs whenever the effect starts, with or without an error, so a successful request
            // is consumed here too.
            onClose?.invoke()
        }
    }

    companion object {

        @Composable
        fun rememberGroupFeedSideEffects(
            groupFeedViewModel: GroupFeedViewModel
        ): GroupFeedSideEffects {
            val context = LocalContext.current
            // With no keys, the first view model and context are kept while this call stays in the
            // composition.
            return remember {
                GroupFeedSideEffects(
                    viewModel = groupFeedViewModel,
                    errorMapper = ErrorMapper(context)
                )
            }
        }
    }

    /**
     * Reading State.value during composition makes the caller recompose when the LiveData emits.
     */
    private fun joinRequestOf(live: State<GroupFeedViewModelImpl.OnJoinGroupRequest?>) =
        live.value

    private fun cancelJoinRequestOf(live: State<GroupFeedViewModelImpl.OnCancelJoinGroupRequest?>) =
        live.value

    private fun leaveRequestOf(live: State<GroupFeedViewModelImpl.OnLeaveGroupRequest?>) =
        live.value
}
