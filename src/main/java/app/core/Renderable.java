/*
 * Something drawable onto a Canvas that reports its width, height, size in bytes as a long and
 * whether it is ready.
 */
package app.core;

import android.graphics.Canvas;

public interface Renderable {
    void draw(Canvas canvas);

    int getHeight();

    long getSize();

    int getWidth();

    boolean isReady();
}
