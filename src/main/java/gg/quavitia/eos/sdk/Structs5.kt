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
): Address = RTCAudioUpdateSendingVolumeCallbackInfo(
    RTCAudioUpdateSendingVolumeCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioUpdateReceivingVolumeOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUpdateReceivingVolumeOptions
 */
@EOSDsl
inline fun RTCAudioUpdateReceivingVolumeOptions(
    arena: Arena,
    block: RTCAudioUpdateReceivingVolumeOptions.() -> Unit = {},
): Address = RTCAudioUpdateReceivingVolumeOptions(
    RTCAudioUpdateReceivingVolumeOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAudioUpdateReceivingVolumeCallbackInfo(
    RTCAudioUpdateReceivingVolumeCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioUpdateParticipantVolumeOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUpdateParticipantVolumeOptions
 */
@EOSDsl
inline fun RTCAudioUpdateParticipantVolumeOptions(
    arena: Arena,
    block: RTCAudioUpdateParticipantVolumeOptions.() -> Unit = {},
): Address = RTCAudioUpdateParticipantVolumeOptions(
    RTCAudioUpdateParticipantVolumeOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAudioUpdateParticipantVolumeCallbackInfo(
    RTCAudioUpdateParticipantVolumeCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioRegisterPlatformUserOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioRegisterPlatformUserOptions
 */
@EOSDsl
inline fun RTCAudioRegisterPlatformUserOptions(
    arena: Arena,
    block: RTCAudioRegisterPlatformUserOptions.() -> Unit = {},
): Address = RTCAudioRegisterPlatformUserOptions(
    RTCAudioRegisterPlatformUserOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAudioOnRegisterPlatformUserCallbackInfo(
    RTCAudioOnRegisterPlatformUserCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioUnregisterPlatformUserOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUnregisterPlatformUserOptions
 */
@EOSDsl
inline fun RTCAudioUnregisterPlatformUserOptions(
    arena: Arena,
    block: RTCAudioUnregisterPlatformUserOptions.() -> Unit = {},
): Address = RTCAudioUnregisterPlatformUserOptions(
    RTCAudioUnregisterPlatformUserOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAudioOnUnregisterPlatformUserCallbackInfo(
    RTCAudioOnUnregisterPlatformUserCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioQueryInputDevicesInformationOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioQueryInputDevicesInformationOptions
 */
@EOSDsl
inline fun RTCAudioQueryInputDevicesInformationOptions(
    arena: Arena,
    block: RTCAudioQueryInputDevicesInformationOptions.() -> Unit = {},
): Address = RTCAudioQueryInputDevicesInformationOptions(
    RTCAudioQueryInputDevicesInformationOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAudioOnQueryInputDevicesInformationCallbackInfo(
    RTCAudioOnQueryInputDevicesInformationCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioGetInputDevicesCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetInputDevicesCountOptions
 */
@EOSDsl
inline fun RTCAudioGetInputDevicesCountOptions(
    arena: Arena,
    block: RTCAudioGetInputDevicesCountOptions.() -> Unit = {},
): Address = RTCAudioGetInputDevicesCountOptions(
    RTCAudioGetInputDevicesCountOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioCopyInputDeviceInformationByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioCopyInputDeviceInformationByIndexOptions
 */
@EOSDsl
inline fun RTCAudioCopyInputDeviceInformationByIndexOptions(
    arena: Arena,
    block: RTCAudioCopyInputDeviceInformationByIndexOptions.() -> Unit = {},
): Address = RTCAudioCopyInputDeviceInformationByIndexOptions(
    RTCAudioCopyInputDeviceInformationByIndexOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioInputDeviceInformation] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioInputDeviceInformation
 */
@EOSDsl
inline fun RTCAudioInputDeviceInformation(
    arena: Arena,
    block: RTCAudioInputDeviceInformation.() -> Unit = {},
): Address = RTCAudioInputDeviceInformation(
    RTCAudioInputDeviceInformation.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioQueryOutputDevicesInformationOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioQueryOutputDevicesInformationOptions
 */
@EOSDsl
inline fun RTCAudioQueryOutputDevicesInformationOptions(
    arena: Arena,
    block: RTCAudioQueryOutputDevicesInformationOptions.() -> Unit = {},
): Address = RTCAudioQueryOutputDevicesInformationOptions(
    RTCAudioQueryOutputDevicesInformationOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAudioOnQueryOutputDevicesInformationCallbackInfo(
    RTCAudioOnQueryOutputDevicesInformationCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioGetOutputDevicesCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetOutputDevicesCountOptions
 */
@EOSDsl
inline fun RTCAudioGetOutputDevicesCountOptions(
    arena: Arena,
    block: RTCAudioGetOutputDevicesCountOptions.() -> Unit = {},
): Address = RTCAudioGetOutputDevicesCountOptions(
    RTCAudioGetOutputDevicesCountOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioCopyOutputDeviceInformationByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioCopyOutputDeviceInformationByIndexOptions
 */
@EOSDsl
inline fun RTCAudioCopyOutputDeviceInformationByIndexOptions(
    arena: Arena,
    block: RTCAudioCopyOutputDeviceInformationByIndexOptions.() -> Unit = {},
): Address = RTCAudioCopyOutputDeviceInformationByIndexOptions(
    RTCAudioCopyOutputDeviceInformationByIndexOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioOutputDeviceInformation] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioOutputDeviceInformation
 */
@EOSDsl
inline fun RTCAudioOutputDeviceInformation(
    arena: Arena,
    block: RTCAudioOutputDeviceInformation.() -> Unit = {},
): Address = RTCAudioOutputDeviceInformation(
    RTCAudioOutputDeviceInformation.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioSetInputDeviceSettingsOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioSetInputDeviceSettingsOptions
 */
@EOSDsl
inline fun RTCAudioSetInputDeviceSettingsOptions(
    arena: Arena,
    block: RTCAudioSetInputDeviceSettingsOptions.() -> Unit = {},
): Address = RTCAudioSetInputDeviceSettingsOptions(
    RTCAudioSetInputDeviceSettingsOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAudioOnSetInputDeviceSettingsCallbackInfo(
    RTCAudioOnSetInputDeviceSettingsCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioSetOutputDeviceSettingsOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioSetOutputDeviceSettingsOptions
 */
@EOSDsl
inline fun RTCAudioSetOutputDeviceSettingsOptions(
    arena: Arena,
    block: RTCAudioSetOutputDeviceSettingsOptions.() -> Unit = {},
): Address = RTCAudioSetOutputDeviceSettingsOptions(
    RTCAudioSetOutputDeviceSettingsOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAudioOnSetOutputDeviceSettingsCallbackInfo(
    RTCAudioOnSetOutputDeviceSettingsCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioRegisterPlatformAudioUserOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioRegisterPlatformAudioUserOptions
 */
@EOSDsl
inline fun RTCAudioRegisterPlatformAudioUserOptions(
    arena: Arena,
    block: RTCAudioRegisterPlatformAudioUserOptions.() -> Unit = {},
): Address = RTCAudioRegisterPlatformAudioUserOptions(
    RTCAudioRegisterPlatformAudioUserOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioUnregisterPlatformAudioUserOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioUnregisterPlatformAudioUserOptions
 */
@EOSDsl
inline fun RTCAudioUnregisterPlatformAudioUserOptions(
    arena: Arena,
    block: RTCAudioUnregisterPlatformAudioUserOptions.() -> Unit = {},
): Address = RTCAudioUnregisterPlatformAudioUserOptions(
    RTCAudioUnregisterPlatformAudioUserOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioGetAudioInputDevicesCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetAudioInputDevicesCountOptions
 */
@EOSDsl
inline fun RTCAudioGetAudioInputDevicesCountOptions(
    arena: Arena,
    block: RTCAudioGetAudioInputDevicesCountOptions.() -> Unit = {},
): Address = RTCAudioGetAudioInputDevicesCountOptions(
    RTCAudioGetAudioInputDevicesCountOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioGetAudioInputDeviceByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetAudioInputDeviceByIndexOptions
 */
@EOSDsl
inline fun RTCAudioGetAudioInputDeviceByIndexOptions(
    arena: Arena,
    block: RTCAudioGetAudioInputDeviceByIndexOptions.() -> Unit = {},
): Address = RTCAudioGetAudioInputDeviceByIndexOptions(
    RTCAudioGetAudioInputDeviceByIndexOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioAudioInputDeviceInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioAudioInputDeviceInfo
 */
@EOSDsl
inline fun RTCAudioAudioInputDeviceInfo(
    arena: Arena,
    block: RTCAudioAudioInputDeviceInfo.() -> Unit = {},
): Address = RTCAudioAudioInputDeviceInfo(
    RTCAudioAudioInputDeviceInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioGetAudioOutputDevicesCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetAudioOutputDevicesCountOptions
 */
@EOSDsl
inline fun RTCAudioGetAudioOutputDevicesCountOptions(
    arena: Arena,
    block: RTCAudioGetAudioOutputDevicesCountOptions.() -> Unit = {},
): Address = RTCAudioGetAudioOutputDevicesCountOptions(
    RTCAudioGetAudioOutputDevicesCountOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioGetAudioOutputDeviceByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioGetAudioOutputDeviceByIndexOptions
 */
@EOSDsl
inline fun RTCAudioGetAudioOutputDeviceByIndexOptions(
    arena: Arena,
    block: RTCAudioGetAudioOutputDeviceByIndexOptions.() -> Unit = {},
): Address = RTCAudioGetAudioOutputDeviceByIndexOptions(
    RTCAudioGetAudioOutputDeviceByIndexOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioAudioOutputDeviceInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioAudioOutputDeviceInfo
 */
@EOSDsl
inline fun RTCAudioAudioOutputDeviceInfo(
    arena: Arena,
    block: RTCAudioAudioOutputDeviceInfo.() -> Unit = {},
): Address = RTCAudioAudioOutputDeviceInfo(
    RTCAudioAudioOutputDeviceInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioSetAudioInputSettingsOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioSetAudioInputSettingsOptions
 */
@EOSDsl
inline fun RTCAudioSetAudioInputSettingsOptions(
    arena: Arena,
    block: RTCAudioSetAudioInputSettingsOptions.() -> Unit = {},
): Address = RTCAudioSetAudioInputSettingsOptions(
    RTCAudioSetAudioInputSettingsOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCAudioSetAudioOutputSettingsOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCAudioSetAudioOutputSettingsOptions
 */
@EOSDsl
inline fun RTCAudioSetAudioOutputSettingsOptions(
    arena: Arena,
    block: RTCAudioSetAudioOutputSettingsOptions.() -> Unit = {},
): Address = RTCAudioSetAudioOutputSettingsOptions(
    RTCAudioSetAudioOutputSettingsOptions.allocate(arena),
).apply(block).value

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
): Address = RTCDataAddNotifyParticipantUpdatedOptions(
    RTCDataAddNotifyParticipantUpdatedOptions.allocate(arena),
).apply(block).value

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
): Address = RTCDataParticipantUpdatedCallbackInfo(
    RTCDataParticipantUpdatedCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCDataSendDataOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataSendDataOptions
 */
@EOSDsl
inline fun RTCDataSendDataOptions(
    arena: Arena,
    block: RTCDataSendDataOptions.() -> Unit = {},
): Address = RTCDataSendDataOptions(
    RTCDataSendDataOptions.allocate(arena),
).apply(block).value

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
): Address = RTCDataAddNotifyDataReceivedOptions(
    RTCDataAddNotifyDataReceivedOptions.allocate(arena),
).apply(block).value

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
): Address = RTCDataDataReceivedCallbackInfo(
    RTCDataDataReceivedCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCDataUpdateSendingOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataUpdateSendingOptions
 */
@EOSDsl
inline fun RTCDataUpdateSendingOptions(
    arena: Arena,
    block: RTCDataUpdateSendingOptions.() -> Unit = {},
): Address = RTCDataUpdateSendingOptions(
    RTCDataUpdateSendingOptions.allocate(arena),
).apply(block).value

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
): Address = RTCDataUpdateSendingCallbackInfo(
    RTCDataUpdateSendingCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCDataUpdateReceivingOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCDataUpdateReceivingOptions
 */
@EOSDsl
inline fun RTCDataUpdateReceivingOptions(
    arena: Arena,
    block: RTCDataUpdateReceivingOptions.() -> Unit = {},
): Address = RTCDataUpdateReceivingOptions(
    RTCDataUpdateReceivingOptions.allocate(arena),
).apply(block).value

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
): Address = RTCDataUpdateReceivingCallbackInfo(
    RTCDataUpdateReceivingCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCJoinRoomOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCJoinRoomOptions
 */
@EOSDsl
inline fun RTCJoinRoomOptions(
    arena: Arena,
    block: RTCJoinRoomOptions.() -> Unit = {},
): Address = RTCJoinRoomOptions(
    RTCJoinRoomOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCOption] with values from [block] and returns its address in native memory.
 *
 * @see RTCOption
 */
@EOSDsl
inline fun RTCOption(
    arena: Arena,
    block: RTCOption.() -> Unit = {},
): Address = RTCOption(
    RTCOption.allocate(arena),
).apply(block).value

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
): Address = RTCJoinRoomCallbackInfo(
    RTCJoinRoomCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCLeaveRoomOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCLeaveRoomOptions
 */
@EOSDsl
inline fun RTCLeaveRoomOptions(
    arena: Arena,
    block: RTCLeaveRoomOptions.() -> Unit = {},
): Address = RTCLeaveRoomOptions(
    RTCLeaveRoomOptions.allocate(arena),
).apply(block).value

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
): Address = RTCLeaveRoomCallbackInfo(
    RTCLeaveRoomCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = RTCBlockParticipantOptions(
    RTCBlockParticipantOptions.allocate(arena),
).apply(block).value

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
): Address = RTCBlockParticipantCallbackInfo(
    RTCBlockParticipantCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = RTCAddNotifyDisconnectedOptions(
    RTCAddNotifyDisconnectedOptions.allocate(arena),
).apply(block).value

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
): Address = RTCDisconnectedCallbackInfo(
    RTCDisconnectedCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCParticipantMetadata] with values from [block] and returns its address in native memory.
 *
 * @see RTCParticipantMetadata
 */
@EOSDsl
inline fun RTCParticipantMetadata(
    arena: Arena,
    block: RTCParticipantMetadata.() -> Unit = {},
): Address = RTCParticipantMetadata(
    RTCParticipantMetadata.allocate(arena),
).apply(block).value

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
): Address = RTCAddNotifyParticipantStatusChangedOptions(
    RTCAddNotifyParticipantStatusChangedOptions.allocate(arena),
).apply(block).value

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
): Address = RTCParticipantStatusChangedCallbackInfo(
    RTCParticipantStatusChangedCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = RTCAddNotifyRoomBeforeJoinOptions(
    RTCAddNotifyRoomBeforeJoinOptions.allocate(arena),
).apply(block).value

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
): Address = RTCRoomBeforeJoinCallbackInfo(
    RTCRoomBeforeJoinCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCSetSettingOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCSetSettingOptions
 */
@EOSDsl
inline fun RTCSetSettingOptions(
    arena: Arena,
    block: RTCSetSettingOptions.() -> Unit = {},
): Address = RTCSetSettingOptions(
    RTCSetSettingOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCSetRoomSettingOptions] with values from [block] and returns its address in native memory.
 *
 * @see RTCSetRoomSettingOptions
 */
@EOSDsl
inline fun RTCSetRoomSettingOptions(
    arena: Arena,
    block: RTCSetRoomSettingOptions.() -> Unit = {},
): Address = RTCSetRoomSettingOptions(
    RTCSetRoomSettingOptions.allocate(arena),
).apply(block).value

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
): Address = RTCAddNotifyRoomStatisticsUpdatedOptions(
    RTCAddNotifyRoomStatisticsUpdatedOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [RTCRoomStatisticsUpdatedInfo] with values from [block] and returns its address in native memory.
 *
 * @see RTCRoomStatisticsUpdatedInfo
 */
@EOSDsl
inline fun RTCRoomStatisticsUpdatedInfo(
    arena: Arena,
    block: RTCRoomStatisticsUpdatedInfo.() -> Unit = {},
): Address = RTCRoomStatisticsUpdatedInfo(
    RTCRoomStatisticsUpdatedInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [SanctionsPlayerSanction] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsPlayerSanction
 */
@EOSDsl
inline fun SanctionsPlayerSanction(
    arena: Arena,
    block: SanctionsPlayerSanction.() -> Unit = {},
): Address = SanctionsPlayerSanction(
    SanctionsPlayerSanction.allocate(arena),
).apply(block).value

/**
 * Initializes a [SanctionsQueryActivePlayerSanctionsOptions] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsQueryActivePlayerSanctionsOptions
 */
@EOSDsl
inline fun SanctionsQueryActivePlayerSanctionsOptions(
    arena: Arena,
    block: SanctionsQueryActivePlayerSanctionsOptions.() -> Unit = {},
): Address = SanctionsQueryActivePlayerSanctionsOptions(
    SanctionsQueryActivePlayerSanctionsOptions.allocate(arena),
).apply(block).value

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
): Address = SanctionsQueryActivePlayerSanctionsCallbackInfo(
    SanctionsQueryActivePlayerSanctionsCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [SanctionsGetPlayerSanctionCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsGetPlayerSanctionCountOptions
 */
@EOSDsl
inline fun SanctionsGetPlayerSanctionCountOptions(
    arena: Arena,
    block: SanctionsGetPlayerSanctionCountOptions.() -> Unit = {},
): Address = SanctionsGetPlayerSanctionCountOptions(
    SanctionsGetPlayerSanctionCountOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SanctionsCopyPlayerSanctionByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see SanctionsCopyPlayerSanctionByIndexOptions
 */
@EOSDsl
inline fun SanctionsCopyPlayerSanctionByIndexOptions(
    arena: Arena,
    block: SanctionsCopyPlayerSanctionByIndexOptions.() -> Unit = {},
): Address = SanctionsCopyPlayerSanctionByIndexOptions(
    SanctionsCopyPlayerSanctionByIndexOptions.allocate(arena),
).apply(block).value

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
): Address = SanctionsCreatePlayerSanctionAppealOptions(
    SanctionsCreatePlayerSanctionAppealOptions.allocate(arena),
).apply(block).value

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
): Address = SanctionsCreatePlayerSanctionAppealCallbackInfo(
    SanctionsCreatePlayerSanctionAppealCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionsCreateSessionModificationOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsCreateSessionModificationOptions
 */
@EOSDsl
inline fun SessionsCreateSessionModificationOptions(
    arena: Arena,
    block: SessionsCreateSessionModificationOptions.() -> Unit = {},
): Address = SessionsCreateSessionModificationOptions(
    SessionsCreateSessionModificationOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionsUpdateSessionModificationOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsUpdateSessionModificationOptions
 */
@EOSDsl
inline fun SessionsUpdateSessionModificationOptions(
    arena: Arena,
    block: SessionsUpdateSessionModificationOptions.() -> Unit = {},
): Address = SessionsUpdateSessionModificationOptions(
    SessionsUpdateSessionModificationOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsSendInviteOptions(
    SessionsSendInviteOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsSendInviteCallbackInfo(
    SessionsSendInviteCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = SessionsRejectInviteOptions(
    SessionsRejectInviteOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsRejectInviteCallbackInfo(
    SessionsRejectInviteCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = SessionsQueryInvitesOptions(
    SessionsQueryInvitesOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsQueryInvitesCallbackInfo(
    SessionsQueryInvitesCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionsGetInviteCountOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsGetInviteCountOptions
 */
@EOSDsl
inline fun SessionsGetInviteCountOptions(
    arena: Arena,
    block: SessionsGetInviteCountOptions.() -> Unit = {},
): Address = SessionsGetInviteCountOptions(
    SessionsGetInviteCountOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionsGetInviteIdByIndexOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsGetInviteIdByIndexOptions
 */
@EOSDsl
inline fun SessionsGetInviteIdByIndexOptions(
    arena: Arena,
    block: SessionsGetInviteIdByIndexOptions.() -> Unit = {},
): Address = SessionsGetInviteIdByIndexOptions(
    SessionsGetInviteIdByIndexOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionsCreateSessionSearchOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionsCreateSessionSearchOptions
 */
@EOSDsl
inline fun SessionsCreateSessionSearchOptions(
    arena: Arena,
    block: SessionsCreateSessionSearchOptions.() -> Unit = {},
): Address = SessionsCreateSessionSearchOptions(
    SessionsCreateSessionSearchOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsUpdateSessionOptions(
    SessionsUpdateSessionOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsUpdateSessionCallbackInfo(
    SessionsUpdateSessionCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = SessionsDestroySessionOptions(
    SessionsDestroySessionOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsDestroySessionCallbackInfo(
    SessionsDestroySessionCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = SessionsJoinSessionOptions(
    SessionsJoinSessionOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsJoinSessionCallbackInfo(
    SessionsJoinSessionCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = SessionsStartSessionOptions(
    SessionsStartSessionOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsStartSessionCallbackInfo(
    SessionsStartSessionCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = SessionsEndSessionOptions(
    SessionsEndSessionOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsEndSessionCallbackInfo(
    SessionsEndSessionCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = SessionsRegisterPlayersOptions(
    SessionsRegisterPlayersOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsRegisterPlayersCallbackInfo(
    SessionsRegisterPlayersCallbackInfo.allocate(arena),
).apply(block).value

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
): Address = SessionsUnregisterPlayersOptions(
    SessionsUnregisterPlayersOptions.allocate(arena),
).apply(block).value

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
): Address = SessionsUnregisterPlayersCallbackInfo(
    SessionsUnregisterPlayersCallbackInfo.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionModificationSetBucketIdOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetBucketIdOptions
 */
@EOSDsl
inline fun SessionModificationSetBucketIdOptions(
    arena: Arena,
    block: SessionModificationSetBucketIdOptions.() -> Unit = {},
): Address = SessionModificationSetBucketIdOptions(
    SessionModificationSetBucketIdOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionModificationSetHostAddressOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetHostAddressOptions
 */
@EOSDsl
inline fun SessionModificationSetHostAddressOptions(
    arena: Arena,
    block: SessionModificationSetHostAddressOptions.() -> Unit = {},
): Address = SessionModificationSetHostAddressOptions(
    SessionModificationSetHostAddressOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionModificationSetPermissionLevelOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetPermissionLevelOptions
 */
@EOSDsl
inline fun SessionModificationSetPermissionLevelOptions(
    arena: Arena,
    block: SessionModificationSetPermissionLevelOptions.() -> Unit = {},
): Address = SessionModificationSetPermissionLevelOptions(
    SessionModificationSetPermissionLevelOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionModificationSetJoinInProgressAllowedOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetJoinInProgressAllowedOptions
 */
@EOSDsl
inline fun SessionModificationSetJoinInProgressAllowedOptions(
    arena: Arena,
    block: SessionModificationSetJoinInProgressAllowedOptions.() -> Unit = {},
): Address = SessionModificationSetJoinInProgressAllowedOptions(
    SessionModificationSetJoinInProgressAllowedOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionModificationSetMaxPlayersOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetMaxPlayersOptions
 */
@EOSDsl
inline fun SessionModificationSetMaxPlayersOptions(
    arena: Arena,
    block: SessionModificationSetMaxPlayersOptions.() -> Unit = {},
): Address = SessionModificationSetMaxPlayersOptions(
    SessionModificationSetMaxPlayersOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionModificationSetInvitesAllowedOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetInvitesAllowedOptions
 */
@EOSDsl
inline fun SessionModificationSetInvitesAllowedOptions(
    arena: Arena,
    block: SessionModificationSetInvitesAllowedOptions.() -> Unit = {},
): Address = SessionModificationSetInvitesAllowedOptions(
    SessionModificationSetInvitesAllowedOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionModificationSetAllowedPlatformIdsOptions] with values from [block] and returns its address in native memory.
 *
 * @see SessionModificationSetAllowedPlatformIdsOptions
 */
@EOSDsl
inline fun SessionModificationSetAllowedPlatformIdsOptions(
    arena: Arena,
    block: SessionModificationSetAllowedPlatformIdsOptions.() -> Unit = {},
): Address = SessionModificationSetAllowedPlatformIdsOptions(
    SessionModificationSetAllowedPlatformIdsOptions.allocate(arena),
).apply(block).value

/**
 * Initializes a [SessionsAttributeData] with values from [block] and returns its address in native memory.
 *
 * @see SessionsAttributeData
 */
@EOSDsl
inline fun SessionsAttributeData(
    arena: Arena,
    block: SessionsAttributeData.() -> Unit = {},
): Address = SessionsAttributeData(
    SessionsAttributeData.allocate(arena),
).apply(block).value
