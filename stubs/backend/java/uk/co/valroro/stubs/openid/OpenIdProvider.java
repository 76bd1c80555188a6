// Stand-in for a community's OpenID Connect sign-in provider (AppAuth's discovery and token request; see the class comment).
package uk.co.valroro.stubs.openid;

import android.net.Uri;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import net.openid.appauth.AuthorizationException;
import net.openid.appauth.AuthorizationService;
import net.openid.appauth.AuthorizationServiceConfiguration;
import net.openid.appauth.TokenRequest;
import net.openid.appauth.TokenResponse;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for a community's OpenID Connect sign-in provider, which AppAuth reaches over https
 * only: Robolectric shadows of AppAuth's discovery (AuthorizationServiceConfiguration.fetchFromUrl)
 * and token request (AuthorizationService.performTokenRequest), for tests that list them with
 * instrumentedPackages "net.openid.appauth". Discovery names the authorization and token endpoints
 * under the host asked. A member who signs in at the provider ({@link #signIn}) gets an
 * authorization code; a token request exchanges that code, once, for an access token; the REST
 * stand-in asks {@link #emailFor} whose access token it is handed. Answers come on the calling
 * thread.
 */
public final class OpenIdProvider {

    private static final Map<String, String> codes = new ConcurrentHashMap<>();
    private static final Map<String, String> accessTokens = new ConcurrentHashMap<>();

    private OpenIdProvider() {}

    /** [email] signs in at the provider; the answer the app gets carries this authorization code. */
    public static String signIn(String email) {
        String code = UUID.randomUUID().toString();
        codes.put(code, email);
        return code;
    }

    /** The member an access token from this provider stands for, or null. */
    public static String emailFor(String accessToken) {
        return accessToken == null ? null : accessTokens.get(accessToken);
    }

    @Implements(value = AuthorizationServiceConfiguration.class, isInAndroidSdk = false)
    public static class Discovery {
        @Implementation
        protected static void fetchFromUrl(Uri discoveryUri, AuthorizationServiceConfiguration.RetrieveConfigurationCallback callback) {
            Uri.Builder host = new Uri.Builder().scheme(discoveryUri.getScheme()).authority(discoveryUri.getAuthority());
            callback.onFetchConfigurationCompleted(
                    new AuthorizationServiceConfiguration(host.path("authorize").build(), host.path("token").build()), null);
        }
    }

    @Implements(value = AuthorizationService.class, isInAndroidSdk = false)
    public static class Tokens {
        @Implementation
        protected void performTokenRequest(TokenRequest request, AuthorizationService.TokenResponseCallback callback) {
            String email = request.authorizationCode == null ? null : codes.remove(request.authorizationCode);
            if (email == null) {
                callback.onTokenRequestCompleted(null, AuthorizationException.TokenRequestErrors.INVALID_GRANT);
                return;
            }
            String accessToken = UUID.randomUUID().toString();
            accessTokens.put(accessToken, email);
            callback.onTokenRequestCompleted(
                    new TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(accessToken).build(), null);
        }
    }
}
