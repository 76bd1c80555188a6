package uk.co.valroro.feature.livestream.ui.compose

/** Where the livestream's chat session stands; the errors carry the text to show. */
sealed interface ChatSessionState {
    data object Loading : ChatSessionState
    data object Active : ChatSessionState
    data class CreationError(val message: String) : ChatSessionState
    data class LoadingError(val message: String) : ChatSessionState
}
