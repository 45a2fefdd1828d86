/*
 * Captures the arguments of AgentScreensKt.AgentShareOverlay, including the WechatManager, share
 * info, visibility and four callbacks, so invoke can redraw the overlay from a Composer alone.
 */
package com.zq.zqbao.feature.agent;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import com.zq.zqbao.data.remote.model.AgentShareInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.wechat.WechatManager;

public final class ShareComposable implements Function2 {

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        ((Integer) changedArg).intValue();
        // Bit 0 is set on the stored mask to force the run and the result passes through
        // updateChangedFlags; the changed value given to invoke is read and discarded.
        AgentScreensKt.AgentShareOverlay(this.api, this.shareInfo, this.title, this.subtitle, this.visible, this.onOpen, this.onShare, this.onSave, this.onClose, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
   }

   /**
    * Fields appear after invoke in the source, but all are assigned here before any call;
    * arguments are stored as given, with no null checks.
    */
   public ShareComposable(WechatManager api, AgentShareInfo shareInfo, String title, String subtitle, boolean visible, Function0 onOpen, Function1 onShare, Function0 onSave, Function0 onClose, int flags) {
      this.api = api;
      this.shareInfo = shareInfo;
      this.title = title;
      this.subtitle = subtitle;
      this.visible = visible;
      this.onOpen = onOpen;
      this.onShare = onShare;
      this.onSave = onSave;
      this.onClose = onClose;
      this.flags = flags;
   }

   public final WechatManager api;
   public final AgentShareInfo shareInfo;
   public final String title;
   public final String subtitle;
   public final boolean visible;
   public final Function0 onOpen;
   public final Function1 onShare;
   public final Function0 onSave;
   public final Function0 onClose;
   public final int flags;

}
