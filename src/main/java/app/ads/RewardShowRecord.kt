/*
 * Holds one shown reward: its source, coin and cash amounts, show time, and a claimed flag.
 */
package app.ads

data class RewardShowRecord(
    val source: String,
    val coinAmount: Double = 0.0,
    val cashAmount: Double = 0.0,
    val shownAt: Long = System.currentTimeMillis()
) {
    /** 防双重 claim：利用 synchronized 块读写 */
    @Volatile
    var claimed: Boolean = false
}
