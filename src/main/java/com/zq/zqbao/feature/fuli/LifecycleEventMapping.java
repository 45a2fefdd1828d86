/*
 * Builds, once at class load, an array indexed by Lifecycle.Event ordinal so that a switch on an
 * event can use small case numbers. Any event other than ON_STOP and ON_START reads 0.
 */
package com.zq.zqbao.feature.fuli;

import androidx.lifecycle.Lifecycle;

// Switch table over lifecycle events: ON_STOP -> 1, ON_START -> 2.
public abstract class LifecycleEventMapping {
  public static final int[] $SwitchMap$androidx$lifecycle$Lifecycle$Event;

  static {
    int[] iArr = new int[Lifecycle.Event.values().length];
    // If the lifecycle library at runtime lacks the constant, the NoSuchFieldError is swallowed
    // and that slot stays 0.
    try {
      iArr[Lifecycle.Event.ON_STOP.ordinal()] = 1;
    } catch (NoSuchFieldError unused) {
    }
    try {
      iArr[Lifecycle.Event.ON_START.ordinal()] = 2;
    } catch (NoSuchFieldError unused2) {
    }
    $SwitchMap$androidx$lifecycle$Lifecycle$Event = iArr;
  }
}
