/*
 * Wraps lobby permission levels as Int codes 0 to 2, from publicly advertised to invite-only.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELobbyPermissionLevel(val value: Int) {
    companion object {
        val PUBLICADVERTISED = ELobbyPermissionLevel(0)
        val JOINVIAPRESENCE = ELobbyPermissionLevel(1)
        val INVITEONLY = ELobbyPermissionLevel(2)
    }
}
