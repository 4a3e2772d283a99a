/*
 * Wraps a native handle without allocation; value and id both return address, and Invalid is the
 * zero handle.
 */
package gg.quavitia.eos.common

/**
 * An Epic account, held as the SDK's native handle; `0` means invalid.
 */
@JvmInline
public value class EpicAccountId(public val address: Long) {
    /** The native pointer under the other names the struct views read it by. */
    public val value: Long get() = address
    public val id: Long get() = address

    public companion object {
        public val Invalid: EpicAccountId = EpicAccountId(0L)
    }
}
