package gg.quavitia.eos.sdk

@JvmInline
value class ENATType(val value: Int) {
    /**
     * Values run from least to most restrictive NAT, and Unknown (0) is not a NAT kind.
     */
    companion object {
        /** Not initialized yet / invalid response */
        val Unknown = ENATType(0)
        /** Most accessible NAT without forwarding */
        val Open = ENATType(1)
        /** A few ports require forwarding */
        val Moderate = ENATType(2)
        /** No port forwarding, high port specific behavior */
        val Strict = ENATType(3)
    }
}
