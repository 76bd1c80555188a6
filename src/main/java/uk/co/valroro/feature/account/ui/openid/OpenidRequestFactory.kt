/*
 * Builds AppAuth authorization and token requests from the app's OpenID Connect settings. Both
 * public entry points follow the same chain. It takes the first emitted Configuration and reloads
 * it once if its OpenID Connect section is incomplete. It then fetches the discovery document from
 * the configured host and pairs it with those settings. Missing client id, redirect URI or host
 * settings fail with IllegalArgumentException.
 */
package uk.co.valroro.feature.account.ui.openid

import android.net.Uri
import io.reactivex.Single
import javax.inject.Inject
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.ResponseTypeValues
import net.openid.appauth.TokenRequest
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration

class OpenidRequestFactory @Inject constructor (
    private val getConfiguration: GetConfiguration,
    private val checkRedirectUri: CheckRedirectUri,
    private val fetchAuthServiceConfiguration: FetchAuthServiceConfiguration
) {

    fun getAuthorizationRequest(): Single<AuthorizationRequest> {
        // Discovery runs again on every call because this class keeps no cached result.
        return fetchConfigAndServiceConfig().map(::buildAuthorizationRequest)
    }

    fun buildAuthorizationRequest(
        pair: Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>
    ): AuthorizationRequest {
        val openIdConnect = pair.first
        val serviceConfig = pair.second

        val clientId: String? = openIdConnect.clientId
        if (clientId == null) {
            throw IllegalArgumentException(missingConfigMessage("client_id").toString())
        }
        val scopes = openIdConnect.scopes

        val mobileRedirectUri: String? = openIdConnect.mobileRedirectUri
        if (mobileRedirectUri == null) {
            throw IllegalArgumentException(missingConfigMessage("mobile_redirect_uri").toString())
        }
        // Runs before the URI is parsed and the builder is created, so if it throws, no request is
        // built.
        checkRedirectUri.verifyRedirectHandled(mobileRedirectUri)
        val redirectUri = Uri.parse(mobileRedirectUri)

        val builder = AuthorizationRequest.Builder(
            serviceConfig,
            clientId,
            ResponseTypeValues.CODE,
            redirectUri
        )

        // Unlike the client id and redirect URI, scopes are passed on without a null check.
        builder.setScopes(scopes)
        return builder.build()
    }

    private fun missingConfigMessage(key: String) =
        "$key is null ensure that you have properly configured SSO in the console"

    private fun fetchConfigAndServiceConfig(): Single<Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>> {
        // The discovery URL depends on the host in the resolved settings, so the fetch must follow
        // settings resolution through flatMap rather than run in parallel.
        return fetchOpenIdConnect().flatMap(::fetchAuthServiceConfig)
    }

    fun fetchAuthServiceConfig(
        config: Configuration.OpenIdConnect,
    ): Single<Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>> =
        fetchDiscoveryConfig(config).map { serviceConfig ->
            Pair(config, serviceConfig)
        }

    private fun fetchDiscoveryConfig(openidConnect: Configuration.OpenIdConnect): Single<AuthorizationServiceConfiguration> {
        val host = openidConnect.host ?: throw IllegalArgumentException(missingConfigMessage("host"))
        val configUri = "https://$host/.well-known/openid-configuration"

        return fetchAuthServiceConfiguration.discoverConfiguration(configUri)
    }

    private fun fetchOpenIdConnect(): Single<Configuration.OpenIdConnect> {
        // firstOrError takes only the first emission and errors if the source completes without
        // emitting.
        return getConfiguration().firstOrError().flatMap(::openIdConnectSingle)
    }

    // Falls back to a freshly loaded configuration when the current OpenID Connect settings are not complete.
    fun openIdConnectSingle(config: Configuration): Single<Configuration.OpenIdConnect> {
        val openIdConnect = config.openIdConnect
        return if (openIdConnect.isComplete) {
            Single.just(openIdConnect)
        } else {
            // There is only one reload attempt. The reloaded settings are returned even if still
            // incomplete, so later null checks can still fail.
            refreshedConfigSingle()
        }
    }

    private fun refreshedConfigSingle() =
        getConfiguration().firstOrError().map { it.openIdConnect }

    fun getTokenRequest(authResponse: AuthorizationResponse): Single<TokenRequest> {
        return fetchConfigAndServiceConfig().map {
            buildTokenRequest(authResponse, it)
        }
    }

    private fun buildTokenRequest(
        authResponse: AuthorizationResponse,
        pair: Pair<Configuration.OpenIdConnect, AuthorizationServiceConfiguration>
    ): TokenRequest {
        val config = pair.first
        val authServiceConfig = pair.second

        // Redirect URI, scope, code verifier and nonce come from the request the code was issued
        // for, so the exchange matches the original authorization.
        val request = authResponse.request
        val clientId = request.clientId
        val clientSecret = config.clientSecret
        // client_secret is sent only when configured; otherwise no extra parameters are added.
        val additionalParams = if (clientSecret != null) {
            mapOf(
                Pair("client_secret", clientSecret)
            )
        } else {
            emptyMap<String, String>()
        }

        // The grant type is fixed to authorization_code, matching the CODE response type requested
        // earlier.
        return TokenRequest.Builder(authServiceConfig, clientId)
            .setRedirectUri(request.redirectUri)
            .setScope(request.scope)
            .setCodeVerifier(request.codeVerifier)
            .setGrantType("authorization_code")
            .setNonce(request.nonce)
            .setAuthorizationCode(authResponse.authorizationCode)
            .setAdditionalParameters(additionalParams)
            .build()
    }

}
