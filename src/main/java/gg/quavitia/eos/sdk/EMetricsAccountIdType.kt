package gg.quavitia.eos.sdk

/**
 * Inlined to a bare Int; only Epic and External can be constructed.
 */
@JvmInline
value class EMetricsAccountIdType(val value: Int) {
    companion object {
        /** An Epic account identifier */
        val Epic = EMetricsAccountIdType(0)
        /** An external (non-Epic) account identifier (e.g. Xbox, Nintendo, others) */
        val External = EMetricsAccountIdType(1)
    }
}
