/*
 * Tests the commerce interface against a catalog: offer queries, item lookup, an unpaid checkout,
 * ownership, entitlements, a transaction and redemption. Checkout ends canceled, so grant instead
 * calls a native function outside the interface. It takes the interface handle, the user's account
 * address and an offer id, and gives the user that offer's items. One confined arena per test
 * object holds every options struct and string, and it is closed at the end of each test. Copies
 * handed out by the interface are released as soon as their text is read.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout
import gg.quavitia.eos.tickUntil
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

/** The data file holds item_sword (sword), item_gem (gems), offer_sword and offer_bundle (both items). */
class EcomTest {
    private val platform = TestPlatform.create()
    private val ecom = platform.getEcomInterface()
    /**
     * JUnit builds a new instance for each test, so each test gets its own arena and platform.
     */
    private val arena = Arena.ofConfined()
    private val user = EosSdk.epicAccountIdFromString("buyer1")

    /**
     * Reads a NUL-terminated string at ptr; the segment is widened to the largest size so
     * getString can scan to the terminator.
     */
    private fun text(ptr: Long) = MemorySegment.ofAddress(ptr).reinterpret(Long.MAX_VALUE).getString(0)

    /**
     * Builds a native array of string pointers, 8 bytes each, each pointing at a NUL-terminated
     * copy in the arena.
     */
    private fun strings(vararg s: String): Long = arena.allocate(8L * s.size).address().also { at ->
        s.forEachIndexed { i, v -> RawMemory.putLong(at + 8L * i, arena.allocateFrom(v).address()) }
    }

