package uk.co.valroro.feature.message.data

import javax.inject.Provider
import uk.co.valroro.feature.account.data.FriendMapper
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.pagination.data.MetaDto
import uk.co.valroro.stubs.backend.Backend
import uk.co.valroro.stubs.backend.SignedIn

/** Accounts on the REST stand-in, and the app's conversation repository signed in as one of them. */
class SignedInConversations(backend: Backend) {

    private val signedIn = SignedIn(backend)

    /** Registers [email] (its display name is the part before the @) and returns its id. */
    fun register(email: String): String = signedIn.register(email)

    /** The repository as the app builds it, its requests carrying [email]'s session headers. */
    fun repositoryFor(email: String): ConversationsRepository {
        val retrofit = signedIn.retrofit(email)
        return ConversationsRepository(
            ConversationsConverter(FriendMapper(ImageMapper()), MetaDto.Mapper()),
            Provider { retrofit },
            MetaDto.Mapper(),
        )
    }
}
