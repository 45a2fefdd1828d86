package app.state;

import androidx.annotation.NonNull;

/**
 * Dispatches this action to the given visitor
 */
public abstract class ActionHandler {

    /**
     * The concrete action chooses which ActionVisitor method runs. Callers must pass a non-null
     * visitor.
     */
    public abstract void dispatch(@NonNull ActionVisitor visitor);

}
