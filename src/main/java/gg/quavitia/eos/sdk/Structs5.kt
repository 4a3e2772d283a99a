package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.Arena

/**
 * Initializes a [RTCAudioUpdateSendingVolumeCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUpdateSendingVolumeCallbackInfo
 */
@EOSDsl
inline fun RTCAudioUpdateSendingVolumeCallbackInfo(
    arena: Arena,
    block: RTCAudioUpdateSendingVolumeCallbackInfo.() -> Unit = {},
): Address = RTCAudioUpdateSendingVolumeCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioUpdateReceivingVolumeOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUpdateReceivingVolumeOptions
 */
@EOSDsl
inline fun RTCAudioUpdateReceivingVolumeOptions(
    arena: Arena,
    block: RTCAudioUpdateReceivingVolumeOptions.() -> Unit = {},
): Address = RTCAudioUpdateReceivingVolumeOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioUpdateReceivingVolumeCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUpdateReceivingVolumeCallbackInfo
 * @see RTCAudioUpdateReceivingVolumeOptions
 */
@EOSDsl
inline fun RTCAudioUpdateReceivingVolumeCallbackInfo(
    arena: Arena,
    block: RTCAudioUpdateReceivingVolumeCallbackInfo.() -> Unit = {},
): Address = RTCAudioUpdateReceivingVolumeCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioUpdateParticipantVolumeOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUpdateParticipantVolumeOptions
 */
@EOSDsl
inline fun RTCAudioUpdateParticipantVolumeOptions(
    arena: Arena,
    block: RTCAudioUpdateParticipantVolumeOptions.() -> Unit = {},
): Address = RTCAudioUpdateParticipantVolumeOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioUpdateParticipantVolumeCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUpdateParticipantVolumeCallbackInfo
 * @see RTCAudioUpdateParticipantVolumeOptions
 */
@EOSDsl
inline fun RTCAudioUpdateParticipantVolumeCallbackInfo(
    arena: Arena,
    block: RTCAudioUpdateParticipantVolumeCallbackInfo.() -> Unit = {},
): Address = RTCAudioUpdateParticipantVolumeCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioRegisterPlatformUserOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioRegisterPlatformUserOptions
 */
@EOSDsl
inline fun RTCAudioRegisterPlatformUserOptions(
    arena: Arena,
    block: RTCAudioRegisterPlatformUserOptions.() -> Unit = {},
): Address = RTCAudioRegisterPlatformUserOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioOnRegisterPlatformUserCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioOnRegisterPlatformUserCallbackInfo
 * @see RTCAudioRegisterPlatformUserOptions
 */
@EOSDsl
inline fun RTCAudioOnRegisterPlatformUserCallbackInfo(
    arena: Arena,
    block: RTCAudioOnRegisterPlatformUserCallbackInfo.() -> Unit = {},
): Address = RTCAudioOnRegisterPlatformUserCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioUnregisterPlatformUserOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUnregisterPlatformUserOptions
 */
@EOSDsl
inline fun RTCAudioUnregisterPlatformUserOptions(
    arena: Arena,
    block: RTCAudioUnregisterPlatformUserOptions.() -> Unit = {},
): Address = RTCAudioUnregisterPlatformUserOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioOnUnregisterPlatformUserCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioOnUnregisterPlatformUserCallbackInfo
 * @see RTCAudioUnregisterPlatformUserOptions
 */
@EOSDsl
inline fun RTCAudioOnUnregisterPlatformUserCallbackInfo(
    arena: Arena,
    block: RTCAudioOnUnregisterPlatformUserCallbackInfo.() -> Unit = {},
): Address = RTCAudioOnUnregisterPlatformUserCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioQueryInputDevicesInformationOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioQueryInputDevicesInformationOptions
 */
@EOSDsl
inline fun RTCAudioQueryInputDevicesInformationOptions(
    arena: Arena,
    block: RTCAudioQueryInputDevicesInformationOptions.() -> Unit = {},
): Address = RTCAudioQueryInputDevicesInformationOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioOnQueryInputDevicesInformationCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioOnQueryInputDevicesInformationCallbackInfo
 * @see RTCAudioQueryInputDevicesInformationOptions
 */
@EOSDsl
inline fun RTCAudioOnQueryInputDevicesInformationCallbackInfo(
    arena: Arena,
    block: RTCAudioOnQueryInputDevicesInformationCallbackInfo.() -> Unit = {},
): Address = RTCAudioOnQueryInputDevicesInformationCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioGetInputDevicesCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetInputDevicesCountOptions
 */
