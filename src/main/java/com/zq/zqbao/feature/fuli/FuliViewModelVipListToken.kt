/*
 * Captures List<VipConfigItem> as a Gson TypeToken so the element type is kept.
 */
package com.zq.zqbao.feature.fuli

import com.google.gson.reflect.TypeToken
import com.zq.zqbao.data.remote.model.VipConfigItem

private class FuliViewModelVipListToken : TypeToken<List<VipConfigItem>>()
