/*
 * Gson maps the config response into these classes, and onConfigReceived turns them into a
 * Configuration. Every parameter of each class has a default, so Kotlin gives them no-argument
 * constructors, and a key missing from the JSON leaves its field null. Nested blocks mirror the
 * response's nested objects, and lists may hold null entries, which the conversion drops. The flat
 * string maps are passed on as they are, or as empty maps when absent.
 */
package uk.co.valroro.feature.configuration.data

import com.google.gson.annotations.SerializedName
import uk.co.valroro.feature.image.data.ImageDto
import uk.co.valroro.feature.paywall.data.SubscriptionScope

/**
 * Body of GET /api/v2/config. Every field is nullable: a key the server leaves out takes the
 * Configuration default.
 */
class ConfigDto(
    @SerializedName("app_key") val appKey: String? = null,
    @SerializedName("analytics") val analytics: Analytics? = null,
    @SerializedName("pubnub") val pubNub: PubNub? = null,
    @SerializedName("hls_url") val hlsUrl: String? = null,
    @SerializedName("openid_connect") val openIdConnect: OpenIdConnect? = null,
    @SerializedName("login_method") val loginMethod: String? = null,
    @SerializedName("saml_login_url") val samlLoginUrl: String? = null,
    @SerializedName("registration_disabled") val registrationDisabled: Boolean? = null,
    @SerializedName("password_min_length") val passwordMinLength: Int? = null,
    @SerializedName("username_editable") val usernameEditable: Boolean? = null,
    @SerializedName("username_customisation_description") val usernameCustomisationDescription: String? = null,
    @SerializedName("upgrade_info") val upgradeInfo: UpgradeInfo? = null,
    @SerializedName("walkthrough") val walkthrough: Walkthrough? = null,
    @SerializedName("terms_and_conditions") val termsAndConditions: Policy? = null,
    @SerializedName("privacy_policy") val privacyPolicy: Policy? = null,
    @SerializedName("combined_policy") val combinedPolicy: Policy? = null,
    @SerializedName("sign_up_policy") val signUpPolicy: Policy? = null,
    @SerializedName("sign_up_age_policy") val signUpAgePolicy: Policy? = null,
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("home_screen") val homeScreen: Navigation? = null,
    @SerializedName("landing_section") val landingSection: Navigation? = null,
    @SerializedName("features") val features: Map<String, Boolean>? = null,
    @SerializedName("custom_field_types") val customFieldTypes: Map<String, String>? = null,
    @SerializedName("custom_fields_map") val customFieldsMap: Map<String, String>? = null,
    @SerializedName("theme_colors") val themeColors: Map<String, String>? = null,
    @SerializedName("icons") val icons: Map<String, String>? = null,
    @SerializedName("registration_logo") val registrationLogo: Map<String, String>? = null,
    @SerializedName("livestream") val livestream: Livestream? = null,
    @SerializedName("menu") val menu: List<Navigation?>? = null,
) {
    // When converted, a missing enabled flag becomes false and a missing app id becomes empty; the
    // plan restrictions are passed on unchanged.
    class Livestream(
        @SerializedName("enabled") val enabled: Boolean? = null,
        @SerializedName("app_id") val appId: String? = null,
        @SerializedName("subscription_plan_restrictions") val subscriptionPlanRestrictions: List<SubscriptionScope.PlanRestrictionDto>? = null,
    )

    // Both values are passed on as they are, null included.
    class Analytics(@SerializedName("id") val id: String? = null, @SerializedName("url") val url: String? = null)

    // On conversion every channel name defaults to an empty string, while the subscribe key stays
    // nullable.
    class PubNub(
        @SerializedName("subscribe_key") val subscribeKey: String? = null,
        @SerializedName("channel_prefix") val channelPrefix: String? = null,
        @SerializedName("control_channel") val controlChannel: String? = null,
        @SerializedName("control_v2_channel") val controlV2Channel: String? = null,
        @SerializedName("livestream_channel") val livestreamChannel: String? = null,
        @SerializedName("presence_channel") val presenceChannel: String? = null,
    )

    // Conversion keeps every value as it is except scopes, which become an empty list when absent.
    class OpenIdConnect(
        @SerializedName("host") val host: String? = null,
        @SerializedName("client_id") val clientId: String? = null,
        @SerializedName("client_secret") val clientSecret: String? = null,
        @SerializedName("scopes") val scopes: List<String>? = null,
        @SerializedName("mobile_redirect_uri") val mobileRedirectUri: String? = null,
        @SerializedName("label") val label: String? = null,
        @SerializedName("callback_uri") val callBackUri: String? = null,
    )

    // Missing minimum or recommended versions are filled per field from the Configuration
    // defaults, so a partial block does not blank the other.
    class UpgradeInfo(
        @SerializedName("minimum_version") val minimumVersion: String? = null,
        @SerializedName("recommended_version") val recommendedVersion: String? = null,
        @SerializedName("enterprise_url") val enterpriseUrl: String? = null,
    )

    // A missing enabled flag reads as false; null steps are dropped and the rest go through the
    // walkthrough step mapper, which may drop more.
    class Walkthrough(
        @SerializedName("enabled") val enabled: Boolean? = null,
        @SerializedName("app_id") val appId: String? = null,
        @SerializedName("steps") val steps: List<Step?>? = null,
        @SerializedName("finish_deeplink") val finishDeeplink: String? = null,
        @SerializedName("finish_button_text") val finishButtonText: String? = null,
    ) {
        // One walkthrough page as the server sends it; only WalkthroughStepMapper reads it.
        class Step(
            @SerializedName("step_id") val stepId: String? = null,
            @SerializedName("position") val position: Int? = null,
            @SerializedName("title") val title: String? = null,
            @SerializedName("content") val content: String? = null,
            @SerializedName("image") val image: ImageDto? = null,
            @SerializedName("mandatory") val mandatory: Boolean? = null,
            @SerializedName("needs_confirmation") val needsConfirmation: Boolean? = null,
        )
    }

    // A missing version becomes 0 when converted; the url may stay null.
    class Policy(@SerializedName("url") val url: String? = null, @SerializedName("version") val version: Int? = null)

    // Used for the home screen, landing section and menu entries. A type of "wall" or "archive"
    // picks that type and anything else, null included, gives ONE_FEED. The show flags are read
    // only for the home screen.
    class Navigation(
        @SerializedName("type") val type: String? = null,
        @SerializedName("wall_id") val wallId: String? = null,
        @SerializedName("screen_name") val screenName: String? = null,
        @SerializedName("folder_id") val folderId: String? = null,
        @SerializedName("folder_path") val folderPath: String? = null,
        @SerializedName("archive_tag") val archiveTag: String? = null,
        @SerializedName("show_events") val showEvents: Boolean? = null,
        @SerializedName("show_recent_posts") val showRecentPosts: Boolean? = null,
        @SerializedName("show_my_groups") val showMyGroups: Boolean? = null,
        @SerializedName("display_name") val displayName: String? = null,
        @SerializedName("icon_url") val iconUrl: String? = null,
        @SerializedName("deeplink") val deeplink: String? = null,
    )
}
