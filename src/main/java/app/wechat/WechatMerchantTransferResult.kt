/*
 * Holds the outcome of a WeChat merchant transfer confirmation and turns its error code into a
 * status message for the user, with value equality over all four fields.
 */
package app.wechat

class WechatMerchantTransferResult(
    val errCode: Int,
    val errStr: String?,
    val extMsg: String?,
    val businessType: String?
  ) {
  fun getStatusMessage(): String {
    // Each of the three known SDK codes gets a fixed message. Any other code uses extMsg, then
    // errStr, skipping values that are null or blank, and otherwise a generic failure text.
    return when {
      errCode == com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_OK -> "已完成微信确认，到账结果将稍后同步"
      errCode == com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_USER_CANCEL -> "已取消微信确认收款"
      errCode == com.tencent.mm.opensdk.modelbase.BaseResp.ErrCode.ERR_AUTH_DENIED -> "微信拒绝打开确认收款页"
      else -> extMsg?.takeIf { it.isNotBlank() } ?: errStr?.takeIf { it.isNotBlank() } ?: "打开微信确认收款页失败"
    }
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is WechatMerchantTransferResult) return false
    if (errCode != other.errCode) return false
    if (errStr != other.errStr) return false
    if (extMsg != other.extMsg) return false
    if (businessType != other.businessType) return false
    return true
  }

  override fun hashCode(): Int {
    // Combines the same fields that equals compares, with null counting as 0, so equal results
    // hash alike.
    var result = errCode
    result = 31 * result + (errStr?.hashCode() ?: 0)
    result = 31 * result + (extMsg?.hashCode() ?: 0)
    result = 31 * result + (businessType?.hashCode() ?: 0)
    return result
  }

  override fun toString(): String {
    return "WechatMerchantTransferResult(errCode=$errCode, errStr=$errStr, extMsg=$extMsg, businessType=$businessType)"
  }

}
