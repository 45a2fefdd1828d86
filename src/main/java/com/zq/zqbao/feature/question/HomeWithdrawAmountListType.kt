package com.zq.zqbao.feature.question

import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.WithdrawAmountItem

/** 提现金额列表解析类型 */
internal class HomeWithdrawAmountListType : TypeToken<List<WithdrawAmountItem>>()
