package com.zq.zqbao.feature.caipu

/**
 * The recipe feed's treasure-chest snapshot; the feed only resets it to the empty one.
 */
class BoxSnapshot
