/*
 * Gives each listed struct type a builder function of the same name that allocates one instance
 * through the caller's arena, runs an optional configuration block with that instance as receiver,
 * and returns only the instance's address. Every builder follows the same order: allocate, then
 * apply the block, then read address. Any field the block writes is therefore in place before the
 * address reaches the caller. Most builders pass the arena straight to allocate. Five instead wrap
 * a parameterless allocate in context(arena), and the result is the same. The functions hold no
 * state of their own, so calls are independent of one another.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.Arena

/**
 * Because the function is inline, the configuration lambda is expanded at the call site and no
 * function object is created per call. A bare return inside the block returns from the enclosing
 * caller, which abandons the whole expression before address is read. With the default empty
 * block, the instance is returned exactly as allocate left it.
 */
inline fun P2PAddNotifyPeerConnectionInterruptedOptions(arena: Arena, block: P2PAddNotifyPeerConnectionInterruptedOptions.() -> Unit = {}) = P2PAddNotifyPeerConnectionInterruptedOptions.allocate(arena).apply(block).address

/**
 * Callback-info structs get the same builder as option structs. The helper does nothing to tell
 * records a caller fills apart from records delivered to a handler, so the memory built here holds
 * only what allocate produced plus whatever the block writes.
 */
inline fun P2POnPeerConnectionInterruptedInfo(arena: Arena, block: P2POnPeerConnectionInterruptedInfo.() -> Unit = {}) = P2POnPeerConnectionInterruptedInfo.allocate(arena).apply(block).address

/**
 * Trace for P2PAddNotifyPeerConnectionClosedOptions(arena) { ... }: allocate(arena) runs first,
 * then the block runs exactly once on the new instance, then address is read and returned. If the
 * block throws, allocate has already run and the caller receives no address.
 */
inline fun P2PAddNotifyPeerConnectionClosedOptions(arena: Arena, block: P2PAddNotifyPeerConnectionClosedOptions.() -> Unit = {}) = P2PAddNotifyPeerConnectionClosedOptions.allocate(arena).apply(block).address

inline fun P2POnRemoteConnectionClosedInfo(arena: Arena, block: P2POnRemoteConnectionClosedInfo.() -> Unit = {}) = P2POnRemoteConnectionClosedInfo.allocate(arena).apply(block).address

/**
 * The caller gets back the address, not the typed instance, so the receiver is out of reach once
 * this returns. Every field the receiving call needs has to be set inside the block.
 */
inline fun P2PAcceptConnectionOptions(arena: Arena, block: P2PAcceptConnectionOptions.() -> Unit = {}) = P2PAcceptConnectionOptions.allocate(arena).apply(block).address

/**
 * This name differs from the next builder by a single trailing s, and each one allocates its own
 * type. Calling the wrong one yields a struct of the other type's layout, with no error raised
 * here.
 */
inline fun P2PCloseConnectionOptions(arena: Arena, block: P2PCloseConnectionOptions.() -> Unit = {}) = P2PCloseConnectionOptions.allocate(arena).apply(block).address

inline fun P2PCloseConnectionsOptions(arena: Arena, block: P2PCloseConnectionsOptions.() -> Unit = {}) = P2PCloseConnectionsOptions.allocate(arena).apply(block).address

/**
 * The query options and the completion info on the next line are separate types with separate
 * allocations. Building one does not create, fill or link the other.
 */
inline fun P2PQueryNATTypeOptions(arena: Arena, block: P2PQueryNATTypeOptions.() -> Unit = {}) = P2PQueryNATTypeOptions.allocate(arena).apply(block).address

inline fun P2POnQueryNATTypeCompleteInfo(arena: Arena, block: P2POnQueryNATTypeCompleteInfo.() -> Unit = {}) = P2POnQueryNATTypeCompleteInfo.allocate(arena).apply(block).address

/**
 * Although this type sits beside the NAT query builders, it is allocated on its own. Nothing in
 * the helper ties its contents to a completed query.
 */
inline fun P2PGetNATTypeOptions(arena: Arena, block: P2PGetNATTypeOptions.() -> Unit = {}) = P2PGetNATTypeOptions.allocate(arena).apply(block).address

