/*
 * Click handler for an image inside a feedback thread message. It passes the message's full image
 * list and the tapped image's index to the supplied callback, so the callback can open that image
 * within the whole list.
 */
package com.zq.zqbao.feature.feedback;

import com.zq.zqbao.data.remote.model.FeedbackThreadMessage;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ImageClickAction implements Function0<Unit> {
    public final Function2<? super List<String>, ? super Integer, Unit> $callback;
    public final FeedbackThreadMessage $message;
    public final int $index;

    public ImageClickAction(Function2<? super List<String>, ? super Integer, Unit> function2, FeedbackThreadMessage feedbackThreadMessage, int i) {
        this.$callback = function2;
        this.$message = feedbackThreadMessage;
        this.$index = i;
    }

    @Override
    public final Unit invoke() {
        Function2<? super List<String>, ? super Integer, Unit> function2 = this.$callback;
        List<String> images = this.$message.getImages();
        // The index is boxed to Integer to match the callback's generic type.
        Integer num = this.$index;
        function2.invoke(images, num);
        return Unit.INSTANCE;
    }
}