@EOSDsl
inline fun RTCAudioGetInputDevicesCountOptions(
    arena: Arena,
    block: RTCAudioGetInputDevicesCountOptions.() -> Unit = {},
): Address = RTCAudioGetInputDevicesCountOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioCopyInputDeviceInformationByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioCopyInputDeviceInformationByIndexOptions
 */
@EOSDsl
inline fun RTCAudioCopyInputDeviceInformationByIndexOptions(
    arena: Arena,
    block: RTCAudioCopyInputDeviceInformationByIndexOptions.() -> Unit = {},
): Address = RTCAudioCopyInputDeviceInformationByIndexOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioInputDeviceInformation] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioInputDeviceInformation
 */
@EOSDsl
inline fun RTCAudioInputDeviceInformation(
    arena: Arena,
    block: RTCAudioInputDeviceInformation.() -> Unit = {},
): Address = RTCAudioInputDeviceInformation.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioQueryOutputDevicesInformationOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioQueryOutputDevicesInformationOptions
 */
@EOSDsl
inline fun RTCAudioQueryOutputDevicesInformationOptions(
    arena: Arena,
    block: RTCAudioQueryOutputDevicesInformationOptions.() -> Unit = {},
): Address = RTCAudioQueryOutputDevicesInformationOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioOnQueryOutputDevicesInformationCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioOnQueryOutputDevicesInformationCallbackInfo
 * @see RTCAudioQueryOutputDevicesInformationOptions
 */
@EOSDsl
inline fun RTCAudioOnQueryOutputDevicesInformationCallbackInfo(
    arena: Arena,
    block: RTCAudioOnQueryOutputDevicesInformationCallbackInfo.() -> Unit = {},
): Address = RTCAudioOnQueryOutputDevicesInformationCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioGetOutputDevicesCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetOutputDevicesCountOptions
 */
@EOSDsl
inline fun RTCAudioGetOutputDevicesCountOptions(
    arena: Arena,
    block: RTCAudioGetOutputDevicesCountOptions.() -> Unit = {},
): Address = RTCAudioGetOutputDevicesCountOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioCopyOutputDeviceInformationByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioCopyOutputDeviceInformationByIndexOptions
 */
@EOSDsl
inline fun RTCAudioCopyOutputDeviceInformationByIndexOptions(
    arena: Arena,
    block: RTCAudioCopyOutputDeviceInformationByIndexOptions.() -> Unit = {},
): Address = RTCAudioCopyOutputDeviceInformationByIndexOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioOutputDeviceInformation] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioOutputDeviceInformation
 */
@EOSDsl
inline fun RTCAudioOutputDeviceInformation(
    arena: Arena,
    block: RTCAudioOutputDeviceInformation.() -> Unit = {},
): Address = RTCAudioOutputDeviceInformation.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioSetInputDeviceSettingsOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioSetInputDeviceSettingsOptions
 */
@EOSDsl
inline fun RTCAudioSetInputDeviceSettingsOptions(
    arena: Arena,
    block: RTCAudioSetInputDeviceSettingsOptions.() -> Unit = {},
): Address = RTCAudioSetInputDeviceSettingsOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioOnSetInputDeviceSettingsCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioOnSetInputDeviceSettingsCallbackInfo
 * @see RTCAudioSetInputDeviceSettingsOptions
 */
@EOSDsl
inline fun RTCAudioOnSetInputDeviceSettingsCallbackInfo(
    arena: Arena,
    block: RTCAudioOnSetInputDeviceSettingsCallbackInfo.() -> Unit = {},
): Address = RTCAudioOnSetInputDeviceSettingsCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioSetOutputDeviceSettingsOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioSetOutputDeviceSettingsOptions
 */
@EOSDsl
inline fun RTCAudioSetOutputDeviceSettingsOptions(
    arena: Arena,
    block: RTCAudioSetOutputDeviceSettingsOptions.() -> Unit = {},
): Address = RTCAudioSetOutputDeviceSettingsOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioOnSetOutputDeviceSettingsCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioOnSetOutputDeviceSettingsCallbackInfo
 * @see RTCAudioSetOutputDeviceSettingsOptions
 */
