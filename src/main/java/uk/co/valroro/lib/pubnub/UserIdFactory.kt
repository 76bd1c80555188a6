/*
 * Derives the current user's PubNub UserId from the first emitted account and configuration,
 * hashing the configuration's app key together with the account id so the same pair always maps to
 * the same id.
 */
package uk.co.valroro.lib.pubnub

import com.pubnub.api.UserId
import io.reactivex.Single
import java.math.BigInteger
import java.nio.charset.StandardCharsets
import java.security.MessageDigest
import java.util.Locale
import javax.inject.Inject
import uk.co.valroro.feature.account.domain.Account
import uk.co.valroro.feature.account.domain.ObserveAccount
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class UserIdFactory @Inject constructor(
    private val observeAccount: ObserveAccount,
    private val getConfiguration: GetConfiguration
) {

    fun getUserIdSingle(): Single<UserId> {
        // accountSingle is subscribed only after configuration emits, and either stream completing
        // without a value fails with NoSuchElementException.
        val accountSingle = observeAccount().take(1).firstOrError()
        return getConfiguration().take(1).firstOrError().flatMap { config ->
            mapUserIdSingle(accountSingle, this, config)
        }
    }

    // The PubNub user id is the MD5 hex digest of "<appKey>-<accountId>".
    private fun hashUserId(appKey: String, accountId: String): UserId {
        return UserId("$appKey-$accountId".md5Hex())
    }

    private fun String.md5Hex(): String {
        val buffer = StandardCharsets.UTF_8.encode(this)
        val md = MessageDigest.getInstance("MD5")
        md.update(buffer)
        // BigInteger(1, …) reads the 16-byte digest as positive, and %032x pads it to 32 lowercase
        // hex digits, so a digest with a leading zero byte still gives a full-length id.
        return String.format(Locale.US, "%032x", BigInteger(1, md.digest()))
    }

    companion object {
        @JvmStatic
        fun mapUserIdSingle(accountSingle: Single<Account>, factory: UserIdFactory, config: Configuration): Single<UserId> =
            accountSingle.map { account -> buildUserId(factory, config, account) }

        @JvmStatic
        fun buildUserId(factory: UserIdFactory, config: Configuration, account: Account): UserId =
            factory.hashUserId(config.appKey, account.id)
    }
}
