package gg.quavitia.eos.common

/**
 * A continuance token handed out by a login that needs a further step, held as the SDK's native
 * handle; `0` means none.
 */
@JvmInline
public value class ContinuanceToken(public val address: Long)
