/*
 * Builds native structures for the session, stats, title storage, platform, UI and user-info
 * areas, with one top-level function per structure type. Each function takes an arena and an
 * optional configuring lambda and returns a raw Long address. Every function runs the same three
 * steps: call allocate(arena) on the like-named type's companion, run the lambda on that wrapper
 * through apply, then read its address property. The functions keep no state of their own and
 * share only the arena the caller passes straight to allocate. The order matters because the
 * lambda must finish writing fields before the address is handed out, and nothing in this file
 * frees what it allocates.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.Arena

public inline fun ActiveSessionCopyInfoOptions(
  arena: Arena,
  block: ActiveSessionCopyInfoOptions.() -> Unit = {},
): Long = ActiveSessionCopyInfoOptions.allocate(arena).apply(block).address

/**
 * Only the address comes back. The typed wrapper that apply handed to the lambda is dropped once
 * address is read. A caller that wants to read fields back through the wrapper after setup has to
 * call allocate itself instead of using this helper.
 */
public inline fun ActiveSessionGetRegisteredPlayerCountOptions(
  arena: Arena,
  block: ActiveSessionGetRegisteredPlayerCountOptions.() -> Unit = {},
): Long =
    ActiveSessionGetRegisteredPlayerCountOptions.allocate(arena).apply(block).address

/**
 * Inside block, this is the wrapper returned by allocate, so unqualified property writes land on
 * it. If a name clashes with an outer receiver, that outer receiver has to be reached with a
 * labeled this.
 */
public inline fun ActiveSessionGetRegisteredPlayerByIndexOptions(
  arena: Arena,
  block: ActiveSessionGetRegisteredPlayerByIndexOptions.() -> Unit = {},
): Long =
    ActiveSessionGetRegisteredPlayerByIndexOptions.allocate(arena).apply(block).address

/**
 * With the default empty block, the struct is returned as allocate left it. Any field the caller
 * does not set keeps whatever initial content allocate gives it.
 */
public inline fun SessionDetailsAttribute(arena: Arena, block: SessionDetailsAttribute.() -> Unit = {}): Long =
    SessionDetailsAttribute.allocate(arena).apply(block).address

/**
 * If block throws, the exception leaves this function before address is read, so the caller gets
 * no address. Nothing here releases the memory already taken from the arena for that struct.
 */
public inline fun SessionModificationAddAttributeOptions(
  arena: Arena,
  block: SessionModificationAddAttributeOptions.() -> Unit = {},
): Long =
    SessionModificationAddAttributeOptions.allocate(arena).apply(block).address

/**
 * Because block is inlined, a bare return inside it returns from the caller's enclosing function
 * and skips the address read entirely. To leave only the lambda, use the label
 * return@SessionSearchRemoveParameterOptions... rather,
 * return@SessionModificationRemoveAttributeOptions.
 */
public inline fun SessionModificationRemoveAttributeOptions(
  arena: Arena,
  block: SessionModificationRemoveAttributeOptions.() -> Unit = {},
): Long =
    SessionModificationRemoveAttributeOptions.allocate(arena).apply(block).address

/**
 * Every call runs allocate again. Calling this twice with the same block gives two independent
 * allocations, because nothing here caches or reuses an earlier struct.
 */
public inline fun SessionSearchSetMaxResultsOptions(
  arena: Arena,
  block: SessionSearchSetMaxResultsOptions.() -> Unit = {},
): Long =
    SessionSearchSetMaxResultsOptions.allocate(arena).apply(block).address

public inline fun SessionSearchFindOptions(arena: Arena, block: SessionSearchFindOptions.() -> Unit = {}): Long =
    SessionSearchFindOptions.allocate(arena).apply(block).address

/**
 * Callback-info types go through the same helper as options types. That means a callback-info
 * structure can be built and filled from Kotlin, with the same arena-bound lifetime as any other
 * struct in this file.
 */
public inline fun SessionSearchFindCallbackInfo(
  arena: Arena,
  block: SessionSearchFindCallbackInfo.() -> Unit = {},
): Long =
    SessionSearchFindCallbackInfo.allocate(arena).apply(block).address

