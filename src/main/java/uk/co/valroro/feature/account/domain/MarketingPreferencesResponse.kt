/*
 * Gson model of the marketing preferences reply. The four nullable flags sit under a data object,
 * and toMarketingPreferences copies them unchanged into the domain type.
 */
package uk.co.valroro.feature.account.domain

import com.google.gson.annotations.SerializedName

data class MarketingPreferencesResponse(
    @SerializedName("data") val data: Data = Data(),
) {
    /**
     * Every parameter has a default, so Kotlin gives this class a no-argument constructor.
     */
    data class Data(
        @SerializedName("global_opt_in_can_ask") val globalOptInCanAsk: Boolean? = null,
        @SerializedName("global_opt_in_can_ask_modal") val globalOptInCanAskModal: Boolean? = null,
        @SerializedName("global_opt_in") val globalOptIn: Boolean? = null,
        @SerializedName("digest_email") val digestEmail: Boolean? = null,
    ) {
        /**
         * A null flag stays null in the result; it is not turned into false.
         */
        fun toMarketingPreferences() = MarketingPreferences(
            globalOptInCanAsk = globalOptInCanAsk,
            globalOptInCanAskModal = globalOptInCanAskModal,
            globalOptIn = globalOptIn,
            digestEmail = digestEmail,
        )
    }
}
