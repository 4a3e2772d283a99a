/*
 * Builder functions, one per structure type, each allocate that structure through its companion
 * `allocate` with the caller's `Arena`. Each then runs an optional configuration block with the
 * new structure as receiver and returns the structure's `address` as a `Long`. The typed wrapper
 * is discarded, so callers work only with the raw address. There is no shared state between the
 * functions, and they can be called in any order.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.internal.foreign.Arena

/**
 * Because the function is inline, the block is inlined at the call site rather than created as a
 * lambda object. With the default empty block, the structure is returned exactly as `allocate`
 * left it.
 */
inline fun UserInfoQueryUserInfoByDisplayNameOptions(
    arena: Arena,
    block: UserInfoQueryUserInfoByDisplayNameOptions.() -> Unit = {},
): Long =
    UserInfoQueryUserInfoByDisplayNameOptions.allocate(arena).apply(block).address

inline fun UserInfoQueryUserInfoByDisplayNameCallbackInfo(
    arena: Arena,
    block: UserInfoQueryUserInfoByDisplayNameCallbackInfo.() -> Unit = {},
): Long =
    UserInfoQueryUserInfoByDisplayNameCallbackInfo.allocate(arena).apply(block).address

inline fun UserInfoQueryUserInfoByExternalAccountOptions(
    arena: Arena,
    block: UserInfoQueryUserInfoByExternalAccountOptions.() -> Unit = {},
): Long =
    UserInfoQueryUserInfoByExternalAccountOptions.allocate(arena).apply(block).address

inline fun UserInfoQueryUserInfoByExternalAccountCallbackInfo(
    arena: Arena,
    block: UserInfoQueryUserInfoByExternalAccountCallbackInfo.() -> Unit = {},
): Long =
    UserInfoQueryUserInfoByExternalAccountCallbackInfo.allocate(arena).apply(block).address

/**
 * The function shares its name with the `UserInfo` type, so `UserInfo(arena)` reads like a
 * constructor call yet evaluates to a `Long` address, not a `UserInfo` instance.
 */
inline fun UserInfo(
    arena: Arena,
    block: UserInfo.() -> Unit = {},
): Long =
    UserInfo.allocate(arena).apply(block).address

inline fun UserInfoCopyUserInfoOptions(
    arena: Arena,
    block: UserInfoCopyUserInfoOptions.() -> Unit = {},
): Long =
    UserInfoCopyUserInfoOptions.allocate(arena).apply(block).address

inline fun UserInfoExternalUserInfo(
    arena: Arena,
    block: UserInfoExternalUserInfo.() -> Unit = {},
): Long =
    UserInfoExternalUserInfo.allocate(arena).apply(block).address

inline fun UserInfoGetExternalUserInfoCountOptions(
    arena: Arena,
    block: UserInfoGetExternalUserInfoCountOptions.() -> Unit = {},
): Long =
    UserInfoGetExternalUserInfoCountOptions.allocate(arena).apply(block).address

inline fun UserInfoCopyExternalUserInfoByIndexOptions(
    arena: Arena,
    block: UserInfoCopyExternalUserInfoByIndexOptions.() -> Unit = {},
): Long =
    UserInfoCopyExternalUserInfoByIndexOptions.allocate(arena).apply(block).address

inline fun UserInfoCopyExternalUserInfoByAccountTypeOptions(
    arena: Arena,
    block: UserInfoCopyExternalUserInfoByAccountTypeOptions.() -> Unit = {},
): Long =
    UserInfoCopyExternalUserInfoByAccountTypeOptions.allocate(arena).apply(block).address

inline fun UserInfoCopyExternalUserInfoByAccountIdOptions(
    arena: Arena,
    block: UserInfoCopyExternalUserInfoByAccountIdOptions.() -> Unit = {},
): Long =
    UserInfoCopyExternalUserInfoByAccountIdOptions.allocate(arena).apply(block).address

inline fun UserInfoBestDisplayName(
    arena: Arena,
    block: UserInfoBestDisplayName.() -> Unit = {},
): Long =
    UserInfoBestDisplayName.allocate(arena).apply(block).address

inline fun UserInfoCopyBestDisplayNameOptions(
    arena: Arena,
    block: UserInfoCopyBestDisplayNameOptions.() -> Unit = {},
): Long =
    UserInfoCopyBestDisplayNameOptions.allocate(arena).apply(block).address

inline fun UserInfoCopyBestDisplayNameWithPlatformOptions(
    arena: Arena,
    block: UserInfoCopyBestDisplayNameWithPlatformOptions.() -> Unit = {},
): Long =
    UserInfoCopyBestDisplayNameWithPlatformOptions.allocate(arena).apply(block).address

/**
 * `apply` runs `block` before `.address` is read, so the `Long` is returned only after every
 * assignment inside `block` has executed.
 */
inline fun UserInfoGetLocalPlatformTypeOptions(
    arena: Arena,
    block: UserInfoGetLocalPlatformTypeOptions.() -> Unit = {},
): Long =
    UserInfoGetLocalPlatformTypeOptions.allocate(arena).apply(block).address
