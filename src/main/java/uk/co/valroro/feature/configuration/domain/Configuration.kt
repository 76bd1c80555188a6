package uk.co.valroro.feature.configuration.domain

import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * The community's remote configuration (GET config), as the app reads it. Every field has a
 * default, so a response that leaves a section out gives a feature that is off or empty.
 */
data class Configuration(
    val appKey: String = "",
    val analytics: Analytics? = null,
    val pubNub: PubNub? = null,
    val hlsUrl: String? = null,
    val openIdConnect: OpenIdConnect = OpenIdConnect(),
    val loginMethod: AuthFlow = EmailPassword,
    val samlLoginUrl: String? = null,
    val registrationDisabled: Boolean = false,
    val passwordMinLength: Int = 0,
    val isUsernameEditable: Boolean = true,
    val usernameCustomisationDescription: String? = null,
    val upgradeInfo: UpgradeInfo = UpgradeInfo(),
    val walkthroughOptions: Walkthrough = Walkthrough(),
    val termsAndConditions: Policy? = null,
    val privacyPolicy: Policy? = null,
    val combinedPolicy: Policy? = null,
    val signUpPolicy: Policy? = null,
    val signUpAgePolicy: Policy? = null,
    val locale: String? = null,
    val homeScreen: HomeScreen = HomeScreen(),
    val landingSection: Navigation = Navigation(),
    val features: Features = Features(),
    val isFriendsEnabled: Boolean = false,
    val isHashtagsAllowed: Boolean = false,
    val commentsEnabled: Boolean = true,
    val isEmailDigestEnabled: Boolean = false,
    val isNewMembersEnabled: Boolean = false,
    val isInviteEnabled: Boolean = false,
    val marketingEnabled: Boolean = false,
    val notificationsEnabled: Boolean = false,
    val isPostSearchEnabled: Boolean = false,
    val isFolderSearchEnabled: Boolean = false,
    val supportingDescriptionDisabled: Boolean = false,
    val supportingDescriptionHidden: Boolean = false,
    val darkMode: Boolean = false,
    val nutella: Boolean = false,
    val customFieldTypes: Map<String, String> = emptyMap(),
    val customFieldsMap: Map<String, String> = emptyMap(),
    val themeColors: Map<String, String> = emptyMap(),
    val iconList: List<Icon> = emptyList(),
    val registrationLogos: List<Icon> = emptyList(),
    val showPromotionalMaterials: Boolean = false,
    val showPremiumMembershipTrait: Boolean = false,
    val livestream: Livestream = Livestream(),
    /** The entries of the More menu, in the order the server lists them. */
    val menu: List<Navigation> = emptyList(),
) {
    /** The terms-and-conditions document under the name the policy screens use. */
    val termsPolicy: Policy? get() = termsAndConditions

    /** Home screen navigation, as read by the home-screen folder. */
    val settings: HomeScreen get() = homeScreen

    val homeNavigation: Navigation get() = homeScreen.navigation

    /** The archive's landing section. */
    val landingPage: Navigation get() = landingSection

    val friendsMessagingEnabled: Boolean get() = features.friendsMessaging.enabled

    fun canDetermineFriendsMessaging(): Boolean = friendsMessagingEnabled

    @JvmName("isFriendsEnabledValue")
    fun isFriendsEnabled(): Boolean = isFriendsEnabled

    fun passwordMinLength(): Int = passwordMinLength

    fun privacyPolicy(): Policy? = privacyPolicy

    fun termsAndConditions(): Policy? = termsAndConditions

    fun isRegistrationDisabled(): Boolean = registrationDisabled

    /** A community answers with its app key; a configuration without one belongs to no community. */
    fun isValid(): Boolean = appKey.isNotBlank()

    fun openidSettings(): OpenIdConnect = openIdConnect

    fun featureFlags(): FeatureFlags = FeatureFlags(supportingDescriptionHidden)

    fun isSupportingDescriptionDisabled(): Boolean = supportingDescriptionDisabled

    fun isSupportingDescriptionHidden(): Boolean = supportingDescriptionHidden

    fun hasDarkMode(): Boolean = darkMode

    fun isMarketingEnabled(): Boolean = marketingEnabled

    fun isNotificationsEnabled(): Boolean = notificationsEnabled

    fun getIcons(): List<Icon> = iconList

    fun getRegistrationLogo(): List<Icon> = registrationLogos

    fun shouldShowPromotionalMaterials(): Boolean = showPromotionalMaterials

    fun shouldShowPremiumMembershipTrait(): Boolean = showPremiumMembershipTrait

    data class Analytics(val id: String? = null, val url: String? = null)

    data class PubNub(
        val subscribeKey: String? = null,
        val channelPrefix: String = "",
        val controlChannel: String = "",
        val controlV2Channel: String = "",
        val livestreamChannel: String = "",
        val presenceChannel: String = "",
    )

    /** The community's livestream; members outside subscriptionPlanRestrictions' plans meet the paywall. */
    data class Livestream(
        val enabled: Boolean = false,
        /** The Agora application the community's streams run in. */
        val appId: String = "",
        override val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
    ) : SubscriptionScope

    data class OpenIdConnect(
        val host: String? = null,
        val clientId: String? = null,
        val clientSecret: String? = null,
        val scopes: List<String> = emptyList(),
        val mobileRedirectUri: String? = null,
        private val loginLabel: String? = null,
        val callBackUri: String? = null,
    ) {
        /** Host, client id and redirect uri are all needed to start a login. */
        val isComplete: Boolean
            get() = !host.isNullOrBlank() && !clientId.isNullOrBlank() && !mobileRedirectUri.isNullOrBlank()

        fun getLabel(): String? = loginLabel
    }

    data class UpgradeInfo(
        val minimumVersion: String = "0.0.0",
        val recommendedVersion: String = "0.0.0",
        val enterpriseUrl: String? = null,
    )

    data class Walkthrough(
        val isEnabled: Boolean = false,
        val steps: List<WalkthroughStep> = emptyList(),
        val finishDeeplink: String? = null,
        val finishButtonText: String? = null,
    )

    data class Policy(val url: String? = null, val version: Int = 0) {
        fun url(): String? = url
    }

    data class HomeScreen(
        val navigation: Navigation = Navigation(),
        val showEvents: Boolean = false,
        val showRecentPosts: Boolean = false,
        val showMyGroups: Boolean = false,
    )

    data class Navigation(
        val type: Type = Type.ONE_FEED,
        val wallId: String? = null,
        val screenName: String? = null,
        val folderId: String? = null,
        val folderPath: String? = null,
        val archiveTag: String? = null,
        /** A More menu entry's label, icon and the deep link it opens. */
        val displayName: String? = null,
        val iconUrl: String? = null,
        val deeplink: String? = null,
    ) {
        enum class Type { ONE_FEED, WALL, ARCHIVE }
    }

    data class Features(
        val friendsMessaging: Feature = Feature(),
        val marketingEmails: Boolean = false,
    )

    data class Feature(val enabled: Boolean = false)

    class FeatureFlags(private val supportingDescriptionHidden: Boolean) {
        fun hidesSupportingDescription(): Boolean = supportingDescriptionHidden
    }

    /** One size of the community's logo. */
    data class Icon(val url: String?, val width: Int, val height: Int) {
        companion object {
            /**
             * Reads {"100x100": "url", ...}. Keys that are not WIDTHxHEIGHT are skipped.
             */
            fun fromProfileHeaderLogoDto(dto: Map<String, String>): List<Icon> =
                dto.mapNotNull { (size, url) ->
                    val parts = size.lowercase().split("x")
                    val width = parts.getOrNull(0)?.trim()?.toIntOrNull()
                    val height = parts.getOrNull(1)?.trim()?.toIntOrNull()
                    if (parts.size == 2 && width != null && height != null) Icon(url, width, height) else null
                }

            /**
             * The smallest icon that covers width x height; when none does, the largest one.
             * Null only for an empty list.
             */
            fun findBestMatching(icons: List<Icon>, width: Int, height: Int): Icon? =
                icons.filter { it.width >= width && it.height >= height }
                    .minByOrNull { it.width * it.height }
                    ?: icons.maxByOrNull { it.width * it.height }

            fun chooseAppropriateIcon(icons: List<Icon>, width: Int, height: Int): Icon? =
                findBestMatching(icons, width, height)
        }
    }
}
