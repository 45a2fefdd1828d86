package com.zq.zqbao.feature.push

import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.PushConfigItem

/** PushConfigItem 列表 TypeToken（供 getCachedPushConfigs 使用）。 */
internal class PushConfigListType : TypeToken<List<PushConfigItem>>()
