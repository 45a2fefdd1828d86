/*
 * Runs an invitation-list reload on the view model, chosen by kind.
 */
package com.zq.zqbao.feature.agent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class InvitationRetryAction implements Function0 {
   public final int kind;
   public final AgentInvitationViewModel v;

   public InvitationRetryAction(AgentInvitationViewModel v, int kind) {
      this.kind = kind;
      this.v = v;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         // Kind 0 logs my_invitation_retry and starts over with loadInitialData; any other value,
         // negative included, just calls loadMore and logs nothing.
         case 0:
            this.v.trackEvent("my_invitation_retry");
            this.v.loadInitialData();
            return Unit.INSTANCE;
         case 1:
            this.v.loadMore();
            return Unit.INSTANCE;
         default:
            this.v.loadMore();
            return Unit.INSTANCE;
      }
   }
}
