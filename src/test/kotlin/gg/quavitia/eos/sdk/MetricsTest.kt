/*
 * Checks the metrics interface's player-session bookkeeping on a test platform. The begin and end
 * helpers build options for either the fixed epic account or an external account id string, so one
 * test can drive both kinds of key. A session can be begun only once per account and can only be
 * ended if it was begun.
 */
package gg.quavitia.eos.sdk

import gg.quavitia.eos.EosResult
import gg.quavitia.eos.TestPlatform
import gg.quavitia.eos.internal.foreign.Arena
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class MetricsTest {
    private val metrics = TestPlatform.create().getMetricsInterface()
    private val alice = EosSdk.epicAccountIdFromString("alice")

    /**
     * A null external keys the session by the epic account alice. Otherwise the account type is
     * switched to External, and the given string identifies the account and also serves as its
     * display name.
     */
    private fun Arena.begin(external: String?) = metrics.beginPlayerSession(MetricsBeginPlayerSessionOptions(this) {
        if (external == null) epic = alice else {
            accountIdType = EMetricsAccountIdType.External
            setExternal(this@begin, external)
        }
        setDisplayName(this@begin, external ?: "Alice")
        controllerType = EUserControllerType.MouseKeyboard
    })

    private fun Arena.end(external: String?) = metrics.endPlayerSession(MetricsEndPlayerSessionOptions(this) {
        if (external == null) epic = alice else {
            accountIdType = EMetricsAccountIdType.External
            setExternal(this@end, external)
        }
    })

    @Test
    fun `sessions begin and end once for epic and external accounts`() = Arena.ofConfined().use { arena ->
        assertEquals(EosResult.Success, arena.begin(null))
        assertEquals(EosResult.Success, arena.begin("steam:76561198000000001"))
        assertEquals(EosResult.DuplicateNotAllowed, arena.begin(null))
        assertEquals(EosResult.Success, arena.end(null))
        assertEquals(EosResult.Success, arena.end("steam:76561198000000001"))
        // Ending an external id that never began gives NotFound, so external sessions are matched
        // by their exact string.
        assertEquals(EosResult.NotFound, arena.end("steam:76561198000000002"))
    }
}
