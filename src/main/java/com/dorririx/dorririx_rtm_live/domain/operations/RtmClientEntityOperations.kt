/*
 * Turns callback-based invitation and peer-message calls on two RtmClientDataSource instances into
 * suspend functions that return Boolean. Each operation in getEntityOperation builds two blocks,
 * one per data source. Each block suspends in suspendCancellableCoroutine until a private callback
 * class resumes it. Both blocks go to executeTwoBlockAsync from BaseEntityOperations, together
 * with a lambda that combines their results. The four invitation operations return true if either
 * source reports true, while sendMessageSync needs both. Only the cancel callbacks turn an error
 * into true.
 */
package com.dorririx.dorririx_rtm_live.domain.operations

import com.dorririx.dorririx_core_live.domain.AgoraCallback
import com.dorririx.dorririx_core_live.domain.LiveLogger
import com.dorririx.dorririx_core_live.domain.operations.BaseEntityOperations
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.CallInvitation
import com.dorririx.dorririx_rtm_live.datalayer.agora.data.PeerMessageRequest
import com.dorririx.dorririx_rtm_live.datalayer.agora.datasource.RtmClientDataSource
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Every operation sends the same call with the same argument to both clients. rtmCliDataSource is
 * always paired with a Primary callback class and rtmCliDataSource2 with a Secondary one.
 */