public inline fun SessionSearchGetSearchResultCountOptions(
  arena: Arena,
  block: SessionSearchGetSearchResultCountOptions.() -> Unit = {},
): Long =
    SessionSearchGetSearchResultCountOptions.allocate(arena).apply(block).address

public inline fun SessionSearchCopySearchResultByIndexOptions(
  arena: Arena,
  block: SessionSearchCopySearchResultByIndexOptions.() -> Unit = {},
): Long =
    SessionSearchCopySearchResultByIndexOptions.allocate(arena).apply(block).address

public inline fun SessionSearchSetSessionIdOptions(
  arena: Arena,
  block: SessionSearchSetSessionIdOptions.() -> Unit = {},
): Long =
    SessionSearchSetSessionIdOptions.allocate(arena).apply(block).address

public inline fun SessionSearchSetTargetUserIdOptions(
  arena: Arena,
  block: SessionSearchSetTargetUserIdOptions.() -> Unit = {},
): Long =
    SessionSearchSetTargetUserIdOptions.allocate(arena).apply(block).address

public inline fun SessionSearchSetParameterOptions(
  arena: Arena,
  block: SessionSearchSetParameterOptions.() -> Unit = {},
): Long =
    SessionSearchSetParameterOptions.allocate(arena).apply(block).address

public inline fun SessionSearchRemoveParameterOptions(
  arena: Arena,
  block: SessionSearchRemoveParameterOptions.() -> Unit = {},
): Long =
    SessionSearchRemoveParameterOptions.allocate(arena).apply(block).address

/**
 * These builders can be nested: calling one from inside another's block is plain inlined code. If
 * the same arena is passed to both, the inner structure's Long is available while the outer block
 * is still running.
 */
public inline fun SessionDetailsSettings(arena: Arena, block: SessionDetailsSettings.() -> Unit = {}): Long =
    SessionDetailsSettings.allocate(arena).apply(block).address

/**
 * apply returns its receiver, so address is read from the very object that block just mutated. No
 * copy sits between the writes and the address that comes back.
 */
public inline fun SessionDetailsInfo(arena: Arena, block: SessionDetailsInfo.() -> Unit = {}): Long =
    SessionDetailsInfo.allocate(arena).apply(block).address

public inline fun SessionDetailsCopyInfoOptions(
  arena: Arena,
  block: SessionDetailsCopyInfoOptions.() -> Unit = {},
): Long = SessionDetailsCopyInfoOptions.allocate(arena).apply(block).address

public inline fun SessionDetailsGetSessionAttributeCountOptions(
  arena: Arena,
  block: SessionDetailsGetSessionAttributeCountOptions.() -> Unit = {},
): Long =
    SessionDetailsGetSessionAttributeCountOptions.allocate(arena).apply(block).address

public inline fun SessionDetailsCopySessionAttributeByIndexOptions(
  arena: Arena,
  block: SessionDetailsCopySessionAttributeByIndexOptions.() -> Unit = {},
): Long =
    SessionDetailsCopySessionAttributeByIndexOptions.allocate(arena).apply(block).address

public inline fun SessionDetailsCopySessionAttributeByKeyOptions(
  arena: Arena,
  block: SessionDetailsCopySessionAttributeByKeyOptions.() -> Unit = {},
): Long =
    SessionDetailsCopySessionAttributeByKeyOptions.allocate(arena).apply(block).address

/**
 * The returned Long stays meaningful only while the arena still holds the memory. This function
 * does not tie the address to any object with a shorter lifetime.
 */
public inline fun ActiveSessionInfo(arena: Arena, block: ActiveSessionInfo.() -> Unit = {}): Long =
    ActiveSessionInfo.allocate(arena).apply(block).address

public inline fun SessionsCopyActiveSessionHandleOptions(
  arena: Arena,
  block: SessionsCopyActiveSessionHandleOptions.() -> Unit = {},
): Long =
    SessionsCopyActiveSessionHandleOptions.allocate(arena).apply(block).address

public inline fun SessionsAddNotifySessionInviteReceivedOptions(
  arena: Arena,
  block: SessionsAddNotifySessionInviteReceivedOptions.() -> Unit = {},
): Long =
    SessionsAddNotifySessionInviteReceivedOptions.allocate(arena).apply(block).address

