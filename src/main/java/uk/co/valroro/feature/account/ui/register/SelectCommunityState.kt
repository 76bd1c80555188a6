package uk.co.valroro.feature.account.ui.register

/**
 * The community selector: whether the entered community is being checked, and whether it answered
 * with a valid configuration (null until checked).
 */
data class SelectCommunityState(
    val isLoading: Boolean = false,
    val canChooseCommunity: Boolean? = null,
)
