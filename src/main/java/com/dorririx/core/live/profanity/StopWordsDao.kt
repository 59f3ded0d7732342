package com.dorririx.core.live.profanity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.dorririx.core.di.CoreComponentHolder

@Dao
interface StopWordsDao {
    /**
     * Callers pass the cleaned word, which holds no % or _, so LIKE acts as a case-insensitive
     * ASCII equality.
     */
    @Query("SELECT COUNT(*) FROM `meson-stop_words-content_fts` WHERE `stopWord` LIKE :word")
    suspend fun countExactMatches(word: String): Int?

    @Query("SELECT COUNT(*) FROM `meson-stop_words-content_fts` WHERE `meson-stop_words-content_fts` MATCH :match AND (LOWER(TRIM(:word)) = LOWER(TRIM(stopWord)) OR stopWord MATCH :word)")
    suspend fun countWordMatches(word: List<String>, match: String): Int?

    @Insert
    suspend fun insertRecords(records: List<StopWordEntity>)

    @Query("SELECT COUNT(*) FROM `meson-stop_words-content`")
    suspend fun count(): Int

    @Query("DELETE FROM `meson-stop_words-content`")
    suspend fun deleteAll()

    @Transaction suspend fun findExactMatch(word: String): Boolean {
        // Convert the word to lowercase
        val lowerCaseWord = word.toLowerCase()

        // Remove leading/trailing whitespace and non-word characters
        val trimmedWord = lowerCaseWord.replace(Regex("[^a-z0-9\\s]"), "").trim()

        // Split the word into parts to match prefix
        val parts = trimmedWord.split(" ").map { it.trim() }
        var matchQuery = ""
        // Builds prefix terms, e.g. "hello world" gives "^hello OR ^world"; empty parts add
        // nothing.
        parts.forEachIndexed { index, part ->
            if (part.isNotEmpty()) {
                matchQuery += "^$part"
                if (index != parts.size - 1) {
                    matchQuery += " OR "
                }
            }
        }

        // Any query failure is reported and counted as no match.
        return try {
            // Check for exact match
            val exactMatchCount = countExactMatches(trimmedWord) ?: 0

            // Check for full text match in the FTS table
            val matchCount = countWordMatches(parts, matchQuery) ?: 0
            exactMatchCount >= 1 || matchCount >= 1
        } catch (e: Exception) {
            CoreComponentHolder.componentHolder.componentProvider!!.invoke().exceptionReporter().reportHandledException(e)
            false
        }
    }

    @Transaction suspend fun updateRecords(wordList: List<String>) {
        // Clearing and reinserting share one transaction, so a failure partway leaves the old
        // list.
        deleteAll()
        // Insert the words in batches
        for (chunk in wordList.chunked(500).asSequence()) {
            insertRecords(chunk.map { StopWordEntity(it) })
        }
    }
}
