package com.dorririx.dorririx_firestore_imp.source

import com.google.firebase.firestore.DocumentSnapshot

// Turns a channel document into its string attributes, or null when the document is missing.
class FireStoreReadHelperChannelAttributesCallback(private val onAttributesUpdated: (Map<String, String>?) -> Unit) : (DocumentSnapshot?) -> Unit {
    override fun invoke(result: DocumentSnapshot?) {
        // A null snapshot and a false exists() both reach the listener as null, so callers cannot tell
        // them apart.
        if (result != null && result.exists()) {
            val data = result.data
            // If data is null, null is passed on, just as for a missing document.
            val map: Map<String, String>? = data?.map { m -> Pair(m.key, m.value as String) }?.toMap()
            onAttributesUpdated.invoke(map)
        } else {
            onAttributesUpdated.invoke(null)
        }
    }
}
