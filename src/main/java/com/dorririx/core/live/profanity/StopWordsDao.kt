/*
 * Stores the stop-word list in Room and checks whether a phrase hits it. updateRecords replaces
 * the whole list in one transaction, while findExactMatch normalizes the phrase and combines a
 * whole-phrase LIKE count with a full-text MATCH count over its words.
 */
package com.dorririx.core.live.profanity

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.dorririx.core.di.CoreComponentHolder

@Dao
interface StopWordsDao {
    /**
     * Callers pass text stripped of punctuation, so LIKE sees no wildcards and compares the whole
     * value, ignoring ASCII case.
     */
    @Query("SELECT COUNT(*) FROM `stop_words_fts` WHERE `word` LIKE :word")
    suspend fun countExactMatches(word: String): Int?

    @Query("SELECT COUNT(*) FROM `stop_words_fts` WHERE `stop_words_fts` MATCH :match AND LOWER(TRIM(word)) IN (:word)")
    suspend fun countWordMatches(word: List<String>, match: String): Int?

    @Insert
    suspend fun insertRecords(records: List<StopWordEntity>)

    @Query("SELECT COUNT(*) FROM `stop_words`")
    suspend fun count(): Int

    @Query("DELETE FROM `stop_words`")
    suspend fun deleteAll()

    @Transaction suspend fun findExactMatch(word: String): Boolean {
        // Convert the word to lowercase
        val lowerCaseWord = word.lowercase()

        // Remove leading/trailing whitespace and non-word characters
        val trimmedWord = lowerCaseWord.replace(Regex("[^a-z0-9\\s]"), "").trim()

        // Split the word into parts to match prefix
        val parts = trimmedWord.split(" ").map { it.trim() }
        // For "Bad  Word!", trimming gives "bad  word", the parts are [bad, , word], and the query
        // becomes "^bad OR ^word" because empty parts are skipped.
        var matchQuery = ""
        parts.forEachIndexed { index, part ->
            if (part.isNotEmpty()) {
                matchQuery += "^$part"
                if (index != parts.size - 1) {
                    matchQuery += " OR "
                }
            }
        }

        return try {
            // Check for exact match
            val exactMatchCount = countExactMatches(trimmedWord) ?: 0

            // Check for full text match in the FTS table
            val matchCount = countWordMatches(parts, matchQuery) ?: 0
            exactMatchCount >= 1 || matchCount >= 1
        } catch (e: Exception) {
            // Any query failure is reported and counted as no match.
            CoreComponentHolder.CoreDelegate.get().getCrashReporter().report(e)
            false
        }
    }

    @Transaction suspend fun updateRecords(wordList: List<String>) {
        deleteAll()
        // Insert the words in batches
        for (chunk in wordList.chunked(500).asSequence()) {
            insertRecords(chunk.map { StopWordEntity(it) })
        }
    }
}
