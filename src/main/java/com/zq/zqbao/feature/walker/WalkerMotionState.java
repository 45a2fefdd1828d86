/*
 * Mutable holder for a walker animation's frame data: a four-slot sample buffer, scale values,
 * counters, timing fields and a host callback. targetScale starts at 2.0, every other number
 * starts at zero, and running starts false.
 */
package com.zq.zqbao.feature.walker;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class WalkerMotionState {

    public final Function0<Unit> host;

    public final float[] samples;
    public int frameCount;
    public float targetScale;
    public float scale;
    public boolean running;
    public int stepCount;
    public int phase;
    public long lastTime;
    public float speed;
    public float offset;
    public long startTime;

    public WalkerMotionState(Function0<Unit> host) {
        this.host = host;
        this.samples = new float[4];
        this.targetScale = 2.0f;
    }
}
