/*
 * Saves the named group's image directly, with no permission check.
 */
package com.zq.zqbao.feature.wechatgroup

import android.content.Context

internal suspend fun weChatGroupSaveCoroutine(context: Context, groupName: String) {
    saveImage(context, groupName)
}
