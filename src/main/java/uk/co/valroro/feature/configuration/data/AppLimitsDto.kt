/*
 * Holds the app limits the server reports: passkey property and name counts, and the free
 * communities count nested under a "limit" key.
 */
package uk.co.valroro.feature.configuration.data

import com.google.gson.annotations.SerializedName

/** Body of GET /api/v3/limits. */
class AppLimitsDto(
    @field:SerializedName("passkey_properties_limit") val passkeyPropertiesLimit: Int,
    @field:SerializedName("passkey_names_limit") val passkeyNamesLimit: Int,
    @field:SerializedName("free_communities") val freeCommunities: Limit,
) {
    class Limit(@field:SerializedName("limit") val limit: Int)
}
