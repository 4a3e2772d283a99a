package gg.quavitia.eos.common

/**
 * An Epic account, held as the SDK's native handle; `0` means invalid.
 */
@JvmInline
public value class EpicAccountId(public val address: Long) {
    public companion object {
        public val Invalid: EpicAccountId = EpicAccountId(0L)
    }
}
