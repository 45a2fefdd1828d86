/*
 * Suspends until owner.requestAdPlacement finishes and returns its result untyped.
 */
package com.zq.zqbao.feature.fuli

suspend fun FuliSuspendLoader(owner: FuliReserveViewModel): Any? = owner.requestAdPlacement()
