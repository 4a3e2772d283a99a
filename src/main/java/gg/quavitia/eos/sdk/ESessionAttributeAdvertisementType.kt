package gg.quavitia.eos.sdk

/**
 * Options for setting whether session attributes are advertised
 */
@JvmInline
value class ESessionAttributeAdvertisementType(val value: Int) {
	/**
	 * DontAdvertise is 0, so a zero value leaves attributes unadvertised.
	 */
	companion object {
		val DontAdvertise = ESessionAttributeAdvertisementType(value = 0)
		val Advertise = ESessionAttributeAdvertisementType(value = 1)
	}
}
