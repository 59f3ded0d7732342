package glance.internal.content.sdk.store.room.helper

import glance.internal.content.sdk.store.StoreFilter
import glance.internal.content.sdk.store.room.glance.entity.GlanceEntity

/** Conditions and ordering the glance store adds to its SimpleQueryBuilder queries. */
object QueryUtils {

    private fun placeholders(values: List<*>) = values.joinToString(",") { "?" }

    /** Keeps only the given glance ids; no condition for null. */
    @JvmStatic
    fun addIdFilter(builder: SimpleQueryBuilder, ids: List<String>?) {
        if (ids != null) builder.where("GLANCE_ID IN (${placeholders(ids)})", ids.toTypedArray())
    }

    /** Leaves out the given glance ids. */
    @JvmStatic
    fun addExcludedFilter(builder: SimpleQueryBuilder, ids: List<String>?) {
        if (!ids.isNullOrEmpty()) builder.where("GLANCE_ID NOT IN (${placeholders(ids)})", ids.toTypedArray())
    }

    @JvmStatic
    fun addNotIdFilter(builder: SimpleQueryBuilder, ids: List<String>?) = addExcludedFilter(builder, ids)

    /** Keeps glances in one of the given languages. */
    @JvmStatic
    fun addFlagFilter(builder: SimpleQueryBuilder, languageIds: List<String>?) {
        if (languageIds != null) builder.where("LANGUAGE_ID IN (${placeholders(languageIds)})", languageIds.toTypedArray())
    }

    /** Keeps glances mapped to one of the given categories. */
    @JvmStatic
    fun addCategoryFilter(builder: SimpleQueryBuilder, categoryIds: List<String>?) {
        if (categoryIds != null) builder.where(
            "GLANCE_ID IN (SELECT glanceId FROM GLANCE_CATEGORY_MAPPING WHERE categoryId IN (${placeholders(categoryIds)}))",
            categoryIds.toTypedArray()
        )
    }

    /** Keeps glances received on the given network type; no condition for null. */
    @JvmStatic
    fun addNetworkType(builder: SimpleQueryBuilder, networkType: Int?) {
        if (networkType != null) builder.where("USER_NETWORK_TYPE = ?", arrayOf(networkType))
    }

    /** With highlights on, keeps highlights content only. */
    @JvmStatic
    fun addNetworkFilter(filter: StoreFilter?, builder: SimpleQueryBuilder) {
        if (filter != null && filter.highlightsEnabled) builder.where("IS_HIGHLIGHTS_CONTENT = ?", arrayOf(true))
    }

    /** Keeps sponsored glances (type 5), with highlights on those meant for highlights. */
    @JvmStatic
    fun addSponsoredFilter(filter: StoreFilter?, builder: SimpleQueryBuilder) {
        builder.where("GLANCE_TYPE = ?", arrayOf(5))
        addNetworkFilter(filter, builder)
    }

    /** Keeps glances whose daily and weekly counts stay below their caps after [count] more renders. */
    @JvmStatic
    fun addRenderCapFilter(builder: SimpleQueryBuilder, count: Int) {
        builder.where("(DAILY_RENDER_CAP IS NULL OR IFNULL(DAILY_RENDER_COUNT, 0) + ? <= DAILY_RENDER_CAP)", arrayOf(count))
        builder.where("(WEEKLY_RENDER_CAP IS NULL OR IFNULL(WEEKLY_RENDER_COUNT, 0) + ? <= WEEKLY_RENDER_CAP)", arrayOf(count))
    }

    /** Higher priority first, then the least recently rendered, then the newest. */
    @JvmStatic
    fun addSorting(builder: SimpleQueryBuilder) {
        builder.orderBy("PRIORITY", asc = false)
        builder.orderBy("LAST_RENDERED_AT", asc = true)
        builder.orderBy("START_TIME", asc = false)
    }

    /** Orders as addSorting does. */
    class RankComparator : Comparator<GlanceEntity> {
        override fun compare(a: GlanceEntity, b: GlanceEntity) = compareValuesBy(a, b,
            { -it.priority }, { it.lastRenderedAt ?: 0L }, { -it.startTime })
    }
}
