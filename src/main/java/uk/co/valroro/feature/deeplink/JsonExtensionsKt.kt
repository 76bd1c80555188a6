package uk.co.valroro.feature.deeplink

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser

/**
 * Extension function to remove given [str] from the start of the String.
 * */
fun String.removePrefix(str: String): String {
    return if (startsWith(str)) substring(str.length) else this
}

/**
 * Finds a Boolean value in this object using the list of [keyList]. Returns the value as Boolean.
 * */
fun JsonObject.getBoolean(keyList: Array<String>): Boolean? {
    return getFirstElement(keyList)?.asBoolean
}

/**
 * Finds a JsonElement in this object using the list of [keyList]. Returns the found JsonElement or null.
 * */
fun JsonObject.getFirstElement(keyList: Array<String>): JsonElement? {
    // Keys are tried in order and the first one present wins; a JSON null value there gives null.
    // An empty key list gives null.
    for (key in keyList) {
        if (has(key)) {
            return get(key).takeUnless { it.isJsonNull }
        }
    }
    return null
}

/**
 * Finds a Int value in this object using the list of [keyList]. Returns the value as Int.
 * */
fun JsonObject.getInt(keyList: Array<String>): Int? = getFirstElement(keyList)?.asInt

/**
 * Finds a String in this object using the list of [keyList]. Returns the value as String.
 * */
fun JsonObject.getString(keyList: Array<String>): String? = getFirstElement(keyList)?.asString

/**
 * Finds a JsonObject in this object using the list of [keyList]. Returns the value as JsonObject.
 * */
fun JsonObject.getObject(keyList: Array<String>): JsonObject? {
    // The value must be a string holding JSON text, which is then parsed. An empty string gives
    // null without parsing.
    getFirstElement(keyList)?.asString?.let {
        try {
            if (it.isNotEmpty()) {
                return JsonParser.parseString(it).asJsonObject
            }
        } catch (e: JsonParseException) {
            // This exception is only printed, and the method then returns null.
            println(e.message)
        } catch (e: IllegalStateException) {
            println(e.message)
        }
    }

    return null
}
