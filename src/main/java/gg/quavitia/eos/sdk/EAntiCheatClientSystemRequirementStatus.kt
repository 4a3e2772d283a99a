/*
 * Wraps an Int status code with constants named for 0, 1 and 2, though any other int also
 * constructs.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EAntiCheatClientSystemRequirementStatus(val value: Int) {
    companion object {
        val NotMet = EAntiCheatClientSystemRequirementStatus(0)
        val MetWithWarning = EAntiCheatClientSystemRequirementStatus(1)
        val FullyMet = EAntiCheatClientSystemRequirementStatus(2)
    }
}