/**
 * The Set and Get option builders in this group are independent. A value written into a Set
 * options struct's block does not appear in any Get options struct built here.
 */
inline fun P2PSetRelayControlOptions(arena: Arena, block: P2PSetRelayControlOptions.() -> Unit = {}) = P2PSetRelayControlOptions.allocate(arena).apply(block).address

inline fun P2PGetRelayControlOptions(arena: Arena, block: P2PGetRelayControlOptions.() -> Unit = {}) = P2PGetRelayControlOptions.allocate(arena).apply(block).address

/**
 * The block's assignments are plain writes to the new instance. The builder checks no values, so
 * an empty or reversed range passes through unchanged.
 */
inline fun P2PSetPortRangeOptions(arena: Arena, block: P2PSetPortRangeOptions.() -> Unit = {}) = P2PSetPortRangeOptions.allocate(arena).apply(block).address

inline fun P2PGetPortRangeOptions(arena: Arena, block: P2PGetPortRangeOptions.() -> Unit = {}) = P2PGetPortRangeOptions.allocate(arena).apply(block).address

inline fun P2PSetPacketQueueSizeOptions(arena: Arena, block: P2PSetPacketQueueSizeOptions.() -> Unit = {}) = P2PSetPacketQueueSizeOptions.allocate(arena).apply(block).address

inline fun P2PGetPacketQueueInfoOptions(arena: Arena, block: P2PGetPacketQueueInfoOptions.() -> Unit = {}) = P2PGetPacketQueueInfoOptions.allocate(arena).apply(block).address

/**
 * This type carries neither an Options nor a CallbackInfo suffix, yet the helper treats it
 * identically. The naming of a type has no effect on how it is allocated or returned.
 */
inline fun P2PPacketQueueInfo(arena: Arena, block: P2PPacketQueueInfo.() -> Unit = {}) = P2PPacketQueueInfo.allocate(arena).apply(block).address

inline fun P2PAddNotifyIncomingPacketQueueFullOptions(arena: Arena, block: P2PAddNotifyIncomingPacketQueueFullOptions.() -> Unit = {}) = P2PAddNotifyIncomingPacketQueueFullOptions.allocate(arena).apply(block).address

inline fun P2POnIncomingPacketQueueFullInfo(arena: Arena, block: P2POnIncomingPacketQueueFullInfo.() -> Unit = {}) = P2POnIncomingPacketQueueFullInfo.allocate(arena).apply(block).address

inline fun P2PClearPacketQueueOptions(arena: Arena, block: P2PClearPacketQueueOptions.() -> Unit = {}) = P2PClearPacketQueueOptions.allocate(arena).apply(block).address

/**
 * Only this metadata struct itself is allocated. Anything its fields point to is not created by
 * the builder and must already exist when the block assigns it.
 */
inline fun PlayerDataStorageFileMetadata(arena: Arena, block: PlayerDataStorageFileMetadata.() -> Unit = {}) = PlayerDataStorageFileMetadata.allocate(arena).apply(block).address

inline fun PlayerDataStorageQueryFileOptions(arena: Arena, block: PlayerDataStorageQueryFileOptions.() -> Unit = {}) = PlayerDataStorageQueryFileOptions.allocate(arena).apply(block).address

inline fun PlayerDataStorageQueryFileCallbackInfo(arena: Arena, block: PlayerDataStorageQueryFileCallbackInfo.() -> Unit = {}) = PlayerDataStorageQueryFileCallbackInfo.allocate(arena).apply(block).address

inline fun PlayerDataStorageQueryFileListOptions(arena: Arena, block: PlayerDataStorageQueryFileListOptions.() -> Unit = {}) = PlayerDataStorageQueryFileListOptions.allocate(arena).apply(block).address

inline fun PlayerDataStorageQueryFileListCallbackInfo(arena: Arena, block: PlayerDataStorageQueryFileListCallbackInfo.() -> Unit = {}) = PlayerDataStorageQueryFileListCallbackInfo.allocate(arena).apply(block).address

inline fun PlayerDataStorageGetFileMetadataCountOptions(arena: Arena, block: PlayerDataStorageGetFileMetadataCountOptions.() -> Unit = {}) = PlayerDataStorageGetFileMetadataCountOptions.allocate(arena).apply(block).address

