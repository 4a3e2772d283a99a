package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosException
import gg.quavitia.eos.EosResult
import gg.quavitia.eos.internal.CallbackStubs
import gg.quavitia.eos.internal.Native
import gg.quavitia.eos.internal.RawMemory
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.internal.foreign.ValueLayout

/**
 * Handle to the EOS Achievements interface.
 */
@JvmInline
value class HAchievements(
    val handle: Long,
) {
    /**
     * Query for all achievement definitions.
     *
     * The callback stub is released once the result is no longer [EosResult.OperationWillRetry].
     *
     * @param options Information needed for querying definitions
     * @param completionDelegate Function to call on operation completion
     */
    fun queryDefinitions(
        options: AchievementsQueryDefinitionsOptions,
        completionDelegate: (foreign: AchievementsOnQueryDefinitionsCompleteCallbackInfo) -> Unit,
    ) {
        // The lambda needs the stub id, but the id only exists once register returns. So the
        // variable is declared first and filled in afterwards.
        var stubId = 0L
        val stub =
            CallbackStubs.register { data ->
                val foreign =
                    AchievementsOnQueryDefinitionsCompleteCallbackInfo(
                        data.address(),
                    )
                completionDelegate(foreign)
                // OperationWillRetry means the SDK will call this same stub again, so it stays
                // registered. Any other code is final, and the stub is released only after the
                // delegate has used the info.
                if (foreign.resultCode != EosResult.OperationWillRetry) {
                    CallbackStubs.release(stubId)
                }
            }
        // This is set before the native call, so a callback that arrives later reads the real id
        // and not 0.
        stubId = stub.id
        // The third argument is the SDK's ClientData, passed as null because the closure carries
        // any context. The layout list must match the argument list in count and order.
        Native.invokeVoid(
            "EOS_Achievements_QueryDefinitions",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address(),
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )
    }

    /**
     * Fetch the number of achievement definitions that were previously cached.
     *
     * @param options Information about which cached achievement definitions to count
     */
    fun getAchievementDefinitionCount(
        options: AchievementsGetAchievementDefinitionCountOptions,
    ): Int {
        // This counts only what an earlier query left in the cache. Valid indexes for
        // copyAchievementDefinitionV2ByIndex run from 0 to count - 1, so a count of 0 means no
        // index is valid.
        val result =
            Native.invoke(
                "EOS_Achievements_GetAchievementDefinitionCount",
                listOf(
                    handle,
                    options.address,
                ),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT,
            ) as Int
        return result
    }

    /**
     * Copies a cached achievement definition for a given index.
     *
     * @param options Information needed for accessing an achievement definition
     * @throws EosException if the call does not succeed
     */
    fun copyAchievementDefinitionV2ByIndex(
        options: AchievementsCopyAchievementDefinitionV2ByIndexOptions,
    ): AchievementsDefinitionV2 =
        Arena.ofConfined().use { arena ->
            val result = 0
            // These 8 bytes hold one 64-bit pointer that the SDK fills with the address of its
            // copy. The slot belongs to a confined arena that closes when use returns, so it is
            // read inside this block and never handed out.
            val outDefinition = arena.allocate(8L).address()
            val operationResult =
                EosResult.fromValue(
                    Native.invoke(
                        "EOS_Achievements_CopyAchievementDefinitionV2ByIndex",
                        listOf(
                            handle,
                            options.address,
                            outDefinition,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int,
                )
            // The slot is read only on Success. Any other code, OperationWillRetry included, is
            // thrown as an EosException.
            if (operationResult != EosResult.Success) {
                throw gg.quavitia.eos.EosException(operationResult)
            }
            // The pointer copied out of the slot is memory allocated by the SDK, not by the arena.
            // The wrapper therefore stays usable after the arena closes.
            AchievementsDefinitionV2(
                RawMemory.getLong(
                    outDefinition,
                ),
            )
        }

    /**
     * Finds a specific achievement definition for a given achievement ID.
     *
     * @param options Information needed for accessing an achievement definition
     * @throws EosException if the call does not succeed
     */
    fun copyAchievementDefinitionV2ByAchievementId(
        options: AchievementsCopyAchievementDefinitionV2ByAchievementIdOptions,
    ): AchievementsDefinitionV2 =
        Arena.ofConfined().use { arena ->
            val result = 0
            // This has the same pointer slot and arena lifetime as
            // copyAchievementDefinitionV2ByIndex.
            val outDefinition = arena.allocate(8L).address()
            val operationResult =
                EosResult.fromValue(
                    Native.invoke(
                        "EOS_Achievements_CopyAchievementDefinitionV2ByAchievementId",
                        listOf(
                            handle,
                            options.address,
                            outDefinition,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int,
                )
            // Only Success lets the slot be read.
            if (operationResult != EosResult.Success) {
                throw gg.quavitia.eos.EosException(operationResult)
            }
            // The definition lives in SDK memory and outlives the arena.
            AchievementsDefinitionV2(
                RawMemory.getLong(
                    outDefinition,
                ),
            )
        }

    /**
     * Query for the list of player achievements.
     *
     * The callback stub is released once the result is no longer [EosResult.OperationWillRetry].
     *
     * @param options Information needed for querying player achievements
     * @param completionDelegate Function to call on operation completion
     */
    fun queryPlayerAchievements(
        options: AchievementsQueryPlayerAchievementsOptions,
        completionDelegate: (foreign: AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo) -> Unit,
    ) {
        // The stub id is captured before it is known, as in queryDefinitions.
        var stubId = 0L
        val stub =
            CallbackStubs.register { data ->
                val foreign =
                    AchievementsOnQueryPlayerAchievementsCompleteCallbackInfo(
                        data.address(),
                    )
                completionDelegate(foreign)
                // A retry reuses this stub, so release waits for a final result.
                if (foreign.resultCode != EosResult.OperationWillRetry) {
                    CallbackStubs.release(stubId)
                }
            }
        // This is set before the native call starts, so the callback never sees 0.
        stubId = stub.id
        // ClientData is null. The closure holds the delegate instead.
        Native.invokeVoid(
            "EOS_Achievements_QueryPlayerAchievements",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address(),
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )
    }

    /**
     * Returns the number of player achievements that were previously cached.
     *
     * @param options Information about which cached player achievements to count
     */
    fun getPlayerAchievementCount(
        options: AchievementsGetPlayerAchievementCountOptions,
    ): Int {
        // This covers only achievements cached by a prior queryPlayerAchievements. Indexes run
        // from 0 to count - 1.
        val result =
            Native.invoke(
                "EOS_Achievements_GetPlayerAchievementCount",
                listOf(
                    handle,
                    options.address,
                ),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT,
            ) as Int
        return result
    }

    /**
     * Copies a cached player achievement for a given index.
     *
     * @param options Information needed for accessing a player achievement
     * @throws EosException if the call does not succeed
     */
    fun copyPlayerAchievementByIndex(
        options: AchievementsCopyPlayerAchievementByIndexOptions,
    ): AchievementsPlayerAchievement =
        Arena.ofConfined().use { arena ->
            val result = 0
            // This is one pointer-sized out slot in a confined arena and is read before the arena
            // closes.
            val outAchievement = arena.allocate(8L).address()
            val operationResult =
                EosResult.fromValue(
                    Native.invoke(
                        "EOS_Achievements_CopyPlayerAchievementByIndex",
                        listOf(
                            handle,
                            options.address,
                            outAchievement,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int,
                )
            // Any result other than Success is thrown before the slot is read.
            if (operationResult != EosResult.Success) {
                throw gg.quavitia.eos.EosException(operationResult)
            }
            // The wrapper holds the SDK-allocated copy, not arena memory.
            AchievementsPlayerAchievement(
                RawMemory.getLong(
                    outAchievement,
                ),
            )
        }

    /**
     * Finds a specific player achievement for a given achievement ID.
     *
     * @param options Information needed for accessing a player achievement
     * @throws EosException if the call does not succeed
     */
    fun copyPlayerAchievementByAchievementId(
        options: AchievementsCopyPlayerAchievementByAchievementIdOptions,
    ): AchievementsPlayerAchievement =
        Arena.ofConfined().use { arena ->
            val result = 0
            // Same out-slot rule as copyPlayerAchievementByIndex.
            val outAchievement = arena.allocate(8L).address()
            val operationResult =
                EosResult.fromValue(
                    Native.invoke(
                        "EOS_Achievements_CopyPlayerAchievementByAchievementId",
                        listOf(
                            handle,
                            options.address,
                            outAchievement,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int,
                )
            // A lookup by an unknown or uncached id surfaces here as an EosException.
            if (operationResult != EosResult.Success) {
                throw gg.quavitia.eos.EosException(operationResult)
            }
            // The wrapped pointer survives the arena close.
            AchievementsPlayerAchievement(
                RawMemory.getLong(
                    outAchievement,
                ),
            )
        }

    /**
     * Unlock a list of achievement Ids for the current player.
     *
     * The callback stub is released once the result is no longer [EosResult.OperationWillRetry].
     *
     * @param options Information needed for unlocking achievements
     * @param completionDelegate Function that is called upon completion of the operation
     */
    fun unlockAchievements(
        options: AchievementsUnlockAchievementsOptions,
        completionDelegate: (foreign: AchievementsOnUnlockAchievementsCompleteCallbackInfo) -> Unit,
    ) {
        // Declared early so the closure can release its own stub.
        var stubId = 0L
        val stub =
            CallbackStubs.register { data ->
                val foreign =
                    AchievementsOnUnlockAchievementsCompleteCallbackInfo(
                        data.address(),
                    )
                completionDelegate(foreign)
                // OperationWillRetry keeps the stub alive for the next call. Every other result,
                // failures included, releases it after the delegate returns.
                if (foreign.resultCode != EosResult.OperationWillRetry) {
                    CallbackStubs.release(stubId)
                }
            }
        // This is assigned before invokeVoid, so the release inside the callback uses the real id.
        stubId = stub.id
        // ClientData is null. The third layout is ADDRESS even though 0L is passed.
        Native.invokeVoid(
            "EOS_Achievements_UnlockAchievements",
            listOf(
                handle,
                options.address,
                0L,
                stub.segment.address(),
            ),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
        )
    }

    /**
     * Register to receive achievements unlocked messages (V2 callback info).
     *
     * @see addNotifyAchievementsUnlocked
     *
     * @param options Options for the registration
     * @param notificationFn A callback that is fired when a player has unlocked achievements
     * @return handle representing the registered callback
     */
    fun addNotifyAchievementsUnlockedV2(
        options: AchievementsAddNotifyAchievementsUnlockedV2Options,
        notificationFn: (foreign: AchievementsOnAchievementsUnlockedCallbackV2Info) -> Unit,
    ): Long {
        // A notification can fire many times until it is removed, so this closure never releases
        // its stub.
        var stubId = 0L
        val stub =
            CallbackStubs.register { data ->
                val foreign =
                    AchievementsOnAchievementsUnlockedCallbackV2Info(data.address())
                notificationFn(foreign)
            }
        stubId = stub.id
        // The returned Long is the notification id that removeNotifyAchievementsUnlocked takes.
        // The call returns it as JAVA_LONG, so the cast is to Long.
        return (Native.invoke(
            "EOS_Achievements_AddNotifyAchievementsUnlockedV2",
            listOf(handle, options.address, 0L, stub.segment.address()),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
            ValueLayout.JAVA_LONG,
        ) as Long).also { CallbackStubs.keepNotification("Achievements", it, stubId) }
    }

    /**
     * Unregister from receiving achievements unlocked notifications.
     *
     * @see addNotifyAchievementsUnlockedV2
     *
     * @param inId Handle representing the registered callback
     */
    fun removeNotifyAchievementsUnlocked(
        inId: Long,
    ) {
        // inId is the id returned by one of the add methods. The handle goes first, matching the
        // order of the layout list. The id's stub is released once the SDK has dropped it.
        Native.invokeVoid(
            "EOS_Achievements_RemoveNotifyAchievementsUnlocked",
            listOf(handle, inId),
            listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
        )
        CallbackStubs.releaseNotification("Achievements", inId)
    }

    /**
     * Finds a specific achievement definition for a given achievement index.
     *
     * @param options Information needed for accessing an achievement definition
     * @throws EosException if the call does not succeed
     */
    fun copyAchievementDefinitionByIndex(
        options: AchievementsCopyAchievementDefinitionByIndexOptions,
    ): AchievementsDefinition =
        Arena.ofConfined().use { arena ->
            val result = 0
            // The slot holds the pointer to the SDK's copy and is read only while the arena is
            // open.
            val outDefinition = arena.allocate(8L).address()
            val operationResult =
                EosResult.fromValue(
                    Native.invoke(
                        "EOS_Achievements_CopyAchievementDefinitionByIndex",
                        listOf(
                            handle,
                            options.address,
                            outDefinition,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int,
                )
            // On any result other than Success the slot is left unread and the code is thrown.
            if (operationResult != EosResult.Success) {
                throw gg.quavitia.eos.EosException(operationResult)
            }
            // This wraps SDK-owned memory, not the arena's.
            AchievementsDefinition(
                RawMemory.getLong(
                    outDefinition,
                ),
            )
        }

    /**
     * Finds a specific achievement definition for a given achievement ID.
     *
     * @param options Information needed for accessing an achievement definition
     * @throws EosException if the call does not succeed
     */
    fun copyAchievementDefinitionByAchievementId(
        options: AchievementsCopyAchievementDefinitionByAchievementIdOptions,
    ): AchievementsDefinition =
        Arena.ofConfined().use { arena ->
            val result = 0
            // Same pointer slot and confined lifetime as copyAchievementDefinitionByIndex.
            val outDefinition = arena.allocate(8L).address()
            val operationResult =
                EosResult.fromValue(
                    Native.invoke(
                        "EOS_Achievements_CopyAchievementDefinitionByAchievementId",
                        listOf(
                            handle,
                            options.address,
                            outDefinition,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int,
                )
            // Only Success reaches the read below.
            if (operationResult != EosResult.Success) {
                throw gg.quavitia.eos.EosException(operationResult)
            }
            // The pointer value outlives the arena because the SDK allocated it.
            AchievementsDefinition(
                RawMemory.getLong(
                    outDefinition,
                ),
            )
        }

    /**
     * Returns the number of unlocked achievements that were previously cached.
     *
     * @param options Information about which cached player achievements to count
     */
    fun getUnlockedAchievementCount(
        options: AchievementsGetUnlockedAchievementCountOptions,
    ): Int {
        // This counts unlocked achievements already in the cache. ByIndex lookups accept 0 to
        // count - 1.
        val result =
            Native.invoke(
                "EOS_Achievements_GetUnlockedAchievementCount",
                listOf(
                    handle,
                    options.address,
                ),
                listOf(ValueLayout.JAVA_LONG, ValueLayout.JAVA_LONG),
                ValueLayout.JAVA_INT,
            ) as Int
        return result
    }

    /**
     * Fetch a specific unlocked achievement from the cache of unlocked achievements.
     *
     * @param options Information needed for accessing an unlocked achievement
     * @throws EosException if the call does not succeed
     */
    fun copyUnlockedAchievementByIndex(
        options: AchievementsCopyUnlockedAchievementByIndexOptions,
    ): AchievementsUnlockedAchievement =
        Arena.ofConfined().use { arena ->
            val result = 0
            // This is one pointer-sized slot, valid only inside this use block.
            val outAchievement = arena.allocate(8L).address()
            val operationResult =
                EosResult.fromValue(
                    Native.invoke(
                        "EOS_Achievements_CopyUnlockedAchievementByIndex",
                        listOf(
                            handle,
                            options.address,
                            outAchievement,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int,
                )
            // The slot is read only after Success.
            if (operationResult != EosResult.Success) {
                throw gg.quavitia.eos.EosException(operationResult)
            }
            // The returned wrapper refers to SDK memory, not the arena.
            AchievementsUnlockedAchievement(
                RawMemory.getLong(
                    outAchievement,
                ),
            )
        }

    /**
     * Fetch a specific unlocked achievement from the cache of unlocked achievements for a given achievement ID.
     *
     * @param options Information needed for accessing an unlocked achievement
     * @throws EosException if the call does not succeed
     */
    fun copyUnlockedAchievementByAchievementId(
        options: AchievementsCopyUnlockedAchievementByAchievementIdOptions,
    ): AchievementsUnlockedAchievement =
        Arena.ofConfined().use { arena ->
            val result = 0
            // Same slot rule as copyUnlockedAchievementByIndex.
            val outAchievement = arena.allocate(8L).address()
            val operationResult =
                EosResult.fromValue(
                    Native.invoke(
                        "EOS_Achievements_CopyUnlockedAchievementByAchievementId",
                        listOf(
                            handle,
                            options.address,
                            outAchievement,
                        ),
                        listOf(
                            ValueLayout.JAVA_LONG,
                            ValueLayout.JAVA_LONG,
                            ValueLayout.ADDRESS,
                        ),
                        ValueLayout.JAVA_INT,
                    ) as Int,
                )
            // Results other than Success become an EosException before any read.
            if (operationResult != EosResult.Success) {
                throw gg.quavitia.eos.EosException(operationResult)
            }
            // The wrapped pointer stays valid after the arena closes.
            AchievementsUnlockedAchievement(
                RawMemory.getLong(
                    outAchievement,
                ),
            )
        }

    /**
     * Register to receive achievements unlocked messages.
     *
     * @see addNotifyAchievementsUnlockedV2
     *
     * @param options Options for the registration
     * @param notificationFn A callback that is fired when a player has unlocked achievements
     * @return handle representing the registered callback
     */
    fun addNotifyAchievementsUnlocked(
        options: AchievementsAddNotifyAchievementsUnlockedOptions,
        notificationFn: (foreign: AchievementsOnAchievementsUnlockedCallbackInfo) -> Unit,
    ): Long {
        // This stub is meant to live as long as the registration, so it is not released here.
        var stubId = 0L
        val stub =
            CallbackStubs.register { data ->
                val foreign =
                    AchievementsOnAchievementsUnlockedCallbackInfo(
                        data.address(),
                    )
                notificationFn(foreign)
            }
        stubId = stub.id
        // The result is the notification id for removeNotifyAchievementsUnlocked. ClientData is
        // null, as in the other calls.
        return (Native.invoke(
            "EOS_Achievements_AddNotifyAchievementsUnlocked",
            listOf(handle, options.address, 0L, stub.segment.address()),
            listOf(
                ValueLayout.JAVA_LONG,
                ValueLayout.JAVA_LONG,
                ValueLayout.ADDRESS,
                ValueLayout.ADDRESS,
            ),
            ValueLayout.JAVA_LONG,
        ) as Long).also { CallbackStubs.keepNotification("Achievements", it, stubId) }
    }

    /**
     * Because the class is a JvmInline value class, HAchievements is a bare Long at runtime. NULL
     * is simply the wrapper around handle 0.
     */
    companion object {
        /**
         * A handle of 0 marks the absence of an interface. None of the methods check for it before
         * calling native code.
         */
        val NULL = HAchievements(0L)
    }
}