@EOSDsl
inline fun RTCAudioOnSetOutputDeviceSettingsCallbackInfo(
    arena: Arena,
    block: RTCAudioOnSetOutputDeviceSettingsCallbackInfo.() -> Unit = {},
): Address = RTCAudioOnSetOutputDeviceSettingsCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioRegisterPlatformAudioUserOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioRegisterPlatformAudioUserOptions
 */
@EOSDsl
inline fun RTCAudioRegisterPlatformAudioUserOptions(
    arena: Arena,
    block: RTCAudioRegisterPlatformAudioUserOptions.() -> Unit = {},
): Address = RTCAudioRegisterPlatformAudioUserOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioUnregisterPlatformAudioUserOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUnregisterPlatformAudioUserOptions
 */
@EOSDsl
inline fun RTCAudioUnregisterPlatformAudioUserOptions(
    arena: Arena,
    block: RTCAudioUnregisterPlatformAudioUserOptions.() -> Unit = {},
): Address = RTCAudioUnregisterPlatformAudioUserOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioGetAudioInputDevicesCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetAudioInputDevicesCountOptions
 */
@EOSDsl
inline fun RTCAudioGetAudioInputDevicesCountOptions(
    arena: Arena,
    block: RTCAudioGetAudioInputDevicesCountOptions.() -> Unit = {},
): Address = RTCAudioGetAudioInputDevicesCountOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioGetAudioInputDeviceByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetAudioInputDeviceByIndexOptions
 */
@EOSDsl
inline fun RTCAudioGetAudioInputDeviceByIndexOptions(
    arena: Arena,
    block: RTCAudioGetAudioInputDeviceByIndexOptions.() -> Unit = {},
): Address = RTCAudioGetAudioInputDeviceByIndexOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioAudioInputDeviceInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioAudioInputDeviceInfo
 */
@EOSDsl
inline fun RTCAudioAudioInputDeviceInfo(
    arena: Arena,
    block: RTCAudioAudioInputDeviceInfo.() -> Unit = {},
): Address = RTCAudioAudioInputDeviceInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioGetAudioOutputDevicesCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetAudioOutputDevicesCountOptions
 */
@EOSDsl
inline fun RTCAudioGetAudioOutputDevicesCountOptions(
    arena: Arena,
    block: RTCAudioGetAudioOutputDevicesCountOptions.() -> Unit = {},
): Address = RTCAudioGetAudioOutputDevicesCountOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioGetAudioOutputDeviceByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetAudioOutputDeviceByIndexOptions
 */
@EOSDsl
inline fun RTCAudioGetAudioOutputDeviceByIndexOptions(
    arena: Arena,
    block: RTCAudioGetAudioOutputDeviceByIndexOptions.() -> Unit = {},
): Address = RTCAudioGetAudioOutputDeviceByIndexOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioAudioOutputDeviceInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioAudioOutputDeviceInfo
 */
@EOSDsl
inline fun RTCAudioAudioOutputDeviceInfo(
    arena: Arena,
    block: RTCAudioAudioOutputDeviceInfo.() -> Unit = {},
): Address = RTCAudioAudioOutputDeviceInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioSetAudioInputSettingsOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioSetAudioInputSettingsOptions
 */
@EOSDsl
inline fun RTCAudioSetAudioInputSettingsOptions(
    arena: Arena,
    block: RTCAudioSetAudioInputSettingsOptions.() -> Unit = {},
): Address = RTCAudioSetAudioInputSettingsOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAudioSetAudioOutputSettingsOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioSetAudioOutputSettingsOptions
 */
@EOSDsl
inline fun RTCAudioSetAudioOutputSettingsOptions(
    arena: Arena,
    block: RTCAudioSetAudioOutputSettingsOptions.() -> Unit = {},
): Address = RTCAudioSetAudioOutputSettingsOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataAddNotifyParticipantUpdatedOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataAddNotifyParticipantUpdatedOptions
 * @see RTCDataParticipantUpdatedCallbackInfo
 */
@EOSDsl
inline fun RTCDataAddNotifyParticipantUpdatedOptions(
    arena: Arena,
    block: RTCDataAddNotifyParticipantUpdatedOptions.() -> Unit = {},
): Address = RTCDataAddNotifyParticipantUpdatedOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataParticipantUpdatedCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataParticipantUpdatedCallbackInfo
 * @see RTCDataAddNotifyParticipantUpdatedOptions
 */
@EOSDsl
inline fun RTCDataParticipantUpdatedCallbackInfo(
    arena: Arena,
    block: RTCDataParticipantUpdatedCallbackInfo.() -> Unit = {},
): Address = RTCDataParticipantUpdatedCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataSendDataOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataSendDataOptions
 */
