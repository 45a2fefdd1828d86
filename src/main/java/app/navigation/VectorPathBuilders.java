/*
 * Static helpers that append fixed runs of commands to a Compose PathBuilder. A path begins with
 * one of the start methods, each of which creates a new PathBuilder and moves to (x, y). The void
 * helpers then append segments to that builder. A method ending in Nodes closes the subpath and
 * returns the builder's node list. Parameters named lineX or lineY draw to absolute coordinates,
 * while dx and dy are offsets from the current point. changedController works on a Composer
 * instead of a path.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.navigation.NavHostController;

import java.util.List;

public abstract class VectorPathBuilders {
    /**
     * Opens a new subpath in an existing builder. It draws a horizontal line to absolute x lineX,
     * then a vertical line of length dy. Example: (1, 2, 5, 3) ends at (5, 5).
     */
    public static void moveHorizontalVertical(PathBuilder pathBuilder, float x, float y, float lineX, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(lineX);
        pathBuilder.verticalLineToRelative(dy);
    }

    /**
     * Finishes the current subpath with a vertical line to lineY and a close back to its start. It
     * then opens the next subpath at (moveX, moveY) with a horizontal line to lineX, left open for
     * the caller.
     */
    public static void closeAndMoveHorizontal(PathBuilder pathBuilder, float lineY, float moveX, float moveY, float lineX) {
        pathBuilder.verticalLineTo(lineY);
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.horizontalLineTo(lineX);
    }

    public static void moveRelativeHorizontalVertical(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
    }

    public static void closeAndMoveRelativeHorizontal(PathBuilder pathBuilder, float lineY, float moveX, float moveY, float dx) {
        pathBuilder.verticalLineTo(lineY);
        pathBuilder.close();
        pathBuilder.moveTo(moveX, moveY);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * The returned builder is left open at (x + dx, y); callers keep appending and finish with one
     * of the Nodes methods.
     */
    public static PathBuilder startPathHorizontal(float x, float y, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    /**
     * Draws nothing: the pen lands at (x + dx, y + dy). Example: (1, 1, 2, 3) gives (3, 4).
     */
    public static PathBuilder startPathMoveRelative(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.moveToRelative(dx, dy);
        return pathBuilder;
    }

    /**
     * Example: (2, 3, 10, 8, -4) moves to (2, 3), draws to (10, 3), then to (10, 8), and ends at
     * (6, 8).
     */
    public static PathBuilder startPathHorizontalVertical(float x, float y, float lineX, float lineY, float dx) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(lineX);
        pathBuilder.verticalLineTo(lineY);
        pathBuilder.horizontalLineToRelative(dx);
        return pathBuilder;
    }

    public static List closeHorizontalNodes(PathBuilder pathBuilder, float dx) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Continuing from (6, 8) with dx 5 and lineY 0, this draws to (11, 8) and (11, 0) before
     * closing. The returned list holds every node in the builder, not only these.
     */
    public static List closeHorizontalVerticalNodes(PathBuilder pathBuilder, float dx, float lineY) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(lineY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Draws two straight lines, then closes back to the subpath's start. The result is a triangle
     * only when the current point is that start.
     */
    public static List closeTriangleNodes(PathBuilder pathBuilder, float x1, float y1, float x2, float y2) {
        pathBuilder.lineTo(x1, y1);
        pathBuilder.lineTo(x2, y2);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    /**
     * Closes first, so (x, y) begins a new subpath instead of extending the closed one.
     */
    public static void closeMoveHorizontalRelative(PathBuilder pathBuilder, float x, float y, float dx) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
    }

    public static void lineVerticalHorizontalRelative(PathBuilder pathBuilder, float x, float y, float dy, float dx) {
        pathBuilder.lineTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * Expects the caller to have a replace group open. It ends that group, starts a sibling keyed
     * by key, and leaves that one for the caller to end. It returns true when navHostController is
     * a different instance from the one the composer recorded at this point before.
     */
    public static boolean changedController(Composer composer, int key, NavHostController navHostController) {
        composer.endReplaceGroup();
        composer.startReplaceGroup(key);
        return composer.changedInstance(navHostController);
    }

    public static PathBuilder startPathVertical(float x, float y, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.verticalLineToRelative(dy);
        return pathBuilder;
    }

    public static PathBuilder startPathLine(float x, float y, float x1, float y1) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineTo(x1, y1);
        return pathBuilder;
    }

    public static PathBuilder startPathRelativeZigzag(float x, float y, float dx, float dy, float dx2) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        return pathBuilder;
    }

    public static List closeHorizontalLineNodes(PathBuilder pathBuilder, float lineX) {
        pathBuilder.horizontalLineTo(lineX);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static List closeHorizontalVerticalLineNodes(PathBuilder pathBuilder, float lineX, float lineY) {
        pathBuilder.horizontalLineTo(lineX);
        pathBuilder.verticalLineTo(lineY);
        pathBuilder.close();
        return pathBuilder.getNodes();
    }

    public static void horizontalVerticalRelativeSteps(PathBuilder pathBuilder, float lineX, float dy, float dx) {
        pathBuilder.horizontalLineTo(lineX);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
    }

    /**
     * A two-step staircase built only from offsets, so its shape is the same wherever it starts.
     * Example: (2, 1, 2, 1) from (0, 0) ends at (4, 2).
     */
    public static void relativeStairSteps(PathBuilder pathBuilder, float dx, float dy, float dx2, float dy2) {
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx2);
        pathBuilder.verticalLineToRelative(dy2);
    }

    public static void closeMoveLine(PathBuilder pathBuilder, float x, float y, float x1, float y1) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineTo(x1, y1);
    }

    public static PathBuilder startPathHorizontalAbsolute(float x, float y, float lineX) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineTo(lineX);
        return pathBuilder;
    }

    public static PathBuilder startPathLineRelative(float x, float y, float dx, float dy) {
        PathBuilder pathBuilder = new PathBuilder();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
        return pathBuilder;
    }

    /**
     * Example: from a subpath started at (0, 0) with (4, 3, 0), it passes (0, 4), (3, 4) and (3,
     * 0), then closes back to (0, 0).
     */
    public static void closeVerticalHorizontalShape(PathBuilder pathBuilder, float dy, float dx, float lineY) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(lineY);
        pathBuilder.close();
    }

    public static void closeMoveHorizontalVertical(PathBuilder pathBuilder, float x, float y, float dx, float lineY) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(lineY);
    }

    public static void closeVerticalHorizontalZigzag(PathBuilder pathBuilder, float lineY, float lineX, float lineY2) {
        pathBuilder.verticalLineTo(lineY);
        pathBuilder.horizontalLineTo(lineX);
        pathBuilder.verticalLineTo(lineY2);
        pathBuilder.close();
    }

    /**
     * Mixes modes: vertical steps are offsets, horizontal ones go to absolute x. Example: from (1,
     * 1) with (2, 5, -1, 0), the pen passes (1, 3), (5, 3) and (5, 2) and ends at (0, 2).
     */
    public static void verticalHorizontalZigzag(PathBuilder pathBuilder, float dy, float lineX, float dy2, float lineX2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineTo(lineX);
        pathBuilder.verticalLineToRelative(dy2);
        pathBuilder.horizontalLineTo(lineX2);
    }

    public static void closeHorizontalMove(PathBuilder pathBuilder, float lineX, float x, float y) {
        pathBuilder.horizontalLineTo(lineX);
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
    }

    public static void verticalHorizontalSteps(PathBuilder pathBuilder, float dy, float dx, float lineY, float dx2) {
        pathBuilder.verticalLineToRelative(dy);
        pathBuilder.horizontalLineToRelative(dx);
        pathBuilder.verticalLineTo(lineY);
        pathBuilder.horizontalLineToRelative(dx2);
    }

    /**
     * Closes, then starts a new subpath at (x, y) with one line to (x + dx, y + dy).
     */
    public static void closeMoveLineRelative(PathBuilder pathBuilder, float x, float y, float dx, float dy) {
        pathBuilder.close();
        pathBuilder.moveTo(x, y);
        pathBuilder.lineToRelative(dx, dy);
    }
}
