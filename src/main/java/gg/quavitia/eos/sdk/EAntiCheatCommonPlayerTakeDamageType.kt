/*
 * Wraps an Int damage kind in an inline value class, and the companion names four constants
 * numbered 0 through 3.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EAntiCheatCommonPlayerTakeDamageType(val value: Int) {
    companion object {
        val None = EAntiCheatCommonPlayerTakeDamageType(0)
        val PointDamage = EAntiCheatCommonPlayerTakeDamageType(1)
        val RadialDamage = EAntiCheatCommonPlayerTakeDamageType(2)
        val DamageOverTime = EAntiCheatCommonPlayerTakeDamageType(3)
    }
}
