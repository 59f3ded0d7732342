// Stands in for Cloud Firestore (com.google.firebase:firebase-firestore, not served), the members the Firestore realtime
// transport calls: documents held in memory per project (apps of one project share them), written, merged, read and
// deleted by path; a document's or a collection's snapshot listeners hear each write, a collection's with the documents
// added, changed or removed since its last snapshot; a collection's query reads its documents that pass its filters, in
// its order.
package com.google.firebase.firestore

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseApp
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseFirestore private constructor() {
    private val documents = ConcurrentHashMap<String, Map<String, Any?>>()
    private val listeners = CopyOnWriteArrayList<Pair<String, () -> Unit>>()

    fun collection(collectionPath: String) = CollectionReference(this, collectionPath)

    internal fun read(path: String): Map<String, Any?>? = documents[path]

    internal fun write(path: String, data: Map<String, Any?>?) {
        if (data == null) documents.remove(path) else documents[path] = data
        listeners.filter { path == it.first || path.substringBeforeLast('/') == it.first }.forEach { it.second() }
    }

    internal fun children(collectionPath: String) = documents.keys.filter { it.substringBeforeLast('/') == collectionPath }.sorted()
        .mapNotNull { path -> documents[path]?.let { QueryDocumentSnapshot(path.substringAfterLast('/'), it) } }

    internal fun listen(path: String, onChange: () -> Unit): ListenerRegistration {
        val entry = path to onChange
        listeners.add(entry)
        onChange()
        return ListenerRegistration { listeners.remove(entry) }
    }

    companion object {
        private val projects = ConcurrentHashMap<String, FirebaseFirestore>()

        @JvmStatic
        fun getInstance(app: FirebaseApp): FirebaseFirestore =
            projects.getOrPut(app.options.projectId ?: app.name) { FirebaseFirestore() }
    }
}

class DocumentReference internal constructor(private val firestore: FirebaseFirestore, val path: String) {
    val id: String get() = path.substringAfterLast('/')

    fun collection(collectionPath: String) = CollectionReference(firestore, "$path/$collectionPath")

    fun set(data: Map<String, Any?>): Task<Void> = done { firestore.write(path, data.filterValues { it !is FieldValue }) }

    /** Merges [data] into the document; a field set to [FieldValue.delete] is removed. */
    fun update(data: Map<String, Any?>): Task<Void> {
        val old = firestore.read(path) ?: return Tasks.forException(FirebaseFirestoreException("no document $path"))
        return done { firestore.write(path, (old + data).filterValues { it !is FieldValue }) }
    }

    fun delete(): Task<Void> = done { firestore.write(path, null) }

    fun get(): Task<DocumentSnapshot> = Tasks.forResult(DocumentSnapshot(id, firestore.read(path)))

    fun addSnapshotListener(listener: EventListener<DocumentSnapshot>): ListenerRegistration =
        firestore.listen(path) { listener.onEvent(DocumentSnapshot(id, firestore.read(path)), null) }

    private fun done(write: () -> Unit): Task<Void> {
        write()
        return Tasks.forResult(null)
    }
}

/** Reads the collection [path]'s documents that pass every filter, ordered by the order's fields in turn. */
open class Query internal constructor(
    private val firestore: FirebaseFirestore,
    val path: String,
    private val filters: List<Filter> = emptyList(),
    private val orders: List<Pair<FieldPath, Direction>> = emptyList()
) {
    enum class Direction { ASCENDING, DESCENDING }

    fun orderBy(field: FieldPath, direction: Direction): Query = Query(firestore, path, filters, orders + (field to direction))

    fun where(filter: Filter): Query = Query(firestore, path, filters + filter, orders)

    fun get(): Task<QuerySnapshot> {
        val comparator = Comparator<QueryDocumentSnapshot> { a, b ->
            orders.firstNotNullOfOrNull { (field, direction) ->
                (compareFieldValues(a.data[field.name], b.data[field.name]) ?: 0).let { if (direction == Direction.ASCENDING) it else -it }
                    .takeIf { it != 0 }
            } ?: 0
        }
        val found = firestore.children(path).filter { document -> filters.all { it.accepts(document.data[it.field.name]) } }
            .sortedWith(comparator)
        return Tasks.forResult(QuerySnapshot(found, found.map { DocumentChange(DocumentChange.Type.ADDED, it) }))
    }
}

