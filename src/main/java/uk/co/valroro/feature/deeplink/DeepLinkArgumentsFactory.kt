/*
 * Builds DeepLinkArguments from JSON payloads, raw deep links, push notifications, plain paths,
 * intent uris and bundles. Most entry points wrap their input in a JSON root holding a data object
 * under a root key, then share createFromJson, which reads the path and derives the request type
 * and params from it. The injected server url shapes how DeepLinkRequestType classifies a path.
 */
package uk.co.valroro.feature.deeplink

import android.net.Uri
import android.os.Bundle
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import javax.inject.Inject
import uk.co.valroro.lib.network.ServerUrl

class DeepLinkArgumentsFactory @Inject constructor(
    @ServerUrl private val serverUrl: String,
) {

    companion object {
        /**
         * The first entry of each array is the key the builders below write.
         */
        val rootKeys: Array<String> = arrayOf("dm", "data")
        val messageKeys: Array<String> = arrayOf("message", "mp_message")
        const val PATH_V2 = "path_v2"
        const val PATH = "path"
        const val PUSH_NOTIFICATION_ID = "push_notification_id"
        const val SHAREABLE = "shareable"
    }

    fun createFromJson(
            jsonRoot: JsonObject
    ): DeepLinkArguments {
        val dataObject = jsonRoot.getObject(rootKeys)
        // path_v2 wins over path whenever it yields a string; the result, possibly null, is parsed
        // either way.
        val path = (
                dataObject?.getString(arrayOf(PATH_V2)) ?: dataObject?.getString(arrayOf(PATH))
        ).let(DeepLinkPath::parse)
        val type = DeepLinkRequestType.fromPath(path, serverUrl)
        val params = DeepLinkParams.create(type, path)

        val id = dataObject?.getString(arrayOf(PUSH_NOTIFICATION_ID))
        // The message is read from the top level of the root, not from the data object, matching
        // where fromPushNotification and fromBundle put it.
        val message = jsonRoot.getString(messageKeys)

        val shareable = dataObject?.getBoolean(arrayOf(SHAREABLE)) ?: false

        return DeepLinkArguments(
                path = path,
                type = type,
                params = params,
                id = id,
                message = message,
                shareable = shareable,
                root = jsonRoot,
        )
    }

    fun fromDeepLink(deepLink: String): DeepLinkArguments {
        // The root keeps the data object serialized as a string, the same shape other builders
        // produce, but createFromJson is skipped, so id, message and shareable keep their
        // defaults.
        val dataObject = JsonObject().apply { addProperty(PATH_V2, deepLink) }
        val jsonRoot = JsonObject().apply {
            add(rootKeys.first(), JsonPrimitive(dataObject.toString()))
        }
        val path = deepLink.let(DeepLinkPath::parse)
        val type = DeepLinkRequestType.fromPath(path, serverUrl)
        val params = DeepLinkParams.create(type, path)
        return DeepLinkArguments(
            path = path,
            type = type,
            params = params,
            root = jsonRoot,
        )
    }

    fun fromPushNotification(
            message: String?,
            path: String,
    ): DeepLinkArguments {
        val jsonRoot = JsonObject().apply {
            addProperty(messageKeys[0], message)
            addProperty(
                    rootKeys[0],
                    Gson().toJson(
                            JsonObject().apply { addProperty("path", path) })
            )
        }

        return createFromJson(jsonRoot)
    }

    fun fromPath(path: String?, shareable: Boolean = false): DeepLinkArguments {
        val jsonRoot = JsonObject().apply {
            addProperty(
                rootKeys[0],
                JsonObject().apply {
                    addProperty("path", path)
                    add("shareable", JsonPrimitive(shareable))
                }.toString()
            )
        }

        return createFromJson(jsonRoot)
    }

    fun fromUri(intentData: Uri?): DeepLinkArguments? {
        val host = intentData?.host
        val path = if (intentData == null) "" else when (intentData.scheme) {
            "http", "https" -> intentData.fragment?.let { intentData.path + "/" + it } ?: intentData.path.toString()
            else -> when {
                intentData.path?.isEmpty() == false -> "/$host" + intentData.path
                else -> "/$host"
            }
        }

        // A null uri yields an empty path and therefore no arguments.
        return if (path.isNullOrBlank()) null else fromPath(path)
    }

    fun fromBundle(bundle: Bundle): DeepLinkArguments {
        val root = JsonObject()

        // Only keys the bundle contains are copied, always as strings.
        rootKeys.forEach {
            if (bundle.containsKey(it)) {
                root.addProperty(it, bundle.getString(it))
            }
        }
        messageKeys.forEach {
            if (bundle.containsKey(it)) {
                root.addProperty(it, bundle.getString(it))
            }
        }

        return createFromJson(root)
    }
}
