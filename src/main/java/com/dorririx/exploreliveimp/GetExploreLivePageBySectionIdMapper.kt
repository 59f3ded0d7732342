/*
 * A fixed six-argument function that builds ExploreLivePage from the row fields in the same order,
 * usable wherever a mapper of that shape is expected.
 */
package com.dorririx.exploreliveimp

internal object GetExploreLivePageBySectionIdMapper : Function6<String, String, Long, String, String,
    String?, ExploreLivePage> {
  override operator fun invoke(
    pageId: String,
    sectionId: String,
    current: Long,
    det: String,
    block: String,
    next: String?,
  ): ExploreLivePage = ExploreLivePage(
    pageId,
    sectionId,
    current,
    det,
    block,
    next
  )
}
