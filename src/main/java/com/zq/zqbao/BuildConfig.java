package com.zq.zqbao;

/** What the build would generate for this package; only DEBUG is read (push logging). */
public final class BuildConfig {
    public static final boolean DEBUG = false;
}
