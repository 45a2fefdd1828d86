/*
 * Static helpers, each appending one fixed run of Compose PathBuilder commands. In each name, "To"
 * marks an absolute coordinate and "By" an offset from the current point. Parameters follow the
 * order of the commands. Void methods extend a builder the caller already holds. start* methods
 * create a new builder, begin with moveTo and return it for further calls. *CloseNodes methods
 * close the current subpath and return the builder's node list. appendFlags is a string helper
 * that uses no path.
 */
package vector.pathbuilders;

import androidx.compose.ui.graphics.vector.PathBuilder;

import java.util.List;

/**
 * Shared sequences of path commands used when building vector icons.
 */
public abstract class PathShapes {
    /**
     * Example: from (2,3), with x=10, dy=4, x2=5, dy2=-2, the points visited are (10,3), (10,7),
     * (5,7) and (5,5).
     */
    public static void horizontalToVerticalByHorizontalToVerticalBy(PathBuilder path, float x, float dy, float x2, float dy2) {
        path.horizontalLineTo(x);
        path.verticalLineToRelative(dy);
        path.horizontalLineTo(x2);
        path.verticalLineToRelative(dy2);
    }

    /**
     * Example: from (1,1), with dx=3, y=6, x2=0, dy2=2, the path passes (4,1), (4,6), (0,6) and
     * ends at (0,8).
     */
    public static void horizontalByVerticalToHorizontalToVerticalBy(PathBuilder path, float dx, float y, float x2, float dy2) {
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(y);
        path.horizontalLineTo(x2);
        path.verticalLineToRelative(dy2);
    }

    /**
     * The two horizontal steps are offsets and y is absolute, so the end x is the start x plus dx
     * plus dx2.
     */
    public static void horizontalByVerticalToHorizontalByVerticalBy(PathBuilder path, float dx, float y, float dx2, float dy2) {
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(y);
        path.horizontalLineToRelative(dx2);
        path.verticalLineToRelative(dy2);
    }

    /**
     * Same commands as horizontalToVerticalToHorizontalByVerticalToCloseNodes, but returns
     * nothing, so the caller can keep appending after the close.
     */
    public static void horizontalToVerticalToHorizontalByVerticalToClose(PathBuilder path, float x, float y, float dx2, float y2) {
        path.horizontalLineTo(x);
        path.verticalLineTo(y);
        path.horizontalLineToRelative(dx2);
        path.verticalLineTo(y2);
        path.close();
    }

