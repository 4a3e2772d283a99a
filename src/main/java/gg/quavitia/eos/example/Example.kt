/*
 * Drives the login flow on one thread: initialize the SDK, create a platform, log in through
 * Connect, create the product user when login answers InvalidUser, print the result, then release
 * and shut down. Every asynchronous call goes through waitFor, whose start lambda issues the call
 * and whose completion stores a result triple that the tick loop waits for. Option structs live in
 * confined arenas that close as soon as the call has been started, so completions read only their
 * callback info.
 */
package gg.quavitia.eos.example

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.common.ContinuanceToken
import gg.quavitia.eos.common.ProductUserId
import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.sdk.ConnectCreateUserOptions
import gg.quavitia.eos.sdk.ConnectCredentials
import gg.quavitia.eos.sdk.ConnectLoginOptions
import gg.quavitia.eos.sdk.ConnectUserLoginInfo
import gg.quavitia.eos.sdk.EExternalCredentialType
import gg.quavitia.eos.sdk.EosSdk
import gg.quavitia.eos.sdk.HPlatform
import gg.quavitia.eos.sdk.InitializeOptions
import gg.quavitia.eos.sdk.PlatformOptions

/**
 * The library's example: initializes the SDK, creates a platform, logs a product user in through
 * Connect with an external account (creating the user on its first login), prints the user's id
 * and shuts down. Arguments: the external account's token and display name.
 */
fun main(args: Array<String>) {
    // Missing arguments fall back to fixed sample values.
    val token = args.getOrElse(0) { "example-player" }
    val name = args.getOrElse(1) { "Example Player" }
    Arena.ofConfined().use { arena ->
        EosSdk.initialize(InitializeOptions(arena) {
            with(arena) {
                productName = "Example"
                productVersion = "1.0"
            }
        })
    }
    val platform = Arena.ofConfined().use { arena ->
        EosSdk.platformCreate(PlatformOptions(arena) { setProductId(arena, "example-product") })
    }
    // Declared with var so that the create-user branch can replace result and user; continuance is
    // read only in that branch.
    var (result, user, continuance) = login(platform, token, name)
    if (result == EosResult.InvalidUser) {
        // No product user for this account yet: the continuance token creates one.
        val created = waitFor(platform) { done ->
            Arena.ofConfined().use { arena ->
                platform.getConnectInterface().createUser(ConnectCreateUserOptions(arena) { continuanceToken = continuance }.address) {
                    // The triple's third part gets token 0, meaning none; only result and user are
                    // read from it.
                    done(Triple(it.resultCode, it.localUserId, ContinuanceToken(0L)))
                }
            }
        }
        result = created.first
        user = created.second
    }
    println(if (result == EosResult.Success) "Logged in as product user $user" else "Login failed: $result")
    // Teardown runs in reverse order of setup: the platform first, then the SDK.
    platform.release()
    EosSdk.shutdown()
}

private fun login(platform: HPlatform, token: String, name: String) = waitFor(platform) { done ->
    Arena.ofConfined().use { arena ->
        platform.getConnectInterface().login(ConnectLoginOptions(arena) {
            credentials = ConnectCredentials(arena) {
                setToken(arena, token)
                type = EExternalCredentialType.OPENIDACCESSTOKEN
            }
            userLoginInfo = ConnectUserLoginInfo(arena) { setDisplayName(arena, name) }
        }.address) { done(Triple(it.resultCode, it.localUserId, it.continuanceToken)) }
    }
}

/** Starts a call and ticks the platform until its completion has handed over the outcome. */
private fun waitFor(
    platform: HPlatform,
    start: ((Triple<EosResult, ProductUserId, ContinuanceToken>) -> Unit) -> Unit,
): Triple<EosResult, ProductUserId, ContinuanceToken> {
    var outcome: Triple<EosResult, ProductUserId, ContinuanceToken>? = null
    start { outcome = it }
    while (outcome == null) {
        platform.tick()
        Thread.sleep(10)
    }
    // The !! is needed because outcome is changed inside a lambda, which blocks smart casts; the
    // loop has already ensured it is set.
    return outcome!!
}