/**
 * This builder and the next one allocate two distinct option types. Setting an index in one has no
 * effect on a filename set in the other.
 */
inline fun PlayerDataStorageCopyFileMetadataAtIndexOptions(arena: Arena, block: PlayerDataStorageCopyFileMetadataAtIndexOptions.() -> Unit = {}) = PlayerDataStorageCopyFileMetadataAtIndexOptions.allocate(arena).apply(block).address

inline fun PlayerDataStorageCopyFileMetadataByFilenameOptions(arena: Arena, block: PlayerDataStorageCopyFileMetadataByFilenameOptions.() -> Unit = {}) = PlayerDataStorageCopyFileMetadataByFilenameOptions.allocate(arena).apply(block).address

/**
 * Each call allocates a new DuplicateFileOptions instance, so building the same options twice
 * gives two separate allocations through the arena rather than a shared one.
 */
inline fun PlayerDataStorageDuplicateFileOptions(arena: Arena, block: PlayerDataStorageDuplicateFileOptions.() -> Unit = {}) = PlayerDataStorageDuplicateFileOptions.allocate(arena).apply(block).address

inline fun PlayerDataStorageDuplicateFileCallbackInfo(arena: Arena, block: PlayerDataStorageDuplicateFileCallbackInfo.() -> Unit = {}) = PlayerDataStorageDuplicateFileCallbackInfo.allocate(arena).apply(block).address

inline fun PlayerDataStorageDeleteFileOptions(arena: Arena, block: PlayerDataStorageDeleteFileOptions.() -> Unit = {}) = PlayerDataStorageDeleteFileOptions.allocate(arena).apply(block).address

inline fun PlayerDataStorageDeleteFileCallbackInfo(arena: Arena, block: PlayerDataStorageDeleteFileCallbackInfo.() -> Unit = {}) = PlayerDataStorageDeleteFileCallbackInfo.allocate(arena).apply(block).address

/**
 * The progress info is built the same way as any other record. Any counts written in the block are
 * stored as given, and nothing here relates them to each other.
 */
inline fun PlayerDataStorageFileTransferProgressCallbackInfo(arena: Arena, block: PlayerDataStorageFileTransferProgressCallbackInfo.() -> Unit = {}) = PlayerDataStorageFileTransferProgressCallbackInfo.allocate(arena).apply(block).address

inline fun PlayerDataStorageReadFileDataCallbackInfo(arena: Arena, block: PlayerDataStorageReadFileDataCallbackInfo.() -> Unit = {}) = PlayerDataStorageReadFileDataCallbackInfo.allocate(arena).apply(block).address

inline fun PlayerDataStorageReadFileOptions(arena: Arena, block: PlayerDataStorageReadFileOptions.() -> Unit = {}) = PlayerDataStorageReadFileOptions.allocate(arena).apply(block).address

/**
 * The data-callback info on the line above and this completion info are separate types. Filling
 * one leaves the other as allocate produced it.
 */
inline fun PlayerDataStorageReadFileCallbackInfo(arena: Arena, block: PlayerDataStorageReadFileCallbackInfo.() -> Unit = {}) = PlayerDataStorageReadFileCallbackInfo.allocate(arena).apply(block).address

inline fun PlayerDataStorageWriteFileDataCallbackInfo(arena: Arena, block: PlayerDataStorageWriteFileDataCallbackInfo.() -> Unit = {}) = PlayerDataStorageWriteFileDataCallbackInfo.allocate(arena).apply(block).address

inline fun PlayerDataStorageWriteFileOptions(arena: Arena, block: PlayerDataStorageWriteFileOptions.() -> Unit = {}) = PlayerDataStorageWriteFileOptions.allocate(arena).apply(block).address

inline fun PlayerDataStorageWriteFileCallbackInfo(arena: Arena, block: PlayerDataStorageWriteFileCallbackInfo.() -> Unit = {}) = PlayerDataStorageWriteFileCallbackInfo.allocate(arena).apply(block).address

inline fun PlayerDataStorageDeleteCacheOptions(arena: Arena, block: PlayerDataStorageDeleteCacheOptions.() -> Unit = {}) = PlayerDataStorageDeleteCacheOptions.allocate(arena).apply(block).address

