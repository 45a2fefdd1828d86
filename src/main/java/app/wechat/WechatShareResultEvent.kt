package app.wechat

/** WeChat's answer to a share, as [com.fendano.ysmfxs.wxapi.WXEntryActivity] receives it. */
data class WechatShareResultEvent(
    val errCode: Int
)
