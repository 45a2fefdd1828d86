/*
 * Handles two wallet actions on CashWithdrawViewModel. The withdraw click logs an event, reads one
 * snapshot of uiState, resolves a payment type and an amount from the selection with fallbacks to
 * first entries, then checks them against the withdrawable balance before calling submitWithdraw
 * or emitting a message on withdrawMessages.
 */
package com.zq.zqbao.feature.agent;


import com.zq.zqbao.data.remote.model.CashWithdrawAmountItem;
import com.zq.zqbao.data.remote.model.CashWithdrawPaymentMethod;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

/**
 * kind 0 handles the withdraw button. Any other kind logs a retry event and reloads through
 * refreshWithdrawInfo.
 */
public final class WithdrawAction implements Function0 {
   public final int kind;
   public final CashWithdrawViewModel v;

   public WithdrawAction(CashWithdrawViewModel v, int kind) {
      this.kind = kind;
      this.v = v;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0: {
            CashWithdrawViewModel v = this.v;
            // Logged before any check, so the click counts even when loading, submitting or
            // validation blocks the request.
            AgentEventLogKt.logEvent(v.eventTracker, "wallet_withdraw_click", "");
            // This single read of uiState drives every decision below; changes made meanwhile are
            // seen only on the next click.
            AgentWalletUiState state = (AgentWalletUiState) v.uiState.getValue();
            // While loading or submitting, the click does nothing further and no message is
            // emitted.
            if (!state.isLoading() && !state.isSubmitting()) {
               List methods = state.getPaymentMethods();
               Integer methodType = state.getSelectedMethodType();
               // No selected type falls back to the first method's type: methods [type 2, type 1]
               // give 2, and an empty list leaves methodType null.
               if (methodType == null) {
                  CashWithdrawPaymentMethod first = (CashWithdrawPaymentMethod) CollectionsKt.firstOrNull(methods);
                  if (first != null) {
                     methodType = first.getType();
                  } else {
                     methodType = null;
                  }
               }

               // Payment method of the selected type; nothing matches while no type is known
               CashWithdrawPaymentMethod method = null;
               Iterator iterator = methods.iterator();
               while (iterator.hasNext()) {
                  CashWithdrawPaymentMethod candidate = (CashWithdrawPaymentMethod) iterator.next();
                  // The first method whose type equals methodType wins; later methods of the same
                  // type are never looked at.
                  if (methodType != null && candidate.getType() == methodType.intValue()) {
                     method = candidate;
                     break;
                  }
               }

               CashWithdrawAmountItem item = null;
               if (method != null) {
                  List<CashWithdrawAmountItem> options = method.getOptions();
                  if (options != null) {
                     for (CashWithdrawAmountItem option : options) {
                        // A null selected option id matches no option, leaving item null so the
                        // fallback below applies.
                        Integer optionId = state.getSelectedOptionId();
                        if (optionId != null && option.getId() == optionId.intValue()) {
                           item = option;
                           break;
                        }
                     }
                  }
               }

               if (item == null) {
                  // Fall back to the first amount option of the selected payment method
                  CashWithdrawPaymentMethod fallbackMethod = null;
                  Iterator fallbackIterator = methods.iterator();
                  while (fallbackIterator.hasNext()) {
                     CashWithdrawPaymentMethod candidate = (CashWithdrawPaymentMethod) fallbackIterator.next();
                     if (methodType != null && candidate.getType() == methodType.intValue()) {
                        fallbackMethod = candidate;
                        break;
                     }
                  }
                  List<CashWithdrawAmountItem> options;
                  if (fallbackMethod != null && (options = fallbackMethod.getOptions()) != null) {
                     // Example: selected option id 7 not among that method's options [id 3 amount
                     // 10.0, id 4 amount 50.0] gives item id 3 and amount 10.0; a null or empty
                     // options list leaves item null.
                     item = (CashWithdrawAmountItem) CollectionsKt.firstOrNull(options);
                  }
               }

               double amount;
               if (item != null) {
                  amount = item.getAmount();
               } else {
                  amount = 0.0D;
               }

               int type;
               if (methodType != null) {
                  type = methodType;
               } else {
                  type = 0;
               }

               kotlinx.coroutines.flow.MutableSharedFlow<String> messages = v.withdrawMessages;
               // Zero amount or type 0 means nothing valid was resolved, so the user is asked to
               // pick both; a negative type also fails here.
               if (!(amount <= 0.0D) && type > 0) {
                  double available = state.getWithdrawableAmount();
                  // A negative withdrawable amount counts as 0, and shortfalls up to 1.0E-4 are
                  // tolerated: amount 10.0 with 9.99995 available submits, while 9.5 available
                  // (shortfall 0.5) emits the insufficient-balance message.
                  double shortfall = amount - (available < 0.0D ? 0.0D : available);
                  if (shortfall > 1.0E-4D) {
                     // tryEmit never suspends; the message is emitted only if the flow can take it
                     // without waiting.
                     messages.tryEmit("可提现额度不足");
                  } else {
                     v.submitWithdraw(amount, type);
                  }
               } else {
                  messages.tryEmit("请选择提现金额和提现方式");
               }
            }
            return Unit.INSTANCE;
         }
         default: {
            CashWithdrawViewModel v = this.v;
            // The retry event is logged before the reload starts.
            AgentEventLogKt.logEvent(v.eventTracker, "wallet_retry", "");
            v.refreshWithdrawInfo();
            return Unit.INSTANCE;
         }
      }
   }
}