@EOSDsl
inline fun RTCDataSendDataOptions(
    arena: Arena,
    block: RTCDataSendDataOptions.() -> Unit = {},
): Address = RTCDataSendDataOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataAddNotifyDataReceivedOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataAddNotifyDataReceivedOptions
 * @see RTCDataDataReceivedCallbackInfo
 */
@EOSDsl
inline fun RTCDataAddNotifyDataReceivedOptions(
    arena: Arena,
    block: RTCDataAddNotifyDataReceivedOptions.() -> Unit = {},
): Address = RTCDataAddNotifyDataReceivedOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataDataReceivedCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataDataReceivedCallbackInfo
 * @see RTCDataAddNotifyDataReceivedOptions
 */
@EOSDsl
inline fun RTCDataDataReceivedCallbackInfo(
    arena: Arena,
    block: RTCDataDataReceivedCallbackInfo.() -> Unit = {},
): Address = RTCDataDataReceivedCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataUpdateSendingOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataUpdateSendingOptions
 */
@EOSDsl
inline fun RTCDataUpdateSendingOptions(
    arena: Arena,
    block: RTCDataUpdateSendingOptions.() -> Unit = {},
): Address = RTCDataUpdateSendingOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataUpdateSendingCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataUpdateSendingCallbackInfo
 * @see RTCDataUpdateSendingOptions
 */
@EOSDsl
inline fun RTCDataUpdateSendingCallbackInfo(
    arena: Arena,
    block: RTCDataUpdateSendingCallbackInfo.() -> Unit = {},
): Address = RTCDataUpdateSendingCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataUpdateReceivingOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataUpdateReceivingOptions
 */
@EOSDsl
inline fun RTCDataUpdateReceivingOptions(
    arena: Arena,
    block: RTCDataUpdateReceivingOptions.() -> Unit = {},
): Address = RTCDataUpdateReceivingOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDataUpdateReceivingCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataUpdateReceivingCallbackInfo
 * @see RTCDataUpdateReceivingOptions
 */
@EOSDsl
inline fun RTCDataUpdateReceivingCallbackInfo(
    arena: Arena,
    block: RTCDataUpdateReceivingCallbackInfo.() -> Unit = {},
): Address = RTCDataUpdateReceivingCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCJoinRoomOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCJoinRoomOptions
 */
@EOSDsl
inline fun RTCJoinRoomOptions(
    arena: Arena,
    block: RTCJoinRoomOptions.() -> Unit = {},
): Address = RTCJoinRoomOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCOption] with values from [block] and returns its address in native memory.
 *
 * @see RTCOption
 */
@EOSDsl
inline fun RTCOption(
    arena: Arena,
    block: RTCOption.() -> Unit = {},
): Address = RTCOption.allocate(arena).apply(block).address

/**
 * Initializes a [RTCJoinRoomCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCJoinRoomCallbackInfo
 * @see RTCJoinRoomOptions
 */
@EOSDsl
inline fun RTCJoinRoomCallbackInfo(
    arena: Arena,
    block: RTCJoinRoomCallbackInfo.() -> Unit = {},
): Address = RTCJoinRoomCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCLeaveRoomOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCLeaveRoomOptions
 */
@EOSDsl
inline fun RTCLeaveRoomOptions(
    arena: Arena,
    block: RTCLeaveRoomOptions.() -> Unit = {},
): Address = RTCLeaveRoomOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCLeaveRoomCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCLeaveRoomCallbackInfo
 * @see RTCLeaveRoomOptions
 */
@EOSDsl
inline fun RTCLeaveRoomCallbackInfo(
    arena: Arena,
    block: RTCLeaveRoomCallbackInfo.() -> Unit = {},
): Address = RTCLeaveRoomCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCBlockParticipantOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCBlockParticipantOptions
 * @see RTCBlockParticipantCallbackInfo
 */
@EOSDsl
inline fun RTCBlockParticipantOptions(
    arena: Arena,
    block: RTCBlockParticipantOptions.() -> Unit = {},
): Address = RTCBlockParticipantOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCBlockParticipantCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCBlockParticipantCallbackInfo
 * @see RTCBlockParticipantOptions
 */
