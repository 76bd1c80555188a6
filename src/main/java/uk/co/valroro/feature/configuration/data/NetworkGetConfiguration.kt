/*
 * Loads the community's configuration from the server and converts it into a Configuration. invoke
 * defers the work, so each subscriber triggers its own request; fetchConfiguration builds the API
 * from the current Retrofit, makes the call and maps the body through onConfigReceived. That
 * conversion fills every gap in the response from a default-built Configuration or a fixed
 * fallback, so a sparse response still yields a complete object.
 */
package uk.co.valroro.feature.configuration.data

import io.reactivex.Observable
import io.reactivex.Single
import javax.inject.Inject
import javax.inject.Provider
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.EmailPassword
import uk.co.valroro.feature.configuration.domain.MagicLink
import uk.co.valroro.feature.configuration.domain.OpenIdConnectLogin
import uk.co.valroro.feature.configuration.domain.SamlLogin

/**
 * Fetches the community's configuration. Retrofit is taken from the provider on each call, so a
 * changed server url is used.
 */
class NetworkGetConfiguration @Inject constructor(
    private val walkthroughStepMapper: WalkthroughStepMapper,
    private val retrofit: Provider<Retrofit>,
) {
    /**
     * defer keeps Retrofit lookup and the request from running until subscription, and repeats
     * both for each new subscriber.
     */
    operator fun invoke(): Observable<Configuration> = Observable.defer { fetchConfiguration(this) }

    /**
     * Retrofit generates the implementation; the Single emits the parsed body or the network or
     * parse error.
     */
    interface Api {
        @GET("/api/v2/config")
        fun config(): Single<ConfigDto>
    }

    companion object {

        /** Hands a value on to a Kotlin function given in place of an Rx callback. */
        @JvmStatic
        fun mapConfiguration(function: Function1<Any?, Any?>, value: Any?): Any? = function(value)

        /**
         * A new API object is created on each call, from whatever Retrofit the provider gives at
         * that moment; a failed request reaches subscribers as an error.
         */
        @JvmStatic
        fun fetchConfiguration(network: NetworkGetConfiguration): Observable<Configuration> =
            network.retrofit.get().create(Api::class.java)
                .config()
                .map { onConfigReceived(network, it) }
                .toObservable()

        /** Keys the server leaves out give the Configuration defaults (features off). */
        @JvmStatic
        fun onConfigReceived(network: NetworkGetConfiguration, dto: ConfigDto): Configuration {
            // A missing features map counts as empty, so every flag read through on is false.
            val features = dto.features.orEmpty()
            // Only an explicit true turns a feature on: a missing key or false both give false.
            fun on(name: String) = features[name] ?: false
            // One default-built Configuration supplies the fallback for each block or value the
            // response leaves out.
            val defaults = Configuration()
            // An unknown or missing login_method gives EmailPassword. Every flag goes through on
            // except comments, which takes the Configuration default when the key is absent.
            return Configuration(
                appKey = dto.appKey.orEmpty(),
                analytics = dto.analytics?.let { Configuration.Analytics(it.id, it.url) },
                pubNub = dto.pubNub?.let {
                    // PubNub is built only when the block is present; otherwise the field is null
                    // rather than a default.
                    Configuration.PubNub(
                        subscribeKey = it.subscribeKey,
                        channelPrefix = it.channelPrefix.orEmpty(),
                        controlChannel = it.controlChannel.orEmpty(),
                        controlV2Channel = it.controlV2Channel.orEmpty(),
                        livestreamChannel = it.livestreamChannel.orEmpty(),
                        presenceChannel = it.presenceChannel.orEmpty(),
                    )
                },
                hlsUrl = dto.hlsUrl,
                livestream = dto.livestream?.let {
                    // A present livestream block with no enabled flag gives a disabled livestream
                    // with an empty app id.
                    Configuration.Livestream(it.enabled ?: false, it.appId.orEmpty(), it.subscriptionPlanRestrictions)
                } ?: defaults.livestream,
                openIdConnect = dto.openIdConnect?.let {
                    // The secret and other values pass through as they are, null included; only
                    // scopes get an empty-list fallback.
                    Configuration.OpenIdConnect(it.host, it.clientId, it.clientSecret, it.scopes.orEmpty(), it.mobileRedirectUri, it.label, it.callBackUri)
                } ?: defaults.openIdConnect,
                loginMethod = when (dto.loginMethod) {
                    "magic_link" -> MagicLink
                    "openid_connect" -> OpenIdConnectLogin
                    "saml" -> SamlLogin
                    else -> EmailPassword
                },
                samlLoginUrl = dto.samlLoginUrl,
                registrationDisabled = dto.registrationDisabled ?: false,
                passwordMinLength = dto.passwordMinLength ?: defaults.passwordMinLength,
                isUsernameEditable = dto.usernameEditable ?: defaults.isUsernameEditable,
                usernameCustomisationDescription = dto.usernameCustomisationDescription,
                upgradeInfo = dto.upgradeInfo?.let {
                    // Each version falls back on its own: a block with only a minimum version
                    // keeps the default recommended version.
                    Configuration.UpgradeInfo(
                        minimumVersion = it.minimumVersion ?: defaults.upgradeInfo.minimumVersion,
                        recommendedVersion = it.recommendedVersion ?: defaults.upgradeInfo.recommendedVersion,
                        enterpriseUrl = it.enterpriseUrl,
                    )
                } ?: defaults.upgradeInfo,
                walkthroughOptions = dto.walkthrough?.let {
                    // A present walkthrough with no enabled flag is disabled, whatever steps it
                    // lists.
                    Configuration.Walkthrough(
                        isEnabled = it.enabled ?: false,
                        steps = it.steps.orEmpty().filterNotNull().mapNotNull(network.walkthroughStepMapper::map),
                        finishDeeplink = it.finishDeeplink,
                        finishButtonText = it.finishButtonText,
                    )
                } ?: defaults.walkthroughOptions,
                termsAndConditions = dto.termsAndConditions?.toPolicy(),
                privacyPolicy = dto.privacyPolicy?.toPolicy(),
                combinedPolicy = dto.combinedPolicy?.toPolicy(),
                signUpPolicy = dto.signUpPolicy?.toPolicy(),
                signUpAgePolicy = dto.signUpAgePolicy?.toPolicy(),
                locale = dto.locale,
                homeScreen = Configuration.HomeScreen(
                    dto.homeScreen?.toNavigation() ?: Configuration.Navigation(),
                    showEvents = dto.homeScreen?.showEvents ?: false,
                    showRecentPosts = dto.homeScreen?.showRecentPosts ?: false,
                    showMyGroups = dto.homeScreen?.showMyGroups ?: false,
                ),
                landingSection = dto.landingSection?.toNavigation() ?: Configuration.Navigation(),
                features = Configuration.Features(
                    friendsMessaging = Configuration.Feature(on("friends_messaging")),
                    marketingEmails = on("marketing_emails"),
                ),
                isFriendsEnabled = on("friends"),
                isHashtagsAllowed = on("hashtags"),
                commentsEnabled = features["comments"] ?: defaults.commentsEnabled,
                isEmailDigestEnabled = on("email_digest"),
                isNewMembersEnabled = on("new_members"),
                isInviteEnabled = on("invite"),
                marketingEnabled = on("marketing"),
                notificationsEnabled = on("notifications"),
                isPostSearchEnabled = on("post_search"),
                isFolderSearchEnabled = on("folder_search"),
                supportingDescriptionDisabled = on("supporting_description_disabled"),
                supportingDescriptionHidden = on("supporting_description_hidden"),
                darkMode = on("dark_mode"),
                nutella = on("nutella"),
                customFieldTypes = dto.customFieldTypes.orEmpty(),
                customFieldsMap = dto.customFieldsMap.orEmpty(),
                themeColors = dto.themeColors.orEmpty(),
                iconList = Configuration.Icon.fromProfileHeaderLogoDto(dto.icons.orEmpty()),
                registrationLogos = Configuration.Icon.fromProfileHeaderLogoDto(dto.registrationLogo.orEmpty()),
                showPromotionalMaterials = on("promotional_materials"),
                showPremiumMembershipTrait = on("premium_membership_trait"),
                menu = dto.menu.orEmpty().filterNotNull().map { it.toNavigation() },
            )
        }

        /**
         * A policy without a version gets version 0.
         */
        private fun ConfigDto.Policy.toPolicy() = Configuration.Policy(url, version ?: 0)

        /**
         * Unknown or missing types become ONE_FEED; the home screen's show flags are not part of
         * this conversion.
         */
        private fun ConfigDto.Navigation.toNavigation() = Configuration.Navigation(
            type = when (type) {
                "wall" -> Configuration.Navigation.Type.WALL
                "archive" -> Configuration.Navigation.Type.ARCHIVE
                else -> Configuration.Navigation.Type.ONE_FEED
            },
            wallId = wallId,
            screenName = screenName,
            folderId = folderId,
            folderPath = folderPath,
            archiveTag = archiveTag,
            displayName = displayName,
            iconUrl = iconUrl,
            deeplink = deeplink,
        )
    }
}