    /**
     * The returned builder's current point is (startX+dx2, startY+dy+dy2). For example, start
     * (0,0), dy=5, dx2=2, dy2=-1 ends at (2,4).
     */
    public static PathBuilder startMoveToVerticalByLineBy(float startX, float startY, float dy, float dx2, float dy2) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.verticalLineToRelative(dy);
        path.lineToRelative(dx2, dy2);
        return path;
    }

    /**
     * The returned list holds every node in the builder, including commands appended before this
     * call, not only the three added here.
     */
    public static List horizontalByLineToCloseNodes(PathBuilder path, float dx, float x2, float y2) {
        path.horizontalLineToRelative(dx);
        path.lineTo(x2, y2);
        path.close();
        return path.getNodes();
    }

    /**
     * Closing before getNodes makes the returned nodes end with the close command.
     */
    public static List horizontalByVerticalToHorizontalToVerticalToCloseNodes(PathBuilder path, float dx, float y, float x2, float y2) {
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(y);
        path.horizontalLineTo(x2);
        path.verticalLineTo(y2);
        path.close();
        return path.getNodes();
    }

    /**
     * close finishes the previous subpath by joining it back to its start, and only then does
     * moveTo begin a new one. Reversing these two calls would close the new subpath instead.
     */
    public static void closeMoveToHorizontalTo(PathBuilder path, float startX, float startY, float x) {
        path.close();
        path.moveTo(startX, startY);
        path.horizontalLineTo(x);
    }

    /**
     * dy is applied from the new start, so the point reached is (startX, startY+dy).
     */
    public static void verticalToCloseMoveToVerticalBy(PathBuilder path, float y, float startX, float startY, float dy) {
        path.verticalLineTo(y);
        path.close();
        path.moveTo(startX, startY);
        path.verticalLineToRelative(dy);
    }

    /**
     * Booleans are written as "true" or "false". For example, (true, ", b=", false, ")") appends
     * "true, b=false)".
     */
    public static void appendFlags(StringBuilder stringBuilder, boolean first, String firstText, boolean second, String secondText) {
        stringBuilder.append(first);
        stringBuilder.append(firstText);
        stringBuilder.append(second);
        stringBuilder.append(secondText);
    }

    /**
     * Only absolute commands follow the moveTo, so the result does not depend on earlier state.
     * The path ends at (x, y2).
     */
    public static PathBuilder startMoveToLineToVerticalTo(float startX, float startY, float x, float y, float y2) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.lineTo(x, y);
        path.verticalLineTo(y2);
        return path;
    }

    public static List horizontalToVerticalToHorizontalByVerticalToCloseNodes(PathBuilder path, float x, float y, float dx2, float y2) {
        path.horizontalLineTo(x);
        path.verticalLineTo(y);
        path.horizontalLineToRelative(dx2);
        path.verticalLineTo(y2);
        path.close();
        return path.getNodes();
    }

    /**
     * After the close, moveTo sets the point that verticalLineTo draws from. The new segment runs
     * from (startX,startY) to (startX,y).
     */
    public static void closeMoveToVerticalTo(PathBuilder path, float startX, float startY, float y) {
        path.close();
        path.moveTo(startX, startY);
        path.verticalLineTo(y);
    }

    /**
     * The relative line is measured from the current point, and the next two steps then go to
     * absolute x and y. Example: from (2,2), dx=1, dy=1, x=8, y=0 passes (3,3), (8,3) and (8,0).
     */
    public static void lineByHorizontalToVerticalTo(PathBuilder path, float dx, float dy, float x, float y) {
        path.lineToRelative(dx, dy);
        path.horizontalLineTo(x);
        path.verticalLineTo(y);
    }

    /**
     * Only the last step is relative. x2 and dy2 together fix the end point at (x2, y+dy2).
     */
    public static void horizontalToVerticalToHorizontalToVerticalBy(PathBuilder path, float x, float y, float x2, float dy2) {
        path.horizontalLineTo(x);
        path.verticalLineTo(y);
        path.horizontalLineTo(x2);
        path.verticalLineToRelative(dy2);
    }

    /**
     * y comes before x because the vertical step is drawn first. close then joins the final point
     * (x, y) back to the subpath's start.
     */
    public static void lineByVerticalToHorizontalToClose(PathBuilder path, float dx, float dy, float y, float x) {
        path.lineToRelative(dx, dy);
        path.verticalLineTo(y);
        path.horizontalLineTo(x);
        path.close();
    }

    /**
     * Example: from (0,0), y=4, dx=3, y2=1, x2=9 visits (0,4), (3,4), (3,1) and (9,1).
     */
    public static void verticalToHorizontalByVerticalToHorizontalTo(PathBuilder path, float y, float dx, float y2, float x2) {
        path.verticalLineTo(y);
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(y2);
        path.horizontalLineTo(x2);
    }

    /**
     * Example: start (1,1), dy=2, dx=4, y=0 leaves the builder at (5,0), ready for further
     * commands.
     */
    public static PathBuilder startMoveToVerticalByHorizontalByVerticalTo(float startX, float startY, float dy, float dx, float y) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.verticalLineToRelative(dy);
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(y);
        return path;
    }

    /**
     * Like horizontalToVerticalToHorizontalByVerticalToCloseNodes, except the first vertical step
     * is relative (dy) rather than absolute.
     */
    public static List horizontalToVerticalByHorizontalByVerticalToCloseNodes(PathBuilder path, float x, float dy, float dx2, float y2) {
        path.horizontalLineTo(x);
        path.verticalLineToRelative(dy);
        path.horizontalLineToRelative(dx2);
        path.verticalLineTo(y2);
        path.close();
        return path.getNodes();
    }

    /**
     * Unlike horizontalByLineToCloseNodes, the first step goes to an absolute x and nothing is
     * returned.
     */
    public static void horizontalToLineToClose(PathBuilder path, float x, float x2, float y2) {
        path.horizontalLineTo(x);
        path.lineTo(x2, y2);
        path.close();
    }

    /**
     * x ends the old subpath before the close, and x2 is the first absolute step of the new one.
     */
    public static void horizontalToCloseMoveToHorizontalTo(PathBuilder path, float x, float startX, float startY, float x2) {
        path.horizontalLineTo(x);
        path.close();
        path.moveTo(startX, startY);
        path.horizontalLineTo(x2);
    }

    /**
     * dx is added to the x reached by lineTo, so the path ends at (x+dx, y).
     */
    public static PathBuilder startMoveToLineToHorizontalBy(float startX, float startY, float x, float y, float dx) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.lineTo(x, y);
        path.horizontalLineToRelative(dx);
        return path;
    }

    /**
     * Example: from (5,5), dy=-2, x=1, y=9 passes (5,3), (1,3) and (1,9).
     */
    public static void verticalByHorizontalToVerticalTo(PathBuilder path, float dy, float x, float y) {
        path.verticalLineToRelative(dy);
        path.horizontalLineTo(x);
        path.verticalLineTo(y);
    }

    /**
     * The final step is an offset from the new start, ending at (startX+dx, startY).
     */
    public static void horizontalToCloseMoveToHorizontalBy(PathBuilder path, float x, float startX, float startY, float dx) {
        path.horizontalLineTo(x);
        path.close();
        path.moveTo(startX, startY);
        path.horizontalLineToRelative(dx);
    }

    /**
     * Example: start (0,0), dx=2, dy=3, x=7 ends the builder at (7,3).
     */
    public static PathBuilder startMoveToLineByHorizontalTo(float startX, float startY, float dx, float dy, float x) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.lineToRelative(dx, dy);
        path.horizontalLineTo(x);
        return path;
    }

    /**
     * Both vertical steps are relative, so the end y is the current y plus dy plus dy2.
     */
    public static void verticalByHorizontalToVerticalBy(PathBuilder path, float dy, float x, float dy2) {
        path.verticalLineToRelative(dy);
        path.horizontalLineTo(x);
        path.verticalLineToRelative(dy2);
    }

    /**
     * Draws an L shape from the new start: down or up to y, then across to x.
     */
    public static void closeMoveToVerticalToHorizontalTo(PathBuilder path, float startX, float startY, float y, float x) {
        path.close();
        path.moveTo(startX, startY);
        path.verticalLineTo(y);
        path.horizontalLineTo(x);
    }

    /**
     * Example: start (2,2), y=6, x=4, dy=-1 ends the returned builder at (4,5).
     */
    public static PathBuilder startMoveToVerticalToHorizontalToVerticalBy(float startX, float startY, float y, float x, float dy) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.verticalLineTo(y);
        path.horizontalLineTo(x);
        path.verticalLineToRelative(dy);
        return path;
    }

    /**
     * lineTo goes to an absolute (x, y), and close then draws back to the subpath's start.
     */
    public static void verticalByHorizontalByLineToClose(PathBuilder path, float dy, float dx, float x, float y) {
        path.verticalLineToRelative(dy);
        path.horizontalLineToRelative(dx);
        path.lineTo(x, y);
        path.close();
    }

    /**
     * The two vertical steps are absolute and the horizontal one is relative, so the builder ends
     * at (startX+dx, y2).
     */
    public static PathBuilder startMoveToVerticalToHorizontalByVerticalTo(float startX, float startY, float y, float dx, float y2) {
        PathBuilder path = new PathBuilder();
        path.moveTo(startX, startY);
        path.verticalLineTo(y);
        path.horizontalLineToRelative(dx);
        path.verticalLineTo(y2);
        return path;
    }
}