public inline fun SessionsSessionInviteReceivedCallbackInfo(
  arena: Arena,
  block: SessionsSessionInviteReceivedCallbackInfo.() -> Unit = {},
): Long =
    SessionsSessionInviteReceivedCallbackInfo.allocate(arena).apply(block).address

public inline fun SessionsAddNotifySessionInviteAcceptedOptions(
  arena: Arena,
  block: SessionsAddNotifySessionInviteAcceptedOptions.() -> Unit = {},
): Long =
    SessionsAddNotifySessionInviteAcceptedOptions.allocate(arena).apply(block).address

public inline fun SessionsSessionInviteAcceptedCallbackInfo(
  arena: Arena,
  block: SessionsSessionInviteAcceptedCallbackInfo.() -> Unit = {},
): Long =
    SessionsSessionInviteAcceptedCallbackInfo.allocate(arena).apply(block).address

public inline fun SessionsAddNotifySessionInviteRejectedOptions(
  arena: Arena,
  block: SessionsAddNotifySessionInviteRejectedOptions.() -> Unit = {},
): Long =
    SessionsAddNotifySessionInviteRejectedOptions.allocate(arena).apply(block).address

public inline fun SessionsSessionInviteRejectedCallbackInfo(
  arena: Arena,
  block: SessionsSessionInviteRejectedCallbackInfo.() -> Unit = {},
): Long =
    SessionsSessionInviteRejectedCallbackInfo.allocate(arena).apply(block).address

public inline fun SessionsAddNotifyJoinSessionAcceptedOptions(
  arena: Arena,
  block: SessionsAddNotifyJoinSessionAcceptedOptions.() -> Unit = {},
): Long =
    SessionsAddNotifyJoinSessionAcceptedOptions.allocate(arena).apply(block).address

public inline fun SessionsJoinSessionAcceptedCallbackInfo(
  arena: Arena,
  block: SessionsJoinSessionAcceptedCallbackInfo.() -> Unit = {},
): Long =
    SessionsJoinSessionAcceptedCallbackInfo.allocate(arena).apply(block).address

public inline fun SessionsCopySessionHandleByInviteIdOptions(
  arena: Arena,
  block: SessionsCopySessionHandleByInviteIdOptions.() -> Unit = {},
): Long =
    SessionsCopySessionHandleByInviteIdOptions.allocate(arena).apply(block).address

public inline fun SessionsCopySessionHandleByUiEventIdOptions(
  arena: Arena,
  block: SessionsCopySessionHandleByUiEventIdOptions.() -> Unit = {},
): Long =
    SessionsCopySessionHandleByUiEventIdOptions.allocate(arena).apply(block).address

public inline fun SessionsCopySessionHandleForPresenceOptions(
  arena: Arena,
  block: SessionsCopySessionHandleForPresenceOptions.() -> Unit = {},
): Long =
    SessionsCopySessionHandleForPresenceOptions.allocate(arena).apply(block).address

public inline fun SessionsIsUserInSessionOptions(
  arena: Arena,
  block: SessionsIsUserInSessionOptions.() -> Unit = {},
): Long =
    SessionsIsUserInSessionOptions.allocate(arena).apply(block).address

public inline fun SessionsDumpSessionStateOptions(
  arena: Arena,
  block: SessionsDumpSessionStateOptions.() -> Unit = {},
): Long =
    SessionsDumpSessionStateOptions.allocate(arena).apply(block).address

public inline fun SessionsAddNotifyLeaveSessionRequestedOptions(
  arena: Arena,
  block: SessionsAddNotifyLeaveSessionRequestedOptions.() -> Unit = {},
): Long =
    SessionsAddNotifyLeaveSessionRequestedOptions.allocate(arena).apply(block).address

public inline fun SessionsLeaveSessionRequestedCallbackInfo(
  arena: Arena,
  block: SessionsLeaveSessionRequestedCallbackInfo.() -> Unit = {},
): Long =
    SessionsLeaveSessionRequestedCallbackInfo.allocate(arena).apply(block).address

