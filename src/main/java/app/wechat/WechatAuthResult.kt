/*
 * Holds WeChat's answer to a login request.
 */
package app.wechat

data class WechatAuthResult(
    val code: String?,
    val errCode: Int,
    val state: String?
)
