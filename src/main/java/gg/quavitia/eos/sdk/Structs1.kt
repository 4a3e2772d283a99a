/*
 * Builds native-backed SDK structures for the Auth, Connect, CustomInvites and Ecom groups, all
 * with one repeated pattern. Each top-level function carries the name of the type it returns, so a
 * call reads like a constructor. It asks that type's allocate for an instance in the caller's
 * arena, runs the caller's block with that instance as receiver, and returns the same instance.
 * The functions share no state and need no call order among them. The arena passed in is their
 * only link, and its lifetime and release stay with the caller.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.Arena

/**
 * Allocation happens before the block runs, so inside the block this is already the new instance
 * and unqualified property assignments write into it. With the default empty block, the caller
 * gets the instance exactly as allocate produced it.
 */
public inline fun AuthAddNotifyLoginStatusChangedOptions(arena: Arena, block: AuthAddNotifyLoginStatusChangedOptions.() -> Unit = {}): AuthAddNotifyLoginStatusChangedOptions {
    // allocate is called from a public inline body, so Kotlin requires it to be public or marked
    // as published API. Narrowing its visibility would stop every caller of this builder from
    // compiling.
    val instance = AuthAddNotifyLoginStatusChangedOptions.allocate(arena)
    // The lambda is inlined and not marked crossinline, so a return written inside a caller's
    // block leaves the caller's enclosing function and skips the return below. The instance is
    // then already allocated from the arena but never handed back.
    instance.block()
    // The value returned is the same object the block received as receiver. Any reference the
    // block stored elsewhere therefore points at the object the caller gets.
    return instance
}

/**
 * Because the function is public and inline, its body is copied into every call site. A change to
 * these three steps reaches callers in other modules only once they are recompiled.
 */
