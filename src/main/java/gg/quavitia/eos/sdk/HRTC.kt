/*
 * Wraps a native RTC interface handle and forwards each call by name through Native, always
 * passing the handle first. The two sub-interface getters return the native result typed as
 * HRTCAudio or HRTCData. Callback methods register a Kotlin lambda with CallbackStubs and hand the
 * stub's segment address to native code. When the callback fires, the lambda wraps the data
 * pointer in a typed info object and calls the delegate. Join, leave and block release their stub
 * after that first callback. The addNotify methods keep their stub and return a notification id,
 * which the matching remove method takes.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.ADDRESS
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.JAVA_INT
import gg.quavitia.eos.internal.foreign.ValueLayout.Companion.JAVA_LONG

/**
 * RTC section of the EOS SDK.
 *
 * @property handle native RTC interface handle.
 * @see Native
 */
@JvmInline
value class HRTC(val handle: Long) {
    /**
     * The native function returns the audio handle as a Long, matching the JAVA_LONG return layout
     * that the cast depends on.
     */
    fun getAudioInterface(): HRTCAudio =
        HRTCAudio(Native.invoke("EOS_RTC_GetAudioInterface",
        listOf(handle), listOf(JAVA_LONG), JAVA_LONG) as Long)

    fun getDataInterface(): HRTCData =
        HRTCData(Native.invoke("EOS_RTC_GetDataInterface",
        listOf(handle), listOf(JAVA_LONG), JAVA_LONG) as Long)

    fun joinRoom(options: Long, completionDelegate: (RTCJoinRoomCallbackInfo) -> Unit) {
        // The value 0 is a placeholder, because the lambda must exist before register can return
        // the id. The lambda reads stubId only when it is invoked, and by then the real id has
        // been stored.
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = RTCJoinRoomCallbackInfo(data.address())
            // The delegate runs before release, so the stub is still registered while the caller's
            // code executes inside the callback.
            completionDelegate(info)
            // Releasing here makes the stub one-shot: each joinRoom call registers a fresh stub
            // and frees it after its single completion.
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        // The native side receives only the stub's segment address, and that address is what the
        // SDK calls back through.
        // Arguments go as handle, options, client data and callback address; client data is always
        // 0L here, so the callback relies on the captured delegate rather than client data for
        // context.
        Native.invokeVoid("EOS_RTC_JoinRoom",
        listOf(handle, options, 0L, stub.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Uses the same one-shot stub pattern as joinRoom. The native data address is wrapped as
     * RTCLeaveRoomCallbackInfo before the delegate sees it.
     */
    fun leaveRoom(options: Long, completionDelegate: (RTCLeaveRoomCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = RTCLeaveRoomCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTC_LeaveRoom",
        listOf(handle, options, 0L, stub.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Uses the same one-shot pattern and argument order as joinRoom, with client data fixed at 0L.
     */
    fun blockParticipant(options: Long,
        completionDelegate: (RTCBlockParticipantCallbackInfo) -> Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = RTCBlockParticipantCallbackInfo(data.address())
            completionDelegate(info)
            CallbackStubs.release(stubId)
        }
        stubId = stub.id
        Native.invokeVoid("EOS_RTC_BlockParticipant",
        listOf(handle, options, 0L, stub.segment.address()), listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS))
    }

    /**
     * Unlike the join, leave and block methods, this lambda never calls release, so the stub stays
     * registered for repeated callbacks. The Long returned by the native call is the notification
     * id.
     */
    fun addNotifyDisconnected(options: Long,
        completionDelegate: (RTCDisconnectedCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = RTCDisconnectedCallbackInfo(data.address())
            completionDelegate(info)
        }
        stubId = stub.id
        return Native.invoke("EOS_RTC_AddNotifyDisconnected",
        listOf(handle, options, 0L, stub.segment.address()),
        listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
        JAVA_LONG) as Long
    }

    /**
     * Takes the id returned by addNotifyDisconnected. This method calls no CallbackStubs function.
     */
    fun removeNotifyDisconnected(notificationId: Long): Unit =
        Native.invokeVoid("EOS_RTC_RemoveNotifyDisconnected",
        listOf(handle, notificationId), listOf(JAVA_LONG, JAVA_LONG))

    /**
     * Follows the same persistent-stub pattern as addNotifyDisconnected, returning the native
     * notification id.
     */
    fun addNotifyParticipantStatusChanged(options: Long,
        completionDelegate: (RTCParticipantStatusChangedCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = RTCParticipantStatusChangedCallbackInfo(data.address())
            completionDelegate(info)
        }
        stubId = stub.id
        return Native.invoke("EOS_RTC_AddNotifyParticipantStatusChanged",
        listOf(handle, options, 0L, stub.segment.address()),
        listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
        JAVA_LONG) as Long
    }

    fun removeNotifyParticipantStatusChanged(notificationId: Long): Unit =
        Native.invokeVoid("EOS_RTC_RemoveNotifyParticipantStatusChanged",
        listOf(handle, notificationId), listOf(JAVA_LONG, JAVA_LONG))

    /**
     * Follows the same persistent-stub pattern, and its id is meant for
     * removeNotifyRoomBeforeJoin.
     */
    fun addNotifyRoomBeforeJoin(options: Long,
        completionDelegate: (RTCRoomBeforeJoinCallbackInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = RTCRoomBeforeJoinCallbackInfo(data.address())
            completionDelegate(info)
        }
        stubId = stub.id
        return Native.invoke("EOS_RTC_AddNotifyRoomBeforeJoin",
        listOf(handle, options, 0L, stub.segment.address()),
        listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
        JAVA_LONG) as Long
    }

    fun removeNotifyRoomBeforeJoin(notificationId: Long): Unit =
        Native.invokeVoid("EOS_RTC_RemoveNotifyRoomBeforeJoin",
        listOf(handle, notificationId), listOf(JAVA_LONG, JAVA_LONG))

    /**
     * The native int status is mapped through EosResult.fromValue. The options pointer is passed
     * through unchanged as a raw Long.
     */
    fun setSetting(options: Long): EosResult =
        EosResult.fromValue(Native.invoke("EOS_RTC_SetSetting",
        listOf(handle, options), listOf(JAVA_LONG, JAVA_LONG), JAVA_INT) as Int)

    fun setRoomSetting(options: Long): EosResult =
        EosResult.fromValue(Native.invoke("EOS_RTC_SetRoomSetting",
        listOf(handle, options), listOf(JAVA_LONG, JAVA_LONG), JAVA_INT) as Int)

    /**
     * Follows the same persistent-stub pattern. Each callback wraps its data address as
     * RTCRoomStatisticsUpdatedInfo.
     */
    fun addNotifyRoomStatisticsUpdated(options: Long,
        completionDelegate: (RTCRoomStatisticsUpdatedInfo) -> Unit): Long {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = RTCRoomStatisticsUpdatedInfo(data.address())
            completionDelegate(info)
        }
        stubId = stub.id
        return Native.invoke("EOS_RTC_AddNotifyRoomStatisticsUpdated",
        listOf(handle, options, 0L, stub.segment.address()),
        listOf(JAVA_LONG, JAVA_LONG, ADDRESS, ADDRESS),
        JAVA_LONG) as Long
    }

    fun removeNotifyRoomStatisticsUpdated(notificationId: Long): Unit =
        Native.invokeVoid("EOS_RTC_RemoveNotifyRoomStatisticsUpdated",
        listOf(handle, notificationId), listOf(JAVA_LONG, JAVA_LONG))

    companion object {
        // This is an HRTC holding handle 0, available wherever a value with no interface behind it
        // is needed.
        val NULL: HRTC = HRTC(0L)
    }
}