/**
 * Putting the fun keyword on the next line changes nothing. The public inline modifiers still
 * apply to the function declared there, and it behaves like every other builder here.
 */
public inline
    fun SessionsAddNotifySendSessionNativeInviteRequestedOptions(
  arena: Arena,
  block: SessionsAddNotifySendSessionNativeInviteRequestedOptions.() -> Unit = {},
): Long =
    SessionsAddNotifySendSessionNativeInviteRequestedOptions.allocate(arena).apply(block).address

public inline fun SessionsSendSessionNativeInviteRequestedCallbackInfo(
  arena: Arena,
  block: SessionsSendSessionNativeInviteRequestedCallbackInfo.() -> Unit = {},
): Long =
    SessionsSendSessionNativeInviteRequestedCallbackInfo.allocate(arena).apply(block).address

/**
 * The helpers hold no locks themselves. Whether two threads may build structures from one arena at
 * the same time depends entirely on Arena and allocate.
 */
public inline fun StatsIngestData(arena: Arena, block: StatsIngestData.() -> Unit = {}): Long =
    StatsIngestData.allocate(arena).apply(block).address

public inline fun StatsIngestStatOptions(arena: Arena, block: StatsIngestStatOptions.() -> Unit = {}): Long =
    StatsIngestStatOptions.allocate(arena).apply(block).address

public inline fun StatsIngestStatCompleteCallbackInfo(
  arena: Arena,
  block: StatsIngestStatCompleteCallbackInfo.() -> Unit = {},
): Long =
    StatsIngestStatCompleteCallbackInfo.allocate(arena).apply(block).address

public inline fun StatsQueryStatsOptions(arena: Arena, block: StatsQueryStatsOptions.() -> Unit = {}): Long =
    StatsQueryStatsOptions.allocate(arena).apply(block).address

/**
 * block is an ordinary function-type parameter, so a caller may pass a stored StatsStat.() -> Unit
 * value instead of a literal. Because it is inlined and not marked noinline, this function cannot
 * keep the lambda beyond the call.
 */
public inline fun StatsStat(arena: Arena, block: StatsStat.() -> Unit = {}): Long =
    StatsStat.allocate(arena).apply(block).address

public inline fun StatsGetStatCountOptions(arena: Arena, block: StatsGetStatCountOptions.() -> Unit = {}): Long =
    StatsGetStatCountOptions.allocate(arena).apply(block).address

public inline fun StatsCopyStatByIndexOptions(arena: Arena, block: StatsCopyStatByIndexOptions.() -> Unit = {}): Long =
    StatsCopyStatByIndexOptions.allocate(arena).apply(block).address

public inline fun StatsCopyStatByNameOptions(arena: Arena, block: StatsCopyStatByNameOptions.() -> Unit = {}): Long =
    StatsCopyStatByNameOptions.allocate(arena).apply(block).address

public inline fun StatsOnQueryStatsCompleteCallbackInfo(
  arena: Arena,
  block: StatsOnQueryStatsCompleteCallbackInfo.() -> Unit = {},
): Long =
    StatsOnQueryStatsCompleteCallbackInfo.allocate(arena).apply(block).address

/**
 * Inside the body, TitleStorageFileMetadata followed by a dot names the type and its companion,
 * not this function. A function cannot act as a qualifier, so the same name for both causes no
 * recursion.
 */
public inline fun TitleStorageFileMetadata(arena: Arena, block: TitleStorageFileMetadata.() -> Unit = {}): Long =
    TitleStorageFileMetadata.allocate(arena).apply(block).address

public inline fun TitleStorageQueryFileOptions(arena: Arena, block: TitleStorageQueryFileOptions.() -> Unit = {}): Long =
    TitleStorageQueryFileOptions.allocate(arena).apply(block).address

public inline fun TitleStorageQueryFileCallbackInfo(
  arena: Arena,
  block: TitleStorageQueryFileCallbackInfo.() -> Unit = {},
): Long =
    TitleStorageQueryFileCallbackInfo.allocate(arena).apply(block).address

public inline fun TitleStorageQueryFileListOptions(
  arena: Arena,
  block: TitleStorageQueryFileListOptions.() -> Unit = {},
): Long =
    TitleStorageQueryFileListOptions.allocate(arena).apply(block).address

