package glance.internal.content.sdk.store

import android.app.Application
import glance.internal.content.sdk.store.room.category.entity.GlanceCategoryEntity
import glance.internal.content.sdk.store.room.category.repository.CategoryRepositoryImpl
import glance.internal.content.sdk.store.room.category.repository.safeAddOrUpdateCategory
import glance.internal.content.sdk.store.room.category.repository.safeAllEntries
import glance.internal.content.sdk.store.room.category.repository.updateCategorySubscriptionWithTimeout
import glance.internal.content.sdk.store.room.games.entity.GameEntity
import glance.internal.content.sdk.store.room.games.repository.safeGetTrendingGames
import glance.internal.content.sdk.store.room.language.entity.GlanceLanguageEntity
import glance.internal.content.sdk.store.room.language.repository.PersistentLanguageRepository
import glance.internal.content.sdk.store.room.language.repository.safeGetLanguagesByIds
import glance.internal.content.sdk.store.room.language.repository.safeIsLanguageSubscribed
import glance.content.sdk.model.GlanceContent
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity
import glance.internal.content.sdk.store.room.glance.entity.LsGlanceTrackingEntity
import glance.internal.content.sdk.store.room.category.entity.CategoryMappingEntity
import glance.internal.content.sdk.store.room.glance.repository.PersistentGlanceDataStore
import glance.internal.content.sdk.store.room.glance.repository.safeGetStoryGlancesForBinge
import glance.internal.content.sdk.store.room.glance.repository.sponsoredGlancesForBingeWithTimeout
import glance.sdk.feature_registry.FeatureRegistry
import glance.sdk.feature_registry.FeatureState
import glance.sdk.feature_registry.ObserverRegistry
import android.content.Context
import glance.internal.content.sdk.store.room.helper.QueryUtils
import glance.internal.content.sdk.store.room.helper.SimpleQueryBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A bare Application means no app start fills the tables before the test runs.
 */
@RunWith(RobolectricTestRunner::class)
// Own sandbox: the stores start empty, without an earlier app start's prepopulated categories.
@Config(application = Application::class, instrumentedPackages = ["glance.internal.content.sdk.contentstore"])
class ContentStoreTest {

