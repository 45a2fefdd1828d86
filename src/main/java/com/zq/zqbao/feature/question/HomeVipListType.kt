package com.zq.zqbao.feature.question

import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.VipConfigItem

/** VIP 配置列表解析类型 */
internal class HomeVipListType : TypeToken<List<VipConfigItem>>()
