/*
 * Wraps an int on-screen keyboard type code, running from 0 for None through 8 for Search, with
 * Default, Text, TelephoneNumber, URL, Email, Numeric and Decimal in between; any int is accepted.
 */
package gg.quavitia.eos.sdk

@JvmInline value class UIEOnScreenKeyboardType(val value: Int) { companion object { val None: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(0); val Default: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(1); val Text: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(2); val TelephoneNumber: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(3); val URL: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(4); val Email: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(5); val Numeric: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(6); val Decimal: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(7); val Search: UIEOnScreenKeyboardType = UIEOnScreenKeyboardType(8) } }
