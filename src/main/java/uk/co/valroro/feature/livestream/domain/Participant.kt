package uk.co.valroro.feature.livestream.domain

import androidx.compose.runtime.Immutable

/** A member who watches or co-hosts a livestream, by their user id. */
@Immutable
data class Participant(
    val id: Int,
    val name: String,
    val role: Role,
) {
    sealed class Role {
        /** Streams next to the host. */
        data object CoHost : Role()

        /** Watches; canBecomeCoHost when the member has raised a hand or may be invited. */
        data class Audience(val canBecomeCoHost: Boolean = false) : Role()
    }
}
