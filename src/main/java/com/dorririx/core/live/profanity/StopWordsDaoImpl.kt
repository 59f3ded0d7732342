/*
 * This DAO runs the stop-word queries against Room's database with raw SQL. Every query and write
 * goes through `run`, which executes the work on Room's executor. The count queries return the
 * first column of the first row, or null. The lookups `findExactMatch` and `updateRecords` wrap
 * the interface's own implementations in one Room transaction.
 */
package com.dorririx.core.live.profanity

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.withTransaction
import androidx.sqlite.db.SimpleSQLiteQuery
import java.util.concurrent.Callable

/** Room's part of [StopWordsDao]: runs its SQL on [database]; a list argument takes one `?` per item. */
class StopWordsDaoImpl(private val database: RoomDatabase) : StopWordsDao {

    /** Off the caller's thread, on Room's query executor, as Room's suspend queries run. */
    private suspend fun <T> run(block: () -> T): T = CoroutinesRoom.execute(database, false, Callable(block))

    /**
     * This yields the first column of the first row, or null when there is no row or that value is
     * SQL NULL. The cursor is closed by `use`.
     */
    private suspend fun count(sql: String, vararg args: Any?): Int? = run {
        database.query(SimpleSQLiteQuery(sql, args)).use { if (it.moveToFirst() && !it.isNull(0)) it.getInt(0) else null }
    }

    /**
     * Because `LIKE` is given the word with no added wildcards, it matches whole values, ignoring
     * ASCII case, unless the word itself holds % or _.
     */
    override suspend fun countExactMatches(word: String): Int? =
        count("SELECT COUNT(*) FROM `stop_words_fts` WHERE `word` LIKE ?", word)

    override suspend fun countWordMatches(word: List<String>, match: String): Int? {
        // Three words produce "?,?,?", one placeholder for each value bound below.
        val items = word.joinToString(",") { "?" }
        // The arguments bind in placeholder order: `match` fills the MATCH slot, then the words
        // fill the IN list.
        return count(
            "SELECT COUNT(*) FROM `stop_words_fts` WHERE `stop_words_fts` MATCH ? AND LOWER(TRIM(word)) IN ($items)",
            match, *word.toTypedArray()
        )
    }

    override suspend fun insertRecords(records: List<StopWordEntity>) = run {
        // The whole batch runs in one transaction, so a failure partway through inserts none of
        // the records.
        database.runInTransaction {
            val statement = database.compileStatement("INSERT INTO `stop_words` (`word`) VALUES (?)")
            // One compiled statement is reused, and each `bindString` replaces the previous word
            // before the insert runs.
            records.forEach {
                statement.bindString(1, it.word)
                statement.executeInsert()
            }
        }
    }

    override suspend fun count(): Int = count("SELECT COUNT(*) FROM `stop_words`") ?: 0

    override suspend fun deleteAll() {
        run { database.compileStatement("DELETE FROM `stop_words`").executeUpdateDelete() }
    }

    /**
     * This calls the interface's implementation inside one transaction, so its queries see a
     * single state of the table.
     */
    override suspend fun findExactMatch(word: String): Boolean =
        database.withTransaction { super.findExactMatch(word) }

    override suspend fun updateRecords(wordList: List<String>) =
        database.withTransaction { super.updateRecords(wordList) }
}