public inline fun TitleStorageQueryFileListCallbackInfo(
  arena: Arena,
  block: TitleStorageQueryFileListCallbackInfo.() -> Unit = {},
): Long =
    TitleStorageQueryFileListCallbackInfo.allocate(arena).apply(block).address

public inline fun TitleStorageGetFileMetadataCountOptions(
  arena: Arena,
  block: TitleStorageGetFileMetadataCountOptions.() -> Unit = {},
): Long =
    TitleStorageGetFileMetadataCountOptions.allocate(arena).apply(block).address

public inline fun TitleStorageCopyFileMetadataAtIndexOptions(
  arena: Arena,
  block: TitleStorageCopyFileMetadataAtIndexOptions.() -> Unit = {},
): Long =
    TitleStorageCopyFileMetadataAtIndexOptions.allocate(arena).apply(block).address

public inline fun TitleStorageCopyFileMetadataByFilenameOptions(
  arena: Arena,
  block: TitleStorageCopyFileMetadataByFilenameOptions.() -> Unit = {},
): Long =
    TitleStorageCopyFileMetadataByFilenameOptions.allocate(arena).apply(block).address

public inline fun TitleStorageFileTransferProgressCallbackInfo(
  arena: Arena,
  block: TitleStorageFileTransferProgressCallbackInfo.() -> Unit = {},
): Long =
    TitleStorageFileTransferProgressCallbackInfo.allocate(arena).apply(block).address

public inline fun TitleStorageReadFileDataCallbackInfo(
  arena: Arena,
  block: TitleStorageReadFileDataCallbackInfo.() -> Unit = {},
): Long =
    TitleStorageReadFileDataCallbackInfo.allocate(arena).apply(block).address

/**
 * The result has no type tying it to TitleStorageReadFileOptions. Passing it where a different
 * structure's address is expected compiles without complaint, so callers must keep each Long
 * paired with its own structure type.
 */
public inline fun TitleStorageReadFileOptions(arena: Arena, block: TitleStorageReadFileOptions.() -> Unit = {}): Long =
    TitleStorageReadFileOptions.allocate(arena).apply(block).address

public inline fun TitleStorageReadFileCallbackInfo(
  arena: Arena,
  block: TitleStorageReadFileCallbackInfo.() -> Unit = {},
): Long =
    TitleStorageReadFileCallbackInfo.allocate(arena).apply(block).address

public inline fun TitleStorageDeleteCacheOptions(arena: Arena, block: TitleStorageDeleteCacheOptions.() -> Unit = {}):
    Long = TitleStorageDeleteCacheOptions.allocate(arena).apply(block).address

public inline fun TitleStorageDeleteCacheCallbackInfo(
  arena: Arena,
  block: TitleStorageDeleteCacheCallbackInfo.() -> Unit = {},
): Long =
    TitleStorageDeleteCacheCallbackInfo.allocate(arena).apply(block).address

public inline fun PlatformClientCredentials(arena: Arena, block: PlatformClientCredentials.() -> Unit = {}): Long =
    PlatformClientCredentials.allocate(arena).apply(block).address

public inline fun PlatformRTCOptions(arena: Arena, block: PlatformRTCOptions.() -> Unit = {}): Long =
    PlatformRTCOptions.allocate(arena).apply(block).address

/**
 * The configuring lambda runs before the address exists for the caller. Any field that must be set
 * before the struct is handed on belongs inside block, not in code after the call.
 */
public inline fun PlatformOptions(arena: Arena, block: PlatformOptions.() -> Unit = {}): Long =
    PlatformOptions.allocate(arena).apply(block).address

public inline fun PlatformGetDesktopCrossplayStatusOptions(
  arena: Arena,
  block: PlatformGetDesktopCrossplayStatusOptions.() -> Unit = {},
): Long =
    PlatformGetDesktopCrossplayStatusOptions.allocate(arena).apply(block).address

public inline fun PlatformDesktopCrossplayStatusInfo(
  arena: Arena,
  block: PlatformDesktopCrossplayStatusInfo.() -> Unit = {},
): Long =
    PlatformDesktopCrossplayStatusInfo.allocate(arena).apply(block).address

