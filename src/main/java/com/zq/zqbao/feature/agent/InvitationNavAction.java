/*
 * Invitation screen handler: each kind logs its own tracking event on the view model, then runs
 * the callback vo.
 */
package com.zq.zqbao.feature.agent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvitationNavAction implements Function0 {
   public final int kind;
   public final AgentInvitationViewModel v;
   public final Function0 vo;

   public InvitationNavAction(AgentInvitationViewModel v, Function0 vo, int kind) {
      this.kind = kind;
      this.v = v;
      this.vo = vo;
   }

   @Override
   public final Object invoke() {
      // The event is sent before vo runs. Kind 0 logs my_invitation_swipe_back, 1
      // my_invitation_back and any other value my_invitation_rule_click.
      switch (this.kind) {
         case 0:
            this.v.trackEvent("my_invitation_swipe_back");
            this.vo.invoke();
            return Unit.INSTANCE;
         case 1:
            this.v.trackEvent("my_invitation_back");
            this.vo.invoke();
            return Unit.INSTANCE;
         default:
            this.v.trackEvent("my_invitation_rule_click");
            this.vo.invoke();
            return Unit.INSTANCE;
      }
   }
}
