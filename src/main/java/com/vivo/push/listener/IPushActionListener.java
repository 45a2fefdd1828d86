/*
 * Callback with a single method that receives a state change as an int.
 */
package com.vivo.push.listener;

public interface IPushActionListener {
    void onStateChanged(int i);
}
