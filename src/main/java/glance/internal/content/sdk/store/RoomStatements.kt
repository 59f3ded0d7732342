/*
 * Gives the hand-written DAOs one path to SQLite. expand rewrites each (?*) marker into one
 * placeholder per list element. bindAll binds the flattened values by their Kotlin type. queryList
 * runs a read and maps every row, and execute runs a single write inside its own transaction. The
 * Cursor helpers read a column by name and turn SQL NULL into Kotlin null.
 */
package glance.internal.content.sdk.store

import android.database.Cursor
import android.net.Uri
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteProgram

/**
 * Shared pieces of the hand-written Room DAO implementations of GlanceRoomDB: binding, cursor
 * reading and single-statement writes, as the Room compiler would emit them per method.
 */
internal fun SupportSQLiteProgram.bindAll(args: List<Any?>) {
    // SQLite bind indexes start at 1, so argument i binds at index i + 1.
    args.forEachIndexed { i, arg ->
        val index = i + 1
        // Order matters: Boolean binds as 1 or 0, and Float and Double match before Number so they
        // bind as REAL. Other numbers bind as INTEGER, and everything else, a Uri included, binds
        // its toString.
        when (arg) {
            null -> bindNull(index)
            is Boolean -> bindLong(index, if (arg) 1L else 0L)
            is Float, is Double -> bindDouble(index, (arg as Number).toDouble())
            is ByteArray -> bindBlob(index, arg)
            is Number -> bindLong(index, arg.toLong())
            is Uri -> bindString(index, arg.toString())
            else -> bindString(index, arg.toString())
        }
    }
}

/** Expands each list argument into its own bind parameters; `(?*)` in [sql] marks where. */
private fun expand(sql: String, args: Array<out Any?>): Pair<String, List<Any?>> {
    if (!sql.contains("(?*)")) return sql to args.toList()
    val flat = ArrayList<Any?>()
    val out = StringBuilder()
    var rest = sql
    for (arg in args) {
        // Each argument consumes the next '?'. Example: "a = ? AND b IN (?*)" with (5, [x, y])
        // first copies "a = ?" and takes 5. The list then writes "?,?" and skips "?*", giving "a =
        // ? AND b IN (?,?)" with values [5, x, y]. An empty list leaves "IN ()" and binds nothing.
        val at = rest.indexOf('?')
        if (arg is Collection<*>) {
            out.append(rest, 0, at)
            appendPlaceholders(out, arg.size)
            rest = rest.substring(at + 2)
            flat.addAll(arg)
        } else {
            out.append(rest, 0, at + 1)
            rest = rest.substring(at + 1)
            flat.add(arg)
        }
    }
    return out.append(rest).toString() to flat
}

/**
 * Acquires a pooled query sized to the flattened values, binds them and maps each row through
 * read. The finally block closes the cursor and returns the query to the pool, even when read
 * throws.
 */
internal fun <T> RoomDatabase.queryList(sql: String, vararg args: Any?, read: (Cursor) -> T): List<T> {
    val (expanded, flat) = expand(sql, args)
    val query = RoomSQLiteQuery.acquire(expanded, flat.size)
    query.bindAll(flat)
    assertNotSuspendingTransaction()
    val cursor = query(this, query, false, null)
    try {
        val result = ArrayList<T>(cursor.count)
        while (cursor.moveToNext()) result.add(read(cursor))
        return result
    } finally {
        cursor.close()
        query.release()
    }
}

/**
 * Returns the count from executeUpdateDelete. The statement is closed only after the transaction
 * has ended, and a throw rolls the write back.
 */
internal fun RoomDatabase.execute(sql: String, vararg args: Any?): Int {
    val (expanded, flat) = expand(sql, args)
    assertNotSuspendingTransaction()
    val statement = compileStatement(expanded)
    statement.bindAll(flat)
    beginTransaction()
    try {
        val count = statement.executeUpdateDelete()
        setTransactionSuccessful()
        return count
    } finally {
        endTransaction()
        statement.close()
    }
}

/**
 * getColumnIndexOrThrow throws when the result set has no such column name; a present SQL NULL
 * gives null.
 */
internal fun Cursor.string(column: String): String? =
    getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getString(it) }

internal fun Cursor.long(column: String): Long? =
    getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getLong(it) }

/**
 * Narrows the stored long with toInt, so a value beyond Int range wraps.
 */
internal fun Cursor.int(column: String): Int? = long(column)?.toInt()

/**
 * Any nonzero value reads as true: 2 gives true, 0 gives false.
 */
internal fun Cursor.bool(column: String): Boolean? = long(column)?.let { it != 0L }

internal fun Cursor.float(column: String): Float? =
    getColumnIndexOrThrow(this, column).let { if (isNull(it)) null else getFloat(it) }