inline fun PlayerDataStorageDeleteCacheCallbackInfo(arena: Arena, block: PlayerDataStorageDeleteCacheCallbackInfo.() -> Unit = {}) = PlayerDataStorageDeleteCacheCallbackInfo.allocate(arena).apply(block).address

inline fun PresenceModificationSetTemplateIdOptions(arena: Arena, block: PresenceModificationSetTemplateIdOptions.() -> Unit = {}) = PresenceModificationSetTemplateIdOptions.allocate(arena).apply(block).address

inline fun PresenceModificationSetTemplateDataOptions(arena: Arena, block: PresenceModificationSetTemplateDataOptions.() -> Unit = {}) = PresenceModificationSetTemplateDataOptions.allocate(arena).apply(block).address

/**
 * A data record built here stands alone. Placing it into a modification's options requires passing
 * its address, or its contents, inside that options builder's block.
 */
inline fun PresenceDataRecord(arena: Arena, block: PresenceDataRecord.() -> Unit = {}) = PresenceDataRecord.allocate(arena).apply(block).address

/**
 * In this builder, allocate takes no explicit argument: context(arena) supplies the arena as a
 * context argument, and the instance returned by the wrapper's lambda is what apply configures.
 * The observable order of allocate, block, then address matches the other builders.
 */
inline fun PresenceInfo(arena: Arena, block: PresenceInfo.() -> Unit = {}) = context(arena) { PresenceInfo.allocate() }.apply(block).address

inline fun PresenceQueryPresenceOptions(arena: Arena, block: PresenceQueryPresenceOptions.() -> Unit = {}) = PresenceQueryPresenceOptions.allocate(arena).apply(block).address

inline fun PresenceQueryPresenceCallbackInfo(arena: Arena, block: PresenceQueryPresenceCallbackInfo.() -> Unit = {}) = PresenceQueryPresenceCallbackInfo.allocate(arena).apply(block).address

inline fun PresenceHasPresenceOptions(arena: Arena, block: PresenceHasPresenceOptions.() -> Unit = {}) = PresenceHasPresenceOptions.allocate(arena).apply(block).address

inline fun PresenceCopyPresenceOptions(arena: Arena, block: PresenceCopyPresenceOptions.() -> Unit = {}) = PresenceCopyPresenceOptions.allocate(arena).apply(block).address

inline fun PresenceCreatePresenceModificationOptions(arena: Arena, block: PresenceCreatePresenceModificationOptions.() -> Unit = {}) = PresenceCreatePresenceModificationOptions.allocate(arena).apply(block).address

inline fun PresenceSetPresenceOptions(arena: Arena, block: PresenceSetPresenceOptions.() -> Unit = {}) = PresenceSetPresenceOptions.allocate(arena).apply(block).address

inline fun PresenceSetPresenceCallbackInfo(arena: Arena, block: PresenceSetPresenceCallbackInfo.() -> Unit = {}) = PresenceSetPresenceCallbackInfo.allocate(arena).apply(block).address

inline fun PresenceAddNotifyOnPresenceChangedOptions(arena: Arena, block: PresenceAddNotifyOnPresenceChangedOptions.() -> Unit = {}) = PresenceAddNotifyOnPresenceChangedOptions.allocate(arena).apply(block).address

inline fun PresencePresenceChangedCallbackInfo(arena: Arena, block: PresencePresenceChangedCallbackInfo.() -> Unit = {}) = PresencePresenceChangedCallbackInfo.allocate(arena).apply(block).address

inline fun PresenceAddNotifyJoinGameAcceptedOptions(arena: Arena, block: PresenceAddNotifyJoinGameAcceptedOptions.() -> Unit = {}) = PresenceAddNotifyJoinGameAcceptedOptions.allocate(arena).apply(block).address

/**
 * Like PresenceInfo's builder, this one passes the arena implicitly through context(arena). When
 * editing, keep the wrapper, because the allocate call inside it takes no arena argument.
 */
inline fun PresenceJoinGameAcceptedCallbackInfo(arena: Arena, block: PresenceJoinGameAcceptedCallbackInfo.() -> Unit = {}) = context(arena) { PresenceJoinGameAcceptedCallbackInfo.allocate() }.apply(block).address

