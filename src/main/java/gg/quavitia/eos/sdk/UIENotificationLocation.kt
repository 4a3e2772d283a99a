/*
 * Wraps an int code for one of four notification corners, numbered 0 to 3 as top-left, top-right,
 * bottom-left, bottom-right.
 */
package gg.quavitia.eos.sdk

@JvmInline value class UIENotificationLocation(val value: Int) { companion object { val TopLeft: UIENotificationLocation = UIENotificationLocation(0); val TopRight: UIENotificationLocation = UIENotificationLocation(1); val BottomLeft: UIENotificationLocation = UIENotificationLocation(2); val BottomRight: UIENotificationLocation = UIENotificationLocation(3) } }
