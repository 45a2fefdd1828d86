package com.zq.zqbao.data.remote.api

/**
 * 答题奖励信息
 * coin=金币总数, cash=现金总数, vitality=活力值, addCoin=本次增加金币, addCash=本次增加现金
 * hongbaoCount=红包数量, hongbaoMax=红包上限(默认3个)
 */
data class SubmitAnswerResponse(
    val coin: Double = 0.0,
    val cash: Double = 0.0,
    val vitality: Int = 0,
    val addCoin: Double = 0.0,
    val addCash: Double = 0.0,
    val hongbaoCount: Int = 0,
    val hongbaoMax: Int = 3
)