@EOSDsl
inline fun RTCBlockParticipantCallbackInfo(
    arena: Arena,
    block: RTCBlockParticipantCallbackInfo.() -> Unit = {},
): Address = RTCBlockParticipantCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAddNotifyDisconnectedOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAddNotifyDisconnectedOptions
 * @see RTCDisconnectedCallbackInfo
 */
@EOSDsl
inline fun RTCAddNotifyDisconnectedOptions(
    arena: Arena,
    block: RTCAddNotifyDisconnectedOptions.() -> Unit = {},
): Address = RTCAddNotifyDisconnectedOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCDisconnectedCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCDisconnectedCallbackInfo
 * @see RTCAddNotifyDisconnectedOptions
 */
@EOSDsl
inline fun RTCDisconnectedCallbackInfo(
    arena: Arena,
    block: RTCDisconnectedCallbackInfo.() -> Unit = {},
): Address = RTCDisconnectedCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCParticipantMetadata] with values from [block] and returns its address in native memory.
 *
 * @see RTCParticipantMetadata
 */
@EOSDsl
inline fun RTCParticipantMetadata(
    arena: Arena,
    block: RTCParticipantMetadata.() -> Unit = {},
): Address = RTCParticipantMetadata.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAddNotifyParticipantStatusChangedOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAddNotifyParticipantStatusChangedOptions
 * @see RTCParticipantStatusChangedCallbackInfo
 */
@EOSDsl
inline fun RTCAddNotifyParticipantStatusChangedOptions(
    arena: Arena,
    block: RTCAddNotifyParticipantStatusChangedOptions.() -> Unit = {},
): Address = RTCAddNotifyParticipantStatusChangedOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCParticipantStatusChangedCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCParticipantStatusChangedCallbackInfo
 * @see RTCAddNotifyParticipantStatusChangedOptions
 */
@EOSDsl
inline fun RTCParticipantStatusChangedCallbackInfo(
    arena: Arena,
    block: RTCParticipantStatusChangedCallbackInfo.() -> Unit = {},
): Address = RTCParticipantStatusChangedCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAddNotifyRoomBeforeJoinOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAddNotifyRoomBeforeJoinOptions
 * @see RTCRoomBeforeJoinCallbackInfo
 */
@EOSDsl
inline fun RTCAddNotifyRoomBeforeJoinOptions(
    arena: Arena,
    block: RTCAddNotifyRoomBeforeJoinOptions.() -> Unit = {},
): Address = RTCAddNotifyRoomBeforeJoinOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCRoomBeforeJoinCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCRoomBeforeJoinCallbackInfo
 * @see RTCAddNotifyRoomBeforeJoinOptions
 */
@EOSDsl
inline fun RTCRoomBeforeJoinCallbackInfo(
    arena: Arena,
    block: RTCRoomBeforeJoinCallbackInfo.() -> Unit = {},
): Address = RTCRoomBeforeJoinCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [RTCSetSettingOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCSetSettingOptions
 */
@EOSDsl
inline fun RTCSetSettingOptions(
    arena: Arena,
    block: RTCSetSettingOptions.() -> Unit = {},
): Address = RTCSetSettingOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCSetRoomSettingOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCSetRoomSettingOptions
 */
@EOSDsl
inline fun RTCSetRoomSettingOptions(
    arena: Arena,
    block: RTCSetRoomSettingOptions.() -> Unit = {},
): Address = RTCSetRoomSettingOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCAddNotifyRoomStatisticsUpdatedOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAddNotifyRoomStatisticsUpdatedOptions
 * @see RTCRoomStatisticsUpdatedInfo
 */
@EOSDsl
inline fun RTCAddNotifyRoomStatisticsUpdatedOptions(
    arena: Arena,
    block: RTCAddNotifyRoomStatisticsUpdatedOptions.() -> Unit = {},
): Address = RTCAddNotifyRoomStatisticsUpdatedOptions.allocate(arena).apply(block).address

/**
 * Initializes a [RTCRoomStatisticsUpdatedInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCRoomStatisticsUpdatedInfo
 */
@EOSDsl
inline fun RTCRoomStatisticsUpdatedInfo(
    arena: Arena,
    block: RTCRoomStatisticsUpdatedInfo.() -> Unit = {},
): Address = RTCRoomStatisticsUpdatedInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SanctionsPlayerSanction] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsPlayerSanction
 */
@EOSDsl
inline fun SanctionsPlayerSanction(
    arena: Arena,
    block: SanctionsPlayerSanction.() -> Unit = {},
): Address = SanctionsPlayerSanction.allocate(arena).apply(block).address

