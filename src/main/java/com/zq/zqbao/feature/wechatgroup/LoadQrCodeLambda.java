package com.zq.zqbao.feature.wechatgroup;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.CloseableKt;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;

import kotlinx.coroutines.CoroutineScope;

import qrcode.InviteQrCode;

import share.ShareImageUtil;

/**
 * Gets the group QR image, downloading it when the value is an http(s) URL and
 * otherwise encoding the text as a QR code, then saves it to the gallery.
 */
public final class LoadQrCodeLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String qrUrl;
    public final Context context;

    /**
     * The super call passes arity 2 because the lambda takes a scope and a completion.
     */
    public LoadQrCodeLambda(Continuation continuation, Context context, String str) {
        super(2, continuation);
        this.qrUrl = str;
        this.context = context;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        // A new instance is built for each start, carrying the same context and text. The value
        // argument is ignored.
        return new LoadQrCodeLambda(completion, this.context, this.qrUrl);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // This creates a fresh copy and runs its body once with Unit as the initial result.
        return ((LoadQrCodeLambda) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, so the body runs only on a normal start.
        ResultKt.throwOnFailure(result);
        String trim = StringsKt.trim(this.qrUrl).toString();
        Bitmap bitmap = null;
        Object image = null;
        if (!StringsKt.isBlank(trim)) {
            if (StringsKt.startsWith(trim, "http://", true) || StringsKt.startsWith(trim, "https://", true)) {
                Object downloaded;
                try {
                    URLConnection connection = new URL(trim).openConnection();
                    // Both timeouts are 10000 ms, so a stalled connect or read fails within 10
                    // seconds, is turned into a failure and gives a null bitmap.
                    connection.setConnectTimeout(10000);
                    connection.setReadTimeout(10000);
                    InputStream inputStream = connection.getInputStream();
                    try {
                        // decodeStream can return null for data that is not an image, and that
                        // leads to the FALSE result.
                        downloaded = BitmapFactory.decodeStream(inputStream);
                    } catch (Throwable th) {
                        // The stream is closed while the decode error is kept, then the error is
                        // rethrown to the outer catch.
                        CloseableKt.closeFinally(inputStream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(inputStream, null);
                } catch (Throwable th) {
                    // Errors from opening the URL, connecting or decoding all end up here as a
                    // failure value, not as an exception to the caller.
                    downloaded = ResultKt.createFailure(th);
                }
                if (!(downloaded instanceof Result.Failure)) {
                    // Only a non-failure value is kept, so image stays null after any error.
                    image = downloaded;
                }
                bitmap = (Bitmap) image;
            } else {
                // Non-URL text goes straight to the QR encoder with 860 and the trimmed text.
                bitmap = InviteQrCode.createQrBitmap(860, trim);
            }
        }
        if (bitmap == null) {
            return Boolean.FALSE;
        }
        // The bitmap is shared under the name "wechat_group_qr", and whatever shareBitmap returns
        // becomes the coroutine's result.
        return ShareImageUtil.shareBitmap(this.context, "wechat_group_qr", bitmap);
    }
}