    /** The stand-in's own grant, the one way to own an item there; no SDK has it. */
    private fun grant(offerId: String): EosResult = EosResult.fromValue(Native.invoke(
        "standin_ecom_grant", listOf(ecom.handle, user.address, arena.allocateFrom(offerId).address()),
        listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS), ValueLayout.JAVA_INT
    ) as Int)

    private fun ownership(): List<Int> {
        var owned: List<Int>? = null
        ecom.queryOwnership(EcomQueryOwnershipOptions(arena) {
            localUserId = user
            catalogItemIds = strings("item_sword", "item_gem")
            catalogItemIdCount = 2
        }.address) { info ->
            owned = (0 until info.itemOwnershipCount).map {
                // The ownership records sit one after another, EcomItemOwnership.SIZE bytes apart,
                // and one status is read from each.
                EcomItemOwnership(info.itemOwnership.address + EcomItemOwnership.SIZE * it).ownershipStatus.value
            }
        }
        // owned is set by the completion during a tick.
        platform.tickUntil { owned != null }
        return owned!!
    }

    private fun queryOffers(account: EpicAccountId): EosResult {
        var result: EosResult? = null
        ecom.queryOffers(EcomQueryOffersOptions(arena) { localUserId = account }.address) { result = it.resultCode }
        platform.tickUntil { result != null }
        return result!!
    }

    @Test
    fun `offers answer from the catalog, checkout is unpaid, and a test's grant owns, entitles and redeems`() {
        assertEquals(EosResult.Success, queryOffers(user))
        assertEquals(2, ecom.getOfferCount(EcomGetOfferCountOptions(arena) { localUserId = user }))
        // Offers come back in catalog order, so index 1 is the bundle.
        val offer = ecom.copyOfferByIndex(EcomCopyOfferByIndexOptions(arena) { localUserId = user; offerIndex = 1 })
        // A price of 999 with decimalPoint 2 reads as 9.99 in the returned currency.
        assertEquals(999L, offer.currentPrice64)
        assertEquals(2, offer.decimalPoint)
        assertEquals("USD", offer.getCurrencyCode(arena))
        assertEquals("Bundle", offer.getTitleText(arena))
        val bundle = text(offer.id)
        assertEquals("offer_bundle", bundle)
        EosSdk.ecomCatalogOfferRelease(offer.address)
        // The offer has been released, so its id text is copied into the arena to serve as offerId
        // for the item calls.
        val bundleId = arena.allocateFrom(bundle).address()
        assertEquals(2, ecom.getOfferItemCount(EcomGetOfferItemCountOptions(arena) { localUserId = user; offerId = bundleId }))
        val names = (0..1).map { i ->
            val item = ecom.copyOfferItemByIndex(EcomCopyOfferItemByIndexOptions(arena) {
                localUserId = user; offerId = bundleId; itemIndex = i
            })
            text(item.entitlementName).also { EosSdk.ecomCatalogItemRelease(item.address) }
        }
        // Items come back in the order the offer lists them.
        assertEquals(listOf("sword", "gems"), names)
        assertEquals(listOf(0, 0), ownership())

        var checkout: EcomCheckoutCallbackInfo? = null
        val entry = EcomCheckoutEntry(arena) { offerId = bundleId }
        ecom.checkout(EcomCheckoutOptions(arena) { localUserId = user; entryCount = 1; entries = entry }.address) { info ->
            assertNull(info.getTransactionId(arena))
            checkout = info
        }
        platform.tickUntil { checkout != null }
        assertEquals(EosResult.Canceled, checkout!!.resultCode) // nobody paid
        // The canceled checkout leaves ownership unchanged.
        assertEquals(listOf(0, 0), ownership())

        assertEquals(EosResult.Success, grant("offer_bundle"))
        // Granting the bundle makes both items owned, moving each status from 0 to 1.
        assertEquals(listOf(1, 1), ownership())
        var queried: EosResult? = null
        ecom.queryEntitlements(EcomQueryEntitlementsOptions(arena) { localUserId = user; includeRedeemed = true }.address) {
            queried = it.resultCode
        }
        platform.tickUntil { queried != null }
        // There are two entitlements, one per item; includeRedeemed asks for redeemed ones as
        // well.
        assertEquals(2, ecom.getEntitlementsCount(EcomGetEntitlementsCountOptions(arena) { localUserId = user }.address))
        // The index is left at its default, the first entitlement, and its id is read before
        // release.
        val entitlement = ecom.copyEntitlementByIndex(EcomCopyEntitlementByIndexOptions(arena) { localUserId = user })
        val entitlementId = text(entitlement.entitlementId)
        EosSdk.ecomEntitlementRelease(entitlement.address)

        assertEquals(1, ecom.getTransactionCount(EcomGetTransactionCountOptions(arena) { localUserId = user }))
        val transaction = ecom.copyTransactionByIndex(EcomCopyTransactionByIndexOptions(arena) { localUserId = user })
        assertEquals("txn-1", EosSdk.ecomTransactionGetTransactionId(transaction))
        // The transaction lists the same two entitlements, and the first matches the entitlement
        // copied above.
        assertEquals(2, EosSdk.ecomTransactionGetEntitlementsCount(transaction, EcomTransactionGetEntitlementsCountOptions(arena)))
        val first = EosSdk.ecomTransactionCopyEntitlementByIndex(transaction, EcomTransactionCopyEntitlementByIndexOptions(arena))
        assertEquals(entitlementId, text(first.entitlementId))
        assertEquals("sword", text(first.entitlementName))
        EosSdk.ecomEntitlementRelease(first.address)
        EosSdk.ecomTransactionRelease(transaction)

        var redeem: EcomRedeemEntitlementsCallbackInfo? = null
        ecom.redeemEntitlements(EcomRedeemEntitlementsOptions(arena) {
            // One known id and one unknown id.
            localUserId = user; entitlementIdCount = 2; entitlementIds = strings(entitlementId, "bogus")
        }.address) { redeem = it }
        platform.tickUntil { redeem != null }
        // The counts are redeemed, previously redeemed and invalid: the known id redeems and the
        // unknown one is invalid.
        assertEquals(listOf(1, 0, 1), redeem!!.run {
            listOf(redeemedEntitlementIdsCount, previouslyRedeemedEntitlementIdsCount, invalidEntitlementIdsCount)
        })
        assertEquals(1, ecom.getLastRedeemedEntitlementsCount(EcomGetLastRedeemedEntitlementsCountOptions(arena) { localUserId = user }.address))
        // The id is longer than 8 bytes: the out buffer must be as long as the length given.
        val length = arena.allocate(4).address().also { RawMemory.putInt(it, 64) }
        val options = EcomCopyLastRedeemedEntitlementByIndexOptions(arena) { localUserId = user }
        // The call returns the first byte of the copied id. The length goes in as 64 and comes
        // back as the id's length plus its terminator.
        assertEquals('e'.code.toByte(), ecom.copyLastRedeemedEntitlementByIndex(options.address, length))
        assertEquals(entitlementId.length + 1, RawMemory.getInt(length))
        arena.close()
    }

    @Test
    fun `bad indexes, short buffers and unknown users get the SDK's codes`() {
        // An invalid account is refused in the completion, not thrown.
        assertEquals(EosResult.InvalidUser, queryOffers(EpicAccountId.Invalid))
        assertEquals(EosResult.Success, grant("offer_sword"))
        // Index 5 lies beyond the entitlements available, so the copy throws NotFound.
        val index = EcomCopyEntitlementByIndexOptions(arena) { localUserId = user; entitlementIndex = 5 }
        assertEquals(EosResult.NotFound, assertThrows<EosException> { ecom.copyEntitlementByIndex(index) }.result)

        ecom.redeemEntitlements(EcomRedeemEntitlementsOptions(arena) {
            localUserId = user; entitlementIdCount = 1; entitlementIds = strings("bogus")
        }.address) {}
        // The completion here does nothing; the loop polls the invalid-result count until the
        // unknown id shows up there.
        platform.tickUntil { ecom.getLastRedeemEntitlementsResultCount(EcomGetLastRedeemEntitlementsResultCountOptions(arena) {
            localUserId = user; resultType = ERedeemEntitlementsResultListType.Invalid
        }.address) == 1 }
        // The buffer length given is 3, too short for "bogus" and its terminator, which together
        // need 6.
        val length = arena.allocate(4).address().also { RawMemory.putInt(it, 3) }
        val result = EcomCopyLastRedeemEntitlementsResultByIndexOptions(arena) { localUserId = user; resultType = ERedeemEntitlementsResultListType.Invalid }
        val error = assertThrows<EosException> { ecom.copyLastRedeemEntitlementsResultByIndex(result.address, length) }
        assertEquals(EosResult.LimitExceeded, error.result)
        // On LimitExceeded the length is rewritten to the size needed, so a caller can retry with
        // a buffer that fits.
        assertEquals("bogus".length + 1, RawMemory.getInt(length))
        arena.close()
    }
}
