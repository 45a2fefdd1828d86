/*
 * Collects ticker-ad resolvers from the ad gate and logs every one. For resolvers that match the
 * current user, it applies them to the shared ticker runtime, then starts tracking with exposure
 * and API reports enabled.
 */
package com.zq.zqbao.feature.fuli

private suspend fun FuliViewModel.FuliFlowCollector() {
        adGate.adRequester.collect { resolver ->
            trackActionInternal(
                action = "ticker_ad_resolver_received",
                extra = "flowString=${resolver.flowString},pagePath=${resolver.pagePath},pageParams=${resolver.pageParams}"
            )
            TickerAdLogCenter.i(
                mapOf(
                    "slot" to "精选Text页面底部条633",
                    "action" to "ticker_ad_resolver_received",
                    "flowString" to resolver.flowString,
                    "pagePath" to resolver.pagePath
                )
            )
            // Logging runs before this check, so resolvers for other users still show up in both
            // logs.
            if (currentUserId() != resolver.userId) return@collect

            TickerAdRuntime.applyResolver(resolver)
            startTickerTrackingIfReady(
                resolver = resolver,
                reportExposure = true,
                reportTickerAdApi = true
            )
        }
    }
