package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.EpicAccountId
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.MemorySegment
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Thin bindings over the EOS C functions, looked up by name through Native. Every SDK handle or
 * struct pointer travels as a raw address in a Long, passed with JAVA_LONG or ADDRESS layouts.
 * Each Release function here frees the object behind the address, so call it once per object and
 * never use the address afterwards.
 */
object EosSdk {
    /**
     * Release the memory associated with a Achievements DefinitionV2 object.
     *
     * @param achievementDefinition - The DefinitionV2 object to be released.
     */
    fun achievementsDefinitionV2Release(achievementDefinition: Long) {
        // The address goes to the SDK unchanged; nothing on the Kotlin side tracks whether it was
        // already released.
        Native.invokeVoid(
            name = "EOS_Achievements_DefinitionV2_Release",
            args = listOf(achievementDefinition),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a PlayerAchievement object.
     *
     * @param achievement - The achievement object to be released.
     */
    fun achievementsPlayerAchievementRelease(achievement: Long) {
        Native.invokeVoid(
            name = "EOS_Achievements_PlayerAchievement_Release",
            args = listOf(achievement),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with an Achievements Definition object.
     *
     * @param achievementDefinition - The Definition object to be released.
     */
    fun achievementsDefinitionRelease(achievementDefinition: Long) {
        Native.invokeVoid(
            name = "EOS_Achievements_Definition_Release",
            args = listOf(achievementDefinition),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with an UnlockedAchievement object.
     *
     * @param achievement - The achievement object to be released.
     */
    fun achievementsUnlockedAchievementRelease(achievement: Long) {
        Native.invokeVoid(
            name = "EOS_Achievements_UnlockedAchievement_Release",
            args = listOf(achievement),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Releases an EOS_Auth_Token.
     *
     * @param authToken The EOS_Auth_Token that is no longer needed
     */
    fun authTokenRelease(authToken: Long) {
        Native.invokeVoid(
            name = "EOS_Auth_Token_Release",
            args = listOf(authToken),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with EOS_Auth_IdToken structure.
     *
     * @param idToken - The structure to be released.
     */
    fun authIdTokenRelease(idToken: Long) {
        Native.invokeVoid(
            name = "EOS_Auth_IdToken_Release",
            args = listOf(idToken),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Retrieve a string representation for an EOS_EResult enum value.
     *
     * @param result Result code for an operation
     * @return string for display or logging, or null if none is available
     */
    fun eResultToString(result: EosResult): String? {
        // The SDK returns a char pointer, read here as a Long so that zero can be checked before
        // any memory access.
        val address = Native.invoke(
            name = "EOS_EResult_ToString",
            args = listOf(result.value),
            argLayouts = listOf(ValueLayout.JAVA_INT),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        // A zero address means the SDK had no text for this code. It becomes null instead of a
        // read through address zero.
        return if (address == 0L) {
            null
        } else {
            // ofAddress yields a zero-length segment, so it is widened to Long.MAX_VALUE for
            // getString to scan up to the first NUL. Nothing here frees the returned memory.
            MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)
        }
    }

    /**
     * Checks whether the operation has been completed based on the result code from a callback.
     *
     * @param result Result code for an operation
     * @return true if the operation has completed. false if it hasn't.
     */
    fun eResultIsOperationComplete(result: EosResult): Boolean {
        // The C boolean comes back as an int; any nonzero value means complete.
        return (Native.invoke(
            name = "EOS_EResult_IsOperationComplete",
            args = listOf(result.value),
            argLayouts = listOf(ValueLayout.JAVA_INT),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int) != 0
    }

    /**
     * Converts a EOS_ByteArray to a string representing the raw bytes
     *
     * @param byteArray The ByteArray to be converted
     * @param length The number of bytes in the ByteArray
     * @return Returns a string representing the raw bytes
     */
    fun byteArrayToString(byteArray: Long, length: Int): String {
        // A confined arena ties every buffer below to this thread and frees them all when use
        // ends, including when the exception below is thrown.
        Arena.ofConfined().use { arena ->
            var stringLength = 256
            // Declared outside the loop so the address of the last buffer is still known once the
            // loop ends.
            var out = 0L
            // The first call always overwrites this initial value.
            var result = EosResult.Success
            do {
                // Each pass takes a fresh buffer of the current capacity. Earlier, smaller buffers
                // stay allocated until the arena closes.
                out = arena.allocate(stringLength.toLong()).address()
                // Four bytes for the int32 in/out length. On entry it holds the buffer capacity;
                // the SDK overwrites it with the length it wrote or needs.
                val writtenPtr = arena.allocate(4L).address()
                // This must be reset before every call, since the previous call replaced it with
                // the SDK's reported length.
                RawMemory.putInt(writtenPtr, stringLength)
                result = EosResult.fromValue(Native.invoke(
                    name = "EOS_ByteArray_ToString",
                    args = listOf(byteArray, length, out, writtenPtr),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_INT, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int)
                // It retries only when the SDK asks for more room than it was given. For example,
                // capacity 256 and a reported need of 300 lead to a second call with 300 bytes.
                // LimitExceeded without a larger size ends the loop, so it cannot spin forever.
                val retry = result == EosResult.LimitExceeded && RawMemory.getInt(writtenPtr) > stringLength
                if (retry) {
                    stringLength = RawMemory.getInt(writtenPtr)
                }
            } while (retry)
            // Any failure, including LimitExceeded that could not be retried, surfaces as
            // EosException. Partial output is never returned.
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // Bounding the segment to the buffer size keeps the NUL scan inside the allocation.
            // getString copies the text into a Java String before the arena closes on return.
            return MemorySegment.ofAddress(out).reinterpret(stringLength.toLong()).getString(0)
        }
    }

    /**
     * Indicates if a EOS_EpicAccountId is valid.
     *
     * @param accountId The EOS_EpicAccountId to check.
     * @return true if the account id is valid, otherwise false.
     */
    fun epicAccountIdIsValid(accountId: Long): Boolean {
        // The C boolean comes back as an int; any nonzero value means valid.
        return (Native.invoke(
            name = "EOS_EpicAccountId_IsValid",
            args = listOf(accountId),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int) != 0
    }

    /**
     * Retrieves the canonical string representation of a valid EOS_EpicAccountId.
     * The buffer is grown and the call retried while the SDK reports EOS_LimitExceeded with a larger required size.
     *
     * @param accountId The EOS_EpicAccountId to convert to a string.
     * @return the string representation of the account id
     * @throws EosException if the conversion does not succeed
     */
    fun epicAccountIdToString(accountId: Long): String {
        // Same grow-and-retry scheme as byteArrayToString. The first call gets 256 bytes, and all
        // buffers are freed when the arena closes.
        Arena.ofConfined().use { arena ->
            var stringLength = 256
            var out = 0L
            var result = EosResult.Success
            do {
                out = arena.allocate(stringLength.toLong()).address()
                val writtenPtr = arena.allocate(4L).address()
                // The capacity is rewritten every pass because the SDK replaces it with its
                // reported length.
                RawMemory.putInt(writtenPtr, stringLength)
                result = EosResult.fromValue(Native.invoke(
                    name = "EOS_EpicAccountId_ToString",
                    args = listOf(accountId, out, writtenPtr),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int)
                // It grows only when the reported size exceeds the current capacity; otherwise the
                // loop stops and the check below throws.
                val retry = result == EosResult.LimitExceeded && RawMemory.getInt(writtenPtr) > stringLength
                if (retry) {
                    stringLength = RawMemory.getInt(writtenPtr)
                }
            } while (retry)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The read is bounded by the buffer size and copied out before the arena frees the
            // buffer.
            return MemorySegment.ofAddress(out).reinterpret(stringLength.toLong()).getString(0)
        }
    }

    /**
     * Creates an instance of a EOS_EpicAccountId from its canonical string representation.
     *
     * @param accountIdString A string representing the EOS_EpicAccountId that is being requested
     * @return An EOS_EpicAccountId instance that represents the string input
     */
    fun epicAccountIdFromString(accountIdString: String?): EpicAccountId {
        // allocateFrom makes a NUL-terminated UTF-8 copy of the string that lives only until use
        // ends, right after the call returns. A null string is passed as address zero. The
        // returned address is wrapped unchecked, so an unparsable string still yields an
        // EpicAccountId; epicAccountIdIsValid tells them apart.
        Arena.ofConfined().use { arena ->
            return EpicAccountId(
                Native.invoke(
                    name = "EOS_EpicAccountId_FromString",
                    args = listOf(if (accountIdString == null) 0L else arena.allocateFrom(accountIdString).address()),
                    argLayouts = listOf(ValueLayout.JAVA_LONG),
                    returnLayout = ValueLayout.JAVA_LONG
                ) as Long
            )
        }
    }

    /**
     * Indicates if a EOS_ProductUserId is valid.
     *
     * @param accountId The EOS_ProductUserId to check.
     * @return true if the account id is valid, otherwise false.
     */
    fun productUserIdIsValid(accountId: Long): Boolean {
        // The C boolean comes back as an int; any nonzero value means valid.
        return (Native.invoke(
            name = "EOS_ProductUserId_IsValid",
            args = listOf(accountId),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int) != 0
    }

    /**
     * Retrieves the canonical string representation of a valid EOS_ProductUserId.
     * The buffer is grown and the call retried while the SDK reports EOS_LimitExceeded with a larger required size.
     *
     * @param accountId The EOS_ProductUserId to convert to a string.
     * @return the string representation of the product user id
     * @throws EosException if the conversion does not succeed
     */
    fun productUserIdToString(accountId: Long): String {
        // Same grow-and-retry scheme as byteArrayToString, starting from a 256-byte buffer.
        Arena.ofConfined().use { arena ->
            var stringLength = 256
            var out = 0L
            var result = EosResult.Success
            do {
                out = arena.allocate(stringLength.toLong()).address()
                val writtenPtr = arena.allocate(4L).address()
                // The capacity is reset every pass because the SDK overwrites it with its reported
                // length.
                RawMemory.putInt(writtenPtr, stringLength)
                result = EosResult.fromValue(Native.invoke(
                    name = "EOS_ProductUserId_ToString",
                    args = listOf(accountId, out, writtenPtr),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int)
                // It retries only on LimitExceeded with a larger reported size, which keeps the
                // loop finite.
                val retry = result == EosResult.LimitExceeded && RawMemory.getInt(writtenPtr) > stringLength
                if (retry) {
                    stringLength = RawMemory.getInt(writtenPtr)
                }
            } while (retry)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The read is bounded by the buffer size and copied out before the arena closes.
            return MemorySegment.ofAddress(out).reinterpret(stringLength.toLong()).getString(0)
        }
    }

    /**
     * Creates an instance of a EOS_ProductUserId from its canonical string representation.
     *
     * @param productUserIdString A string representing the EOS_ProductUserId that is being requested
     * @return An EOS_ProductUserId instance that represents the string input
     */
    fun productUserIdFromString(productUserIdString: String?): ProductUserId {
        // The string copy is NUL-terminated and freed as soon as use ends. A null string is passed
        // as zero, and the SDK's answer is wrapped unchecked, so productUserIdIsValid is the way
        // to test it.
        Arena.ofConfined().use { arena ->
            return ProductUserId(
                Native.invoke(
                    name = "EOS_ProductUserId_FromString",
                    args = listOf(if (productUserIdString == null) 0L else arena.allocateFrom(productUserIdString).address()),
                    argLayouts = listOf(ValueLayout.JAVA_LONG),
                    returnLayout = ValueLayout.JAVA_LONG
                ) as Long
            )
        }
    }

    /**
     * Retrieves the string representation of a valid EOS_ContinuanceToken.
     * The buffer is grown and the call retried while the SDK reports EOS_LimitExceeded with a larger required size.
     *
     * @param continuanceToken The EOS_ContinuanceToken to convert to a string.
     * @return the string representation of the continuance token
     * @throws EosException if the conversion does not succeed
     */
    fun continuanceTokenToString(continuanceToken: Long): String {
        // Same grow-and-retry scheme as byteArrayToString, starting at 256 bytes.
        Arena.ofConfined().use { arena ->
            var stringLength = 256
            var out = 0L
            var result = EosResult.Success
            do {
                out = arena.allocate(stringLength.toLong()).address()
                val writtenPtr = arena.allocate(4L).address()
                // The SDK replaces this capacity with its reported length, so it is written again
                // on each pass.
                RawMemory.putInt(writtenPtr, stringLength)
                result = EosResult.fromValue(Native.invoke(
                    name = "EOS_ContinuanceToken_ToString",
                    args = listOf(continuanceToken, out, writtenPtr),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int)
                // It loops only while the SDK wants more than the current buffer; any other
                // outcome falls through to the result check.
                val retry = result == EosResult.LimitExceeded && RawMemory.getInt(writtenPtr) > stringLength
                if (retry) {
                    stringLength = RawMemory.getInt(writtenPtr)
                }
            } while (retry)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The read stays within the final buffer, and the text is copied out before the arena
            // closes.
            return MemorySegment.ofAddress(out).reinterpret(stringLength.toLong()).getString(0)
        }
    }

    /**
     * Release the memory associated with an external account info structure.
     *
     * @param externalAccountInfo - The structure to be released.
     */
    fun connectExternalAccountInfoRelease(externalAccountInfo: Long) {
        Native.invokeVoid(
            name = "EOS_Connect_ExternalAccountInfo_Release",
            args = listOf(externalAccountInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Given an EOS_Connect_IdToken structure, release its memory.
     *
     * @param idToken The structure to be released.
     */
    fun connectIdTokenRelease(idToken: Long) {
        Native.invokeVoid(
            name = "EOS_Connect_IdToken_Release",
            args = listOf(idToken),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Get the transaction ID associated with a transaction.
     *
     * @param handle - The transaction handle.
     * @return The transaction ID.
     */
    fun ecomTransactionGetTransactionId(handle: Long): String {
        // Same grow-and-retry scheme as byteArrayToString: a 256-byte first attempt, then a buffer
        // of the size the SDK reports, with an exception on any other failure.
        Arena.ofConfined().use { arena ->
            var stringLength = 256
            var out = 0L
            var result = EosResult.Success
            do {
                out = arena.allocate(stringLength.toLong()).address()
                val writtenPtr = arena.allocate(4L).address()
                // The in/out length must hold the capacity before each call.
                RawMemory.putInt(writtenPtr, stringLength)
                result = EosResult.fromValue(Native.invoke(
                    name = "EOS_Ecom_Transaction_GetTransactionId",
                    args = listOf(handle, out, writtenPtr),
                    argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.ADDRESS, ValueLayout.ADDRESS),
                    returnLayout = ValueLayout.JAVA_INT
                ) as Int)
                // Growth happens only when the reported size is larger, so the loop ends after at
                // most one resize per increase.
                val retry = result == EosResult.LimitExceeded && RawMemory.getInt(writtenPtr) > stringLength
                if (retry) {
                    stringLength = RawMemory.getInt(writtenPtr)
                }
            } while (retry)
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The read is bounded by the final buffer size and copied before the arena frees it.
            return MemorySegment.ofAddress(out).reinterpret(stringLength.toLong()).getString(0)
        }
    }

    /**
     * Get the count of received entitlements associated with a transaction.
     *
     * @param handle         The transaction handle.
     * @param options        Options for the count query.
     * @return The number of entitlements.
     */
    fun ecomTransactionGetEntitlementsCount(handle: Long, options: Long): Int {
        // The count comes back as a plain int with no result code, so there is no failure to check
        // here.
        return Native.invoke(
            name = "EOS_Ecom_Transaction_GetEntitlementsCount",
            args = listOf(handle, options),
            argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int
    }

    /**
     * Get an entitlement within a received entitlements using an index.
     *
     * @param handle      The transaction handle.
     * @param options     Options containing the index.
     * @return The entitlement handle
     */
    fun ecomTransactionCopyEntitlementByIndex(handle: Long, options: Long): EcomEntitlement {
        // An 8-byte slot receives the pointer the SDK writes out. The slot itself is freed with
        // the arena, but the entitlement it points to is not.
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(Native.invoke(
                name = "EOS_Ecom_Transaction_CopyEntitlementByIndex",
                args = listOf(handle, options, out),
                argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                returnLayout = ValueLayout.JAVA_INT
            ) as Int)
            // On failure the slot is never read, so an unset pointer cannot escape as a handle.
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The copied entitlement goes to the caller, and ecomEntitlementRelease is its
            // matching release.
            return EcomEntitlement(RawMemory.getLong(out))
        }
    }

    /**
     * Release the memory associated with an Entitlement.
     *
     * @param entitlement - entitlement to release
     */
    fun ecomEntitlementRelease(entitlement: Long) {
        Native.invokeVoid(
            name = "EOS_Ecom_Entitlement_Release",
            args = listOf(entitlement),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a catalog item.
     *
     * @param catalogItem - Item to release
     */
    fun ecomCatalogItemRelease(catalogItem: Long) {
        Native.invokeVoid(
            name = "EOS_Ecom_CatalogItem_Release",
            args = listOf(catalogItem),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a catalog offer.
     *
     * @param catalogOffer - Offer to release
     */
    fun ecomCatalogOfferRelease(catalogOffer: Long) {
        Native.invokeVoid(
            name = "EOS_Ecom_CatalogOffer_Release",
            args = listOf(catalogOffer),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with KeyImageInfo structure.
     *
     * @param keyImageInfo - Structure to release
     */
    fun ecomKeyImageInfoRelease(keyImageInfo: Long) {
        Native.invokeVoid(
            name = "EOS_Ecom_KeyImageInfo_Release",
            args = listOf(keyImageInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a CatalogRelease.
     *
     * @param catalogRelease - Release to release
     */
    fun ecomCatalogReleaseRelease(catalogRelease: Long) {
        Native.invokeVoid(
            name = "EOS_Ecom_CatalogRelease_Release",
            args = listOf(catalogRelease),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a transaction.
     *
     * @param transaction - Transaction to release
     */
    fun ecomTransactionRelease(transaction: Long) {
        Native.invokeVoid(
            name = "EOS_Ecom_Transaction_Release",
            args = listOf(transaction),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Takes the address of an options struct and returns the SDK result rather than throwing, so
     * callers must check it themselves.
     */
    fun initialize(options: Long): EosResult {
        return EosResult.fromValue(Native.invoke(
            name = "EOS_Initialize",
            args = listOf(options),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int)
    }

    /**
     * Called to tear down the connection between the application and the EOS SDK.
     *
     * @return the result reported by the SDK
     */
    fun shutdown(): EosResult {
        // Returns the SDK result rather than throwing; failure is left for the caller to handle.
        return EosResult.fromValue(Native.invoke(
            name = "EOS_Shutdown",
            args = emptyList(),
            argLayouts = emptyList(),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int)
    }

    /**
     * Create an instance of the Epic Online Services platform.
     *
     * @param options The platform creation options
     * @return an Epic Online Services Platform handle
     */
    fun platformCreate(options: Long): HPlatform {
        // EOS_Platform_Create reports no result code. Whatever address comes back, including zero,
        // is wrapped in HPlatform as is.
        return HPlatform(
            Native.invoke(
                name = "EOS_Platform_Create",
                args = listOf(options),
                argLayouts = listOf(ValueLayout.JAVA_LONG),
                returnLayout = ValueLayout.JAVA_LONG
            ) as Long
        )
    }

    /**
     * Creates a container for buffering the data necessary for multiple integrated platform management options.
     *
     * @param options A pointer to the data to store in the new buffer.
     * @return The handle representing the newly created buffer.
     * @throws EosException if the container could not be created
     */
    fun integratedPlatformCreateIntegratedPlatformOptionsContainer(options: Long): HIntegratedPlatformOptionsContainer {
        // An 8-byte slot receives the new container's address; only the slot is freed with the
        // arena.
        Arena.ofConfined().use { arena ->
            val out = arena.allocate(8L).address()
            val result = EosResult.fromValue(Native.invoke(
                name = "EOS_IntegratedPlatform_CreateIntegratedPlatformOptionsContainer",
                args = listOf(options, out),
                argLayouts = listOf(ValueLayout.JAVA_LONG, ValueLayout.ADDRESS),
                returnLayout = ValueLayout.JAVA_INT
            ) as Int)
            // The slot is read only after Success, so a failed create never yields a handle.
            if (result != EosResult.Success) {
                throw EosException(result)
            }
            // The container handle belongs to the caller from here on.
            return HIntegratedPlatformOptionsContainer(RawMemory.getLong(out))
        }
    }

    /**
     * Release the memory associated with a PermissionStatus object.
     *
     * @param permissionStatus - The PermissionStatus object to be released.
     */
    fun kWSPermissionStatusRelease(permissionStatus: Long) {
        Native.invokeVoid(
            name = "EOS_KWS_PermissionStatus_Release",
            args = listOf(permissionStatus),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a Leaderboards Definition object.
     *
     * @param leaderboardDefinition - The Definition object to be released.
     */
    fun leaderboardsDefinitionRelease(leaderboardDefinition: Long) {
        Native.invokeVoid(
            name = "EOS_Leaderboards_Definition_Release",
            args = listOf(leaderboardDefinition),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a Leaderboards UserScore object.
     *
     * @param leaderboardUserScore - The UserScore object to be released.
     */
    fun leaderboardsLeaderboardUserScoreRelease(leaderboardUserScore: Long) {
        Native.invokeVoid(
            name = "EOS_Leaderboards_LeaderboardUserScore_Release",
            args = listOf(leaderboardUserScore),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a Leaderboards Leaderboard Record object.
     *
     * @param leaderboardRecord - The LeaderboardRecord object to be released.
     */
    fun leaderboardsLeaderboardRecordRelease(leaderboardRecord: Long) {
        Native.invokeVoid(
            name = "EOS_Leaderboards_LeaderboardRecord_Release",
            args = listOf(leaderboardRecord),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a Leaderboards LeaderboardDefinition object.
     *
     * @param leaderboardDefinition - The LeaderboardDefinition object to be released.
     */
    fun leaderboardsLeaderboardDefinitionRelease(leaderboardDefinition: Long) {
        Native.invokeVoid(
            name = "EOS_Leaderboards_LeaderboardDefinition_Release",
            args = listOf(leaderboardDefinition),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release a lobby details info structure
     *
     * @param lobbyDetailsInfo The lobby details structure to release
     */
    fun lobbyDetailsInfoRelease(lobbyDetailsInfo: Long) {
        Native.invokeVoid(
            name = "EOS_LobbyDetails_Info_Release",
            args = listOf(lobbyDetailsInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release a Lobby Attribute
     *
     * @param lobbyAttribute The attribute to be released
     */
    fun lobbyAttributeRelease(lobbyAttribute: Long) {
        Native.invokeVoid(
            name = "EOS_Lobby_Attribute_Release",
            args = listOf(lobbyAttribute),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release a lobby details member info structure
     *
     * @param lobbyDetailsMemberInfo The lobby details member info structure to release
     */
    fun lobbyDetailsMemberInfoRelease(lobbyDetailsMemberInfo: Long) {
        Native.invokeVoid(
            name = "EOS_LobbyDetails_MemberInfo_Release",
            args = listOf(lobbyDetailsMemberInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Set the function that is invoked when a new log message is recorded.
     *
     * @param callback The address of the callback to invoke with a new log message
     * @return the result reported by the SDK
     */
    fun loggingSetCallback(callback: Long): EosResult {
        // The address is handed to the SDK, which calls it later for each log message. Whatever
        // backs it must therefore outlive the registration. The result is returned, not thrown.
        return EosResult.fromValue(Native.invoke(
            name = "EOS_Logging_SetCallback",
            args = listOf(callback),
            argLayouts = listOf(ValueLayout.JAVA_LONG),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int)
    }

    /**
     * Configure the logging levels for a specific log category
     *
     * @param logCategory The category to adjust the visible log level of
     * @param logLevel The new level to set the entire category of log messages to
     * @return the result reported by the SDK
     */
    fun loggingSetLogLevel(logCategory: Int, logLevel: Int): EosResult {
        // Both enum values pass as int32, and the SDK result is returned to the caller unchecked.
        return EosResult.fromValue(Native.invoke(
            name = "EOS_Logging_SetLogLevel",
            args = listOf(logCategory, logLevel),
            argLayouts = listOf(ValueLayout.JAVA_INT, ValueLayout.JAVA_INT),
            returnLayout = ValueLayout.JAVA_INT
        ) as Int)
    }

    /**
     * Given an EOS_Mods_ModInfo structure, release its memory.
     *
     * @param modInfo The structure to be released.
     */
    fun modsModInfoRelease(modInfo: Long) {
        Native.invokeVoid(
            name = "EOS_Mods_ModInfo_Release",
            args = listOf(modInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a previously retrieved file metadata object.
     *
     * @param fileMetadata The file metadata object to be released.
     */
    fun playerDataStorageFileMetadataRelease(fileMetadata: Long) {
        Native.invokeVoid(
            name = "EOS_PlayerDataStorage_FileMetadata_Release",
            args = listOf(fileMetadata),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a presence info handle.
     *
     * @param presenceInfo - The presence info handle to be released.
     */
    fun presenceInfoRelease(presenceInfo: Long) {
        Native.invokeVoid(
            name = "EOS_Presence_Info_Release",
            args = listOf(presenceInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * After the UserToken is no longer needed, call this method to release it.
     *
     * @param userToken The user token to release.
     */
    fun rTCAdminUserTokenRelease(userToken: Long) {
        Native.invokeVoid(
            name = "EOS_RTCAdmin_UserToken_Release",
            args = listOf(userToken),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * After the InputDeviceInformation is no longer needed, call this method to release it.
     *
     * @param deviceInformation The input device information to release.
     */
    fun rTCAudioInputDeviceInformationRelease(deviceInformation: Long) {
        Native.invokeVoid(
            name = "EOS_RTCAudio_InputDeviceInformation_Release",
            args = listOf(deviceInformation),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * After the OutputDeviceInformation is no longer needed, call this method to release it.
     *
     * @param deviceInformation The output device information to release.
     */
    fun rTCAudioOutputDeviceInformationRelease(deviceInformation: Long) {
        Native.invokeVoid(
            name = "EOS_RTCAudio_OutputDeviceInformation_Release",
            args = listOf(deviceInformation),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with player sanction data.
     *
     * @param sanction - PlayerSanction object to release
     */
    fun sanctionsPlayerSanctionRelease(sanction: Long) {
        Native.invokeVoid(
            name = "EOS_Sanctions_PlayerSanction_Release",
            args = listOf(sanction),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release a session details attribute
     *
     * @param sessionAttribute The attribute to be released
     */
    fun sessionDetailsAttributeRelease(sessionAttribute: Long) {
        Native.invokeVoid(
            name = "EOS_SessionDetails_Attribute_Release",
            args = listOf(sessionAttribute),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release a session details info structure
     *
     * @param sessionInfo The session details structure to release
     */
    fun sessionDetailsInfoRelease(sessionInfo: Long) {
        Native.invokeVoid(
            name = "EOS_SessionDetails_Info_Release",
            args = listOf(sessionInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release an ActiveSession Info handle
     *
     * @param activeSessionInfo The active session handle to release
     */
    fun activeSessionInfoRelease(activeSessionInfo: Long) {
        Native.invokeVoid(
            name = "EOS_ActiveSession_Info_Release",
            args = listOf(activeSessionInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a statistic handle
     *
     * @param stat - The statistic object to be released.
     */
    fun statsStatRelease(stat: Long) {
        Native.invokeVoid(
            name = "EOS_Stats_Stat_Release",
            args = listOf(stat),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a previously retrieved file metadata object.
     *
     * @param fileMetadata The file metadata object to be released.
     */
    fun titleStorageFileMetadataRelease(fileMetadata: Long) {
        Native.invokeVoid(
            name = "EOS_TitleStorage_FileMetadata_Release",
            args = listOf(fileMetadata),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Converts an EOS_EApplicationStatus to an internal string representation.
     *
     * @param applicationStatus The application status.
     * @return application status string for display or logging, or null if none is available
     */
    fun eApplicationStatusToString(applicationStatus: Int): String? {
        // The SDK returns a char pointer as a Long; zero is checked before any read.
        val address = Native.invoke(
            name = "EOS_EApplicationStatus_ToString",
            args = listOf(applicationStatus),
            argLayouts = listOf(ValueLayout.JAVA_INT),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        // A zero address means there is no text for this status, so null is returned.
        return if (address == 0L) {
            null
        } else {
            // The zero-length segment from ofAddress is widened so getString can scan to the first
            // NUL. The memory is not freed here.
            MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)
        }
    }

    /**
     * Converts an EOS_ENetworkStatus to an internal string representation.
     *
     * @param networkStatus The network status.
     * @return network status string for display or logging, or null if none is available
     */
    fun eNetworkStatusToString(networkStatus: Int): String? {
        // A char pointer comes back as a Long, so zero can be tested before dereferencing.
        val address = Native.invoke(
            name = "EOS_ENetworkStatus_ToString",
            args = listOf(networkStatus),
            argLayouts = listOf(ValueLayout.JAVA_INT),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        // Zero means the SDK has no text for this status, so null is returned.
        return if (address == 0L) {
            null
        } else {
            // Widening to Long.MAX_VALUE lets getString read up to the first NUL of a pointer with
            // unknown length.
            MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)
        }
    }

    /**
     * Release the memory associated with a UserInfo structure
     */
    fun userInfoRelease(userInfo: Long) {
        Native.invokeVoid(
            name = "EOS_UserInfo_Release",
            args = listOf(userInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a ExternalUserInfo.
     *
     * @param externalUserInfo The external user info to release
     */
    fun userInfoExternalUserInfoRelease(externalUserInfo: Long) {
        Native.invokeVoid(
            name = "EOS_UserInfo_ExternalUserInfo_Release",
            args = listOf(externalUserInfo),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Release the memory associated with a BestDisplayName.
     *
     * @param bestDisplayName The best display name info to release
     */
    fun userInfoBestDisplayNameRelease(bestDisplayName: Long) {
        Native.invokeVoid(
            name = "EOS_UserInfo_BestDisplayName_Release",
            args = listOf(bestDisplayName),
            layouts = listOf(ValueLayout.JAVA_LONG)
        )
    }

    /**
     * Retrieve a string representation of the current EOS SDK version.
     *
     * @return current EOS SDK version as string, or null if none is available
     */
    fun getVersion(): String? {
        // The version text comes back as a raw char pointer in a Long.
        val address = Native.invoke(
            name = "EOS_GetVersion",
            args = emptyList(),
            argLayouts = emptyList(),
            returnLayout = ValueLayout.JAVA_LONG
        ) as Long
        // A zero address yields null instead of a read through address zero.
        return if (address == 0L) {
            null
        } else {
            // The segment is widened so getString can find the terminating NUL. Nothing here frees
            // this memory.
            MemorySegment.ofAddress(address).reinterpret(Long.MAX_VALUE).getString(0)
        }
    }

}
