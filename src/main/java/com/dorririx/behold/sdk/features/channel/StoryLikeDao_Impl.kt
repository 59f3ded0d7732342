/*
 * Reads, adds and removes liked stories with raw SQL on the Room database. Inserting a like and
 * trimming to the newest likes run in one transaction, so they are saved together or not at all.
 */
package com.dorririx.behold.sdk.features.channel

import androidx.room.RoomDatabase

/** [StoryLikeDao] over the `StoryLikeModel` table, in the style of Room's generated DAOs. */
class StoryLikeDao_Impl(private val __db: RoomDatabase) : StoryLikeDao {

    override fun findById(storyId: String): StoryLike? {
        __db.assertNotSuspendingTransaction()
        // The columns are read by their order in the select: 0 is storyId and 1 is timeStored.
        return __db.query("SELECT storyId, timeStored FROM StoryLikeModel WHERE storyId = ?", arrayOf(storyId)).use {
            // No matching row gives null. The use block closes the cursor either way.
            if (it.moveToFirst()) StoryLike(it.getString(0), it.getLong(1)) else null
        }
    }

    override fun addLike(like: StoryLike) {
        // A row that clashes with a unique key is replaced rather than added again.
        __db.openHelper.writableDatabase.execSQL(
            "INSERT OR REPLACE INTO StoryLikeModel (storyId, timeStored) VALUES (?, ?)",
            arrayOf<Any>(like.storyId, like.timeStored)
        )
    }

    override fun addLike(like: StoryLike, maxLikes: Int) {
        // With maxLikes 0 the LIMIT keeps nothing, so even the new like is deleted.
        __db.runInTransaction {
            addLike(like)
            // Keeps only the rows whose storyId is among the maxLikes highest timeStored values.
            __db.openHelper.writableDatabase.execSQL(
                "DELETE FROM StoryLikeModel WHERE storyId NOT IN (SELECT storyId FROM StoryLikeModel ORDER BY timeStored DESC LIMIT ?)",
                arrayOf<Any>(maxLikes)
            )
        }
    }

    override fun removeLike(storyId: String) {
        __db.openHelper.writableDatabase.execSQL("DELETE FROM StoryLikeModel WHERE storyId = ?", arrayOf<Any>(storyId))
    }
}