public inline fun UIShowFriendsOptions(arena: Arena, block: UIShowFriendsOptions.() -> Unit = {}): Long =
    UIShowFriendsOptions.allocate(arena).apply(block).address

public inline fun UIShowFriendsCallbackInfo(arena: Arena, block: UIShowFriendsCallbackInfo.() -> Unit = {}): Long =
    UIShowFriendsCallbackInfo.allocate(arena).apply(block).address

public inline fun UIHideFriendsOptions(arena: Arena, block: UIHideFriendsOptions.() -> Unit = {}): Long =
    UIHideFriendsOptions.allocate(arena).apply(block).address

public inline fun UIHideFriendsCallbackInfo(arena: Arena, block: UIHideFriendsCallbackInfo.() -> Unit = {}): Long =
    UIHideFriendsCallbackInfo.allocate(arena).apply(block).address

public inline fun UIGetFriendsVisibleOptions(arena: Arena, block: UIGetFriendsVisibleOptions.() -> Unit = {}): Long =
    UIGetFriendsVisibleOptions.allocate(arena).apply(block).address

/**
 * The signature's odd wrapping across lines is formatting only. The parameters, default and return
 * type are the same as in the single-line builders.
 */
public inline fun UIGetFriendsExclusiveInputOptions(arena: Arena, block: UIGetFriendsExclusiveInputOptions.() -> Unit =
    {}): Long =
    UIGetFriendsExclusiveInputOptions.allocate(arena).apply(block).address

public inline fun UIAddNotifyDisplaySettingsUpdatedOptions(arena: Arena, block:
    UIAddNotifyDisplaySettingsUpdatedOptions.() -> Unit = {}): Long =
    UIAddNotifyDisplaySettingsUpdatedOptions.allocate(arena).apply(block).address

public inline fun UIOnDisplaySettingsUpdatedCallbackInfo(arena: Arena, block: UIOnDisplaySettingsUpdatedCallbackInfo.()
    -> Unit = {}): Long =
    UIOnDisplaySettingsUpdatedCallbackInfo.allocate(arena).apply(block).address

public inline fun UISetToggleFriendsKeyOptions(arena: Arena, block: UISetToggleFriendsKeyOptions.() -> Unit = {}): Long =
    UISetToggleFriendsKeyOptions.allocate(arena).apply(block).address

public inline fun UIGetToggleFriendsKeyOptions(arena: Arena, block: UIGetToggleFriendsKeyOptions.() -> Unit = {}): Long =
    UIGetToggleFriendsKeyOptions.allocate(arena).apply(block).address

public inline fun UISetToggleFriendsButtonOptions(arena: Arena, block: UISetToggleFriendsButtonOptions.() -> Unit = {}):
    Long = UISetToggleFriendsButtonOptions.allocate(arena).apply(block).address

public inline fun UIGetToggleFriendsButtonOptions(arena: Arena, block: UIGetToggleFriendsButtonOptions.() -> Unit = {}):
    Long = UIGetToggleFriendsButtonOptions.allocate(arena).apply(block).address

public inline fun UISetDisplayPreferenceOptions(arena: Arena, block: UISetDisplayPreferenceOptions.() -> Unit = {}):
    Long = UISetDisplayPreferenceOptions.allocate(arena).apply(block).address

public inline fun UIAcknowledgeEventIdOptions(arena: Arena, block: UIAcknowledgeEventIdOptions.() -> Unit = {}): Long =
    UIAcknowledgeEventIdOptions.allocate(arena).apply(block).address

public inline fun UIReportInputStateOptions(arena: Arena, block: UIReportInputStateOptions.() -> Unit = {}): Long =
    UIReportInputStateOptions.allocate(arena).apply(block).address

public inline fun UIPrePresentOptions(arena: Arena, block: UIPrePresentOptions.() -> Unit = {}): Long =
    UIPrePresentOptions.allocate(arena).apply(block).address

public inline fun UIShowBlockPlayerOptions(arena: Arena, block: UIShowBlockPlayerOptions.() -> Unit = {}): Long =
    UIShowBlockPlayerOptions.allocate(arena).apply(block).address

