package com.fendano.ysmfxs.feature.auth

/** Toast 消息（短暂提示） */
data class ToastMessage(val message: String) : AuthEvent()
