/*
 * Carries a parsed deep link's path, type and params with an optional id, message, shareable flag
 * and the source JSON.
 */
package uk.co.valroro.feature.deeplink

import com.google.gson.JsonObject

data class DeepLinkArguments constructor(
        val path: DeepLinkPath,
        val type: DeepLinkRequestType,
        val params: DeepLinkParams,
        val id: String? = null,
        val message: String? = null,
        val shareable: Boolean = false,
        val root: JsonObject,
)
