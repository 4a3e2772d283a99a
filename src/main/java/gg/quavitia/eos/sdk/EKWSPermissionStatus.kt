/*
 * Wraps a plain Int as a typed permission status, with three named constants.
 */
package gg.quavitia.eos.sdk

@JvmInline
value class EKWSPermissionStatus(val value: Int) {
    companion object {
        val GRANTED = EKWSPermissionStatus(0)
        val REJECTED = EKWSPermissionStatus(1)
        val PENDING = EKWSPermissionStatus(2)
    }
}
