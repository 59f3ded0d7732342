/*
 * Turns one cursor row into whatever the wrapped six-argument mapper returns, reading columns 0 to
 * 5 in order, with the result typed as Any.
 */
package com.dorririx.exploreliveimp

import app.cash.sqldelight.db.c

internal class GetExploreLivePageBySectionIdCursorMapper(
  @Suppress("NAME_SHADOWING") private val mapper: (pageId: String, sectionId: String, current: Long,
      det: String, block: String, next: String?) -> Any,
) : Function1<c, Any> {
  override operator fun invoke(cursor: c): Any = mapper(
    cursor.getString(0)!!,
    cursor.getString(1)!!,
    cursor.getLong(2)!!,
    cursor.getString(3)!!,
    cursor.getString(4)!!,
    cursor.getString(5),
  )
}
