/*
 * Wraps a native Ecom interface handle and forwards each call to an EOS_Ecom_ C function through
 * Native, passing arguments as Long words with a matching list of ValueLayouts. Async queries
 * register a callback stub, pass its address as the completion delegate, and release the stub from
 * inside the callback once a final result arrives. Count getters return the native Int directly.
 * Copy methods allocate an out slot in a confined arena, turn any non-Success code into an
 * EosException, and read the slot before the arena closes. Options are raw addresses the caller
 * has already prepared, and nothing here frees what the copy methods return.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Wrapper over the native handle word with no other state, so copies of a value address the same
 * native interface and every method reads only handle.
 */
@JvmInline
value class HEcom(val handle: Long) {
    companion object {
        /**
         * Zero handle for comparing against an unset value; methods called on it still pass 0 to
         * the native side, with no check here.
         */
        val NULL: HEcom = HEcom(0L)
    }

    /**
     * Starts an asynchronous ownership query and returns at once; results arrive only through
     * completionDelegate, whenever the native side invokes the stub.
     */
    fun queryOwnership(
        options: Long,
        completionDelegate: (EcomQueryOwnershipCallbackInfo) -> Unit
    ): Unit {
        // Declared before the stub exists so the callback lambda can capture it; it is filled from
        // stub.id before the native call, and that order must stay, or a callback firing during
        // the call would release id 0.
        var stubId = 0L
        // The delegate runs before the release check, so an exception thrown from it skips the
        // release and leaves the stub registered.
        val stub = CallbackStubs.register { data ->
            val info = EcomQueryOwnershipCallbackInfo(data.address())
            completionDelegate(info)
            // OperationWillRetry keeps the stub for a further call; any other code, Success or an
            // error, is final and frees it. Example: a retry result followed by Success runs the
            // delegate twice and releases once.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        // Argument order is handle, options, client data, delegate, matching the four layouts; a 0
        // fills the address-typed client-data slot because the closure already carries all
        // context.
        Native.invokeVoid(
            "EOS_Ecom_QueryOwnership",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
        )
    }

    /**
     * Same register, call and release sequence as queryOwnership; only the native entry point and
     * the info type built from the data pointer differ.
     */
    fun queryOwnershipBySandboxIds(
        options: Long,
        completionDelegate: (EcomQueryOwnershipBySandboxIdsCallbackInfo) -> Unit
    ): Unit {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = EcomQueryOwnershipBySandboxIdsCallbackInfo(data.address())
            completionDelegate(info)
            // Release is keyed on this call's captured stubId, so several queries in flight each
            // free their own stub independently.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            "EOS_Ecom_QueryOwnershipBySandboxIds",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
        )
    }

    /**
     * One stub per call again; the stub's lifetime is tied to the final callback, not to this
     * method returning.
     */
    fun queryOwnershipToken(
        options: Long,
        completionDelegate: (EcomQueryOwnershipTokenCallbackInfo) -> Unit
    ): Unit {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = EcomQueryOwnershipTokenCallbackInfo(data.address())
            completionDelegate(info)
            // Any code other than OperationWillRetry, including errors, ends the stub here, so the
            // delegate must copy whatever it needs from info before it returns.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            "EOS_Ecom_QueryOwnershipToken",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
        )
    }

    /**
     * Each call registers a fresh stub, so two overlapping entitlement queries leave two live
     * stubs until both final callbacks arrive.
     */
    fun queryEntitlements(
        options: Long,
        completionDelegate: (EcomQueryEntitlementsCallbackInfo) -> Unit
    ): Unit {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = EcomQueryEntitlementsCallbackInfo(data.address())
            completionDelegate(info)
            // The retry check uses info.resultCode as read after the delegate ran, so the delegate
            // sees the same code that decides the release.
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            "EOS_Ecom_QueryEntitlements",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
        )
    }

    /**
     * Follows the shared async pattern; the handle is read when this method runs, not when the
     * callback fires.
     */
    fun queryEntitlementToken(
        options: Long,
        completionDelegate: (EcomQueryEntitlementTokenCallbackInfo) -> Unit
    ): Unit {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = EcomQueryEntitlementTokenCallbackInfo(data.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            "EOS_Ecom_QueryEntitlementToken",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
        )
    }

    /**
     * Offer query with the same stub handling; offers read later by getOfferCount and the copy
     * methods depend on the native cache this fills.
     */
    fun queryOffers(
        options: Long,
        completionDelegate: (EcomQueryOffersCallbackInfo) -> Unit
    ): Unit {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = EcomQueryOffersCallbackInfo(data.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            "EOS_Ecom_QueryOffers",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
        )
    }

    /**
     * Checkout uses the same stub flow; a checkout that never reaches a final callback keeps its
     * stub registered indefinitely.
     */
    fun checkout(
        options: Long,
        completionDelegate: (EcomCheckoutCallbackInfo) -> Unit
    ): Unit {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = EcomCheckoutCallbackInfo(data.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            "EOS_Ecom_Checkout",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
        )
    }

    /**
     * Redemption completes through the callback; the getLastRedeem count and copy methods below
     * read what the native side records for it.
     */
    fun redeemEntitlements(
        options: Long,
        completionDelegate: (EcomRedeemEntitlementsCallbackInfo) -> Unit
    ): Unit {
        var stubId = 0L
        val stub = CallbackStubs.register { data ->
            val info = EcomRedeemEntitlementsCallbackInfo(data.address())
            completionDelegate(info)
            if (info.resultCode != EosResult.OperationWillRetry) CallbackStubs.release(stubId)
        }
        stubId = stub.id

        Native.invokeVoid(
            "EOS_Ecom_RedeemEntitlements",
            listOf(handle, options, 0L, stub.segment.address()),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS)
        )
    }

    /**
     * Synchronous call that returns the native Int unchanged; no result code is checked, so zero
     * comes back like any other count.
     */
    fun getLastRedeemedEntitlementsCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetLastRedeemedEntitlementsCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        // The cast relies on Native.invoke boxing a JAVA_INT return as an Int; any other boxed
        // type would throw ClassCastException here.
        return result as Int
    }

    /**
     * inOutRedeemedEntitlementIdLength is an address, not a length: the Int stored there sizes the
     * out buffer, and the same address is passed through for the native side to read or update.
     */
    fun copyLastRedeemedEntitlementByIndex(
        options: Long,
        inOutRedeemedEntitlementIdLength: Long
    ): Byte {
        // The confined arena frees the out buffer, as long as the caller's in/out length says,
        // when use returns, and only the creating thread may touch it. Read the buffer before
        // leaving the block, and never return the segment itself.
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(if (inOutRedeemedEntitlementIdLength == 0L) 0L else RawMemory.getInt(inOutRedeemedEntitlementIdLength).toLong())

            // Example: if the Int at that address is 33, a 33-byte segment is allocated; if the
            // address is 0L, a zero-length segment is allocated and 0L is passed as the length
            // pointer.
            val result = Native.invoke(
                "EOS_Ecom_CopyLastRedeemedEntitlementByIndex",
                listOf(handle, options, outSegment.address(), inOutRedeemedEntitlementIdLength),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            // Throwing from inside use still closes the arena, so on failure the buffer is freed
            // without being read.
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            // Only the first byte of the buffer is read and returned; the remaining bytes are
            // released with the arena.
            val outResult = RawMemory.getByte(outSegment.address())

            outResult
        }
    }

    /**
     * Plain native count with no result-code check, as in getLastRedeemedEntitlementsCount.
     */
    fun getLastRedeemEntitlementsResultCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetLastRedeemEntitlementsResultCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * Mirrors copyLastRedeemedEntitlementByIndex: inOutEntitlementIdLength is an address whose Int
     * sets the buffer size, or 0L for an empty buffer.
     */
    fun copyLastRedeemEntitlementsResultByIndex(
        options: Long,
        inOutEntitlementIdLength: Long
    ): Byte {
        // Allocation, the native call and the byte read all happen on the calling thread before
        // use closes the confined arena.
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(if (inOutEntitlementIdLength == 0L) 0L else RawMemory.getInt(inOutEntitlementIdLength).toLong())

            val result = Native.invoke(
                "EOS_Ecom_CopyLastRedeemEntitlementsResultByIndex",
                listOf(handle, options, outSegment.address(), inOutEntitlementIdLength),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            // fromValue maps the raw code first, so the exception carries the enum rather than the
            // number.
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = RawMemory.getByte(outSegment.address())

            outResult
        }
    }

    /**
     * Each call crosses into native code; the count is not cached on this side.
     */
    fun getEntitlementsCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetEntitlementsCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * Counted separately from getEntitlementsCount, and the same Int cast rule applies.
     */
    fun getEntitlementsByNameCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetEntitlementsByNameCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * Allocates an 8-byte slot for one pointer, lets the native side write it, and wraps the
     * pointer in EcomEntitlement; the slot is freed when use returns, but nothing here frees the
     * entitlement it points to.
     */
    fun copyEntitlementByIndex(
        options: Long
    ): EcomEntitlement {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            // The slot's address goes in as an ADDRESS so the native function writes through it
            // rather than into a copy.
            val result = Native.invoke(
                "EOS_Ecom_CopyEntitlementByIndex",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            // Checking before the read means a failed call never wraps whatever bytes the slot
            // happened to hold.
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            // getLong reads all 8 bytes of the slot, matching a 64-bit pointer, which on success
            // is the copied entitlement's address.
            val outResult = EcomEntitlement(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Same 8-byte out-slot pattern as copyEntitlementByIndex; which entry is copied depends only
     * on what options points to.
     */
    fun copyEntitlementByNameAndIndex(
        options: Long
    ): EcomEntitlement {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyEntitlementByNameAndIndex",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomEntitlement(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Lookup by id through options, with the same failure rule: any non-Success code throws before
     * the slot is read.
     */
    fun copyEntitlementById(
        options: Long
    ): EcomEntitlement {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyEntitlementById",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomEntitlement(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Returns the raw offer count from native code; no result check is applied.
     */
    fun getOfferCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetOfferCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * Copies one offer pointer into the slot and wraps it in EcomCatalogOffer; a failure throws
     * EosException and the arena still closes.
     */
    fun copyOfferByIndex(
        options: Long
    ): EcomCatalogOffer {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyOfferByIndex",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomCatalogOffer(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Id-based variant of copyOfferByIndex with identical slot handling.
     */
    fun copyOfferById(
        options: Long
    ): EcomCatalogOffer {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyOfferById",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomCatalogOffer(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Native item count for an offer, returned as is.
     */
    fun getOfferItemCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetOfferItemCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * Wraps the written pointer in EcomCatalogItem after a Success check; nothing here frees the
     * item.
     */
    fun copyOfferItemByIndex(
        options: Long
    ): EcomCatalogItem {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyOfferItemByIndex",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomCatalogItem(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Item lookup by id, sharing the 8-byte slot, throw-on-failure and wrap steps of the other
     * copy methods.
     */
    fun copyItemById(
        options: Long
    ): EcomCatalogItem {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyItemById",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomCatalogItem(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Count of image entries for an offer, returned without a result check.
     */
    fun getOfferImageInfoCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetOfferImageInfoCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * The pointer read from the slot becomes an EcomKeyImageInfo; as elsewhere, the slot is freed
     * but the pointed-to data is not.
     */
    fun copyOfferImageInfoByIndex(
        options: Long
    ): EcomKeyImageInfo {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyOfferImageInfoByIndex",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomKeyImageInfo(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Count of image entries for an item, returned unchanged.
     */
    fun getItemImageInfoCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetItemImageInfoCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * Same image-info copy as copyOfferImageInfoByIndex, through the item-scoped native function.
     */
    fun copyItemImageInfoByIndex(
        options: Long
    ): EcomKeyImageInfo {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyItemImageInfoByIndex",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomKeyImageInfo(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Release count for an item, returned straight from native code.
     */
    fun getItemReleaseCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetItemReleaseCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * Wraps the copied release pointer in EcomCatalogRelease after the Success check.
     */
    fun copyItemReleaseByIndex(
        options: Long
    ): EcomCatalogRelease {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyItemReleaseByIndex",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = EcomCatalogRelease(RawMemory.getLong(outSegment.address()))

            outResult
        }
    }

    /**
     * Transaction count, returned with no result-code check.
     */
    fun getTransactionCount(
        options: Long
    ): Int {
        val result = Native.invoke(
            "EOS_Ecom_GetTransactionCount",
            listOf(handle, options),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            ValueLayout.JAVA_INT
        )

        return result as Int
    }

    /**
     * Unlike the other copy methods, the pointer is returned as a bare Long with no wrapper type,
     * so the caller must track what it refers to.
     */
    fun copyTransactionByIndex(
        options: Long
    ): Long {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyTransactionByIndex",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            val outResult = RawMemory.getLong(outSegment.address())

            outResult
        }
    }

    /**
     * Id-based transaction copy; a non-Success code throws before the 8-byte slot is read.
     */
    fun copyTransactionById(
        options: Long
    ): Long {
        return Arena.ofConfined().use { arena ->
            val outSegment = arena.allocate(8L)

            val result = Native.invoke(
                "EOS_Ecom_CopyTransactionById",
                listOf(handle, options, outSegment.address()),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                ValueLayout.JAVA_INT
            )

            val code = result as Int
            val resultEnum = EosResult.fromValue(code)
            if (resultEnum != EosResult.Success) throw EosException(resultEnum)

            // The raw pointer word is returned as is, and the arena frees only the slot that held
            // it.
            val outResult = RawMemory.getLong(outSegment.address())

            outResult
        }
    }
}
