/*
 * Wraps a native RTC data handle and forwards calls to SDK exports through Native, with the handle
 * as the first argument. Its callbacks have two lifetimes. The update calls free their stub after
 * the first callback. The addNotify calls never free theirs, and they return the id that the
 * matching removeNotify call takes. sendData is synchronous and returns the mapped result instead
 * of throwing.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline
public value class HRTCData(public val handle: Long) {
  public companion object {
    public val NULL: HRTCData = HRTCData(0L)
  }
  public fun addNotifyDataReceived(options: Long, completionDelegate: (RTCDataDataReceivedCallbackInfo) -> Unit): Long {
    var stubId: Long = 0L
    // This lambda never releases its stub, so it stays callable for every delivery, unlike the
    // update callbacks below.
    val stub = CallbackStubs.register { data ->
      val info = RTCDataDataReceivedCallbackInfo(data.address())
      completionDelegate(info)
    }
    stubId = stub.id
    // The returned Long is the SDK's notification id; pass the same value to
    // removeNotifyDataReceived to stop deliveries.
    return Native.invoke("EOS_RTCData_AddNotifyDataReceived", listOf<Any>(handle, options, 0L, stub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }
  public fun removeNotifyDataReceived(notificationId: Long): Unit {
    Native.invokeVoid("EOS_RTCData_RemoveNotifyDataReceived", listOf<Any>(handle, notificationId), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }
  public fun sendData(options: Long): EosResult {
    // Failure comes back as an EosResult value rather than an exception, so callers must check it
    // against Success themselves.
    val r: Int = Native.invoke("EOS_RTCData_SendData", listOf<Any>(handle, options), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int
    return EosResult.fromValue(r)
  }
  public fun updateSending(options: Long, completionDelegate: (RTCDataUpdateSendingCallbackInfo) -> Unit): Unit {
    var stubId: Long = 0L
    val stub = CallbackStubs.register { data ->
      val info = RTCDataUpdateSendingCallbackInfo(data.address())
      completionDelegate(info)
      // The stub is freed after the first callback whatever its result code, since there is no
      // OperationWillRetry check as in HRTCAdmin.
      CallbackStubs.release(stubId)
    }
    // Must be set before the native call, because the callback reads stubId when it releases the
    // stub.
    stubId = stub.id
    Native.invokeVoid("EOS_RTCData_UpdateSending", listOf<Any>(handle, options, 0L, stub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }
  public fun updateReceiving(options: Long, completionDelegate: (RTCDataUpdateReceivingCallbackInfo) -> Unit): Unit {
    var stubId: Long = 0L
    val stub = CallbackStubs.register { data ->
      val info = RTCDataUpdateReceivingCallbackInfo(data.address())
      completionDelegate(info)
      // Same single-shot release as updateSending.
      CallbackStubs.release(stubId)
    }
    stubId = stub.id
    Native.invokeVoid("EOS_RTCData_UpdateReceiving", listOf<Any>(handle, options, 0L, stub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }
  public fun addNotifyParticipantUpdated(options: Long, completionDelegate: (RTCDataParticipantUpdatedCallbackInfo) -> Unit): Long {
    var stubId: Long = 0L
    val stub = CallbackStubs.register { data ->
      val info = RTCDataParticipantUpdatedCallbackInfo(data.address())
      // As with data delivery, the stub is not released here, so each participant update reaches
      // the same lambda.
      completionDelegate(info)
    }
    stubId = stub.id
    // Keep this id and pass it to removeNotifyParticipantUpdated, which takes no options and
    // returns nothing.
    return Native.invoke("EOS_RTCData_AddNotifyParticipantUpdated", listOf<Any>(handle, options, 0L, stub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS), ValueLayout.JAVA_LONG) as Long
  }
  public fun removeNotifyParticipantUpdated(notificationId: Long): Unit {
    Native.invokeVoid("EOS_RTCData_RemoveNotifyParticipantUpdated", listOf<Any>(handle, notificationId), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG))
  }
}
