/*
 * Gives native controller-type integers a typed wrapper that compiles down to a plain Int, with
 * named constants for the codes 0 to 3.
 */
package gg.quavitia.eos.sdk

@JvmInline
public value class EUserControllerType(public val value: Int) {
    public companion object {
        public val Unknown: EUserControllerType = EUserControllerType(0)

        public val MouseKeyboard: EUserControllerType = EUserControllerType(1)

        public val GamepadControl: EUserControllerType = EUserControllerType(2)

        public val TouchControl: EUserControllerType = EUserControllerType(3)
    }
}
