/*
 * Runs one of three poster share actions, each first reporting a channel name through onShare.
 * Kinds 0 and 1 send the rendered GraphicsLayer through the WechatManager to a chat or the
 * timeline when it reports ready, else show a toast; other kinds save the poster to the album
 * using three MutableState holders.
 */
package com.zq.zqbao.feature.agent;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.compose.ui.graphics.layer.GraphicsLayer;

import com.zq.zqbao.data.remote.model.AgentShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.CoroutineScope;
import app.compose.dispatch.ToastUtils;
import app.wechat.WechatManager;

public final class ShareAction implements Function0 {

   public final int kind;
   public final Function1 onShare;
   /**
    * Typed Object because api, shareInfo and message hold a WechatManager, AgentShareInfo and
    * String for kinds 0 and 1, but three MutableState objects for the save kind.
    */
   public final Object api;
   public final CoroutineScope scope;
   public final Context context;
   public final GraphicsLayer layer;
   public final Object shareInfo;
   public final Object message;

   /**
    * Fixes kind to 2; the parameter order (scope, layer, context, then the states) differs from
    * the other constructor.
    */
   public ShareAction(Function1 onShare, CoroutineScope scope, GraphicsLayer layer, Context context, MutableState api, MutableState shareInfo, MutableState message) {
      this.kind = 2;
      this.onShare = onShare;
      this.scope = scope;
      this.layer = layer;
      this.context = context;
      this.api = api;
      this.shareInfo = shareInfo;
      this.message = message;
   }

   /**
    * Use kind 0 or 1 here: any other value takes the save branch, which casts these fields to
    * MutableState and throws ClassCastException.
    */
   public ShareAction(Function1 onShare, WechatManager api, CoroutineScope scope, Context context, GraphicsLayer layer, AgentShareInfo shareInfo, String message, int kind) {
      this.kind = kind;
      this.onShare = onShare;
      this.api = api;
      this.scope = scope;
      this.context = context;
      this.layer = layer;
      this.shareInfo = shareInfo;
      this.message = message;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            // onShare fires before the readiness check, so the channel is reported even when the
            // toast is shown instead of sharing.
            this.onShare.invoke("wechat");
            WechatManager manager = (WechatManager) this.api;
            if (manager.isWechatReady()) {
               ShareCardSenderKt.launchWechatShare(this.scope, this.layer, manager, (AgentShareInfo) this.shareInfo, (String) this.message);
            } else {
               ToastUtils.show(this.context, 0, "请先安装微信");
            }
            return Unit.INSTANCE;
         }
         case 1: {
            this.onShare.invoke("timeline");
            WechatManager manager = (WechatManager) this.api;
            if (manager.isWechatReady()) {
               SaveSharePosterActionKt.launchTimelineShare(this.scope, this.layer, manager, (AgentShareInfo) this.shareInfo, (String) this.message);
            } else {
               ToastUtils.show(this.context, 0, "请先安装微信");
            }
            return Unit.INSTANCE;
         }
         default: {
            this.onShare.invoke("save_image");
            SavePosterToAlbumActionKt.launchSavePoster(this.scope, this.layer, this.context, (MutableState) this.api, (MutableState) this.shareInfo, (MutableState) this.message);
            return Unit.INSTANCE;
         }
      }
   }
}
