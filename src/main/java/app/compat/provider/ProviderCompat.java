/*
 * Two static wrappers around content resolver and service binding calls. One opens a provider file
 * as an image stream and the other binds a service whose callbacks run on a given executor; they
 * share no state.
 */
package app.compat.provider;

import services.ResultCallback;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.Bundle;

import java.io.FileNotFoundException;
import java.util.concurrent.Executor;

public abstract class ProviderCompat {
    public static AssetFileDescriptor openAssetFile(ContentResolver contentResolver, Uri uri, Bundle bundle) throws FileNotFoundException {
        // Only content offered under an image MIME type matches; FileNotFoundException is thrown
        // when the provider has none, and the cancellation signal is null.
        return contentResolver.openTypedAssetFile(uri, "image/*", bundle, null);
    }

    public static boolean bindWithExecutor(Context context, Intent intent, Executor executor, ResultCallback resultCallback) {
        // The flag set is fixed; the result is true when the bind was started, and connection
        // events reach resultCallback on the executor.
        return context.bindService(intent, 4225, executor, resultCallback);
    }
}