/**
 * Initializes a [SanctionsQueryActivePlayerSanctionsOptions] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsQueryActivePlayerSanctionsOptions
 */
@EOSDsl
inline fun SanctionsQueryActivePlayerSanctionsOptions(
    arena: Arena,
    block: SanctionsQueryActivePlayerSanctionsOptions.() -> Unit = {},
): Address = SanctionsQueryActivePlayerSanctionsOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SanctionsQueryActivePlayerSanctionsCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsQueryActivePlayerSanctionsCallbackInfo
 * @see SanctionsQueryActivePlayerSanctionsOptions
 */
@EOSDsl
inline fun SanctionsQueryActivePlayerSanctionsCallbackInfo(
    arena: Arena,
    block: SanctionsQueryActivePlayerSanctionsCallbackInfo.() -> Unit = {},
): Address = SanctionsQueryActivePlayerSanctionsCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SanctionsGetPlayerSanctionCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsGetPlayerSanctionCountOptions
 */
@EOSDsl
inline fun SanctionsGetPlayerSanctionCountOptions(
    arena: Arena,
    block: SanctionsGetPlayerSanctionCountOptions.() -> Unit = {},
): Address = SanctionsGetPlayerSanctionCountOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SanctionsCopyPlayerSanctionByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsCopyPlayerSanctionByIndexOptions
 */
@EOSDsl
inline fun SanctionsCopyPlayerSanctionByIndexOptions(
    arena: Arena,
    block: SanctionsCopyPlayerSanctionByIndexOptions.() -> Unit = {},
): Address = SanctionsCopyPlayerSanctionByIndexOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SanctionsCreatePlayerSanctionAppealOptions] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsCreatePlayerSanctionAppealOptions
 * @see SanctionsCreatePlayerSanctionAppealCallbackInfo
 */
@EOSDsl
inline fun SanctionsCreatePlayerSanctionAppealOptions(
    arena: Arena,
    block: SanctionsCreatePlayerSanctionAppealOptions.() -> Unit = {},
): Address = SanctionsCreatePlayerSanctionAppealOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SanctionsCreatePlayerSanctionAppealCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsCreatePlayerSanctionAppealCallbackInfo
 * @see SanctionsCreatePlayerSanctionAppealOptions
 */
@EOSDsl
inline fun SanctionsCreatePlayerSanctionAppealCallbackInfo(
    arena: Arena,
    block: SanctionsCreatePlayerSanctionAppealCallbackInfo.() -> Unit = {},
): Address = SanctionsCreatePlayerSanctionAppealCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsCreateSessionModificationOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsCreateSessionModificationOptions
 */
@EOSDsl
inline fun SessionsCreateSessionModificationOptions(
    arena: Arena,
    block: SessionsCreateSessionModificationOptions.() -> Unit = {},
): Address = SessionsCreateSessionModificationOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsUpdateSessionModificationOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsUpdateSessionModificationOptions
 */
@EOSDsl
inline fun SessionsUpdateSessionModificationOptions(
    arena: Arena,
    block: SessionsUpdateSessionModificationOptions.() -> Unit = {},
): Address = SessionsUpdateSessionModificationOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsSendInviteOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsSendInviteOptions
 * @see SessionsSendInviteCallbackInfo
 */
@EOSDsl
inline fun SessionsSendInviteOptions(
    arena: Arena,
    block: SessionsSendInviteOptions.() -> Unit = {},
): Address = SessionsSendInviteOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsSendInviteCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsSendInviteCallbackInfo
 * @see SessionsSendInviteOptions
 */
@EOSDsl
inline fun SessionsSendInviteCallbackInfo(
    arena: Arena,
    block: SessionsSendInviteCallbackInfo.() -> Unit = {},
): Address = SessionsSendInviteCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsRejectInviteOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsRejectInviteOptions
 * @see SessionsRejectInviteCallbackInfo
 */
@EOSDsl
inline fun SessionsRejectInviteOptions(
    arena: Arena,
    block: SessionsRejectInviteOptions.() -> Unit = {},
): Address = SessionsRejectInviteOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsRejectInviteCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsRejectInviteCallbackInfo
 * @see SessionsRejectInviteOptions
 */
@EOSDsl
inline fun SessionsRejectInviteCallbackInfo(
    arena: Arena,
    block: SessionsRejectInviteCallbackInfo.() -> Unit = {},
): Address = SessionsRejectInviteCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsQueryInvitesOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsQueryInvitesOptions
 * @see SessionsQueryInvitesCallbackInfo
 */