/** A field of a document. */
class FieldPath private constructor(internal val name: String) {
    companion object {
        @JvmStatic
        fun of(vararg fieldNames: String) = FieldPath(fieldNames.joinToString("."))
    }
}

/** A condition on one field's value; a value of another kind than the one compared with never passes. */
class Filter private constructor(internal val field: FieldPath, private val value: Any?, private val passes: (Int) -> Boolean) {
    internal fun accepts(fieldValue: Any?) = compareFieldValues(fieldValue, value)?.let(passes) ?: false

    companion object {
        @JvmStatic
        fun equalTo(field: FieldPath, value: Any?) = Filter(field, value) { it == 0 }

        @JvmStatic
        fun greaterThan(field: FieldPath, value: Any?) = Filter(field, value) { it > 0 }

        @JvmStatic
        fun lessThan(field: FieldPath, value: Any?) = Filter(field, value) { it < 0 }
    }
}

/** Numbers compare by value, other values with one of their own class; null where the two can't be compared. */
@Suppress("UNCHECKED_CAST")
private fun compareFieldValues(a: Any?, b: Any?): Int? = when {
    a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
    a is Comparable<*> && b != null && a::class == b::class -> (a as Comparable<Any>).compareTo(b)
    else -> null
}

class CollectionReference internal constructor(private val firestore: FirebaseFirestore, path: String) : Query(firestore, path) {
    fun document(documentPath: String) = DocumentReference(firestore, "$path/$documentPath")

    fun document() = document(UUID.randomUUID().toString())

    fun add(data: Map<String, Any?>): Task<DocumentReference> {
        val document = document()
        document.set(data)
        return Tasks.forResult(document)
    }

    fun addSnapshotListener(listener: EventListener<QuerySnapshot>): ListenerRegistration {
        var seen = emptyMap<String, Map<String, Any?>?>()
        return firestore.listen(path) {
            val now = firestore.children(path)
            val changes = now.filter { it.id !in seen || seen[it.id] != it.data }.map {
                DocumentChange(if (it.id in seen) DocumentChange.Type.MODIFIED else DocumentChange.Type.ADDED, it)
            } + seen.keys.filter { id -> now.none { it.id == id } }.map { DocumentChange(DocumentChange.Type.REMOVED, QueryDocumentSnapshot(it, seen[it].orEmpty())) }
            seen = now.associate { it.id to it.data }
            listener.onEvent(QuerySnapshot(now, changes), null)
        }
    }
}

open class DocumentSnapshot internal constructor(val id: String, open val data: Map<String, Any?>?) {
    fun exists() = data != null

    fun get(field: String): Any? = data?.get(field)
}

/** A document that a query or a collection's snapshot found: it exists, so its data is there. */
class QueryDocumentSnapshot internal constructor(id: String, override val data: Map<String, Any?>) : DocumentSnapshot(id, data)

class QuerySnapshot internal constructor(val documents: List<DocumentSnapshot>, val documentChanges: List<DocumentChange>)

class DocumentChange internal constructor(val type: Type, val document: QueryDocumentSnapshot) {
    enum class Type { ADDED, MODIFIED, REMOVED }
}

fun interface EventListener<T> {
    fun onEvent(value: T?, error: FirebaseFirestoreException?)
}

fun interface ListenerRegistration {
    fun remove()
}

class FieldValue private constructor() {
    companion object {
        private val DELETE = FieldValue()

        @JvmStatic
        fun delete(): FieldValue = DELETE
    }
}

class FirebaseFirestoreException(message: String) : Exception(message)
