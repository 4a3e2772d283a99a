/*
 * Wraps a native progression-snapshot handle and forwards calls to it in three styles.
 * beginSnapshot reads an int result through a temporary out slot and throws EosException on any
 * status other than Success. addProgression and endSnapshot return their status as an EosResult.
 * submitSnapshot and deleteSnapshot register a Kotlin lambda as a native callback stub and return
 * at once, so their outcome arrives later through that lambda.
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
public value class HProgressionSnapshot(public val handle: Long) {
public fun beginSnapshot(options: Long): Int = Arena.ofConfined().use { arena ->
val out: Long = arena.allocate(8L).address()
val status: EosResult = EosResult.fromValue(Native.invoke("EOS_ProgressionSnapshot_BeginSnapshot", listOf<Any?>(handle, options, out), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT) as Int)
// Throwing inside use still closes the arena, so the out slot is freed on the error path too.
if (status != EosResult.Success) throw EosException(status)
 // This read must stay inside use, because the slot's memory is invalid once the arena closes.
 RawMemory.getInt(out)
}

public fun addProgression(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_ProgressionSnapshot_AddProgression", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

public fun submitSnapshot(
  options: Long,
  completionDelegate: (ProgressionSnapshotSubmitSnapshotCallbackInfo) -> Unit
) {
// The lambda turns the callback data address into a ProgressionSnapshotSubmitSnapshotCallbackInfo
// before calling the delegate; how long the stub lives is up to CallbackStubs.
val completionDelegateStub = CallbackStubs.register { data -> completionDelegate(ProgressionSnapshotSubmitSnapshotCallbackInfo(data.address())) }
// client data is passed as a null pointer
Native.invokeVoid("EOS_ProgressionSnapshot_SubmitSnapshot", listOf<Any?>(handle, options, 0L, completionDelegateStub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
}

public fun endSnapshot(options: Long): EosResult = EosResult.fromValue(Native.invoke("EOS_ProgressionSnapshot_EndSnapshot", listOf<Any?>(handle, options), listOf<ValueLayout.OfLong>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG), ValueLayout.JAVA_INT) as Int)

public fun deleteSnapshot(
  options: Long,
  completionDelegate: (ProgressionSnapshotDeleteSnapshotCallbackInfo) -> Unit
) {
// Same wiring as submitSnapshot, wrapping the data address in
// ProgressionSnapshotDeleteSnapshotCallbackInfo instead.
val completionDelegateStub = CallbackStubs.register { data -> completionDelegate(ProgressionSnapshotDeleteSnapshotCallbackInfo(data.address())) }
// client data is passed as a null pointer
Native.invokeVoid("EOS_ProgressionSnapshot_DeleteSnapshot", listOf<Any?>(handle, options, 0L, completionDelegateStub.segment.address()), listOf<ValueLayout>(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS))
}

public companion object {
/**
 * The zero handle serves as a sentinel, but the methods above still pass it to native code without
 * checking.
 */
public val NULL: HProgressionSnapshot = HProgressionSnapshot(0L)
}
}
