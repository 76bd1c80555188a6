package uk.co.valroro.compose.molecule

/**
 * Loading state of a [RemoteImage].
 */
sealed interface ImageState {
    data object None : ImageState
    data object Loading : ImageState
    data object Success : ImageState
    data object Failure : ImageState
}
