/*
 * Stores games in GLANCE_GAME by hand through Room. One adapter factory builds an IGNORE adapter
 * for inserts and a REPLACE adapter for upserts, and write runs either one in its own transaction.
 * Every read goes through query, which prefixes SELECT * FROM GLANCE_GAME and maps each row with
 * read. values, read and COLUMNS must agree on the same ten columns. The suspend methods do their
 * database work directly, with no dispatcher switch.
 */
package glance.internal.content.sdk.store.room.games.dao

import android.database.Cursor
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import glance.internal.content.sdk.store.bindAll
import glance.internal.content.sdk.store.bool
import glance.internal.content.sdk.store.execute
import glance.internal.content.sdk.store.long
import glance.internal.content.sdk.store.queryList
import glance.internal.content.sdk.store.string
import glance.internal.content.sdk.store.room.games.entity.GameEntity

class GamesDao_Impl(private val database: RoomDatabase) : GamesDao {

    /**
     * conflict is pasted into the SQL as its conflict clause. The ten placeholders match the ten
     * COLUMNS entries and the ten values bound in bind.
     */
    private fun adapter(conflict: String) = object : EntityInsertionAdapter<GameEntity>(database) {
        override fun createQuery() = "INSERT OR $conflict INTO `GLANCE_GAME` ($COLUMNS) VALUES (?,?,?,?,?,?,?,?,?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: GameEntity) = statement.bindAll(values(entity))
    }

    /**
     * Because gameId is the primary key, inserting a game whose id is already stored leaves the
     * stored row as it was.
     */
    private val insertAdapter = adapter("IGNORE")
    /**
     * REPLACE writes every column from the entity, so a stored cachedUri or lastPlayedTime is lost
     * unless the entity carries it, which updateGame ensures.
     */
    private val upsertAdapter = adapter("REPLACE")

    private fun write(adapter: EntityInsertionAdapter<GameEntity>, game: GameEntity) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            adapter.insert(game)
            database.setTransactionSuccessful()
        } finally {
            database.endTransaction()
        }
    }

    /**
     * where follows the table name as given, so an empty string selects every row; args bind to
     * its placeholders in order.
     */
    private fun query(where: String, vararg args: Any?) =
        database.queryList("SELECT * FROM GLANCE_GAME $where", *args) { read(it) }

    override suspend fun insertGame(game: GameEntity) = write(insertAdapter, game)
    override suspend fun insertOrUpdateGame(game: GameEntity) = write(upsertAdapter, game)

    /** Takes the served fields of updatedGame and keeps the local state of game. */
    override suspend fun updateGame(game: GameEntity, updatedGame: GameEntity) {
        // Local state comes from the stored game. cachedUri and lastPlayedTime are copied over,
        // and isUserIntended stays true if either copy has it, so a stored true and a served false
        // give true.
        updatedGame.cachedUri = game.cachedUri
        updatedGame.lastPlayedTime = game.lastPlayedTime
        updatedGame.isUserIntended = game.isUserIntended || updatedGame.isUserIntended
        // updatedAt is stamped now, and getShouldBePreCachedGames sorts by it. updatedGame itself
        // is changed, so the caller sees these values.
        updatedGame.updatedAt = System.currentTimeMillis()
        write(upsertAdapter, updatedGame)
    }

    override suspend fun gameExists(gameId: String) = getGameById(gameId) != null
    override suspend fun getAllGames() = query("")
    override suspend fun getGameById(gameId: String) = query("WHERE gameId = ?", gameId).firstOrNull()
    override suspend fun getNativeGames() = query("WHERE isNative = 1")
    override suspend fun getPreCachedGames() = query("WHERE shouldBePreCached = 1 AND cachedUri IS NOT NULL")
    override suspend fun getTrendingGames() = query("WHERE isTrending = 1")
    override suspend fun getUserIntendedCachedGames() = query("WHERE isUserIntended = 1 AND cachedUri IS NOT NULL")
    /**
     * lastPlayedTime > 0 leaves out games never played, whose time stays at the default 0; the
     * most recent come first.
     */
    override suspend fun getTopRecentlyPlayedGames(limit: Int) =
        query("WHERE lastPlayedTime > 0 ORDER BY lastPlayedTime DESC LIMIT ?", limit)
    override suspend fun getTopPreCachedGames(limit: Int) =
        query("WHERE shouldBePreCached = 1 AND cachedUri IS NOT NULL ORDER BY lastPlayedTime DESC LIMIT ?", limit)
    override suspend fun getTopUserIntendedCachedGames(limit: Int) =
        query("WHERE isUserIntended = 1 AND cachedUri IS NOT NULL ORDER BY lastPlayedTime DESC LIMIT ?", limit)
    /**
     * Selects games marked for pre-caching whose files are not cached yet, most recently updated
     * first.
     */
    override suspend fun getShouldBePreCachedGames(preCacheGameQueueSize: Int) =
        query("WHERE shouldBePreCached = 1 AND cachedUri IS NULL ORDER BY updatedAt DESC LIMIT ?", preCacheGameQueueSize)

    override suspend fun removeGameById(gameId: String) {
        database.execute("DELETE FROM GLANCE_GAME WHERE gameId = ?", gameId)
    }
    override suspend fun updateCachedGameUriById(gameId: String, cachedUri: String) {
        database.execute("UPDATE GLANCE_GAME SET cachedUri = ? WHERE gameId = ?", cachedUri, gameId)
    }
    override suspend fun updateRecentlyPlayedTimeById(id: String) {
        database.execute("UPDATE GLANCE_GAME SET lastPlayedTime = ? WHERE gameId = ?", System.currentTimeMillis(), id)
    }

    companion object {
        const val COLUMNS = "gameId,name,playUrl,isNative,isTrending,shouldBePreCached,isUserIntended,cachedUri,lastPlayedTime,updatedAt"

        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `GLANCE_GAME` (`gameId` TEXT NOT NULL, `name` TEXT, " +
            "`playUrl` TEXT, `isNative` INTEGER NOT NULL, `isTrending` INTEGER NOT NULL, `shouldBePreCached` INTEGER NOT NULL, " +
            "`isUserIntended` INTEGER NOT NULL, `cachedUri` TEXT, `lastPlayedTime` INTEGER NOT NULL, " +
            "`updatedAt` INTEGER NOT NULL, PRIMARY KEY(`gameId`))"

        private fun values(e: GameEntity) = listOf<Any?>(
            e.gameId, e.name, e.playUrl, e.isNative, e.isTrending, e.shouldBePreCached, e.isUserIntended,
            e.cachedUri, e.lastPlayedTime, e.updatedAt
        )

        /**
         * A null gameId throws through !!. Null flags read as false and null times read as 0, so
         * those fields never carry null.
         */
        private fun read(c: Cursor) = GameEntity(
            c.string("gameId")!!, c.string("name"), c.string("playUrl"), c.bool("isNative") == true,
            c.bool("isTrending") == true, c.bool("shouldBePreCached") == true, c.bool("isUserIntended") == true,
            c.string("cachedUri"), c.long("lastPlayedTime") ?: 0L, c.long("updatedAt") ?: 0L
        )
    }
}