    @Test
    fun storesWriteAndReadBackThroughGlanceRoomDB() = runBlocking(Dispatchers.IO) {
        val db = GlanceRoomDB.getInstance(RuntimeEnvironment.getApplication())

        val categories = db.categoryDao()
        // Only #travel is marked defaultSubscribed, and only #news is inactive. So safeAllEntries
        // returns both rows, while the active and subscribed queries below return #travel alone.
        categories.safeAddOrUpdateCategory(GlanceCategoryEntity("#travel", "Travel", "en", defaultSubscribed = true))
        categories.safeAddOrUpdateCategory(GlanceCategoryEntity("#news", "News", "hi", isActive = false))
        // Sorted because the test does not rely on the DAO's row order.
        assertEquals(listOf("#news", "#travel"), categories.safeAllEntries().map { it.categoryId }.sorted())
        assertEquals(listOf("Travel"), categories.getAllActiveCategories().map { it.displayName })
        assertEquals(listOf("#travel"), categories.getSubscribedCategoryIds())
        // The call must return true, and the next read shows the subscription turned off.
        assertTrue(updateCategorySubscriptionWithTimeout(1000, categories, "#travel", false))
        assertFalse(categories.isCategorySubscribed("#travel"))
        val downloads = CategoryRepositoryImpl(categories)
        // This links download id 42 to #travel, so findByDownloadId(42) finds that row. One
        // markDownloadStarted on it gives an attemptCount of 1.
        downloads.updateDownloadId(42L, "#travel")
        downloads.markDownloadStarted("#travel")
        assertEquals(1, downloads.findByDownloadId(42L)?.attemptCount)

        val languages = PersistentLanguageRepository(db.glanceLanguageDao())
        languages.addOrUpdateLanguage(GlanceLanguageEntity("en", "English", defaultSubscribed = true))
        languages.addOrUpdateLanguage(GlanceLanguageEntity("hi", "Hindi"))
        // The names come back in the same order as the ids passed in.
        assertEquals(listOf("English", "Hindi"), languages.safeGetLanguagesByIds(1000, listOf("en", "hi"), true).map { it.displayName })
        assertTrue(languages.safeIsLanguageSubscribed("en"))
        // After this call both en (subscribed by default) and hi are subscribed.
        assertTrue(languages.updateLanguageSubscription("hi", true))
        assertEquals(listOf("en", "hi"), languages.getSubscribedLanguageIds().sorted())

        val games = db.gamesDao()
        // Only g1 is flagged trending, so it is the only one the trending query returns.
        games.insertGame(GameEntity("g1", "Chess", isTrending = true))
        games.insertGame(GameEntity("g2", "Ludo"))
        assertEquals(listOf("g1"), games.safeGetTrendingGames().map { it.gameId })

        val glances = db.glanceDao()
        // The id is set through GlanceContent's static setter, and the same content object fills
        // both content fields of the entity.
        val content = GlanceContent().also { GlanceContent.setId(it, "gl1") }
        val now = System.currentTimeMillis()
        // Passed by position, in the same order as story() below: live from now - 1000 to now +
        // 60000, 0 renders, state 1, priority 0, type 2. The 0.5f is the value read back as
        // adScore.
        glances.insertGlance(GlanceEntity("gl1", content, now - 1000, now + 60000, now, null, 0, 1, 0, "img1", 2, false,
            null, 0, null, null, null, null, null, null, "en", null, null, null, null, null, null, 0.5f, content, true,
            null, null, 1, now, null, null, null, null, false, null, null, null, null, null))
        // Sets the stored ad response of gl1 to null.
        glances.updateGamPgAdResponse("gl1", null)
        // Each where call adds one condition with its own argument: type 2, and an end time after
        // now.
        val query = SimpleQueryBuilder().apply {
            select(arrayOf("*"), null)
            where("GLANCE_TYPE = ?", args = arrayOf(2))
            where("END_TIME > ?", args = arrayOf(now))
            // gl2 is never inserted, so gl1 is the only row the id filter can match.
            QueryUtils.addIdFilter(this, listOf("gl1", "gl2"))
            QueryUtils.addRenderCapFilter(this, 1)
            QueryUtils.addSorting(this)
        }
        // The query expects exactly gl1.
        val stored = glances.getGlancesByQueryList(query.build())
        assertEquals(listOf("gl1"), stored.map { it.glanceContent.id })
        assertEquals(0.5f, glances.getGlanceEntity("gl1")!!.adScore)
        // gl1 comes back for a time of now.
        assertEquals(listOf("gl1"), glances.getGlancesAfter(now))

        val tracking = db.lsGlanceTrackingDao()
        // The row is inserted, then replaced with ended = true.
        tracking.insertTracking(LsGlanceTrackingEntity("gl1"))
        tracking.updateTracking(LsGlanceTrackingEntity("gl1", ended = true))
        assertEquals(true, tracking.getTrackingByGlance("gl1")?.ended)
        // Once ended, the row no longer counts as pending.
        assertTrue(tracking.getPendingTracking().isEmpty())
    }
    /** The binge query gives the live downloaded stories of the categories and languages, under the render threshold, ranked. */
    @Test
    fun bingeQueryGivesStoredStoriesInRankOrder() = runBlocking(Dispatchers.IO) {
        val app = RuntimeEnvironment.getApplication()
        val db = GlanceRoomDB.getInstance(app)
        val now = System.currentTimeMillis()
        // Inserts one glance with the given priority, last-render time, render count, state and
        // fallback flag, of type 2 and language en unless told otherwise. It also maps the glance
        // to #binge.
        fun story(id: String, priority: Int, renderedAt: Long?, renders: Int, state: Int, fallback: Boolean, type: Int = 2, lang: String = "en") {
            val content = GlanceContent().also { GlanceContent.setId(it, id) }
            db.glanceDao().insertGlance(GlanceEntity(id, content, now - 1000, now + 60000, now, renderedAt, renders, state, priority, "i$id", type,
                fallback, null, 0, null, null, null, null, null, null, lang, null, null, null, null, null, null, 0f, content, false,
                null, null, 1, now, null, null, null, null, false, null, null, null, null, null))
            db.categoryMappingDao().insert(CategoryMappingEntity(id, "#binge"))
        }
        // Trace for the expected result: b4 to b6 are excluded, and s1 and s2 are type 5, which
        // leaves b1, b2 and b3. b2 leads on priority 5. Between the two priority-0 stories, b1
        // (never rendered) comes before b3 (rendered once).
        story("b1", 0, null, 0, 4, false)
        story("b2", 5, null, 0, 4, false)
        story("b3", 0, now - 5000, 1, 4, false)
        story("b4", 9, null, 0, 1, false) // not downloaded
        story("b5", 9, null, 0, 4, true) // fallback
        story("b6", 9, now - 9000, 3, 4, false) // at the threshold
        // s2 has priority 9 but is in hi, so the en-only sponsored query below leaves it out.
        story("s1", 1, null, 0, 4, false, type = 5)
        story("s2", 9, null, 0, 4, false, type = 5, lang = "hi")
        // The store takes the DAOs of the same database, plus a feature registry on its own prefs
        // file.
        val store = PersistentGlanceDataStore(db.glanceDao(), db.assetMappingDao(), db.categoryDao(), db.likedGlanceDao(),
            db.categoryMappingDao(), db.lsGlanceTrackingDao(), db.globalNudgeDao(),
            FeatureRegistry(app.getSharedPreferences("binge", Context.MODE_PRIVATE), FeatureState(false), ObserverRegistry(emptyMap())))
        // The 3 matches the render count b6 is given as "at the threshold", and b6 is left out.
        assertEquals(listOf("b2", "b1", "b3"), store.safeGetStoryGlancesForBinge(listOf("#binge"), listOf("en"), false, 3, 1).map { it.id })
        // Binge's sponsored glances: the live downloaded sponsored ones of the languages.
        assertEquals(listOf("s1"), store.sponsoredGlancesForBingeWithTimeout(5000, listOf("en"), 1).map { it.id })
        // The DB outlives the test in this sandbox: the other case counts the stored glances.
        db.glanceDao().deleteGlancesByIds(listOf("b1", "b2", "b3", "b4", "b5", "b6", "s1", "s2"))
    }
}
