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
        /**
         * Wraps a zero handle, for use where no handle is held.
         */
        public val NULL: HMods = HMods(0L)
    }

    /**
     * Installs a mod; the result is delivered to [completionDelegate].
     */
    public fun installMod(options: Long, completionDelegate: (ModsInstallModCallbackInfo)->Unit) {
        var stubId = 0L
        // The stub is registered before the native call so its address exists to pass; the
        // callback wraps the received pointer in the info type.
        val __s = CallbackStubs.register { p ->
            completionDelegate(ModsInstallModCallbackInfo(p.address()))
        }
        stubId = __s.id
        // Argument order is handle, options, a zero address, then the stub's address as the
        // completion callback.
        val __a = listOf<Any?>(handle,options,0L,__s.segment.address())
        val __l = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS,ValueLayout.ADDRESS)
        val __r = Native.invokeVoid("EOS_Mods_InstallMod", __a, __l)
        return __r
    }

    /**
     * Uninstalls an already installed mod.
     *
     */
    public fun uninstallMod(options: Long, completionDelegate: (ModsUninstallModCallbackInfo)->Unit) {
        var stubId = 0L
        val __s = CallbackStubs.register { p ->
            completionDelegate(ModsUninstallModCallbackInfo(p.address()))
        }
        stubId = __s.id
        val __a = listOf<Any?>(handle,options,0L,__s.segment.address())
        val __l = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS,ValueLayout.ADDRESS)
        val __r = Native.invokeVoid("EOS_Mods_UninstallMod", __a, __l)
        return __r
    }

    /**
     * Queries the available mods; the result is delivered to [completionDelegate].
     */
    public fun enumerateMods(options: Long, completionDelegate: (ModsEnumerateModsCallbackInfo)->Unit) {
        var stubId = 0L
        val __s = CallbackStubs.register { p ->
            completionDelegate(ModsEnumerateModsCallbackInfo(p.address()))
        }
        stubId = __s.id
        val __a = listOf<Any?>(handle,options,0L,__s.segment.address())
        val __l = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS,ValueLayout.ADDRESS)
        val __r = Native.invokeVoid("EOS_Mods_EnumerateMods", __a, __l)
        return __r
    }

    /**
     * Copy a mod info
     *
     */
    public fun copyModInfo(options: Long): ModsModInfo {
        // The confined arena frees the out slot when this block exits, so its value is read before
        // returning.
        Arena.ofConfined().use { __ar ->
            var __a0 = handle
            var __a1 = options
            // Eight-byte slot into which the native call writes the result pointer.
            val __o2 = __ar.allocate(8L).address()
            val __a = listOf<Any?>(__a0,__a1,__o2)
            val __l = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS)
            val __r = Native.invoke("EOS_Mods_CopyModInfo", __a, __l, ValueLayout.JAVA_INT)
            val __result = EosResult.fromValue(__r as Int)
            // Any result other than Success throws, so the out slot is only read after a
            // successful copy.
            if (__result != EosResult.Success) throw EosException(__result)
            return ModsModInfo(RawMemory.getLong(__o2))
        }
    }

    /**
     * Updates an already installed mod.
     *
     */
    public fun updateMod(options: Long, completionDelegate: (ModsUpdateModCallbackInfo)->Unit) {
        var stubId = 0L
        val __s = CallbackStubs.register { p ->
            completionDelegate(ModsUpdateModCallbackInfo(p.address()))
        }
        stubId = __s.id
        val __a = listOf<Any?>(handle,options,0L,__s.segment.address())
        val __l = listOf(ValueLayout.JAVA_LONG,ValueLayout.JAVA_LONG,ValueLayout.ADDRESS,ValueLayout.ADDRESS)
        val __r = Native.invokeVoid("EOS_Mods_UpdateMod", __a, __l)
        return __r
    }
}