class RtmClientEntityOperations(
    private val rtmCliDataSource: RtmClientDataSource,
    private val rtmCliDataSource2: RtmClientDataSource
) : BaseEntityOperations<Any>() {

    /**
     * Keeps no state between calls, so each call starts new suspensions on both clients.
     */
    val getEntityOperation = object {

        // Returns true when at least one client's callback resumes with true. For example, a
        // primary onError (false) with a secondary onSuccess(true) gives false || true = true.
        suspend fun sendLocalInvitation(callInvitation: CallInvitation): Boolean {
            return executeTwoBlockAsync<Boolean>({
                // Stays suspended until SendLocalInvitationPrimaryCallback resumes the
                // continuation. If the client never invokes the callback, this block only ends
                // through cancellation of the coroutine.
                suspendCancellableCoroutine { continuation ->
                    rtmCliDataSource.rtmClient.sendLocalInvitation(
                        callInvitation,
                        SendLocalInvitationPrimaryCallback(continuation)
                    )
                }
            }, {
                suspendCancellableCoroutine { continuation ->
                    rtmCliDataSource2.rtmClient.sendLocalInvitation(
                        callInvitation,
                        SendLocalInvitationSecondaryCallback(continuation)
                    )
                }
            }, { primaryResult, secondaryResult ->
                // Both data sources are awaited before the results are combined
                val primarySent = primaryResult.await()
                val secondarySent = secondaryResult.await()
                // Both awaits have already run by this point, so the OR never leaves the secondary
                // result unawaited.
                primarySent || secondarySent
            })
        }

        // The cancel callbacks resume true on error. So this returns false only when both clients
        // report success with a false or null result.
        suspend fun cancelLocalInvitation(callInvitation: CallInvitation): Boolean =
            executeTwoBlockAsync<Boolean>({
                suspendCancellableCoroutine { continuation ->
                    rtmCliDataSource.rtmClient.cancelLocalInvitation(
                        callInvitation,
                        CancelLocalInvitationPrimaryCallback(continuation)
                    )
                }
            }, {
                suspendCancellableCoroutine { continuation ->
                    rtmCliDataSource2.rtmClient.cancelLocalInvitation(
                        callInvitation,
                        CancelLocalInvitationSecondaryCallback(continuation)
                    )
                }
            }, { primaryResult, secondaryResult ->
                val primaryCancelled = primaryResult.await()
                // For example, a primary onError (true) with a secondary onSuccess(false) gives
                // true || false = true.
                val secondaryCancelled = secondaryResult.await()
                primaryCancelled || secondaryCancelled
            })

        // Errors and null results both count as false. The result is true only when at least one
        // client's onSuccess delivers true.
        suspend fun refuseRemoteInvitation(callInvitation: CallInvitation): Boolean {
            return executeTwoBlockAsync<Boolean>({
                suspendCancellableCoroutine { continuation ->
                    rtmCliDataSource.rtmClient.refuseRemoteInvitation(
                        callInvitation,
                        RefuseRemoteInvitationPrimaryCallback(continuation)
                    )
                }
            }, {
                suspendCancellableCoroutine { continuation ->
                    rtmCliDataSource2.rtmClient.refuseRemoteInvitation(
                        callInvitation,
                        RefuseRemoteInvitationSecondaryCallback(continuation)
                    )
                }
            }, { primaryResult, secondaryResult ->
                val primaryRefused = primaryResult.await()
                val secondaryRefused = secondaryResult.await()
                primaryRefused || secondaryRefused
            })
        }

        // Combines results the same way as refuseRemoteInvitation. For example, a primary
        // onSuccess(null) with a secondary onSuccess(true) gives false || true = true.
        suspend fun acceptRemoteInvitation(callInvitation: CallInvitation): Boolean {
            return executeTwoBlockAsync<Boolean>({
                suspendCancellableCoroutine { continuation ->
                    rtmCliDataSource.rtmClient.acceptRemoteInvitation(
                        callInvitation,
                        AcceptRemoteInvitationPrimaryCallback(continuation)
                    )
                }
            }, {
                suspendCancellableCoroutine { continuation ->
                    rtmCliDataSource2.rtmClient.acceptRemoteInvitation(
                        callInvitation,
                        AcceptRemoteInvitationSecondaryCallback(continuation)
                    )
                }
            }, { primaryResult, secondaryResult ->
                val primaryAccepted = primaryResult.await()
                val secondaryAccepted = secondaryResult.await()
                primaryAccepted || secondaryAccepted
            })
        }

        // Unlike the invitation operations, this needs both clients to succeed.
        suspend fun sendMessageSync(peerMessageRequest: PeerMessageRequest): Boolean {
            return executeTwoBlockAsync<Boolean>({
                // The log line runs inside the suspending block, right before the client call. It
                // is written each time the block starts, and it includes the full message body.
                suspendCancellableCoroutine<Boolean> { continuation ->
                    LiveLogger.appendLog(
                        "Sending message in primaryDataSource: ${peerMessageRequest.messageBody}"
                    )
                    rtmCliDataSource.rtmClient.sendMessageSync(
                        peerMessageRequest,
                        SendMessageSyncPrimaryCallback(continuation)
                    )
                }
            }, {
                suspendCancellableCoroutine<Boolean> { continuation ->
                    LiveLogger.appendLog(
                        "Sending message in secondaryDataSource: ${peerMessageRequest.messageBody}"
                    )
                    // The combining lambda uses &&. When the primary result is false, the
                    // secondary result is never awaited there and the call returns false, whatever
                    // the secondary outcome.
                    rtmCliDataSource2.rtmClient.sendMessageSync(
                        peerMessageRequest,
                        SendMessageSyncSecondaryCallback(continuation)
                    )
                }
            }, { primaryResult, secondaryResult -> primaryResult.await() && secondaryResult.await() })
        }
    }

    /**
     * Resumes true on any onSuccess and ignores the value it receives. Resumes false on onError
     * after logging the code and message.
     */
    private class SendMessageSyncPrimaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        /**
         * Each callback instance wraps exactly one continuation, so it must get at most one of
         * onError or onSuccess. A second resume on the same continuation throws
         * IllegalStateException.
         */
        override fun onError(code: Int?, message: String?) {
            LiveLogger.appendLog("SendMessageSyncPrimaryCallback $message code: $code")
            continuation.resume(false)
        }

        override fun onSuccess(result: Boolean?) {
            // A null or false result still counts as sent here. The invitation callbacks instead
            // apply result ?: false.
            continuation.resume(true)
        }
    }

    /**
     * Same mapping as the primary callback, but for the second client; only the log prefix
     * differs.
     */
    private class SendMessageSyncSecondaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            LiveLogger.appendLog("SendMessageSyncSecondaryCallback $message code: $code")
            continuation.resume(false)
        }

        override fun onSuccess(result: Boolean?) {
            continuation.resume(true)
        }
    }

    /**
     * Passes the client's Boolean through and treats null as false. Errors resume false without
     * logging.
     */
    private class SendLocalInvitationPrimaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            continuation.resume(false)
        }

        override fun onSuccess(result: Boolean?) {
            continuation.resume(result ?: false)
        }
    }

    /**
     * Same pass-through mapping, used for rtmCliDataSource2's send.
     */
    private class SendLocalInvitationSecondaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            continuation.resume(false)
        }

        override fun onSuccess(result: Boolean?) {
            continuation.resume(result ?: false)
        }
    }

    // An error while cancelling is reported as a successful cancellation
    private class CancelLocalInvitationPrimaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            continuation.resume(true)
        }

        override fun onSuccess(result: Boolean?) {
            // A successful call with a null result resumes false. So for cancel, success can give
            // false while failure always gives true.
            continuation.resume(result ?: false)
        }
    }

    /**
     * Same error-as-true mapping, used for the second client's cancel.
     */
    private class CancelLocalInvitationSecondaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            continuation.resume(true)
        }

        override fun onSuccess(result: Boolean?) {
            continuation.resume(result ?: false)
        }
    }

    /**
     * Maps errors and null results to false and passes a non-null result through.
     */
    private class RefuseRemoteInvitationPrimaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            continuation.resume(false)
        }

        override fun onSuccess(result: Boolean?) {
            continuation.resume(result ?: false)
        }
    }

    /**
     * Same mapping, used for rtmCliDataSource2's refuse call.
     */
    private class RefuseRemoteInvitationSecondaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            continuation.resume(false)
        }

        override fun onSuccess(result: Boolean?) {
            continuation.resume(result ?: false)
        }
    }

    /**
     * Maps errors to false and null results to false, so only an explicit true counts as accepted.
     */
    private class AcceptRemoteInvitationPrimaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            continuation.resume(false)
        }

        override fun onSuccess(result: Boolean?) {
            continuation.resume(result ?: false)
        }
    }

    /**
     * Same mapping, used for rtmCliDataSource2's accept call.
     */
    private class AcceptRemoteInvitationSecondaryCallback(
        private val continuation: CancellableContinuation<Boolean>
    ) : AgoraCallback<Boolean> {
        override fun onError(code: Int?, message: String?) {
            continuation.resume(false)
        }

        override fun onSuccess(result: Boolean?) {
            continuation.resume(result ?: false)
        }
    }
}
