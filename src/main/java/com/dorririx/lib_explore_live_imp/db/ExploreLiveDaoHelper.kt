/*
 * Stores and reads explore-live pages in a local SQLite database through SQLDelight-generated
 * queries, running each call on the IO dispatcher. An insert builds its row key by joining the
 * section id and page id, skips a key that is already stored, and gives the new row the index
 * returned by the section's count query.
 */
package com.dorririx.lib_explore_live_imp.db

import app.cash.sqldelight.driver.android.AndroidSqliteDriver
import com.dorririx.exploreliveimp.ExploreLiveDatabaseQueries
import com.dorririx.lib_explore_live_api.db.ExploreLiveDao
import com.dorririx.lib_explore_live_api.db.ExploreLivePage
import com.dorririx.lib_explore_live_imp.sqldelight.ExploreLiveDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ExploreLiveDaoHelper(dataBaseDBFactory: DatabaseFactory) : ExploreLiveDao {

    /**
     * The driver and queries are built when the helper is constructed, using the context from the
     * given factory.
     */
    private val queries: ExploreLiveDatabaseQueries =
        ExploreLiveDatabase(driver = AndroidSqliteDriver(ExploreLiveDatabase.Schema, dataBaseDBFactory.context, "explorelive.db"))
            .exploreLiveDatabaseQueries


    override suspend fun deleteAllStoredPages() {
        withContext(Dispatchers.IO) {
            queries.deleteAllStoredPages()
        }
    }


    override suspend fun getExploreLivePageFor(current: Long, sectionId: String): List<ExploreLivePage> {
        return withContext(Dispatchers.IO) {
            // The arguments go in reversed order: sectionId first, then current as the index, and
            // each row is mapped into an ExploreLivePage.
            queries.getExploreLivePageForSectionAndIndex(sectionId, current) { pageId, pageSectionId, index, det, block, extra ->
                ExploreLivePage(pageId, pageSectionId, index, det, block, extra)
            }.executeAsList()
        }
    }

    override suspend fun getExploreLivePageForPageId(pageId: String): List<ExploreLivePage> {
        return withContext(Dispatchers.IO) {
            queries.getExploreLivePageForPageID(pageId) { rowPageId, sectionId, index, det, block, extra ->
                ExploreLivePage(rowPageId, sectionId, index, det, block, extra)
            }.executeAsList()
        }
    }

    suspend fun insertPage(page: ExploreLivePage) {
        withContext(Dispatchers.IO) {
            // For example, section "s1" and page "p7" give the key "s1p7", which is stored as the
            // row's pageId.
            val uniqueId = page.sectionId + page.pageId
            val exstingPage = getExploreLivePageForPageId( uniqueId)
            // A page passed again with the same section and page id is dropped without an error.
            if (!exstingPage.isEmpty()) {
                return@withContext
            }
            // If the count query yields 3, the new row gets index 3, and a null result falls back
            // to 0.
            val newIndex = queries.getAllPagesCountForSectionId(page.sectionId).executeAsOneOrNull() ?: 0L
            queries.insertExploreLivePage(uniqueId, page.sectionId, newIndex, page.det, page.block, page.extra)
        }
    }

    suspend fun deleteAllPagesOfSection(sectionId: String) {
        withContext(Dispatchers.IO) {
            queries.deleteAllPagesForSectionId(sectionId)
        }
    }

    /**
     * Returns the stored pages of all sections together in one list.
     */
    suspend fun getAllExploreLivePages(): List<ExploreLivePage> {
        return withContext(Dispatchers.IO){
            queries.getAllExploreLivePages { pageId, sectionId, index, det, block, extra ->
                ExploreLivePage(pageId, sectionId, index, det, block, extra)
            }.executeAsList()
        }
    }

}
