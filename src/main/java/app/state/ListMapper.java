package app.state;

import androidx.annotation.NonNull;

import app.error.Resolver;

import java.util.List;

/**
 * Maps a list of values to a Resolver
 */
public abstract class ListMapper {

    /**
     * Implementations must return a non-null Resolver, including for an empty list.
     */
    @NonNull
    public abstract Resolver map(@NonNull List<?> list);

}
