/*
 * Wraps a native RTC admin handle and forwards each call to a named SDK export through Native,
 * passing the handle first and the caller's options pointer second. The three asynchronous calls
 * register a callback stub and hand its native address to the SDK. When the SDK calls back, they
 * wrap the data pointer in a typed info object for the caller's lambda, then free the stub unless
 * the result is OperationWillRetry. The two copy calls run synchronously: the SDK writes a pointer
 * into an 8-byte out slot, and the call throws EosException on any result other than Success.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

@JvmInline
public value class HRTCAdmin(public val handle: Long) {
  public companion object {
    public val NULL: HRTCAdmin = HRTCAdmin(0L)
  }
  public fun queryJoinRoomToken(options: Long, completionDelegate: (RTCAdminQueryJoinRoomTokenCompleteCallbackInfo) -> Unit): Unit {
    // The lambda reads stubId only when the SDK calls it, so this var must be set from stub.id
    // before the native call is made; the lambda cannot use stub itself, which is still being
    // initialised.
    var stubId: Long = 0L
    val stub = CallbackStubs.register { data ->
      val info = RTCAdminQueryJoinRoomTokenCompleteCallbackInfo(data.address())
      completionDelegate(info)
      // The stub stays registered while the SDK will call back again after a retry.
      if (info.resultCode != EosResult.OperationWillRetry) {
        CallbackStubs.release(stubId)
      }
    }
    stubId = stub.id
    // The third, address-typed argument is always zero here, so all per-call state travels in the
    // registered stub.
    Native.invokeVoid("EOS_RTCAdmin_QueryJoinRoomToken", listOf<Any>(handle, options, 0L, stub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }
  public fun copyUserTokenByIndex(options: Long): RTCAdminUserToken {
    return Arena.ofConfined().use { arena ->
      val out = arena.allocate(8L)
      val r: Int = Native.invoke("EOS_RTCAdmin_CopyUserTokenByIndex", listOf<Any>(handle, options, out.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
      val result = EosResult.fromValue(r)
      // On failure the exception leaves use, which still closes the arena and frees the out slot.
      if (result != EosResult.Success) throw EosException(result)
      // The slot is read before use closes the arena, and the wrapper keeps only the pointer
      // value, not the arena memory.
      RTCAdminUserToken(RawMemory.getLong(out.address()))
    }
  }
  public fun copyUserTokenByUserId(options: Long): RTCAdminUserToken {
    return Arena.ofConfined().use { arena ->
      val out = arena.allocate(8L)
      val r: Int = Native.invoke("EOS_RTCAdmin_CopyUserTokenByUserId", listOf<Any>(handle, options, out.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int
      val result = EosResult.fromValue(r)
      if (result != EosResult.Success) throw EosException(result)
      RTCAdminUserToken(RawMemory.getLong(out.address()))
    }
  }
  public fun kick(options: Long, completionDelegate: (RTCAdminKickCompleteCallbackInfo) -> Unit): Unit {
    var stubId: Long = 0L
    val stub = CallbackStubs.register { data ->
      val info = RTCAdminKickCompleteCallbackInfo(data.address())
      completionDelegate(info)
      // Same retry rule as queryJoinRoomToken.
      if (info.resultCode != EosResult.OperationWillRetry) {
        CallbackStubs.release(stubId)
      }
    }
    stubId = stub.id
    Native.invokeVoid("EOS_RTCAdmin_Kick", listOf<Any>(handle, options, 0L, stub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }
  public fun setParticipantHardMute(options: Long, completionDelegate: (RTCAdminSetParticipantHardMuteCompleteCallbackInfo) -> Unit): Unit {
    var stubId: Long = 0L
    val stub = CallbackStubs.register { data ->
      val info = RTCAdminSetParticipantHardMuteCompleteCallbackInfo(data.address())
      completionDelegate(info)
      if (info.resultCode != EosResult.OperationWillRetry) {
        CallbackStubs.release(stubId)
      }
    }
    stubId = stub.id
    Native.invokeVoid("EOS_RTCAdmin_SetParticipantHardMute", listOf<Any>(handle, options, 0L, stub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
  }
}
