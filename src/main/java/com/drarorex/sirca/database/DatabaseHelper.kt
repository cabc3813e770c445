/*
 * Stores destinations in a local SQLite database and reads them back as Destination objects, using
 * two tables: favorites, and a recent list capped at 20 entries. The companion functions are the
 * working API: each opens a fresh DatabaseHelper, gets the writable database, runs its statements
 * and closes it, so calls share nothing but the database file. Rows are keyed by databaseHash(),
 * which is unique in both tables. The recent table also has a growing id and a modulo slot, so
 * once 20 rows exist each new insert overwrites the oldest one. getData runs arbitrary SQL and
 * reports the outcome in a separate status cursor.
 */
package com.drarorex.sirca.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.DatabaseUtils
import android.database.MatrixCursor
import android.database.SQLException
import android.database.sqlite.SQLiteConstraintException
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import android.text.TextUtils
import com.drarorex.sirca.models.Destination
import com.drarorex.sirca.models.MergableDestinationArrayList

class DatabaseHelper(context: Context?) : SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(QUERY_CREATE_TABLE_FAVS)
        db.execSQL(QUERY_CREATE_TABLE_RECENT)
    }

    /**
     * Drops both tables and recreates them empty, so any change of DATABASE_VERSION discards all
     * stored favorites and recents; onDowngrade reuses this path.
     */
    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        db.execSQL(SQL_DELETE_ENTRIES + TABLE_NAME_FAVS)
        db.execSQL(SQL_DELETE_ENTRIES + TABLE_NAME_RECENT)
        onCreate(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        onUpgrade(db, oldVersion, newVersion)
    }

    /**
     * Runs the given SQL as is and returns two slots. Slot 0 holds the result cursor, already
     * moved to its first row, only when the query yields rows, and stays null otherwise. Slot 1 is
     * a one-column status cursor holding "Success" or the exception message.
     */
    fun getData(Query: String): ArrayList<Cursor?> {
        val db = writableDatabase
        val columns = arrayOf("mesage")
        val alc = ArrayList<Cursor?>(2)
        val Cursor2 = MatrixCursor(columns)
        alc.add(null)
        alc.add(null)
        try {
            val Cursor1 = db.rawQuery(Query, null)
            Cursor2.addRow(arrayOf<Any>("Success"))
            alc[1] = Cursor2
            if (null != Cursor1 && Cursor1.count > 0) {
                alc[0] = Cursor1
                Cursor1.moveToFirst()
                return alc
            }
        } catch (sqlEx: SQLException) {
            // A null exception message becomes the text "null" through the string concatenation.
            Cursor2.addRow(arrayOf<Any>("" + sqlEx.message))
            alc[1] = Cursor2
        } catch (ex: Exception) {
            Cursor2.addRow(arrayOf<Any>("" + ex.message))
            alc[1] = Cursor2
        }
        return alc
    }

    companion object {
        const val DATABASE_NAME = "Destinations"

        const val DATABASE_VERSION = 9

        const val TABLE_NAME_FAVS = "favorites"

        const val TABLE_NAME_RECENT = "recent"

        const val COL_HASH_ID = "hash_id"

        const val COL_ADDR = "address"

        const val COL_LABLE = "lable"

        const val COL_LAT = "latitude"

        const val COL_LON = "longitude"

        const val COL_SOURCE_ID = "source_id"

        const val COL_MODULO = "modulo"

        const val COL_ID = "id"

        /**
         * Size of the recent-list ring: the modulo slot of each recent row is its id taken modulo
         * this value.
         */
        private const val NUM_OF_RECENTS_TO_SAVE = 20

        /**
         * Column definitions shared by both tables; hash_id is UNIQUE, so a destination can appear
         * at most once per table.
         */
        private const val QUERY_CREATE_TABLE_DEST_PARAMS = "$COL_HASH_ID VARCHAR UNIQUE NOT NULL," +
                "$COL_LABLE VARCHAR NOT NULL," +
                "$COL_ADDR VARCHAR NOT NULL," +
                "$COL_LAT FLOAT NOT NULL," +
                "$COL_LON FLOAT NOT NULL," +
                COL_SOURCE_ID + " VARCHAR"

        private const val QUERY_CREATE_TABLE_FAVS = "CREATE TABLE $TABLE_NAME_FAVS (" +
                QUERY_CREATE_TABLE_DEST_PARAMS +
                " )"

        /**
         * id is declared INT rather than INTEGER, so it is an ordinary column and not an alias for
         * rowid; modulo being UNIQUE is what lets a REPLACE evict the row holding the same slot.
         */
        private const val QUERY_CREATE_TABLE_RECENT = "CREATE TABLE $TABLE_NAME_RECENT " +
                "( " + COL_ID + " INT NOT NULL PRIMARY KEY , " +
                COL_MODULO + " INT NOT NULL UNIQUE , " +
                QUERY_CREATE_TABLE_DEST_PARAMS + " ) "

        private const val SQL_DELETE_ENTRIES = "DROP TABLE IF EXISTS "

        private const val SOURCE_ID_PREFIX_FOURSQUARE = "foursquare::"

        private const val SOURCE_ID_PREFIX_YELP = "yelp::"

        /**
         * The column order here must match the value order in the replace statement of
         * storeRecentDestination: id, modulo, then the six bound parameters.
         */
        var allColumnsRecents = arrayOf(
                COL_ID,
                COL_MODULO,
                COL_HASH_ID,
                COL_LABLE,
                COL_ADDR,
                COL_LAT,
                COL_LON,
                COL_SOURCE_ID)

        var allColumnsFavorites = arrayOf(
                COL_HASH_ID,
                COL_LABLE,
                COL_ADDR,
                COL_LAT,
                COL_LON,
                COL_SOURCE_ID)

        /**
         * Returns the new rowid, or -1 when SQLiteDatabase.insert fails, for instance on a hash_id
         * already present. A null sourceId is left out, so that column stays NULL.
         */
        private fun storeDestination(ctx: Context, dest: Destination, table: String): Long {
            val dbHelper = DatabaseHelper(ctx)
            val db = dbHelper.writableDatabase
            val cv = ContentValues()
            cv.put(COL_HASH_ID, dest.databaseHash())
            cv.put(COL_LABLE, dest.name)
            cv.put(COL_ADDR, dest.address)
            cv.put(COL_LAT, dest.lat)
            cv.put(COL_LON, dest.lon)
            if (dest.sourceId != null) {
                cv.put(COL_SOURCE_ID, dest.sourceId)
            }

            val ret = db.insert(table, null, cv)
            db.close()
            return ret
        }

        fun storeRecentDestination(ctx: Context?, dest: Destination) {
            val dbHelper = DatabaseHelper(ctx)
            val db = dbHelper.writableDatabase

            // first select id of existing same item and delete it, fix all ids greater than it with -1
            var id = -1
            val hash = dest.databaseHash()
            val cursor = db.rawQuery("select $COL_ID from $TABLE_NAME_RECENT where $COL_HASH_ID=?",
                    arrayOf(hash))
            if (cursor.count > 0) {
                cursor.moveToFirst()
                id = cursor.getInt(0)
            }

            // A match is deleted and every later id shifts down by one, so ids stay contiguous;
            // the SET expressions read the old id, so (id-1) is the new id and modulo is
            // recomputed from it. Example: with ids 0..4, a repeat of id 2 leaves 0..3 and the
            // re-insert below gets id 4. A match at id 0 is not removed here, but the REPLACE
            // below still drops it through the hash_id conflict.
            if (id > 0) {
                db.delete(TABLE_NAME_RECENT, "$COL_ID=?", arrayOf(id.toString() + ""))
                db.execSQL("UPDATE $TABLE_NAME_RECENT SET $COL_ID = $COL_ID-1, $COL_MODULO = ($COL_ID-1)%$NUM_OF_RECENTS_TO_SAVE WHERE $COL_ID > $id")
            }

            val insertQuery = "(" + TextUtils.join(", ", allColumnsRecents) + ")"
            // The aggregate select returns exactly one row even on an empty table, where coalesce
            // turns the missing max into -1, so the first id is 0. Once 20 rows exist, the new
            // modulo collides with the oldest row: with ids 0..19 the next id is 20, slot 0, and
            // REPLACE deletes row 0. Latitude and longitude are bound as text and stored as
            // numbers through FLOAT column affinity.
            db.execSQL("replace into $TABLE_NAME_RECENT$insertQuery select  " +
                    "(coalesce(max($COL_ID), -1) + 1),  " +
                    "((coalesce(max($COL_ID), -1) + 1) % $NUM_OF_RECENTS_TO_SAVE), " +
                    "?,?,?,?,?,? from $TABLE_NAME_RECENT;",
                    arrayOf(hash
                            , dest.name
                            , dest.address
                            , "" + dest.lat
                            , "" + dest.lon
                            , dest.sourceId))

            cursor.close()
            db.close()
        }

        /**
         * True only when a new row was inserted. A destination already in favorites yields false,
         * whether insert reports -1 or a constraint exception is thrown.
         */
        fun addFavorites(ctx: Context, dest: Destination): Boolean {
            var stored = false
            try {
                stored = storeDestination(ctx, dest, TABLE_NAME_FAVS) != -1L
            } catch (ignored: SQLiteConstraintException) {
            }
            return stored
        }

        fun removeFavorite(ctx: Context?, dest: Destination): Int {
            val dbHelper = DatabaseHelper(ctx)
            val db = dbHelper.writableDatabase
            val ret = db.delete(TABLE_NAME_FAVS, "$COL_HASH_ID=?", arrayOf(dest.databaseHash()))
            db.close()
            return ret
        }

        /**
         * Builds one placeholder per id: n-1 NUL characters each become "?," and a final "?" is
         * appended, so three ids give "?,?,?". An empty list makes CharArray(-1) throw
         * NegativeArraySizeException. Returns the number of rows deleted.
         */
        fun removeFavorites(ctx: Context?, ids: List<String>): Int {
            val dbHelper = DatabaseHelper(ctx)
            val db = dbHelper.writableDatabase
            val ret = db.delete(TABLE_NAME_FAVS,
                    "$COL_HASH_ID IN (" + String(CharArray(ids.size - 1)).replace("\u0000", "?,") + "?)",
                    ids.toTypedArray())
            db.close()
            return ret
        }

        /**
         * Reads every row of the table, highest rowid first. SQLite normally gives each newly
         * inserted row a rowid above the current largest, so the latest stored destination leads.
         */
        private fun getDestinations(ctx: Context?, tableName: String): ArrayList<Destination> {
            val dest = ArrayList<Destination>()
            val helper = DatabaseHelper(ctx)
            val db = helper.writableDatabase

            // recent loc:  sort by rowid descending, so recent will be first
            val cursor = db.rawQuery("SELECT rowid, * FROM $tableName order by rowid desc", null)

            try {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    // A NULL source id becomes an empty string, so Destination always receives a
                    // non-null value.
                    var sourceId: String? = cursor.getString(cursor.getColumnIndexOrThrow(COL_SOURCE_ID))
                    val lable = cursor.getString(cursor.getColumnIndexOrThrow(COL_LABLE))
                    val address = cursor.getString(cursor.getColumnIndexOrThrow(COL_ADDR))
                    val lat = cursor.getDouble(cursor.getColumnIndexOrThrow(COL_LAT))
                    val lon = cursor.getDouble(cursor.getColumnIndexOrThrow(COL_LON))
                    if (sourceId == null) {
                        sourceId = ""
                    }
                    val destination = Destination(lable, address, lat, lon, sourceId)
                    if (tableName == TABLE_NAME_FAVS) destination.resultType = Destination.RESULT_TYPE_FAVS else if (tableName == TABLE_NAME_RECENT) destination.resultType = Destination.RESULT_TYPE_RECENT
                    dest.add(destination)
                    cursor.moveToNext()
                }
                cursor.close()
                db.close()
            } catch (ig: Exception) {
                if (!cursor.isClosed) cursor.close()
                if (db.isOpen) db.close()
            }
            return dest
        }

        private fun autoCompleteSearch(ctx: Context?, tableName: String, searchText: String, dontAdd: String?): MergableDestinationArrayList {
            val names = MergableDestinationArrayList()
            val dbHelper = DatabaseHelper(ctx)
            val database = dbHelper.writableDatabase

            // Both values are quoted by sqlEscapeString. A label matches when it contains
            // searchText anywhere, and the row whose hash equals dontAdd is excluded.
            val query = String.format("SELECT * from %s WHERE %s like %s and hash_id != %s", tableName,
                    COL_LABLE, DatabaseUtils.sqlEscapeString("%$searchText%"), DatabaseUtils.sqlEscapeString(dontAdd))
            val cursor = database.rawQuery(query, null)
            try {
                cursor.moveToFirst()
                while (!cursor.isAfterLast) {
                    var sourceId: String? = cursor.getString(cursor.getColumnIndexOrThrow(COL_SOURCE_ID))
                    val lable = cursor.getString(cursor.getColumnIndexOrThrow(COL_LABLE))
                    val address = cursor.getString(cursor.getColumnIndexOrThrow(COL_ADDR))
                    val lat = cursor.getDouble(cursor.getColumnIndexOrThrow(COL_LAT))
                    val lon = cursor.getDouble(cursor.getColumnIndexOrThrow(COL_LON))
                    if (sourceId == null) {
                        sourceId = ""
                    }
                    val destination = Destination(lable, address, lat, lon, sourceId)
                    // Unlike getDestinations, any table other than favorites is tagged as recent.
                    destination.resultType = if (tableName == TABLE_NAME_FAVS) Destination.RESULT_TYPE_FAVS else Destination.RESULT_TYPE_RECENT
                    names.add(destination)
                    cursor.moveToNext()
                }
                cursor.close()
                database.close()
            } catch (ignored: Exception) {
                if (!cursor.isClosed) cursor.close()
                if (database.isOpen) database.close()
            }

            return names
        }

        /**
         * Recent matches come first in the returned list, and favorite matches are folded in
         * through merge.
         */
        fun autocompleteSearchRecentsAndFavorites(context: Context?, searchTerm: String, dontAdd: String?): MergableDestinationArrayList {
            val toReturn = autoCompleteSearch(context, TABLE_NAME_RECENT, searchTerm, dontAdd)
            toReturn.merge(autoCompleteSearch(context, TABLE_NAME_FAVS, searchTerm, dontAdd))
            return toReturn
        }

        @JvmStatic
        fun getRecentDestinations(ctx: Context?): ArrayList<Destination> {
            return getDestinations(ctx, TABLE_NAME_RECENT)
        }

        @JvmStatic
        fun getFavoriteDestinations(ctx: Context?): ArrayList<Destination> {
            return getDestinations(ctx, TABLE_NAME_FAVS)
        }

        /**
         * Opens and closes its own connection around the SQLiteDatabase overload.
         */
        fun isAlreadyInDataBase(ctx: Context?, tableName: String, hash: String?): Boolean {
            val dbHelper = DatabaseHelper(ctx)
            val db = dbHelper.writableDatabase
            val ret = isAlreadyInDataBase(db, tableName, hash)
            db.close()
            return ret
        }

        /**
         * Uses the caller's database and leaves it open; returns true when at least one row
         * carries the hash.
         */
        fun isAlreadyInDataBase(db: SQLiteDatabase, tableName: String, hash: String?): Boolean {
            return DatabaseUtils.longForQuery(db, "select count(*) from $tableName where $COL_HASH_ID=? limit 1", arrayOf(hash)) > 0
        }

        fun isAlreadyInDataBase(ctx: Context?, tableName: String, dest: Destination): Boolean {
            return isAlreadyInDataBase(ctx, tableName, dest.databaseHash())
        }

        // Recent destinations are kept; this is a no-op.
        @JvmStatic
        fun clearRecentDestinations(ctx: Context?) {
        }
    }
}
