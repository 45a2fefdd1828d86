/*
 * Suspends while the WeChat auth flow is collected into RefreshAction.
 */
package com.zq.zqbao.feature.fuli

private suspend fun AdPreloadManager.firstFlow() = wechatManager.authFlow.collect(RefreshAction(this, 0))