inline fun PresenceGetJoinInfoOptions(arena: Arena, block: PresenceGetJoinInfoOptions.() -> Unit = {}) = PresenceGetJoinInfoOptions.allocate(arena).apply(block).address

inline fun PresenceModificationSetJoinInfoOptions(arena: Arena, block: PresenceModificationSetJoinInfoOptions.() -> Unit = {}) = PresenceModificationSetJoinInfoOptions.allocate(arena).apply(block).address

inline fun PresenceModificationSetStatusOptions(arena: Arena, block: PresenceModificationSetStatusOptions.() -> Unit = {}) = PresenceModificationSetStatusOptions.allocate(arena).apply(block).address

inline fun PresenceModificationSetRawRichTextOptions(arena: Arena, block: PresenceModificationSetRawRichTextOptions.() -> Unit = {}) = PresenceModificationSetRawRichTextOptions.allocate(arena).apply(block).address

/**
 * This is the third builder here that uses the context-argument form. Its block still runs after
 * allocation, and the address is read only after the block finishes.
 */
inline fun PresenceModificationSetDataOptions(arena: Arena, block: PresenceModificationSetDataOptions.() -> Unit = {}) = context(arena) { PresenceModificationSetDataOptions.allocate() }.apply(block).address

/**
 * Builders for a record and for the options that refer to records are separate. An instance built
 * here must be referenced from the options struct's block before it has any effect there.
 */
inline fun PresenceModificationDataRecordId(arena: Arena, block: PresenceModificationDataRecordId.() -> Unit = {}) = context(arena) { PresenceModificationDataRecordId.allocate() }.apply(block).address

/**
 * This is the last of the five context-argument builders; every builder below passes the arena to
 * allocate directly.
 */
inline fun PresenceModificationDeleteDataOptions(arena: Arena, block: PresenceModificationDeleteDataOptions.() -> Unit = {}) = context(arena) { PresenceModificationDeleteDataOptions.allocate() }.apply(block).address

/**
 * The four snapshot option builders starting here each allocate independently. Nothing in this
 * helper links them to one another or enforces an order among them.
 */
inline fun ProgressionSnapshotBeginSnapshotOptions(arena: Arena, block: ProgressionSnapshotBeginSnapshotOptions.() -> Unit = {}) = ProgressionSnapshotBeginSnapshotOptions.allocate(arena).apply(block).address

inline fun ProgressionSnapshotAddProgressionOptions(arena: Arena, block: ProgressionSnapshotAddProgressionOptions.() -> Unit = {}) = ProgressionSnapshotAddProgressionOptions.allocate(arena).apply(block).address

inline fun ProgressionSnapshotSubmitSnapshotOptions(arena: Arena, block: ProgressionSnapshotSubmitSnapshotOptions.() -> Unit = {}) = ProgressionSnapshotSubmitSnapshotOptions.allocate(arena).apply(block).address

inline fun ProgressionSnapshotEndSnapshotOptions(arena: Arena, block: ProgressionSnapshotEndSnapshotOptions.() -> Unit = {}) = ProgressionSnapshotEndSnapshotOptions.allocate(arena).apply(block).address

inline fun ProgressionSnapshotSubmitSnapshotCallbackInfo(arena: Arena, block: ProgressionSnapshotSubmitSnapshotCallbackInfo.() -> Unit = {}) = ProgressionSnapshotSubmitSnapshotCallbackInfo.allocate(arena).apply(block).address

inline fun ProgressionSnapshotDeleteSnapshotOptions(arena: Arena, block: ProgressionSnapshotDeleteSnapshotOptions.() -> Unit = {}) = ProgressionSnapshotDeleteSnapshotOptions.allocate(arena).apply(block).address

inline fun ProgressionSnapshotDeleteSnapshotCallbackInfo(arena: Arena, block: ProgressionSnapshotDeleteSnapshotCallbackInfo.() -> Unit = {}) = ProgressionSnapshotDeleteSnapshotCallbackInfo.allocate(arena).apply(block).address

/**
 * If the block writes no fields, the report options are returned exactly as allocate produced
 * them. The builder itself requires no fields to be set.
 */
