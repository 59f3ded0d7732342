/*
 * Holds a function over e for the section-ID query type; the query passed to its constructor is
 * not kept in any field.
 */
package com.dorririx.exploreliveimp

import app.cash.sqldelight.db.e

// Binder for GetExploreLivePageBySectionIDQuery; binding always fails.
internal class GetExploreLivePageBySectionIdQueryExecute(
  query: ExploreLiveDatabaseQueries.GetExploreLivePageBySectionIDQuery<Any>,
) : Function1<e, Unit> {
  override operator fun invoke(execute: e) {
    throw NullPointerException()
  }
}