@EOSDsl
inline fun SessionsQueryInvitesOptions(
    arena: Arena,
    block: SessionsQueryInvitesOptions.() -> Unit = {},
): Address = SessionsQueryInvitesOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsQueryInvitesCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsQueryInvitesCallbackInfo
 * @see SessionsQueryInvitesOptions
 */
@EOSDsl
inline fun SessionsQueryInvitesCallbackInfo(
    arena: Arena,
    block: SessionsQueryInvitesCallbackInfo.() -> Unit = {},
): Address = SessionsQueryInvitesCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsGetInviteCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsGetInviteCountOptions
 */
@EOSDsl
inline fun SessionsGetInviteCountOptions(
    arena: Arena,
    block: SessionsGetInviteCountOptions.() -> Unit = {},
): Address = SessionsGetInviteCountOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsGetInviteIdByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsGetInviteIdByIndexOptions
 */
@EOSDsl
inline fun SessionsGetInviteIdByIndexOptions(
    arena: Arena,
    block: SessionsGetInviteIdByIndexOptions.() -> Unit = {},
): Address = SessionsGetInviteIdByIndexOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsCreateSessionSearchOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsCreateSessionSearchOptions
 */
@EOSDsl
inline fun SessionsCreateSessionSearchOptions(
    arena: Arena,
    block: SessionsCreateSessionSearchOptions.() -> Unit = {},
): Address = SessionsCreateSessionSearchOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsUpdateSessionOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsUpdateSessionOptions
 * @see SessionsUpdateSessionCallbackInfo
 */
@EOSDsl
inline fun SessionsUpdateSessionOptions(
    arena: Arena,
    block: SessionsUpdateSessionOptions.() -> Unit = {},
): Address = SessionsUpdateSessionOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsUpdateSessionCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsUpdateSessionCallbackInfo
 * @see SessionsUpdateSessionOptions
 */
@EOSDsl
inline fun SessionsUpdateSessionCallbackInfo(
    arena: Arena,
    block: SessionsUpdateSessionCallbackInfo.() -> Unit = {},
): Address = SessionsUpdateSessionCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsDestroySessionOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsDestroySessionOptions
 * @see SessionsDestroySessionCallbackInfo
 */
@EOSDsl
inline fun SessionsDestroySessionOptions(
    arena: Arena,
    block: SessionsDestroySessionOptions.() -> Unit = {},
): Address = SessionsDestroySessionOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsDestroySessionCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsDestroySessionCallbackInfo
 * @see SessionsDestroySessionOptions
 */
@EOSDsl
inline fun SessionsDestroySessionCallbackInfo(
    arena: Arena,
    block: SessionsDestroySessionCallbackInfo.() -> Unit = {},
): Address = SessionsDestroySessionCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsJoinSessionOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsJoinSessionOptions
 * @see SessionsJoinSessionCallbackInfo
 */
@EOSDsl
inline fun SessionsJoinSessionOptions(
    arena: Arena,
    block: SessionsJoinSessionOptions.() -> Unit = {},
): Address = SessionsJoinSessionOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsJoinSessionCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsJoinSessionCallbackInfo
 * @see SessionsJoinSessionOptions
 */
@EOSDsl
inline fun SessionsJoinSessionCallbackInfo(
    arena: Arena,
    block: SessionsJoinSessionCallbackInfo.() -> Unit = {},
): Address = SessionsJoinSessionCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsStartSessionOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsStartSessionOptions
 * @see SessionsStartSessionCallbackInfo
 */
@EOSDsl
inline fun SessionsStartSessionOptions(
    arena: Arena,
    block: SessionsStartSessionOptions.() -> Unit = {},
): Address = SessionsStartSessionOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsStartSessionCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsStartSessionCallbackInfo
 * @see SessionsStartSessionOptions
 */
@EOSDsl
inline fun SessionsStartSessionCallbackInfo(
    arena: Arena,
    block: SessionsStartSessionCallbackInfo.() -> Unit = {},
): Address = SessionsStartSessionCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsEndSessionOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsEndSessionOptions
 * @see SessionsEndSessionCallbackInfo
 */
@EOSDsl
inline fun SessionsEndSessionOptions(
    arena: Arena,
    block: SessionsEndSessionOptions.() -> Unit = {},
): Address = SessionsEndSessionOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsEndSessionCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsEndSessionCallbackInfo
 * @see SessionsEndSessionOptions
 */
