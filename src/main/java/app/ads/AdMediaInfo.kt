/*
 * Bundles an ad's ecpm, network name and slot id, defaulting to zero and nulls.
 */
package app.ads

data class AdMediaInfo(
    val ecpm: Double = 0.0,
    val adnName: String? = null,
    val slotId: String? = null
)
