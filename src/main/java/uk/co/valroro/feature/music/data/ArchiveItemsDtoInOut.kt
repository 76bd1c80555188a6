/*
 * Gson adapter that reads an archive page into MusicArchiveItemsDto. Deserialization picks one
 * item array from the object, has the context decode each element as MusicArchiveItemDto, and
 * decodes the meta object as pagination; both results go into the returned DTO.
 */
package uk.co.valroro.feature.music.data

import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import uk.co.valroro.lib.pagination.data.MetaDto

class ArchiveItemsDtoInOut : JsonDeserializer<MusicArchiveItemsDto>, JsonSerializer<MusicArchiveItemsDto> {

    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): MusicArchiveItemsDto {
        val jsonObject = json.asJsonObject

        val libraryItems = ArrayList<MusicArchiveItemDto>()

        // Only the first key present is read, in the order folders, files, albums; with none the
        // item list stays empty.
        val sourceArray: JsonArray? = when {
            jsonObject[FOLDERS_KEY] != null -> jsonObject.getAsJsonArray(FOLDERS_KEY)
            jsonObject[FILES_KEY] != null -> jsonObject.getAsJsonArray(FILES_KEY)
            jsonObject[ALBUMS_KEY] != null -> jsonObject.getAsJsonArray(ALBUMS_KEY)
            else -> null
        }

        sourceArray?.forEach {
            // Each element goes back through the context, so adapters registered for
            // MusicArchiveItemDto apply.
            val entity: MusicArchiveItemDto = context.deserialize(it, MusicArchiveItemDto::class.java)
            libraryItems.add(entity)
        }

        // meta is read from the same object whichever item key was chosen.
        val meta = jsonObject.getAsJsonObject("meta")
        val pagination: MetaDto? = context.deserialize(meta, MetaDto::class.java)
        return MusicArchiveItemsDto(libraryItems, pagination)
    }

    override fun serialize(src: MusicArchiveItemsDto?, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
        return JsonObject()
    }

    companion object {

        private const val FOLDERS_KEY = "folders"
        private const val FILES_KEY = "files"
        private const val ALBUMS_KEY = "albums"
    }
}
