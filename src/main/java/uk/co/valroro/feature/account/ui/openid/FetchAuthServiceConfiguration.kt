/*
 * Wraps AppAuth's callback-based discovery of an OpenID provider configuration in an RxJava
 * Single. discoverConfiguration defers the fetch until subscription, and fetchFromUrl parses the
 * endpoint and passes AppAuth an EmitterCallbacks holding the emitter. onFetchResult turns a
 * configuration-or-exception pair into one success or one error on that emitter.
 */
package uk.co.valroro.feature.account.ui.openid

import android.net.Uri
import io.reactivex.Single
import io.reactivex.SingleEmitter
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationServiceConfiguration
import java.util.NoSuchElementException
import javax.inject.Inject

class FetchAuthServiceConfiguration @Inject constructor() {

    fun discoverConfiguration(discoveryEndpoint: String): Single<AuthorizationServiceConfiguration> {
        // Single.create runs fetchFromUrl once per subscription, so each subscriber starts its own
        // discovery request.
        return Single.create {
            fetchFromUrl(discoveryEndpoint, it)
        }
    }

    companion object {

        fun fetchFromUrl(
            discoveryEndpoint: String,
            emitter: SingleEmitter<AuthorizationServiceConfiguration>,
        ) {
            val discoveryUri = Uri.parse(discoveryEndpoint)
            AuthorizationServiceConfiguration.fetchFromUrl(discoveryUri, EmitterCallbacks(emitter))
        }

        @JvmStatic
        fun onFetchResult(emitter: SingleEmitter<AuthorizationServiceConfiguration>, config: AuthorizationServiceConfiguration?, ex: AuthorizationException?) {
            // Once the subscriber has disposed, no result is delivered, so a late error isn't
            // passed on as undeliverable.
            if (!emitter.isDisposed) {
                when {
                    // A configuration wins even if an exception is also given; if both are null
                    // the Single fails with NoSuchElementException rather than staying pending.
                    config != null -> {
                        emitter.onSuccess(config)
                    }
                    ex != null -> {
                        emitter.onError(ex)
                    } else -> {
                        emitter.onError(NoSuchElementException("Failed to receive result from fetchFromUrl"))
                    }
                }
            }
        }
    }
}
