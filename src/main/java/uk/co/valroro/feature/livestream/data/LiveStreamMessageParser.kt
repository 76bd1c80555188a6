/*
 * Decodes control-channel JSON into ControlChannelDto with one Gson instance per parser. That
 * instance uses snake_case key mapping and an adapter that reads and writes
 * ControlChannelActionDto as its serialName string; parseControlChannel turns any decoding failure
 * into a logged null.
 */
package uk.co.valroro.feature.livestream.data

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import dagger.Reusable
import java.lang.reflect.Type
import javax.inject.Inject
import timber.log.Timber

@Reusable
class LiveStreamMessageParser @Inject constructor() {

    private val gson: Gson = GsonBuilder()
        .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        .registerTypeAdapter(ControlChannelActionDto::class.java, ControlChannelActionDtoSerializer())
        .create()

    fun parseControlChannel(rawJson: JsonElement): ControlChannelDto? {
        return try {
            gson.fromJson(rawJson, ControlChannelDto::class.java)
        } catch (ex: Exception) {
            // Any exception during decoding ends here, so callers must treat null as an unreadable
            // message.
            Timber.e(ex, "Can not parse the message from Pub Nub")
            null
        }
    }

    class ControlChannelActionDtoSerializer : JsonSerializer<ControlChannelActionDto>, JsonDeserializer<ControlChannelActionDto> {
        /**
         * Objects, arrays and JSON null are not primitives and become INVALID, as does a string
         * that matches no serialName; numbers are compared by their string form.
         */
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?) =
            if (json == null || json !is JsonPrimitive) {
                ControlChannelActionDto.INVALID
            } else {
                findBySerialName(json.asString) ?: ControlChannelActionDto.INVALID
            }

        override fun serialize(dto: ControlChannelActionDto?, typeOfT: Type?, context: JsonSerializationContext?): JsonElement =
            if (dto == null) {
                JsonPrimitive("")
            } else {
                JsonPrimitive(dto.serialName)
            }

        /**
         * This scans every enum value in declaration order, so if two values share a serial name,
         * the first one wins.
         */
        private fun findBySerialName(serialName: String) = ControlChannelActionDto.values()
            .find { dto -> dto.serialName == serialName }
    }
}
