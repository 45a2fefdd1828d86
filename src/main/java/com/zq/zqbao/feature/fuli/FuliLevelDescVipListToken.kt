/*
 * Gson TypeToken that captures List<VipConfigItem> for generic deserialization.
 */
package com.zq.zqbao.feature.fuli

import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.VipConfigItem

private class FuliLevelDescVipListToken : TypeToken<List<VipConfigItem>>()
