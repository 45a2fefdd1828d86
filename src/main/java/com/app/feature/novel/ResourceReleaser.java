/*
 * DisposableEffect result whose dispose returns immediately whatever classId is stored, so leaving
 * composition through it changes no state.
 */
package com.app.feature.novel;

public final class ResourceReleaser implements androidx.compose.runtime.DisposableEffectResult {
    public final int classId;

    public ResourceReleaser(int i) {
        this.classId = i;
    }

    private final void releaseResources() {
    }

    private final void resetState() {
    }

    @Override // androidx.compose.runtime.DisposableEffectResult
    public final void dispose() {
        switch (this.classId) {
            case 0:
                return;
            default:
                return;
        }
    }
}
