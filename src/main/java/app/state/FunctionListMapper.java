/*
 * Adapts a Kotlin Function1 to ListMapper by passing the list to the function and returning its
 * result.
 */
package app.state;

import androidx.annotation.NonNull;

import app.error.Resolver;

import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * Maps a list by delegating to the given function
 */
public final class FunctionListMapper extends ListMapper {
    public final Function1 function;
    public FunctionListMapper(@NonNull Function1 function) {
        this.function = function;
    }

    @Override
    @NonNull
    public final Resolver map(@NonNull List<?> list) {
        // The cast throws ClassCastException if the function returns anything other than a
        // Resolver.
        return (Resolver) function.invoke(list);
    }
}
