/*
 * Inline Int wrapper for a friendship state, with four named codes from 0 to 3.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EFriendsStatus(val value: Int) {
    companion object {
        val NotFriends: EFriendsStatus = EFriendsStatus(0)
        val InviteSent: EFriendsStatus = EFriendsStatus(1)
        val InviteReceived: EFriendsStatus = EFriendsStatus(2)
        val Friends: EFriendsStatus = EFriendsStatus(3)
    }
}
