/*
 * Keeps one channel and user at a time: setupChannel stores them, and setClientRole then starts
 * the snapshot listeners. Each listener skips its first snapshot and hands on only messages added
 * later by other senders. Writes report their outcome through callbacks on the completing thread;
 * a missing channel, or a failed read or write, is reported as false or null. Invitations live at
 * `invitations/<callee>/<caller>`. The caller writes them and cancels them, and the callee refuses
 * or accepts by updating the same document's status.
 */
package com.dorririx.dorririx_firestore_imp.listeners

import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseApp
import com.google.firebase.Timestamp
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.DocumentChange
import com.google.firebase.firestore.DocumentReference
import com.google.firebase.firestore.DocumentSnapshot
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.ListenerRegistration
import com.dorririx.dorririx_core_live.datalayer.agora.ClientRole
import com.dorririx.dorririx_firestore_imp.data.InvitationStatus
import com.dorririx.dorririx_firestore_imp.data.direct
import com.dorririx.dorririx_firestore_imp.source.AcceptInvitationCallback
import com.dorririx.dorririx_firestore_imp.source.AddCommentsCallback
import com.dorririx.dorririx_firestore_imp.source.CancelInvitationCallback
import com.dorririx.dorririx_firestore_imp.source.CreateInvitationCallback
import com.dorririx.dorririx_firestore_imp.source.FireStoreReadHelperChannelAttributesCallback
import com.dorririx.dorririx_firestore_imp.source.RefuseInvitationCallback
import com.dorririx.dorririx_rtm_live.abstractions.StorageConfig
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.ChannelMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.PeerMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientEventListener
import com.dorririx.dorririx_rtm_live.datalayer.agora.events.RtmMessageEvent
import com.dorririx.dorririx_rtm_live.datalayer.agora.listener.RtmChannelEventFlow

/**
 * The Firestore transport's documents under the environment's collection: a channel's messages
 * (`<channel>/chat/comments/messages`, each with its sender, role and time) and attributes (`<channel>/state/attributes`),
 * a user's peer messages (`peers/<user>/inbox/messages`) and invitations (`invitations/<callee>/<caller>`). A joined channel's messages
 * from its other members, and the user's peer messages, reach [eventListener] and the channel's event flow.
 */
class FireStoreManager(private val firebaseApp: FirebaseApp, private val storageConfig: StorageConfig) {

    /**
     * Set by the owner. Messages reach it only while it is non-null; peer messages arrive with a
     * null channel.
     */
    var eventListener: RtmClientEventListener? = null

    /**
     * The Firestore instance and the environment name are read once, on first use.
     */
    private val root by lazy { FirebaseFirestore.getInstance(firebaseApp).collection(storageConfig.environment()) }
    /**
     * These four stay null until setupChannel or setClientRole sets them. Every channel operation
     * checks channelId first.
     */
    private var channelId: String? = null
    private var userId: String? = null
    private var flow: RtmChannelEventFlow? = null
    private var clientRole: ClientRole? = null
    /**
     * Every snapshot listener started by setClientRole, so leaveChannel can stop them all.
     */
    private val registrations = mutableListOf<ListenerRegistration>()

    /**
     * Order of calls: setupChannel, then setClientRole. This method only stores state, and no
     * messages are heard until the role is set.
     */
    fun setupChannel(channelId: String, userId: String?, flow: RtmChannelEventFlow) {
        // Stops the old channel's listeners before the ids change, so they cannot deliver messages
        // for the new channel.
        leaveChannel()
        this.channelId = channelId
        this.userId = userId
        this.flow = flow
    }

    /** Joins the set-up channel in [role]: from now on its new messages and the user's peer messages are heard. */
    fun setClientRole(role: ClientRole) {
        // Stored even without a channel; sendChannelMessage writes its ordinal as the message's
        // role.
        clientRole = role
        // Without a set-up channel, the role is stored but nothing is listened to.
        val channel = channelId ?: return
        registrations += listen(root.document(channel).collection("chat").document("comments").collection("messages"), channel)
        // The peer inbox is heard only when a user id was given.
        userId?.let { registrations += listen(root.document("peers").collection(it).document("inbox").collection("messages"), null) }
    }

    /**
     * Only stops listening; the channel, user and flow stay set, so writes still go to the last
     * channel.
     */
    fun leaveChannel() {
        registrations.forEach { it.remove() }
        registrations.clear()
    }

    /**
     * With no channel, false is reported at once and nothing is written.
     */
    fun sendChannelMessage(request: ChannelMessageRequest, onResult: (Boolean) -> Unit) {
        val channel = channelId ?: return onResult(false)
        // The role is null if setClientRole has not run. The timestamp is the device's clock, not
        // the server's.
        val message = mapOf("message" to request.messageBody, "senderId" to userId, "role" to clientRole?.ordinal, "timestamp" to Timestamp.now())
        // document() with no id makes a new auto-id document, so every send adds a message and
        // never overwrites one.
        root.document(channel).collection("chat").document("comments").collection("messages").document().set(message)
            .report(onResult) { AddCommentsCallback(it) }
    }

    /**
     * Needs no channel: it writes to the peer's inbox, which that peer's listener hears.
     */
    fun sendPeerMessage(request: PeerMessageRequest, onResult: (Boolean) -> Unit) {
        val message = mapOf("message" to request.messageBody, "senderId" to userId, "timestamp" to Timestamp.now())
        root.document("peers").collection(request.peerId).document("inbox").collection("messages").document().set(message)
            .report(onResult) { AddCommentsCallback(it) }
    }