public inline fun UIOnShowBlockPlayerCallbackInfo(arena: Arena, block: UIOnShowBlockPlayerCallbackInfo.() -> Unit = {}):
    Long = UIOnShowBlockPlayerCallbackInfo.allocate(arena).apply(block).address

public inline fun UIShowReportPlayerOptions(arena: Arena, block: UIShowReportPlayerOptions.() -> Unit = {}): Long =
    UIShowReportPlayerOptions.allocate(arena).apply(block).address

public inline fun UIOnShowReportPlayerCallbackInfo(arena: Arena, block: UIOnShowReportPlayerCallbackInfo.() -> Unit =
    {}): Long = UIOnShowReportPlayerCallbackInfo.allocate(arena).apply(block).address

public inline fun UIShowNativeProfileOptions(arena: Arena, block: UIShowNativeProfileOptions.() -> Unit = {}): Long =
    UIShowNativeProfileOptions.allocate(arena).apply(block).address

public inline fun UIShowNativeProfileCallbackInfo(arena: Arena, block: UIShowNativeProfileCallbackInfo.() -> Unit = {}):
    Long = UIShowNativeProfileCallbackInfo.allocate(arena).apply(block).address

public inline fun UIPauseSocialOverlayOptions(arena: Arena, block: UIPauseSocialOverlayOptions.() -> Unit = {}): Long =
    UIPauseSocialOverlayOptions.allocate(arena).apply(block).address

public inline fun UIIsSocialOverlayPausedOptions(arena: Arena, block: UIIsSocialOverlayPausedOptions.() -> Unit = {}):
    Long = UIIsSocialOverlayPausedOptions.allocate(arena).apply(block).address

/**
 * UIRect is neither an options nor a callback-info type, yet it is built the same way: allocate,
 * then configure, then address.
 */
public inline fun UIRect(arena: Arena, block: UIRect.() -> Unit = {}): Long =
    UIRect.allocate(arena).apply(block).address

public inline fun UIMemoryMonitorCallbackInfo(arena: Arena, block: UIMemoryMonitorCallbackInfo.() -> Unit = {}): Long =
    UIMemoryMonitorCallbackInfo.allocate(arena).apply(block).address

public inline fun UIAddNotifyMemoryMonitorOptions(arena: Arena, block: UIAddNotifyMemoryMonitorOptions.() -> Unit = {}):
    Long = UIAddNotifyMemoryMonitorOptions.allocate(arena).apply(block).address

public inline fun UIConfigureOnScreenKeyboardOptions(arena: Arena, block: UIConfigureOnScreenKeyboardOptions.() -> Unit
    = {}): Long =
    UIConfigureOnScreenKeyboardOptions.allocate(arena).apply(block).address

public inline fun UIAddNotifyOnScreenKeyboardRequestedOptions(arena: Arena, block:
    UIAddNotifyOnScreenKeyboardRequestedOptions.() -> Unit = {}): Long =
    UIAddNotifyOnScreenKeyboardRequestedOptions.allocate(arena).apply(block).address

public inline fun UIOnScreenKeyboardRequestedCallbackInfo(arena: Arena, block: UIOnScreenKeyboardRequestedCallbackInfo.()
    -> Unit = {}): Long =
    UIOnScreenKeyboardRequestedCallbackInfo.allocate(arena).apply(block).address

/**
 * Each call to an options builder such as this one produces a fresh struct. For a query repeated
 * in a loop, either allocate per iteration or build once outside the loop and reuse the Long.
 */
public inline fun UserInfoQueryUserInfoOptions(arena: Arena, block: UserInfoQueryUserInfoOptions.() -> Unit = {}): Long =
    UserInfoQueryUserInfoOptions.allocate(arena).apply(block).address

/**
 * Like every builder above, this one returns the address and leaves freeing entirely to whatever
 * owns the arena.
 */
public inline fun UserInfoQueryUserInfoCallbackInfo(arena: Arena, block: UserInfoQueryUserInfoCallbackInfo.() -> Unit =
    {}): Long = UserInfoQueryUserInfoCallbackInfo.allocate(arena).apply(block).address
