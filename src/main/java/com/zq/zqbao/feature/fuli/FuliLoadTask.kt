/*
 * Submits a reservation through the reserve view model with no ad passed and no ad ticket.
 */
package com.zq.zqbao.feature.fuli

class FuliLoadTask(
    private val dataLoader: FuliReserveViewModel
) {
    suspend operator fun invoke() {
        dataLoader.submitReserve(
            adPassed = false,
            adTicket = null
        )
    }
}
