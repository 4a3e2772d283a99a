package gg.quavitia.eos.sdk

/**
 * The categories a user can select to have their sanctions appealed.
 */
@JvmInline
value class ESanctionAppealReason(val value: Int) {
	/**
	 * Invalid holds 0, so a zero value never stands for a real appeal reason. Real reasons run
	 * from 1 to 4.
	 */
	companion object {
		/** Invalid reason */
		val Invalid = ESanctionAppealReason(value = 0)
		/** Player believes a sanction was incorrect. */
		val IncorrectSanction = ESanctionAppealReason(value = 1)
		/** Player believes their account has been taken over by someone else. */
		val CompromisedAccount = ESanctionAppealReason(value = 2)
		/** Player believes the punishment is unfair. */
		val UnfairPunishment = ESanctionAppealReason(value = 3)
		/** Player asks for forgiveness. */
		val AppealForForgiveness = ESanctionAppealReason(value = 4)
	}
}
