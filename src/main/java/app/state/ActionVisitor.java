/*
 * Declares the callbacks an ActionHandler dispatches to: enter, update and exit of an Item state,
 * each with a function to refresh or reset it, plus replacing one state with another or applying
 * one through a Resolver.
 */
package app.state;

import androidx.annotation.NonNull;

import app.error.Resolver;

import element.Item;

import kotlin.jvm.functions.Function1;

/**
 * Action Visitor
 */
public interface ActionVisitor {

    public void onEnter(@NonNull Item state, @NonNull Function1 refresh);

    public void onUpdate(@NonNull Item state, @NonNull Function1 refresh);

    public void onExit(@NonNull Item state, @NonNull Function1 reset);

    public void replaceState(@NonNull Item stateBefore, @NonNull Item stateCurrent, @NonNull Resolver resolver);

    public void applyState(@NonNull Item state, @NonNull Resolver resolver);

}