@EOSDsl
inline fun SessionsEndSessionCallbackInfo(
    arena: Arena,
    block: SessionsEndSessionCallbackInfo.() -> Unit = {},
): Address = SessionsEndSessionCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsRegisterPlayersOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsRegisterPlayersOptions
 * @see SessionsRegisterPlayersCallbackInfo
 */
@EOSDsl
inline fun SessionsRegisterPlayersOptions(
    arena: Arena,
    block: SessionsRegisterPlayersOptions.() -> Unit = {},
): Address = SessionsRegisterPlayersOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsRegisterPlayersCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsRegisterPlayersCallbackInfo
 * @see SessionsRegisterPlayersOptions
 */
@EOSDsl
inline fun SessionsRegisterPlayersCallbackInfo(
    arena: Arena,
    block: SessionsRegisterPlayersCallbackInfo.() -> Unit = {},
): Address = SessionsRegisterPlayersCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsUnregisterPlayersOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsUnregisterPlayersOptions
 * @see SessionsUnregisterPlayersCallbackInfo
 */
@EOSDsl
inline fun SessionsUnregisterPlayersOptions(
    arena: Arena,
    block: SessionsUnregisterPlayersOptions.() -> Unit = {},
): Address = SessionsUnregisterPlayersOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsUnregisterPlayersCallbackInfo] with values from [block] and returns its address in native memory.
 *
 * @see SessionsUnregisterPlayersCallbackInfo
 * @see SessionsUnregisterPlayersOptions
 */
@EOSDsl
inline fun SessionsUnregisterPlayersCallbackInfo(
    arena: Arena,
    block: SessionsUnregisterPlayersCallbackInfo.() -> Unit = {},
): Address = SessionsUnregisterPlayersCallbackInfo.allocate(arena).apply(block).address

/**
 * Initializes a [SessionModificationSetBucketIdOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetBucketIdOptions
 */
@EOSDsl
inline fun SessionModificationSetBucketIdOptions(
    arena: Arena,
    block: SessionModificationSetBucketIdOptions.() -> Unit = {},
): Address = SessionModificationSetBucketIdOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionModificationSetHostAddressOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetHostAddressOptions
 */
@EOSDsl
inline fun SessionModificationSetHostAddressOptions(
    arena: Arena,
    block: SessionModificationSetHostAddressOptions.() -> Unit = {},
): Address = SessionModificationSetHostAddressOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionModificationSetPermissionLevelOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetPermissionLevelOptions
 */
@EOSDsl
inline fun SessionModificationSetPermissionLevelOptions(
    arena: Arena,
    block: SessionModificationSetPermissionLevelOptions.() -> Unit = {},
): Address = SessionModificationSetPermissionLevelOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionModificationSetJoinInProgressAllowedOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetJoinInProgressAllowedOptions
 */
@EOSDsl
inline fun SessionModificationSetJoinInProgressAllowedOptions(
    arena: Arena,
    block: SessionModificationSetJoinInProgressAllowedOptions.() -> Unit = {},
): Address = SessionModificationSetJoinInProgressAllowedOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionModificationSetMaxPlayersOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetMaxPlayersOptions
 */
@EOSDsl
inline fun SessionModificationSetMaxPlayersOptions(
    arena: Arena,
    block: SessionModificationSetMaxPlayersOptions.() -> Unit = {},
): Address = SessionModificationSetMaxPlayersOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionModificationSetInvitesAllowedOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetInvitesAllowedOptions
 */
@EOSDsl
inline fun SessionModificationSetInvitesAllowedOptions(
    arena: Arena,
    block: SessionModificationSetInvitesAllowedOptions.() -> Unit = {},
): Address = SessionModificationSetInvitesAllowedOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionModificationSetAllowedPlatformIdsOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetAllowedPlatformIdsOptions
 */
@EOSDsl
inline fun SessionModificationSetAllowedPlatformIdsOptions(
    arena: Arena,
    block: SessionModificationSetAllowedPlatformIdsOptions.() -> Unit = {},
): Address = SessionModificationSetAllowedPlatformIdsOptions.allocate(arena).apply(block).address

/**
 * Initializes a [SessionsAttributeData] with values from [block] and returns its address in native memory.
 *
 * @see SessionsAttributeData
 */
@EOSDsl
inline fun SessionsAttributeData(
    arena: Arena,
    block: SessionsAttributeData.() -> Unit = {},
): Address = SessionsAttributeData.allocate(arena).apply(block).address
