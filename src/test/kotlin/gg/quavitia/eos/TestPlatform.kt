/*
 * Gives tests a ready platform and helpers to drive it. create initializes the SDK, builds the
 * platform options in a short-lived arena and returns the handle. tickUntil and await call that
 * platform's tick repeatedly so that pending completions get a chance to fire.
 */
package gg.quavitia.eos

import gg.quavitia.eos.internal.foreign.Arena
import gg.quavitia.eos.sdk.EosSdk
import gg.quavitia.eos.sdk.HPlatform
import gg.quavitia.eos.sdk.InitializeOptions
import gg.quavitia.eos.sdk.PlatformOptions
import org.junit.jupiter.api.Assertions.assertTrue

/** The setup every test shares: the SDK initialized against the stand-in, and a new platform. */
object TestPlatform {
    fun initialize(arena: Arena): EosResult =
        EosSdk.initialize(InitializeOptions(arena) {
            with(arena) {
                productName = "Quavi"
                productVersion = "0.1"
            }
        })

    /**
     * The confined arena closes when use returns, so everything written into the options must be
     * needed only during platformCreate. The caller's block runs after the product id is set and
     * can add more fields.
     */
    fun create(productId: String = "quavi-test", block: PlatformOptions.(Arena) -> Unit = {}): HPlatform =
        Arena.ofConfined().use { arena ->
            initialize(arena)
            EosSdk.platformCreate(PlatformOptions(arena) {
                setProductId(arena, productId)
                block(arena)
            })
        }
}

/** Ticks until [done] holds; fails after 50 ticks. */
fun HPlatform.tickUntil(done: () -> Boolean) {
    repeat(50) {
        if (done()) return
        tick()
    }
    // After 50 ticks, done is checked once more, so it gets 51 checks in all before the assertion
    // fails.
    assertTrue(done(), "not done after 50 ticks")
}

/** Makes the call, ticks until its completion hands a result to the given function, and gives it. */
fun <T> HPlatform.await(call: ((T) -> Unit) -> Unit): T {
    // A null result counts as not done, so a completion that hands back null ends in the 50-tick
    // failure.
    var result: T? = null
    call { result = it }
    tickUntil { result != null }
    return result!!
}
