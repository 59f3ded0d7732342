/*
 * Collects the selected columns, bound conditions, ordering and a limit; build() then emits one
 * SQL string plus an argument array for Room. Arguments are kept in the order their conditions
 * were added, and that order must match the order of the ? marks in the text.
 */
package glance.internal.content.sdk.store.room.helper

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * Builds a SELECT over GLANCE_ENTITY from bound conditions. Conditions are joined with AND; those
 * between startGroup and endGroup (or the end) stand in one parenthesised part, an empty group adds
 * nothing.
 */
class SimpleQueryBuilder {
    private var columns = "*"
    private var distinct = false
    private val conditions = ArrayList<String>()
    private val args = ArrayList<Any?>()
    /**
     * Index in conditions where the open group begins; -1 means no group is open.
     */
    private var groupStart = -1
    private val orders = ArrayList<String>()
    private var limit: Int? = null

    fun select(columns: Array<String>, distinct: Boolean?) {
        this.columns = columns.joinToString(",")
        this.distinct = distinct == true
    }

    fun where(condition: String, args: Array<out Any?>) {
        conditions.add(condition)
        // Booleans are stored as 1 or 0, the form SQLite keeps them in, so true matches an INTEGER
        // column holding 1.
        args.forEach { this.args.add(if (it is Boolean) (if (it) 1 else 0) else it) }
    }

    fun startGroup() {
        // Closing the current group first means groups never nest: a second startGroup seals the
        // group before it.
        endGroup()
        groupStart = conditions.size
    }

    fun endGroup() {
        if (groupStart < 0) return
        // Example: with [A], startGroup at index 1, then B and C, the list ends as [A, (B AND C)],
        // and the argument order is unchanged.
        if (conditions.size > groupStart) {
            val group = conditions.subList(groupStart, conditions.size)
            val joined = group.joinToString(" AND ", "(", ")")
            group.clear()
            conditions.add(joined)
        }
        groupStart = -1
    }

    fun orderBy(column: String, asc: Boolean) {
        orders.add(column + if (asc) " ASC" else " DESC")
    }

    fun limit(limit: Int) {
        this.limit = limit
    }

    fun build(): SupportSQLiteQuery {
        // Closes any group still open, so a missing endGroup still yields valid SQL.
        endGroup()
        val sql = StringBuilder("SELECT ").append(if (distinct) "DISTINCT " else "").append(columns).append(" FROM GLANCE_ENTITY")
        if (conditions.isNotEmpty()) sql.append(conditions.joinToString(" AND ", " WHERE "))
        if (orders.isNotEmpty()) sql.append(orders.joinToString(",", " ORDER BY "))
        // The limit is written into the SQL text, not bound as an argument.
        limit?.let { sql.append(" LIMIT ").append(it) }
        return SimpleSQLiteQuery(sql.toString(), args.toTypedArray())
    }
}
