/*
 * Receives callbacks from the WeChat SDK in a plain Activity. onCreate and onNewIntent pass the
 * intent to WechatManager.handleIntent with this activity as the handler, and the SDK then calls
 * onReq or onResp. onResp turns authorization, share and merchant-transfer responses into result
 * objects, publishes them on the matching WechatManager callbacks and then finishes the activity.
 * The manager comes from a Hilt entry point and must be set in onCreate before any other callback
 * runs.
 */
package com.fendano.ysmfxs.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelbiz.WXOpenBusinessView
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.EntryPointAccessors
import dagger.hilt.components.SingletonComponent
import app.wechat.WechatAuthResult
import app.wechat.WechatManager
import app.wechat.WechatMerchantTransferResult
import app.wechat.WechatShareResultEvent

class WXEntryActivity : Activity(), IWXAPIEventHandler {

    /**
     * The activity is not injected, so this interface lets it fetch the singleton WechatManager
     * from the application component.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface WechatEntryPoint {
        fun wechatManager(): WechatManager
    }

    /**
     * This is set in onCreate. onNewIntent and onResp read it and assume onCreate has already run.
     */
    private lateinit var wechatManager: WechatManager

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // ensureRegistered runs before handleIntent so the SDK is registered when it dispatches
        // the intent.
        wechatManager = EntryPointAccessors.fromApplication(
            applicationContext,
            WechatEntryPoint::class.java,
        ).wechatManager().also { it.ensureRegistered() }
        // A blank app id becomes "unknown" rather than an empty value.
        val wxAppId = wechatManager.appId.ifBlank { "unknown" }
        val packageName = packageName
        "[WX-AUTH] WXEntryActivity.onCreate: wxAppId=$wxAppId, packageName=$packageName"
        wechatManager.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls return the newest intent. A null intent returns
        // early and is not handled.
        setIntent(intent)
        wechatManager.handleIntent(intent ?: return, this)
    }

    override fun onReq(req: BaseReq?) {
        "onReq: type=${req?.type}"
    }

    override fun onResp(resp: BaseResp?) {
        // Registration is checked again here because this callback can follow onNewIntent as well
        // as onCreate.
        wechatManager.ensureRegistered()
        val wxAppId = wechatManager.appId.ifBlank { "unknown" }
        val packageName = packageName
        "[WX-AUTH] onResp: wxAppId=$wxAppId, packageName=$packageName, type=${resp?.type}, errCode=${resp?.errCode}"
        when (resp) {
            is SendAuth.Resp -> {
                val resolvedAppId = wechatManager.appId.ifBlank { "unknown" }
                val cachedAppId = wechatManager.prefs.cachedWxAppId
                "[WX-AUTH] authCallback: wxAppId=$resolvedAppId, cachedWxAppId=$cachedAppId, packageName=${wechatManager.context.packageName}, errCode=${resp.errCode}, hasCode=${resp.code != null}, state=${resp.state}, scene=${wechatManager.sceneFromState(resp.state)}"
                // resp.code may be null (for example on cancel), so subscribers must check errCode
                // and code rather than assume a code.
                wechatManager.authCallback.publish(
                    WechatAuthResult(
                        code = resp.code,
                        errCode = resp.errCode,
                        state = resp.state,
                    )
                )
            }
            is SendMessageToWX.Resp -> {
                "收到微信分享回调: errCode=${resp.errCode}"
                wechatManager.shareCallback.publish(WechatShareResultEvent(resp.errCode))
            }
            is WXOpenBusinessView.Resp -> {
                "收到微信商家转账确认回调: errCode=${resp.errCode}, businessType=${resp.businessType}, extMsg=${resp.extMsg}, errStr=${resp.errStr}"
                // All four response fields are passed on, so subscribers can read errStr and
                // extMsg as well as errCode.
                wechatManager.transferCallback.publish(
                    WechatMerchantTransferResult(
                        errCode = resp.errCode,
                        errStr = resp.errStr,
                        extMsg = resp.extMsg,
                        businessType = resp.businessType,
                    )
                )
            }
        }
        // This runs for every response type, including types the when does not match, which
        // publish nothing. onReq does not finish the activity.
        finish()
    }
}