public inline fun AuthDeletePersistentAuthOptions(arena: Arena, block: AuthDeletePersistentAuthOptions.() -> Unit = {}): AuthDeletePersistentAuthOptions {
    val instance = AuthDeletePersistentAuthOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * Options types and callback info types go through identical steps here. The builder does not tell
 * them apart, so any difference lies in each type's own allocate and fields.
 */
public inline fun AuthDeletePersistentAuthCallbackInfo(arena: Arena, block: AuthDeletePersistentAuthCallbackInfo.() -> Unit = {}): AuthDeletePersistentAuthCallbackInfo {
    val instance = AuthDeletePersistentAuthCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * If the block throws, the exception propagates out of this function after allocation has already
 * happened. Nothing here gives the allocated memory back, so its cleanup rests on whatever the
 * arena does.
 */
public inline fun AuthLoginStatusChangedCallbackInfo(arena: Arena, block: AuthLoginStatusChangedCallbackInfo.() -> Unit = {}): AuthLoginStatusChangedCallbackInfo {
    val instance = AuthLoginStatusChangedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * For example, AuthAccountFeatureRestrictedInfo(arena) with no block traces as one allocate call,
 * then the empty default lambda, then a return of that result. This function touches no field
 * itself.
 */
public inline fun AuthAccountFeatureRestrictedInfo(arena: Arena, block: AuthAccountFeatureRestrictedInfo.() -> Unit = {}): AuthAccountFeatureRestrictedInfo {
    val instance = AuthAccountFeatureRestrictedInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * A block can read fields as well as set them, since it receives the instance itself. Any value it
 * reads before assigning is whatever allocate left there.
 */
public inline fun ConnectCredentials(arena: Arena, block: ConnectCredentials.() -> Unit = {}): ConnectCredentials {
    val instance = ConnectCredentials.allocate(arena)
    instance.block()
    return instance
}

/**
 * A block may call another of these builders, such as ConnectCredentials, with the same arena.
 * Every nested value it creates is then drawn from the one arena the caller chose.
 */
public inline fun ConnectUserLoginInfo(arena: Arena, block: ConnectUserLoginInfo.() -> Unit = {}): ConnectUserLoginInfo {
    val instance = ConnectUserLoginInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * Inside the block, this names the new instance. Reaching an outer receiver of the calling code
 * requires a labelled this.
 */
public inline fun ConnectLoginOptions(arena: Arena, block: ConnectLoginOptions.() -> Unit = {}): ConnectLoginOptions {
    val instance = ConnectLoginOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * Each call performs its own allocate, so two calls with one arena ask that arena for two
 * instances. Nothing in this function shares a result between calls.
 */
public inline fun ConnectLoginCallbackInfo(arena: Arena, block: ConnectLoginCallbackInfo.() -> Unit = {}): ConnectLoginCallbackInfo {
    val instance = ConnectLoginCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * No argument is checked here. The arena goes straight to allocate and the block runs
 * unconditionally, so a wrong setting only surfaces where the instance is later used.
 */
public inline fun ConnectLogoutOptions(arena: Arena, block: ConnectLogoutOptions.() -> Unit = {}): ConnectLogoutOptions {
    val instance = ConnectLogoutOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * Since block has a default value, callers may omit it or pass it as a trailing lambda. Both forms
 * inline to the same allocate, configure and return steps at the call site.
 */
public inline fun ConnectLogoutCallbackInfo(arena: Arena, block: ConnectLogoutCallbackInfo.() -> Unit = {}): ConnectLogoutCallbackInfo {
    val instance = ConnectLogoutCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * The block's return type is Unit, so its last expression is discarded. The result of this
 * function is always the instance, never a value computed by the block.
 */
public inline fun ConnectCreateUserOptions(arena: Arena, block: ConnectCreateUserOptions.() -> Unit = {}): ConnectCreateUserOptions {
    val instance = ConnectCreateUserOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectCreateUserCallbackInfo(arena: Arena, block: ConnectCreateUserCallbackInfo.() -> Unit = {}): ConnectCreateUserCallbackInfo {
    val instance = ConnectCreateUserCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * If allocate throws, the exception leaves before the block is entered, so the block never runs
 * for that call.
 */
public inline fun ConnectLinkAccountOptions(arena: Arena, block: ConnectLinkAccountOptions.() -> Unit = {}): ConnectLinkAccountOptions {
    val instance = ConnectLinkAccountOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectLinkAccountCallbackInfo(arena: Arena, block: ConnectLinkAccountCallbackInfo.() -> Unit = {}): ConnectLinkAccountCallbackInfo {
    val instance = ConnectLinkAccountCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * The block runs exactly once, synchronously on the calling thread, before the instance is
 * returned. Nothing here defers or repeats it.
 */
public inline fun ConnectUnlinkAccountOptions(arena: Arena, block: ConnectUnlinkAccountOptions.() -> Unit = {}): ConnectUnlinkAccountOptions {
    val instance = ConnectUnlinkAccountOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectUnlinkAccountCallbackInfo(arena: Arena, block: ConnectUnlinkAccountCallbackInfo.() -> Unit = {}): ConnectUnlinkAccountCallbackInfo {
    val instance = ConnectUnlinkAccountCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * Because the lambda is inlined rather than stored, it may capture and reassign the caller's local
 * var variables, for example a counter of how many fields it set.
 */
public inline fun ConnectCreateDeviceIdOptions(arena: Arena, block: ConnectCreateDeviceIdOptions.() -> Unit = {}): ConnectCreateDeviceIdOptions {
    val instance = ConnectCreateDeviceIdOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectCreateDeviceIdCallbackInfo(arena: Arena, block: ConnectCreateDeviceIdCallbackInfo.() -> Unit = {}): ConnectCreateDeviceIdCallbackInfo {
    val instance = ConnectCreateDeviceIdCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * When the call site is itself a suspend function, the inlined block may call suspend functions.
 * Allocation has then already happened, so the instance is held across any suspension.
 */
public inline fun ConnectDeleteDeviceIdOptions(arena: Arena, block: ConnectDeleteDeviceIdOptions.() -> Unit = {}): ConnectDeleteDeviceIdOptions {
    val instance = ConnectDeleteDeviceIdOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectDeleteDeviceIdCallbackInfo(arena: Arena, block: ConnectDeleteDeviceIdCallbackInfo.() -> Unit = {}): ConnectDeleteDeviceIdCallbackInfo {
    val instance = ConnectDeleteDeviceIdCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * The receiver is exactly the declared type, so the block sees that type's members and any
 * extensions on it. This function gives no view through a shared supertype.
 */
public inline fun ConnectTransferDeviceIdAccountOptions(arena: Arena, block: ConnectTransferDeviceIdAccountOptions.() -> Unit = {}): ConnectTransferDeviceIdAccountOptions {
    val instance = ConnectTransferDeviceIdAccountOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectTransferDeviceIdAccountCallbackInfo(arena: Arena, block: ConnectTransferDeviceIdAccountCallbackInfo.() -> Unit = {}): ConnectTransferDeviceIdAccountCallbackInfo {
    val instance = ConnectTransferDeviceIdAccountCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * Each instance lives in whichever arena the call supplies. Call sites that pass different arenas
 * can therefore give their instances different owners.
 */
public inline fun ConnectQueryExternalAccountMappingsOptions(arena: Arena, block: ConnectQueryExternalAccountMappingsOptions.() -> Unit = {}): ConnectQueryExternalAccountMappingsOptions {
    val instance = ConnectQueryExternalAccountMappingsOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectQueryExternalAccountMappingsCallbackInfo(arena: Arena, block: ConnectQueryExternalAccountMappingsCallbackInfo.() -> Unit = {}): ConnectQueryExternalAccountMappingsCallbackInfo {
    val instance = ConnectQueryExternalAccountMappingsCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * The default empty lambda is inlined too, so the form without a block costs only the allocate
 * call and the return.
 */
public inline fun ConnectGetExternalAccountMappingsOptions(arena: Arena, block: ConnectGetExternalAccountMappingsOptions.() -> Unit = {}): ConnectGetExternalAccountMappingsOptions {
    val instance = ConnectGetExternalAccountMappingsOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectQueryProductUserIdMappingsOptions(arena: Arena, block: ConnectQueryProductUserIdMappingsOptions.() -> Unit = {}): ConnectQueryProductUserIdMappingsOptions {
    val instance = ConnectQueryProductUserIdMappingsOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * Writes in the block take effect in the order written. A later write to the same field replaces
 * an earlier one before the instance is returned.
 */
public inline fun ConnectQueryProductUserIdMappingsCallbackInfo(arena: Arena, block: ConnectQueryProductUserIdMappingsCallbackInfo.() -> Unit = {}): ConnectQueryProductUserIdMappingsCallbackInfo {
    val instance = ConnectQueryProductUserIdMappingsCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectGetProductUserIdMappingOptions(arena: Arena, block: ConnectGetProductUserIdMappingOptions.() -> Unit = {}): ConnectGetProductUserIdMappingOptions {
    val instance = ConnectGetProductUserIdMappingOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * This builder reads no count and checks no range. It only allocates, configures through the block
 * and returns.
 */
public inline fun ConnectGetProductUserExternalAccountCountOptions(arena: Arena, block: ConnectGetProductUserExternalAccountCountOptions.() -> Unit = {}): ConnectGetProductUserExternalAccountCountOptions {
    val instance = ConnectGetProductUserExternalAccountCountOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectCopyProductUserExternalAccountByIndexOptions(arena: Arena, block: ConnectCopyProductUserExternalAccountByIndexOptions.() -> Unit = {}): ConnectCopyProductUserExternalAccountByIndexOptions {
    val instance = ConnectCopyProductUserExternalAccountByIndexOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * Callers may pass arena and block by name. Renaming either parameter therefore breaks
 * named-argument call sites, not just this declaration.
 */
public inline fun ConnectCopyProductUserExternalAccountByAccountTypeOptions(arena: Arena, block: ConnectCopyProductUserExternalAccountByAccountTypeOptions.() -> Unit = {}): ConnectCopyProductUserExternalAccountByAccountTypeOptions {
    val instance = ConnectCopyProductUserExternalAccountByAccountTypeOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectCopyProductUserExternalAccountByAccountIdOptions(arena: Arena, block: ConnectCopyProductUserExternalAccountByAccountIdOptions.() -> Unit = {}): ConnectCopyProductUserExternalAccountByAccountIdOptions {
    val instance = ConnectCopyProductUserExternalAccountByAccountIdOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * Changing the default block to anything but empty would alter every call that omits it, including
 * those in other modules once they are recompiled.
 */
public inline fun ConnectCopyProductUserInfoOptions(arena: Arena, block: ConnectCopyProductUserInfoOptions.() -> Unit = {}): ConnectCopyProductUserInfoOptions {
    val instance = ConnectCopyProductUserInfoOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectExternalAccountInfo(arena: Arena, block: ConnectExternalAccountInfo.() -> Unit = {}): ConnectExternalAccountInfo {
    val instance = ConnectExternalAccountInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * If a block throws after assigning some fields, the instance stays half-set wherever allocate
 * placed it. The caller never receives it, because the return below is skipped.
 */
public inline fun ConnectAddNotifyAuthExpirationOptions(arena: Arena, block: ConnectAddNotifyAuthExpirationOptions.() -> Unit = {}): ConnectAddNotifyAuthExpirationOptions {
    val instance = ConnectAddNotifyAuthExpirationOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectAuthExpirationCallbackInfo(arena: Arena, block: ConnectAuthExpirationCallbackInfo.() -> Unit = {}): ConnectAuthExpirationCallbackInfo {
    val instance = ConnectAuthExpirationCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * This function keeps no reference to the instance after returning. How long the result stays
 * usable is governed by the arena alone.
 */
public inline fun ConnectAddNotifyLoginStatusChangedOptions(arena: Arena, block: ConnectAddNotifyLoginStatusChangedOptions.() -> Unit = {}): ConnectAddNotifyLoginStatusChangedOptions {
    val instance = ConnectAddNotifyLoginStatusChangedOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectLoginStatusChangedCallbackInfo(arena: Arena, block: ConnectLoginStatusChangedCallbackInfo.() -> Unit = {}): ConnectLoginStatusChangedCallbackInfo {
    val instance = ConnectLoginStatusChangedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * The function keeps no state between calls and touches no global. Builders for unrelated types
 * can therefore be called in any order or interleaved.
 */
public inline fun ConnectIdToken(arena: Arena, block: ConnectIdToken.() -> Unit = {}): ConnectIdToken {
    val instance = ConnectIdToken.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectCopyIdTokenOptions(arena: Arena, block: ConnectCopyIdTokenOptions.() -> Unit = {}): ConnectCopyIdTokenOptions {
    val instance = ConnectCopyIdTokenOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * The return type equals the receiver type, so the result can be passed straight into another call
 * within the same expression.
 */
public inline fun ConnectVerifyIdTokenOptions(arena: Arena, block: ConnectVerifyIdTokenOptions.() -> Unit = {}): ConnectVerifyIdTokenOptions {
    val instance = ConnectVerifyIdTokenOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun ConnectVerifyIdTokenCallbackInfo(arena: Arena, block: ConnectVerifyIdTokenCallbackInfo.() -> Unit = {}): ConnectVerifyIdTokenCallbackInfo {
    val instance = ConnectVerifyIdTokenCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * A block can call this same builder again to get a second instance of the same type. Each nested
 * call performs its own allocation from the arena it is given.
 */
public inline fun CustomInvitesSetCustomInviteOptions(arena: Arena, block: CustomInvitesSetCustomInviteOptions.() -> Unit = {}): CustomInvitesSetCustomInviteOptions {
    val instance = CustomInvitesSetCustomInviteOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesSendCustomInviteOptions(arena: Arena, block: CustomInvitesSendCustomInviteOptions.() -> Unit = {}): CustomInvitesSendCustomInviteOptions {
    val instance = CustomInvitesSendCustomInviteOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesSendCustomInviteCallbackInfo(arena: Arena, block: CustomInvitesSendCustomInviteCallbackInfo.() -> Unit = {}): CustomInvitesSendCustomInviteCallbackInfo {
    val instance = CustomInvitesSendCustomInviteCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * The arena parameter is the internal foreign Arena imported at the top. Callers must hold that
 * type, and nothing here converts from any other memory owner.
 */
public inline fun CustomInvitesAddNotifyCustomInviteReceivedOptions(arena: Arena, block: CustomInvitesAddNotifyCustomInviteReceivedOptions.() -> Unit = {}): CustomInvitesAddNotifyCustomInviteReceivedOptions {
    val instance = CustomInvitesAddNotifyCustomInviteReceivedOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesOnCustomInviteReceivedCallbackInfo(arena: Arena, block: CustomInvitesOnCustomInviteReceivedCallbackInfo.() -> Unit = {}): CustomInvitesOnCustomInviteReceivedCallbackInfo {
    val instance = CustomInvitesOnCustomInviteReceivedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesAddNotifyCustomInviteAcceptedOptions(arena: Arena, block: CustomInvitesAddNotifyCustomInviteAcceptedOptions.() -> Unit = {}): CustomInvitesAddNotifyCustomInviteAcceptedOptions {
    val instance = CustomInvitesAddNotifyCustomInviteAcceptedOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * Whatever the block assigns is written before the function returns. Code receiving the instance
 * therefore never sees it before configuration has finished.
 */
public inline fun CustomInvitesOnCustomInviteAcceptedCallbackInfo(arena: Arena, block: CustomInvitesOnCustomInviteAcceptedCallbackInfo.() -> Unit = {}): CustomInvitesOnCustomInviteAcceptedCallbackInfo {
    val instance = CustomInvitesOnCustomInviteAcceptedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesAddNotifyCustomInviteRejectedOptions(arena: Arena, block: CustomInvitesAddNotifyCustomInviteRejectedOptions.() -> Unit = {}): CustomInvitesAddNotifyCustomInviteRejectedOptions {
    val instance = CustomInvitesAddNotifyCustomInviteRejectedOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesCustomInviteRejectedCallbackInfo(arena: Arena, block: CustomInvitesCustomInviteRejectedCallbackInfo.() -> Unit = {}): CustomInvitesCustomInviteRejectedCallbackInfo {
    val instance = CustomInvitesCustomInviteRejectedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * An empty block and an omitted block behave identically, since both run no statements between
 * allocation and return.
 */
public inline fun CustomInvitesFinalizeInviteOptions(arena: Arena, block: CustomInvitesFinalizeInviteOptions.() -> Unit = {}): CustomInvitesFinalizeInviteOptions {
    val instance = CustomInvitesFinalizeInviteOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesSendRequestToJoinOptions(arena: Arena, block: CustomInvitesSendRequestToJoinOptions.() -> Unit = {}): CustomInvitesSendRequestToJoinOptions {
    val instance = CustomInvitesSendRequestToJoinOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesSendRequestToJoinCallbackInfo(arena: Arena, block: CustomInvitesSendRequestToJoinCallbackInfo.() -> Unit = {}): CustomInvitesSendRequestToJoinCallbackInfo {
    val instance = CustomInvitesSendRequestToJoinCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * Exceptions raised inside the block are not caught or wrapped here. Callers see the original
 * exception type and stack from their own lambda.
 */
public inline fun CustomInvitesAddNotifyRequestToJoinResponseReceivedOptions(arena: Arena, block: CustomInvitesAddNotifyRequestToJoinResponseReceivedOptions.() -> Unit = {}): CustomInvitesAddNotifyRequestToJoinResponseReceivedOptions {
    val instance = CustomInvitesAddNotifyRequestToJoinResponseReceivedOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesRequestToJoinResponseReceivedCallbackInfo(arena: Arena, block: CustomInvitesRequestToJoinResponseReceivedCallbackInfo.() -> Unit = {}): CustomInvitesRequestToJoinResponseReceivedCallbackInfo {
    val instance = CustomInvitesRequestToJoinResponseReceivedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesAddNotifyRequestToJoinReceivedOptions(arena: Arena, block: CustomInvitesAddNotifyRequestToJoinReceivedOptions.() -> Unit = {}): CustomInvitesAddNotifyRequestToJoinReceivedOptions {
    val instance = CustomInvitesAddNotifyRequestToJoinReceivedOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * The receiver lambda gives the block no second parameter. Values the block needs from outside
 * must come from captured variables of the calling scope.
 */
public inline fun CustomInvitesRequestToJoinReceivedCallbackInfo(arena: Arena, block: CustomInvitesRequestToJoinReceivedCallbackInfo.() -> Unit = {}): CustomInvitesRequestToJoinReceivedCallbackInfo {
    val instance = CustomInvitesRequestToJoinReceivedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesAcceptRequestToJoinOptions(arena: Arena, block: CustomInvitesAcceptRequestToJoinOptions.() -> Unit = {}): CustomInvitesAcceptRequestToJoinOptions {
    val instance = CustomInvitesAcceptRequestToJoinOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesAcceptRequestToJoinCallbackInfo(arena: Arena, block: CustomInvitesAcceptRequestToJoinCallbackInfo.() -> Unit = {}): CustomInvitesAcceptRequestToJoinCallbackInfo {
    val instance = CustomInvitesAcceptRequestToJoinCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * Because the whole body is inlined, a stack trace through this builder shows the caller's frame
 * rather than a separate frame for this function.
 */
public inline fun CustomInvitesRejectRequestToJoinOptions(arena: Arena, block: CustomInvitesRejectRequestToJoinOptions.() -> Unit = {}): CustomInvitesRejectRequestToJoinOptions {
    val instance = CustomInvitesRejectRequestToJoinOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesRejectRequestToJoinCallbackInfo(arena: Arena, block: CustomInvitesRejectRequestToJoinCallbackInfo.() -> Unit = {}): CustomInvitesRejectRequestToJoinCallbackInfo {
    val instance = CustomInvitesRejectRequestToJoinCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesDisableRequestToJoinOptions(arena: Arena, block: CustomInvitesDisableRequestToJoinOptions.() -> Unit = {}): CustomInvitesDisableRequestToJoinOptions {
    val instance = CustomInvitesDisableRequestToJoinOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * The generic shape is fixed: allocate with the given arena, apply the block once, return. Adding
 * a step here changes only this type's builder, not the others in the file.
 */
public inline fun CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions(arena: Arena, block: CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions.() -> Unit = {}): CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions {
    val instance = CustomInvitesAddNotifySendCustomNativeInviteRequestedOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesSendCustomNativeInviteRequestedCallbackInfo(arena: Arena, block: CustomInvitesSendCustomNativeInviteRequestedCallbackInfo.() -> Unit = {}): CustomInvitesSendCustomNativeInviteRequestedCallbackInfo {
    val instance = CustomInvitesSendCustomNativeInviteRequestedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesAddNotifyRequestToJoinAcceptedOptions(arena: Arena, block: CustomInvitesAddNotifyRequestToJoinAcceptedOptions.() -> Unit = {}): CustomInvitesAddNotifyRequestToJoinAcceptedOptions {
    val instance = CustomInvitesAddNotifyRequestToJoinAcceptedOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * A caller that needs several instances of this type in one place calls the builder once per
 * instance. This function offers no batch or array form.
 */
public inline fun CustomInvitesOnRequestToJoinAcceptedCallbackInfo(arena: Arena, block: CustomInvitesOnRequestToJoinAcceptedCallbackInfo.() -> Unit = {}): CustomInvitesOnRequestToJoinAcceptedCallbackInfo {
    val instance = CustomInvitesOnRequestToJoinAcceptedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesAddNotifyRequestToJoinRejectedOptions(arena: Arena, block: CustomInvitesAddNotifyRequestToJoinRejectedOptions.() -> Unit = {}): CustomInvitesAddNotifyRequestToJoinRejectedOptions {
    val instance = CustomInvitesAddNotifyRequestToJoinRejectedOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun CustomInvitesOnRequestToJoinRejectedCallbackInfo(arena: Arena, block: CustomInvitesOnRequestToJoinRejectedCallbackInfo.() -> Unit = {}): CustomInvitesOnRequestToJoinRejectedCallbackInfo {
    val instance = CustomInvitesOnRequestToJoinRejectedCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * The type name alone selects which allocate runs. Renaming the type without renaming this
 * function leaves the builder and the type under different names.
 */
public inline fun EcomEntitlement(arena: Arena, block: EcomEntitlement.() -> Unit = {}): EcomEntitlement {
    val instance = EcomEntitlement.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomItemOwnership(arena: Arena, block: EcomItemOwnership.() -> Unit = {}): EcomItemOwnership {
    val instance = EcomItemOwnership.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomCatalogItem(arena: Arena, block: EcomCatalogItem.() -> Unit = {}): EcomCatalogItem {
    val instance = EcomCatalogItem.allocate(arena)
    instance.block()
    return instance
}

/**
 * A block may take values from one instance it has already built and write them into this one,
 * since both are ordinary objects in the calling scope.
 */
public inline fun EcomCatalogOffer(arena: Arena, block: EcomCatalogOffer.() -> Unit = {}): EcomCatalogOffer {
    val instance = EcomCatalogOffer.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomKeyImageInfo(arena: Arena, block: EcomKeyImageInfo.() -> Unit = {}): EcomKeyImageInfo {
    val instance = EcomKeyImageInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomCatalogRelease(arena: Arena, block: EcomCatalogRelease.() -> Unit = {}): EcomCatalogRelease {
    val instance = EcomCatalogRelease.allocate(arena)
    instance.block()
    return instance
}

/**
 * The same arena can be reused across many builder calls in a loop. Every iteration asks it for
 * one more instance, and nothing here releases the earlier ones.
 */
public inline fun EcomCheckoutEntry(arena: Arena, block: EcomCheckoutEntry.() -> Unit = {}): EcomCheckoutEntry {
    val instance = EcomCheckoutEntry.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomQueryOwnershipOptions(arena: Arena, block: EcomQueryOwnershipOptions.() -> Unit = {}): EcomQueryOwnershipOptions {
    val instance = EcomQueryOwnershipOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomQueryOwnershipCallbackInfo(arena: Arena, block: EcomQueryOwnershipCallbackInfo.() -> Unit = {}): EcomQueryOwnershipCallbackInfo {
    val instance = EcomQueryOwnershipCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * No default arena exists here, so every call site must pass one explicitly. This keeps the owner
 * of each instance visible where it is created.
 */
public inline fun EcomQueryOwnershipBySandboxIdsOptions(arena: Arena, block: EcomQueryOwnershipBySandboxIdsOptions.() -> Unit = {}): EcomQueryOwnershipBySandboxIdsOptions {
    val instance = EcomQueryOwnershipBySandboxIdsOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomSandboxIdItemOwnership(arena: Arena, block: EcomSandboxIdItemOwnership.() -> Unit = {}): EcomSandboxIdItemOwnership {
    val instance = EcomSandboxIdItemOwnership.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomQueryOwnershipBySandboxIdsCallbackInfo(arena: Arena, block: EcomQueryOwnershipBySandboxIdsCallbackInfo.() -> Unit = {}): EcomQueryOwnershipBySandboxIdsCallbackInfo {
    val instance = EcomQueryOwnershipBySandboxIdsCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * If the block leaves a field unassigned, that field keeps the value allocate gave it. This
 * function supplies no defaults of its own.
 */
public inline fun EcomQueryOwnershipTokenOptions(arena: Arena, block: EcomQueryOwnershipTokenOptions.() -> Unit = {}): EcomQueryOwnershipTokenOptions {
    val instance = EcomQueryOwnershipTokenOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomQueryOwnershipTokenCallbackInfo(arena: Arena, block: EcomQueryOwnershipTokenCallbackInfo.() -> Unit = {}): EcomQueryOwnershipTokenCallbackInfo {
    val instance = EcomQueryOwnershipTokenCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomQueryEntitlementsOptions(arena: Arena, block: EcomQueryEntitlementsOptions.() -> Unit = {}): EcomQueryEntitlementsOptions {
    val instance = EcomQueryEntitlementsOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * The instance returned is the one allocate created for this call. It does not depend on any
 * earlier builder call with the same arena.
 */
public inline fun EcomQueryEntitlementsCallbackInfo(arena: Arena, block: EcomQueryEntitlementsCallbackInfo.() -> Unit = {}): EcomQueryEntitlementsCallbackInfo {
    val instance = EcomQueryEntitlementsCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomQueryEntitlementTokenOptions(arena: Arena, block: EcomQueryEntitlementTokenOptions.() -> Unit = {}): EcomQueryEntitlementTokenOptions {
    val instance = EcomQueryEntitlementTokenOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomQueryEntitlementTokenCallbackInfo(arena: Arena, block: EcomQueryEntitlementTokenCallbackInfo.() -> Unit = {}): EcomQueryEntitlementTokenCallbackInfo {
    val instance = EcomQueryEntitlementTokenCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * The builder is a plain top-level function with no receiver of its own. It can be called from any
 * scope that can see this package and the arena type.
 */
public inline fun EcomQueryOffersOptions(arena: Arena, block: EcomQueryOffersOptions.() -> Unit = {}): EcomQueryOffersOptions {
    val instance = EcomQueryOffersOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomQueryOffersCallbackInfo(arena: Arena, block: EcomQueryOffersCallbackInfo.() -> Unit = {}): EcomQueryOffersCallbackInfo {
    val instance = EcomQueryOffersCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomCheckoutOptions(arena: Arena, block: EcomCheckoutOptions.() -> Unit = {}): EcomCheckoutOptions {
    val instance = EcomCheckoutOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * A block that stores the instance in a collection before returning leaves two references to one
 * object: the stored one and the result of this call.
 */
public inline fun EcomCheckoutCallbackInfo(arena: Arena, block: EcomCheckoutCallbackInfo.() -> Unit = {}): EcomCheckoutCallbackInfo {
    val instance = EcomCheckoutCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomRedeemEntitlementsOptions(arena: Arena, block: EcomRedeemEntitlementsOptions.() -> Unit = {}): EcomRedeemEntitlementsOptions {
    val instance = EcomRedeemEntitlementsOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomRedeemEntitlementsCallbackInfo(arena: Arena, block: EcomRedeemEntitlementsCallbackInfo.() -> Unit = {}): EcomRedeemEntitlementsCallbackInfo {
    val instance = EcomRedeemEntitlementsCallbackInfo.allocate(arena)
    instance.block()
    return instance
}

/**
 * Like every builder here, this one performs no lookup and reads nothing beyond its two arguments.
 * Any count it relates to is computed elsewhere.
 */
public inline fun EcomGetLastRedeemedEntitlementsCountOptions(arena: Arena, block: EcomGetLastRedeemedEntitlementsCountOptions.() -> Unit = {}): EcomGetLastRedeemedEntitlementsCountOptions {
    val instance = EcomGetLastRedeemedEntitlementsCountOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomCopyLastRedeemedEntitlementByIndexOptions(arena: Arena, block: EcomCopyLastRedeemedEntitlementByIndexOptions.() -> Unit = {}): EcomCopyLastRedeemedEntitlementByIndexOptions {
    val instance = EcomCopyLastRedeemedEntitlementByIndexOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomGetLastRedeemEntitlementsResultCountOptions(arena: Arena, block: EcomGetLastRedeemEntitlementsResultCountOptions.() -> Unit = {}): EcomGetLastRedeemEntitlementsResultCountOptions {
    val instance = EcomGetLastRedeemEntitlementsResultCountOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * Writing to the instance after this function returns is equally possible. The block is a
 * convenience that groups setup at creation, not the only time fields can change.
 */
public inline fun EcomCopyLastRedeemEntitlementsResultByIndexOptions(arena: Arena, block: EcomCopyLastRedeemEntitlementsResultByIndexOptions.() -> Unit = {}): EcomCopyLastRedeemEntitlementsResultByIndexOptions {
    val instance = EcomCopyLastRedeemEntitlementsResultByIndexOptions.allocate(arena)
    instance.block()
    return instance
}

public inline fun EcomGetEntitlementsCountOptions(arena: Arena, block: EcomGetEntitlementsCountOptions.() -> Unit = {}): EcomGetEntitlementsCountOptions {
    val instance = EcomGetEntitlementsCountOptions.allocate(arena)
    instance.block()
    return instance
}

/**
 * This builder ends the file and follows the same order as the rest: allocate from the arena, run
 * the block on the instance, then return that instance.
 */
public inline fun EcomGetEntitlementsByNameCountOptions(arena: Arena, block: EcomGetEntitlementsByNameCountOptions.() -> Unit = {}): EcomGetEntitlementsByNameCountOptions {
    val instance = EcomGetEntitlementsByNameCountOptions.allocate(arena)
    instance.block()
    return instance
}
