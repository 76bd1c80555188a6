/*
 * Carries deep link arguments on an Intent as a JSON string extra. putArguments serializes the
 * arguments' root with Gson, readArguments parses it back through the injected factory, and
 * takeArguments reads and then removes the extra so it is consumed once.
 */
package uk.co.valroro.feature.account.ui.gcm

import android.content.Intent
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.deeplink.DeepLinkArguments
import uk.co.valroro.feature.deeplink.DeepLinkArgumentsFactory

class PushNotificationDeepLink @Inject constructor(
    private val argumentsFactory: DeepLinkArgumentsFactory
) {
    fun putArguments(intent: Intent, arguments: DeepLinkArguments?): Intent {
        arguments?.let {
            intent.putExtra(extraKey, Gson().toJson(arguments.root))
        }
        return intent
    }

    fun takeArguments(intent: Intent): DeepLinkArguments? {
        val arguments: DeepLinkArguments? = readArguments(intent)
        return arguments?.also {
            intent.removeExtra(extraKey)
        }
    }

    fun readArguments(intent: Intent): DeepLinkArguments? {
        val deepLink = intent.getStringExtra(extraKey)
        if (deepLink != null) {
            try {
                val root = JsonParser.parseString(deepLink)
                // Valid JSON that is not an object, such as an array or primitive, yields null
                // without calling the factory.
                return if (root is JsonObject) {
                    argumentsFactory.createFromJson(root)
                } else {
                    null
                }
            } catch (e: JsonParseException) {
                // Malformed JSON is logged and returns null, so takeArguments leaves the extra in
                // place.
                Timber.e(e, "Failed to parse deep link $deepLink")
            }
        }
        return null
    }

    companion object {
        private const val extraKey = "PN"
    }
}
