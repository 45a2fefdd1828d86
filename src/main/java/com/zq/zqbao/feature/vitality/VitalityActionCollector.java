/*
 * Flow collector that calls onTrigger when a Boolean emission is true, but only if it was built
 * with enabled set and consumed clear. In every other case it returns Unit without acting. The
 * three conditions are fixed at construction, so different conditions need a new collector.
 */
package com.zq.zqbao.feature.vitality;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.jvm.functions.Function0;

import kotlin.Unit;

public final class VitalityActionCollector implements FlowCollector {
  public final int kind;
  public final boolean enabled;
  public final boolean consumed;
  public final Function0 onTrigger;

  public VitalityActionCollector(boolean enabled, boolean consumed, Function0 onTrigger, int kind) {
    this.kind = kind;
    this.enabled = enabled;
    this.consumed = consumed;
    this.onTrigger = onTrigger;
  }

    @Override
    public final Object emit(Object value, Continuation continuation) {
        // Case 0 and every other kind run the same test below.
        switch (this.kind) {
            case 0:
                // Example: emitting true with enabled=true and consumed=false calls onTrigger
                // once. Emitting false, or a collector with enabled=false or consumed=true,
                // returns without calling it.
                if(!((Boolean)value).booleanValue() || !this.enabled || this.consumed) {
                    return Unit.INSTANCE;
                }
                this.onTrigger.invoke();
                return Unit.INSTANCE;
            default:
                if(!((Boolean)value).booleanValue() || !this.enabled || this.consumed) {
                    return Unit.INSTANCE;
                }
                this.onTrigger.invoke();
                return Unit.INSTANCE;
        }
    }
}
