/*
 * Keeps the generic type List<ConfigItem> at runtime so Gson can deserialize that list.
 */
package com.app.feature.novel

import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.ConfigItem

class NovelRewardConfigListType : TypeToken<List<ConfigItem>>()