    /**
     * Null is reported for no channel or a failed read; a successful read goes to the callback
     * helper.
     */
    fun fetchChannelAttributes(onAttributes: (Map<String, String>?) -> Unit) {
        val channel = channelId ?: return onAttributes(null)
        root.document(channel).collection("state").document("attributes").get()
            .addOnSuccessListener(direct) { FireStoreReadHelperChannelAttributesCallback(onAttributes).invoke(it) }
            .addOnFailureListener(direct) { onAttributes(null) }
    }

    /**
     * Each key maps to a field delete. update fails on a missing document, which is reported as
     * false.
     */
    fun deleteChannelAttributes(keys: List<String>, onResult: (Boolean) -> Unit) {
        val channel = channelId ?: return onResult(false)
        root.document(channel).collection("state").document("attributes").update(keys.associateWith { FieldValue.delete() })
            .addOnSuccessListener(direct) { onResult(true) }.addOnFailureListener(direct) { onResult(false) }
    }

    /**
     * set replaces the whole document, so a second invitation to the same callee overwrites the
     * first and resets it to PENDING.
     */
    fun sendInvitation(invitation: CallInvitation, onResult: (Boolean) -> Unit) {
        val data = mapOf("senderId" to userId, "channelId" to invitation.channelId, "payload" to invitation.content,
            "status" to InvitationStatus.PENDING.ordinal)
        invitationTo(invitation.userId, userId).set(data).report(onResult) { CreateInvitationCallback(it) }
    }

    /**
     * The caller's side: the callee is the invitation's user and the caller is this user.
     */
    fun cancelInvitation(invitation: CallInvitation, onResult: (Boolean) -> Unit) =
        invitationTo(invitation.userId, userId).setStatus(InvitationStatus.CANCELLED).report(onResult) { CancelInvitationCallback(it) }

    /**
     * The callee's side: the roles are swapped, so the path is invitations/<this user>/<inviter>.
     */
    fun refuseInvitation(invitation: CallInvitation, onResult: (Boolean) -> Unit) =
        invitationTo(userId, invitation.userId).setStatus(InvitationStatus.REJECTED).report(onResult) { RefuseInvitationCallback(it) }

    fun acceptInvitation(invitation: CallInvitation, onResult: (Boolean) -> Unit) =
        invitationTo(userId, invitation.userId).setStatus(InvitationStatus.ACCEPTED).report(onResult) { AcceptInvitationCallback(it) }

    /** Each state of the user's invitation to [callee] (its sender, payload and status) reaches [onChange]. */
    fun listenInvitation(callee: String, onChange: (String, String, Int) -> Unit): ListenerRegistration =
        invitationTo(callee, userId).addSnapshotListener { document, _ -> document?.takeIf { it.exists() }?.let { it.report(onChange) } }

    /** Each invitation to the user, as it is sent or changes, reaches [onChange]. */
    fun listenInvitations(onChange: (String, String, Int) -> Unit): ListenerRegistration =
        root.document("invitations").collection(userId.orEmpty()).addSnapshotListener { snapshot, _ ->
            snapshot?.documentChanges.orEmpty().filter { it.type != DocumentChange.Type.REMOVED }.forEach { it.document.report(onChange) }
        }

    /**
     * Missing fields fall back: the sender becomes the document id (the caller's id under
     * invitationTo), the payload becomes "" and the status becomes -1.
     */
    private fun DocumentSnapshot.report(onChange: (String, String, Int) -> Unit) =
        onChange(get("senderId") as? String ?: id, get("payload") as? String ?: "", (get("status") as? Number)?.toInt() ?: -1)

    /**
     * The path is invitations/<callee>/<caller>; each caller has one document per callee.
     */
    private fun invitationTo(callee: String?, caller: String?) = root.document("invitations").collection(callee.orEmpty()).document(caller.orEmpty())

    /**
     * update changes only the status and fails if the invitation document does not exist.
     */
    private fun DocumentReference.setStatus(status: InvitationStatus) = update(mapOf("status" to status.ordinal))

    /** The write's success reaches [onResult] through its callback piece, a failure as false. */
    private fun Task<Void>.report(onResult: (Boolean) -> Unit, piece: ((Boolean) -> Unit) -> (Void?) -> Unit) {
        // On success, piece turns onResult into a listener for the write's result. A failure skips
        // piece and reports false directly.
        addOnSuccessListener(direct) { piece(onResult).invoke(it) }.addOnFailureListener(direct) { onResult(false) }
    }

    /** Hands each message added to [messages] after now by someone else to the listeners ([channel] null: a peer's). */
    private fun listen(messages: CollectionReference, channel: String?): ListenerRegistration {
        // The first snapshot lists every existing document as ADDED. Skipping it means only
        // messages written after listening began are delivered.
        var first = true
        return messages.addSnapshotListener { snapshot, _ ->
            val changes = snapshot?.documentChanges.orEmpty()
            if (first) {
                first = false
                return@addSnapshotListener
            }
            // Only additions count; edits and removals are ignored. Messages whose senderId equals
            // the current user are dropped, so the user does not hear their own sends.
            changes.filter { it.type == DocumentChange.Type.ADDED }.map { it.document }
                .filter { it.get("senderId") != userId }
                .forEach { document ->
                    val message = document.get("message") as? String ?: return@forEach
                    eventListener?.onMessageReceived(message, channel)
                    // Only channel messages reach the channel's event flow, emitted without
                    // waiting. Peer messages reach only the listener.
                    if (channel != null) flow?.getEventFlow()?.emitEventAsync(RtmMessageEvent(message, channel))
                }
        }
    }
}