inline fun ReportsSendPlayerBehaviorReportOptions(arena: Arena, block: ReportsSendPlayerBehaviorReportOptions.() -> Unit = {}) = ReportsSendPlayerBehaviorReportOptions.allocate(arena).apply(block).address

inline fun ReportsSendPlayerBehaviorReportCompleteCallbackInfo(arena: Arena, block: ReportsSendPlayerBehaviorReportCompleteCallbackInfo.() -> Unit = {}) = ReportsSendPlayerBehaviorReportCompleteCallbackInfo.allocate(arena).apply(block).address

inline fun RTCAdminQueryJoinRoomTokenOptions(arena: Arena, block: RTCAdminQueryJoinRoomTokenOptions.() -> Unit = {}) = RTCAdminQueryJoinRoomTokenOptions.allocate(arena).apply(block).address

inline fun RTCAdminQueryJoinRoomTokenCompleteCallbackInfo(arena: Arena, block: RTCAdminQueryJoinRoomTokenCompleteCallbackInfo.() -> Unit = {}) = RTCAdminQueryJoinRoomTokenCompleteCallbackInfo.allocate(arena).apply(block).address

/**
 * A user-token struct built here is separate from one copied by index or by user id. The builder
 * allocates a fresh instance and does not look up any existing token.
 */
inline fun RTCAdminUserToken(arena: Arena, block: RTCAdminUserToken.() -> Unit = {}) = RTCAdminUserToken.allocate(arena).apply(block).address

inline fun RTCAdminCopyUserTokenByIndexOptions(arena: Arena, block: RTCAdminCopyUserTokenByIndexOptions.() -> Unit = {}) = RTCAdminCopyUserTokenByIndexOptions.allocate(arena).apply(block).address

inline fun RTCAdminCopyUserTokenByUserIdOptions(arena: Arena, block: RTCAdminCopyUserTokenByUserIdOptions.() -> Unit = {}) = RTCAdminCopyUserTokenByUserIdOptions.allocate(arena).apply(block).address

inline fun RTCAdminKickOptions(arena: Arena, block: RTCAdminKickOptions.() -> Unit = {}) = RTCAdminKickOptions.allocate(arena).apply(block).address

inline fun RTCAdminKickCompleteCallbackInfo(arena: Arena, block: RTCAdminKickCompleteCallbackInfo.() -> Unit = {}) = RTCAdminKickCompleteCallbackInfo.allocate(arena).apply(block).address

/**
 * Any flag or identifier written in the block is stored exactly as given. This builder performs no
 * validation before it returns the address.
 */
inline fun RTCAdminSetParticipantHardMuteOptions(arena: Arena, block: RTCAdminSetParticipantHardMuteOptions.() -> Unit = {}) = RTCAdminSetParticipantHardMuteOptions.allocate(arena).apply(block).address

inline fun RTCAdminSetParticipantHardMuteCompleteCallbackInfo(arena: Arena, block: RTCAdminSetParticipantHardMuteCompleteCallbackInfo.() -> Unit = {}) = RTCAdminSetParticipantHardMuteCompleteCallbackInfo.allocate(arena).apply(block).address

inline fun RTCAudioAddNotifyParticipantUpdatedOptions(arena: Arena, block: RTCAudioAddNotifyParticipantUpdatedOptions.() -> Unit = {}) = RTCAudioAddNotifyParticipantUpdatedOptions.allocate(arena).apply(block).address

inline fun RTCAudioParticipantUpdatedCallbackInfo(arena: Arena, block: RTCAudioParticipantUpdatedCallbackInfo.() -> Unit = {}) = RTCAudioParticipantUpdatedCallbackInfo.allocate(arena).apply(block).address

inline fun RTCAudioAddNotifyAudioDevicesChangedOptions(arena: Arena, block: RTCAudioAddNotifyAudioDevicesChangedOptions.() -> Unit = {}) = RTCAudioAddNotifyAudioDevicesChangedOptions.allocate(arena).apply(block).address

inline fun RTCAudioAudioDevicesChangedCallbackInfo(arena: Arena, block: RTCAudioAudioDevicesChangedCallbackInfo.() -> Unit = {}) = RTCAudioAudioDevicesChangedCallbackInfo.allocate(arena).apply(block).address

