/*
 * Wraps an int keyboard behavior code: 0 for none, 1 for notification, 2 for native; other ints
 * are not rejected.
 */
package gg.quavitia.eos.sdk

@JvmInline value class UIEOnScreenKeyboardBehavior(val value: Int) { companion object { val None: UIEOnScreenKeyboardBehavior = UIEOnScreenKeyboardBehavior(0); val Notification: UIEOnScreenKeyboardBehavior = UIEOnScreenKeyboardBehavior(1); val Native: UIEOnScreenKeyboardBehavior = UIEOnScreenKeyboardBehavior(2) } }
