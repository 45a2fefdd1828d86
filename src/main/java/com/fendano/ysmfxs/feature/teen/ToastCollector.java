/*
 * Shows each emitted String as a toast for the given Context, choosing the route by the type fixed
 * at construction. Type 0 and any unlisted type call Toast.makeText directly with short duration.
 * Types 1 and 2 skip null or empty strings and go through ToastUtils, with type 2 using showLong.
 * emit returns Unit without suspending.
 */
package com.fendano.ysmfxs.feature.teen;

import kotlin.Unit;

import android.content.Context;
import android.os.Handler;
import android.widget.Toast;

import app.compose.dispatch.ToastUtils;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class ToastCollector implements FlowCollector {
    public final Context $context;
    public final int type;

    public ToastCollector(Context context, int i) {
        this.type = i;
        this.$context = context;
    }

    @Override
    public final Object emit(Object obj, Continuation $completion) {
        switch (this.type) {
            case 0:
                // The value 0 is Toast.LENGTH_SHORT.
                Toast.makeText(this.$context, (String) obj, 0).show();
                break;
            case 1:
                String it = (String) obj;
                // Null and empty messages are dropped here, so no blank toast appears.
                if (it != null && !it.isEmpty()) {
                    Handler handler = ToastUtils.handler;
                    ToastUtils.show(this.$context, 0, it);
                }
                break;
            case 2:
                String it2 = (String) obj;
                if (it2 != null && !it2.isEmpty()) {
                    Handler handler2 = ToastUtils.handler;
                    ToastUtils.showLong(this.$context, it2);
                }
                break;
            default:
                Toast.makeText(this.$context, (String) obj, 0).show();
                break;
        }
        return Unit.INSTANCE;
    }
}
