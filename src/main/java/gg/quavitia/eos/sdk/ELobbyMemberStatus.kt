/*
 * Gives typed Int codes to a lobby member's status, numbered 0 to 5 in declaration order;
 * @JvmInline lets the JVM pass it as a bare Int where it can.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class ELobbyMemberStatus(val value: Int) {
    companion object {
        val JOINED = ELobbyMemberStatus(0)
        val LEFT = ELobbyMemberStatus(1)
        val DISCONNECTED = ELobbyMemberStatus(2)
        val KICKED = ELobbyMemberStatus(3)
        val PROMOTED = ELobbyMemberStatus(4)
        val CLOSED = ELobbyMemberStatus(5)
    }
}
