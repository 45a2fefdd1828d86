package app.wechat

/** Outcome of a WeChat call the app starts (e.g. [WechatManager.openMerchantTransfer]) and the text to show. */
data class WechatResult(
    val success: Boolean,
    val message: String
) {
    val isError: Boolean get() = !success
}
