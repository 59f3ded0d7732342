/*
 * Implements the mapping DAO by hand. Inserts go through one Room insertion adapter inside a
 * transaction. Deletes and lookups pass SQL and its arguments to the shared execute and queryList
 * helpers.
 */
package glance.internal.content.sdk.store.room.category.dao

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import glance.internal.content.sdk.store.bindAll
import glance.internal.content.sdk.store.execute
import glance.internal.content.sdk.store.queryList
import glance.internal.content.sdk.store.room.category.entity.CategoryMappingEntity

class CategoryMappingDao_Impl(private val database: RoomDatabase) : CategoryMappingDao {

    private val insertAdapter = object : EntityInsertionAdapter<CategoryMappingEntity>(database) {
        // id is not bound, so SQLite assigns it. CREATE_TABLE declares no other unique key, so
        // REPLACE meets no conflict and a repeated glance and category pair adds a second row.
        override fun createQuery() = "INSERT OR REPLACE INTO `GLANCE_CATEGORY_MAPPING` (`glanceId`,`categoryId`) VALUES (?,?)"
        override fun bind(statement: SupportSQLiteStatement, entity: CategoryMappingEntity) =
            statement.bindAll(listOf(entity.glanceId, entity.categoryId))
    }

    /**
     * Goes through insertAll so that a single insert gets the same transaction.
     */
    override fun insert(mapping: CategoryMappingEntity) = insertAll(listOf(mapping))

    override fun insertAll(mappings: List<CategoryMappingEntity>) {
        database.assertNotSuspendingTransaction()
        database.beginTransaction()
        try {
            insertAdapter.insert(mappings)
            database.setTransactionSuccessful()
        } finally {
            // endTransaction rolls back unless setTransactionSuccessful ran, so if the second of
            // three mappings fails, none of the three is kept.
            database.endTransaction()
        }
    }

    override fun deleteByGlanceIds(glanceIds: List<String>) {
        database.execute("DELETE FROM GLANCE_CATEGORY_MAPPING WHERE glanceId IN (?*)", glanceIds)
    }

    /**
     * Rows with a null categoryId are skipped, so a glance mapped only to null yields an empty
     * list.
     */
    override fun getCategoryIds(glanceId: String) = database.queryList(
        "SELECT categoryId FROM GLANCE_CATEGORY_MAPPING WHERE glanceId = ? AND categoryId IS NOT NULL", glanceId
    ) { it.getString(0) }

    companion object {
        const val CREATE_TABLE = "CREATE TABLE IF NOT EXISTS `GLANCE_CATEGORY_MAPPING` (`id` INTEGER PRIMARY KEY " +
            "AUTOINCREMENT NOT NULL, `glanceId` TEXT NOT NULL, `categoryId` TEXT)"
    }
}
