/*
 * Wraps SQL over one table, ExploreLivePage, whose rows hold pageId, sectionId, current, det,
 * block and a nullable next. Each read comes in two forms: a generic method that turns each cursor
 * row into any T through a caller's mapper, and an overload that supplies a mapper building
 * ExploreLivePage. The lookups by page ID and by section plus index, and the per-section count,
 * return inner query objects that keep their arguments and carry their SQL in their override of a.
 * Each write runs its statement through driver.Y and then calls e with a lambda that emits the
 * table name.
 */
package com.dorririx.exploreliveimp

import app.cash.sqldelight.b
import app.cash.sqldelight.driver.android.c
import app.cash.sqldelight.g

import com.google.android.play.core.appupdate.d

class ExploreLiveDatabaseQueries(
  driver: c,
) : g(driver) {
  /**
   * Reads the six columns by position 0 to 5, in the order the INSERT lists them. Because of !! on
   * the first five, a null in any of them throws NullPointerException; only next may be null.
   */
  public fun <T : Any> getExploreLivePageForPageID(pageId: String, mapper: (
    pageId: String,
    sectionId: String,
    current: Long,
    det: String,
    block: String,
    next: String?,
  ) -> T): GetExploreLivePageForPageIDQuery<T> = GetExploreLivePageForPageIDQuery(pageId) { cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
    )
  }

  /**
   * The first lambda parameter is named pageId_ so that it does not shadow the outer pageId. The
   * fields go to ExploreLivePage in column order.
   */
  public fun getExploreLivePageForPageID(pageId: String): GetExploreLivePageForPageIDQuery<ExploreLivePage> =
      getExploreLivePageForPageID(pageId) { pageId_, sectionId, current, det, block, next ->
    ExploreLivePage(
      pageId_,
      sectionId,
      current,
      det,
      block,
      next
    )
  }

  /**
   * Reads each row by position in the same way as the page-ID variant. The query object keeps
   * sectionId and current, and its SQL matches rows where both are equal.
   */
  public fun <T : Any> getExploreLivePageForSectionAndIndex(
    sectionId: String,
    current: Long,
    mapper: (
      pageId: String,
      sectionId: String,
      current: Long,
      det: String,
      block: String,
      next: String?,
    ) -> T,
  ): GetExploreLivePageForSectionAndIndexQuery<T> = GetExploreLivePageForSectionAndIndexQuery(sectionId, current) { cursor
      ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
    )
  }

  public fun getExploreLivePageForSectionAndIndex(sectionId: String, current: Long):
      GetExploreLivePageForSectionAndIndexQuery<ExploreLivePage> = getExploreLivePageForSectionAndIndex(sectionId, current) { pageId,
      sectionId_, current_, det, block, next ->
    ExploreLivePage(
      pageId,
      sectionId_,
      current_,
      det,
      block,
      next
    )
  }

  /**
   * Unlike the other reads, builds its result through d.g. It hands over the table name, the .sq
   * file name, the query label and the SQL, along with the row mapper.
   */
  public fun <T : Any> getAllExploreLivePages(mapper: (
    pageId: String,
    sectionId: String,
    current: Long,
    det: String,
    block: String,
    next: String?,
  ) -> T): app.cash.sqldelight.c = d.g(-477610412, arrayOf("ExploreLivePage"),
      driver, "ExploreLiveDatabase.sq", "getAllExploreLivePages", "SELECT * FROM ExploreLivePage") {
      cursor ->
    mapper(
      cursor.getString(0)!!,
      cursor.getString(1)!!,
      cursor.getLong(2)!!,
      cursor.getString(3)!!,
      cursor.getString(4)!!,
      cursor.getString(5),
    )
  }

  public fun getAllExploreLivePages(): app.cash.sqldelight.c = getAllExploreLivePages { pageId,
      sectionId, current, det, block, next ->
    ExploreLivePage(
      pageId,
      sectionId,
      current,
      det,
      block,
      next
    )
  }

  /**
   * Reads only column 0, the COUNT(*) value, as a non-null Long. The mapper is fixed here, so this
   * read has no generic overload.
   */
  public fun getAllPagesCountForSectionId(sectionId: String): GetAllPagesCountForSectionIdQuery<Long> =
      GetAllPagesCountForSectionIdQuery(sectionId) { cursor ->
    cursor.getLong(0)!!
  }

  /**
   * next is the only nullable argument, which matches the one column the readers accept as null.
   */
  public fun insertExploreLivePage(
    pageId: String,
    sectionId: String,
    current: Long,
    det: String,
    block: String,
    next: String?,
  ) {
    // The positions 0 to 5 given with each value follow the column list and its ? placeholders.
    // current, the only Long, goes through a rather than h.
    driver.Y(-1866595343,
        """INSERT INTO ExploreLivePage(pageId, sectionId, current, det, block, next) VALUES (?, ?, ?, ?, ?, ?)""") {
      h(0, pageId)
      h(1, sectionId)
      a(2, current)
      h(3, det)
      h(4, block)
      h(5, next)
    }
    // This call repeats the number given to driver.Y. Its lambda emits the same table name that
    // the query classes pass to l0 and V0.
    e({ emit ->
      emit("ExploreLivePage")
    }, -1866595343)
  }

  public fun deleteAllStoredPages() {
    // The SQL has no placeholders, so null goes where the other writes pass a lambda.
    driver.Y(2068207087, """DELETE FROM ExploreLivePage""", null)
    e({ emit ->
      emit("ExploreLivePage")
    }, 2068207087)
  }

  public fun deleteAllPagesForSectionId(sectionId: String) {
    driver.Y(-1718554743, """DELETE FROM ExploreLivePage WHERE sectionId = ?""") {
      h(0, sectionId)
    }
    e({ emit ->
      emit("ExploreLivePage")
    }, -1718554743)
  }

  // Query type without its own statement; it is created without a mapper.
  inner class GetExploreLivePageBySectionIDQuery<T> protected constructor() : b<T>(null)

  /**
   * Each query class passes the table name to driver.l0 in d and to driver.V0 in e. Its override
   * of a gives U0 the SQL, the mapper, and a count equal to the SQL's ? placeholders.
   */
  inner class GetExploreLivePageForPageIDQuery<out T : Any>(
    public val pageId: String,
    mapper: (app.cash.sqldelight.db.c) -> T,
  ) : b<T>(mapper) {
    override fun d(listener: b.a) {
      driver.l0(listener, "ExploreLivePage")
    }

    override fun e(listener: b.a) {
      driver.V0(listener, "ExploreLivePage")
    }

    override fun <R> a(mapper: (app.cash.sqldelight.db.c) -> R): app.cash.sqldelight.db.b<R> =
        driver.U0(1632420727,
        """SELECT * FROM ExploreLivePage WHERE pageId = ?""", mapper, 1) {
      h(0, pageId)
    }

    override fun toString(): String = "ExploreLiveDatabase.sq:getExploreLivePageForPageID"
  }

  inner class GetExploreLivePageForSectionAndIndexQuery<out T : Any>(
    public val sectionId: String,
    public val current: Long,
    mapper: (app.cash.sqldelight.db.c) -> T,
  ) : b<T>(mapper) {
    override fun d(listener: b.a) {
      driver.l0(listener, "ExploreLivePage")
    }

    override fun e(listener: b.a) {
      driver.V0(listener, "ExploreLivePage")
    }

    override fun <R> a(mapper: (app.cash.sqldelight.db.c) -> R): app.cash.sqldelight.db.b<R> =
        driver.U0(1177741907,
        """SELECT * FROM ExploreLivePage WHERE sectionId = ? AND current =?""", mapper, 2) {
      h(0, sectionId)
      a(1, current)
    }

    override fun toString(): String =
        "ExploreLiveDatabase.sq:getExploreLivePageForSectionAndIndex"
  }

  inner class GetAllPagesCountForSectionIdQuery<out T : Any>(
    public val sectionId: String,
    mapper: (app.cash.sqldelight.db.c) -> T,
  ) : b<T>(mapper) {
    override fun d(listener: b.a) {
      driver.l0(listener, "ExploreLivePage")
    }

    override fun e(listener: b.a) {
      driver.V0(listener, "ExploreLivePage")
    }

    override fun <R> a(mapper: (app.cash.sqldelight.db.c) -> R): app.cash.sqldelight.db.b<R> =
        driver.U0(1519579537,
        """SELECT COUNT (*) FROM ExploreLivePage WHERE sectionId = ?""", mapper, 1) {
      h(0, sectionId)
    }

    override fun toString(): String = "ExploreLiveDatabase.sq:getAllPagesCountForSectionId"
  }
}
