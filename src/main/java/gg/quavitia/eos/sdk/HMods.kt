/*
 * Wraps a native mods handle held as a Long and forwards install, uninstall, update, enumerate and
 * copy calls to the native library. The four asynchronous calls share one pattern: register a
 * Kotlin lambda with CallbackStubs, then pass the handle, the options value, a zero address and
 * the stub's address. The native side later calls the stub with a pointer, which the lambda wraps
 * in a typed callback-info object. These calls return nothing themselves, while copyModInfo is
 * synchronous and reads its result through a temporary out-pointer.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/** Raw `EOS_HMods` handle. */
@JvmInline
public value class HMods(public val handle: Long) {
    public companion object {
        public val NULL: HMods = HMods(0L)
    }

    /**
     * Installs a mod; the result is delivered to [completionDelegate].
     */
    public fun installMod(options: Long, completionDelegate: (ModsInstallModCallbackInfo)->Unit) {
        var stubId = 0L
        // The lambda receives a native pointer and hands its address to the caller's delegate. The
        // stub is registered before the native call so that its address can be passed.
        val stub = CallbackStubs.register { p ->
            completionDelegate(ModsInstallModCallbackInfo(p.address()))
        }
        stubId = stub.id
        // The arguments must match the layouts list one for one: two JAVA_LONG values, then two
        // ADDRESS values.
        val args = listOf<Any?>(handle,options,0L,stub.segment.address())
        val layouts = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS,ValueLayout.ADDRESS)
        Native.invokeVoid("EOS_Mods_InstallMod", args, layouts)
    }

    /**
     * Uninstalls an already installed mod.
     *
     */
    public fun uninstallMod(options: Long, completionDelegate: (ModsUninstallModCallbackInfo)->Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { p ->
            completionDelegate(ModsUninstallModCallbackInfo(p.address()))
        }
        stubId = stub.id
        val args = listOf<Any?>(handle,options,0L,stub.segment.address())
        val layouts = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS,ValueLayout.ADDRESS)
        Native.invokeVoid("EOS_Mods_UninstallMod", args, layouts)
    }

    /**
     * Queries the available mods; the result is delivered to [completionDelegate].
     */
    public fun enumerateMods(options: Long, completionDelegate: (ModsEnumerateModsCallbackInfo)->Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { p ->
            completionDelegate(ModsEnumerateModsCallbackInfo(p.address()))
        }
        stubId = stub.id
        val args = listOf<Any?>(handle,options,0L,stub.segment.address())
        val layouts = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS,ValueLayout.ADDRESS)
        Native.invokeVoid("EOS_Mods_EnumerateMods", args, layouts)
    }

    /**
     * Copy a mod info
     *
     */
    public fun copyModInfo(options: Long): ModsModInfo {
        // The confined arena frees the 8-byte out slot when the use block ends, so the pointer
        // that the native call writes is read inside the block.
        Arena.ofConfined().use { arena ->
            val outModInfo = arena.allocate(8L).address()
            val args = listOf<Any?>(handle,options,outModInfo)
            val layouts = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS)
            val rc = Native.invoke("EOS_Mods_CopyModInfo", args, layouts, ValueLayout.JAVA_INT)
            val result = EosResult.fromValue(rc as Int)
            // Any result other than Success throws, so the caller never receives a wrapper around
            // an unwritten slot.
            if (result != EosResult.Success) throw EosException(result)
            return ModsModInfo(RawMemory.getLong(outModInfo))
        }
    }

    /**
     * Updates an already installed mod.
     *
     */
    public fun updateMod(options: Long, completionDelegate: (ModsUpdateModCallbackInfo)->Unit) {
        var stubId = 0L
        val stub = CallbackStubs.register { p ->
            completionDelegate(ModsUpdateModCallbackInfo(p.address()))
        }
        stubId = stub.id
        val args = listOf<Any?>(handle,options,0L,stub.segment.address())
        val layouts = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS,ValueLayout.ADDRESS)
        Native.invokeVoid("EOS_Mods_UpdateMod", args, layouts)
    }
}
