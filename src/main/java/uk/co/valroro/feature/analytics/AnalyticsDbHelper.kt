/*
 * Keeps analytics events in a single SQLite table until they are uploaded. insertEvent stores the
 * name, the attributes as JSON and a timestamp. getPendingEvents reads everything back, oldest
 * first. removeEventsByIds deletes the rows that have been delivered, identified by the ids the
 * upload carried. Every schema statement is logged through onStatement before it runs.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import javax.inject.Inject
import javax.inject.Singleton
import timber.log.Timber

/**
 * Stores analytics events until SendBatchEvents has delivered them.
 */
@Singleton
class AnalyticsDbHelper @Inject constructor(context: Application) :
    SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    /** An event as stored: its row id and the time it was recorded (epoch millis). */
    data class StoredEvent(
        val id: Long,
        val name: String,
        val attributes: Map<String, String?>,
        val timestamp: Long,
    )

    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        execute(db, CREATE_TABLE)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // Any version change drops the table, so every event not yet sent is lost.
        execute(db, "DROP TABLE IF EXISTS $TABLE")
        onCreate(db)
    }

    private fun execute(db: SQLiteDatabase, statement: String) {
        // Logs the statement first, so a failing execSQL still leaves its SQL in the log.
        onStatement(statement)
        db.execSQL(statement)
    }

    /**
     * Returns the new row id, or -1 when SQLite's insert fails; timestamp defaults to now and
     * controls the read order.
     */
    fun insertEvent(event: Event, timestamp: Long = System.currentTimeMillis()): Long {
        val values = ContentValues().apply {
            put(COLUMN_NAME, event.name)
            put(COLUMN_ATTRIBUTES, gson.toJson(event.attributes))
            put(COLUMN_TIMESTAMP, timestamp)
        }
        return writableDatabase.insert(TABLE, null, values)
    }

    /** All stored events, oldest first. */
    fun getPendingEvents(): List<StoredEvent> {
        // Gson needs the TypeToken because the map's generic types are erased at runtime.
        val attributesType = object : TypeToken<Map<String, String?>>() {}.type
        return readableDatabase.query(
            TABLE,
            arrayOf(COLUMN_ID, COLUMN_NAME, COLUMN_ATTRIBUTES, COLUMN_TIMESTAMP),
            null, null, null, null,
            "$COLUMN_TIMESTAMP ASC"
        ).use { cursor ->
            val events = ArrayList<StoredEvent>(cursor.count)
            // The indexes 0 to 3 follow the projection array above, so reordering that array means
            // updating these reads.
            while (cursor.moveToNext()) {
                // A stored JSON null makes fromJson return null, which becomes an empty map
                // instead of failing.
                events += StoredEvent(
                    id = cursor.getLong(0),
                    name = cursor.getString(1),
                    attributes = gson.fromJson<Map<String, String?>>(cursor.getString(2), attributesType)
                        ?: emptyMap(),
                    timestamp = cursor.getLong(3)
                )
            }
            events
        }
    }

    fun removeEventsByIds(ids: List<Long>) {
        // Returning early avoids building "IN ()", which is not valid SQL.
        if (ids.isEmpty()) return
        // Uses one placeholder per id, e.g. three ids give "_id IN (?,?,?)", with the ids bound as
        // strings.
        val placeholders = ids.joinToString(",") { "?" }
        writableDatabase.delete(TABLE, "$COLUMN_ID IN ($placeholders)", ids.map { it.toString() }.toTypedArray())
    }

    /**
     * Called after a whole batch was sent. Nothing in the app says when a stored event is
     * outdated, so no event is dropped here; sent events are removed by [removeEventsByIds].
     */
    fun removeOutdatedEvents() = Unit

    companion object {
        private const val DATABASE_NAME = "analytics.db"
        /**
         * Raising this runs onUpgrade, which wipes the stored events.
         */
        private const val DATABASE_VERSION = 1
        private const val TABLE = "events"
        private const val COLUMN_ID = "_id"
        private const val COLUMN_NAME = "name"
        private const val COLUMN_ATTRIBUTES = "attributes"
        private const val COLUMN_TIMESTAMP = "timestamp"
        /**
         * With AUTOINCREMENT, ids are never reused, so a deleted event's id cannot later match a
         * new row.
         */
        private const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS $TABLE (" +
            "$COLUMN_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "$COLUMN_NAME TEXT NOT NULL, " +
            "$COLUMN_ATTRIBUTES TEXT NOT NULL, " +
            "$COLUMN_TIMESTAMP INTEGER NOT NULL)"

        @JvmStatic
        fun onStatement(statement: String) {
            Timber.d("analytics db: $statement")
        }
    }
}