inline fun RTCAudioAddNotifyAudioInputStateOptions(arena: Arena, block: RTCAudioAddNotifyAudioInputStateOptions.() -> Unit = {}) = RTCAudioAddNotifyAudioInputStateOptions.allocate(arena).apply(block).address

inline fun RTCAudioAudioInputStateCallbackInfo(arena: Arena, block: RTCAudioAudioInputStateCallbackInfo.() -> Unit = {}) = RTCAudioAudioInputStateCallbackInfo.allocate(arena).apply(block).address

inline fun RTCAudioAddNotifyAudioOutputStateOptions(arena: Arena, block: RTCAudioAddNotifyAudioOutputStateOptions.() -> Unit = {}) = RTCAudioAddNotifyAudioOutputStateOptions.allocate(arena).apply(block).address

inline fun RTCAudioAudioOutputStateCallbackInfo(arena: Arena, block: RTCAudioAudioOutputStateCallbackInfo.() -> Unit = {}) = RTCAudioAudioOutputStateCallbackInfo.allocate(arena).apply(block).address

inline fun RTCAudioAddNotifyAudioBeforeSendOptions(arena: Arena, block: RTCAudioAddNotifyAudioBeforeSendOptions.() -> Unit = {}) = RTCAudioAddNotifyAudioBeforeSendOptions.allocate(arena).apply(block).address

/**
 * Only the buffer struct itself is allocated. Any memory its fields point to is neither created
 * nor sized by this builder and must be valid when the block stores its address.
 */
inline fun RTCAudioAudioBuffer(arena: Arena, block: RTCAudioAudioBuffer.() -> Unit = {}) = RTCAudioAudioBuffer.allocate(arena).apply(block).address

inline fun RTCAudioAudioBeforeSendCallbackInfo(arena: Arena, block: RTCAudioAudioBeforeSendCallbackInfo.() -> Unit = {}) = RTCAudioAudioBeforeSendCallbackInfo.allocate(arena).apply(block).address

inline fun RTCAudioAddNotifyAudioBeforeRenderOptions(arena: Arena, block: RTCAudioAddNotifyAudioBeforeRenderOptions.() -> Unit = {}) = RTCAudioAddNotifyAudioBeforeRenderOptions.allocate(arena).apply(block).address

inline fun RTCAudioAudioBeforeRenderCallbackInfo(arena: Arena, block: RTCAudioAudioBeforeRenderCallbackInfo.() -> Unit = {}) = RTCAudioAudioBeforeRenderCallbackInfo.allocate(arena).apply(block).address

/**
 * The send options are populated solely by the block, so a call without one yields the instance
 * exactly as allocate produced it.
 */
inline fun RTCAudioSendAudioOptions(arena: Arena, block: RTCAudioSendAudioOptions.() -> Unit = {}) = RTCAudioSendAudioOptions.allocate(arena).apply(block).address

inline fun RTCAudioUpdateSendingOptions(arena: Arena, block: RTCAudioUpdateSendingOptions.() -> Unit = {}) = RTCAudioUpdateSendingOptions.allocate(arena).apply(block).address

inline fun RTCAudioUpdateSendingCallbackInfo(arena: Arena, block: RTCAudioUpdateSendingCallbackInfo.() -> Unit = {}) = RTCAudioUpdateSendingCallbackInfo.allocate(arena).apply(block).address

inline fun RTCAudioUpdateReceivingOptions(arena: Arena, block: RTCAudioUpdateReceivingOptions.() -> Unit = {}) = RTCAudioUpdateReceivingOptions.allocate(arena).apply(block).address

inline fun RTCAudioUpdateReceivingCallbackInfo(arena: Arena, block: RTCAudioUpdateReceivingCallbackInfo.() -> Unit = {}) = RTCAudioUpdateReceivingCallbackInfo.allocate(arena).apply(block).address

/**
 * This builder works like the others: one allocation through the arena, one run of the block, then
 * the instance's address is returned.
 */
inline fun RTCAudioUpdateSendingVolumeOptions(arena: Arena, block: RTCAudioUpdateSendingVolumeOptions.() -> Unit = {}) = RTCAudioUpdateSendingVolumeOptions.allocate(arena).apply(block).address
