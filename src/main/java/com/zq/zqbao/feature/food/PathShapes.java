/*
 * Static helpers that add short runs of segments to a Compose PathBuilder, so vector paths can be
 * written as a few calls, plus a few layout helpers that scale design values into offset, clip and
 * spacer modifiers. The append methods change the builder in place and return nothing. The build
 * methods also close the current subpath and return the builder's nodes. The start methods make a
 * new builder that begins with moveTo. Each argument feeds the segment call in its position,
 * whatever its name, so the order of relative and absolute calls defines the shape.
 */
package com.zq.zqbao.feature.food;

import app.compat.ComposeJava;

import androidx.compose.foundation.layout.OffsetKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.vector.PathBuilder;
import androidx.compose.ui.unit.Dp;

import com.zq.zqbao.feature.fuli.FuliScreenKt;
import com.zq.zqbao.feature.fuli.FuliViewModel;

import java.util.List;

public abstract class PathShapes {
    /**
     * Draws a relative horizontal by dx1, an absolute vertical to y1, a relative horizontal by
     * dx2, an absolute vertical to y2, then closes. For example, from (0,0) the arguments 10, 5,
     * -10, 0 trace a 10 by 5 rectangle.
     */
    public static void appendQuad(PathBuilder b, float dx1, float y1, float dx2, float y2) {
        b.horizontalLineToRelative(dx1);
        b.verticalLineTo(y1);
        b.horizontalLineToRelative(dx2);
        b.verticalLineTo(y2);
        b.close();
    }

    /**
     * Leaves the subpath open: an absolute vertical to startY, then relative steps dx across and
     * dy down.
     */
    public static void appendStepLine(PathBuilder b, float startY, float dx, float dy) {
        b.verticalLineTo(startY);
        b.horizontalLineToRelative(dx);
        b.verticalLineToRelative(dy);
    }

    /**
     * The middle lineTo is absolute, so dx2 and dy are coordinates, not offsets. The final
     * horizontal ends at x = toX.
     */
    public static void appendZigzag(PathBuilder b, float dx, float dx2, float dy, float toX) {
        b.horizontalLineToRelative(dx);
        b.lineTo(dx2, dy);
        b.horizontalLineTo(toX);
    }

    /**
     * topY is used as a relative horizontal step, bottomRight as an absolute y and topLeft as an
     * absolute x, before the path closes back to its start.
     */
    public static void appendTrapezoid(PathBuilder b, float topY, float bottomRight, float topLeft) {
        b.horizontalLineToRelative(topY);
        b.verticalLineTo(bottomRight);
        b.horizontalLineTo(topLeft);
        b.close();
    }

    /**
     * Only the y offset is scaled. For example, factor 4 with scale 1.5 gives y 6, while x passes
     * through as given.
     */
    public static Modifier offsetByProduct(float factor, float scale, Modifier.Companion $this$offset, float x) {
        return ComposeJava.offset($this$offset, x, factor * scale);
    }

    /**
     * The radius goes through toDp, so it is multiplied by the metrics scale before the rounded
     * shape is built.
     */
    public static Modifier clipRounded(FoodMetrics d, float radius, Modifier $this$clip) {
        return ClipKt.clip($this$clip, ComposeJava.RoundedCornerShape(d.toDp(radius).getValue()));
    }

    public static void appendTriangleClose(PathBuilder b, float dx, float dx2, float dy) {
        b.lineTo(dx, dx2);
        b.horizontalLineTo(dy);
        b.close();
    }

    /**
     * The close comes before getNodes, so the returned list ends with the close node.
     */
    public static List buildStepPath(PathBuilder b, float dy, float startX) {
        b.verticalLineToRelative(dy);
        b.horizontalLineToRelative(startX);
        b.close();
        return b.getNodes();
    }

    public static List buildTriangleNodes(PathBuilder b, float startX, float startY, float dx) {
        b.lineTo(startX, startY);
        b.horizontalLineToRelative(dx);
        b.close();
        return b.getNodes();
    }

    public static List buildHookPath(PathBuilder b, float startX, float mid, float dx) {
        b.horizontalLineTo(startX);
        b.lineTo(mid, dx);
        b.close();
        return b.getNodes();
    }

    public static void appendTailPath(PathBuilder b, float dx, float dx2, float dy) {
        b.verticalLineToRelative(dx);
        b.horizontalLineToRelative(dx2);
        b.verticalLineTo(dy);
    }

    public static List buildNotchPath(PathBuilder b, float startY, float width, float height) {
        b.verticalLineTo(startY);
        b.horizontalLineToRelative(width);
        b.verticalLineTo(height);
        b.close();
        return b.getNodes();
    }

    public static List buildQuadNodes(PathBuilder b, float startX, float startY, float leftHeight, float topWidth) {
        b.lineTo(startX, startY);
        b.verticalLineToRelative(leftHeight);
        b.horizontalLineToRelative(topWidth);
        b.close();
        return b.getNodes();
    }

    public static void appendFoldPath(PathBuilder b, float dx, float dx2, float dy, float topWidth) {
        b.horizontalLineToRelative(dx);
        b.verticalLineToRelative(dx2);
        b.horizontalLineToRelative(dy);
        b.verticalLineTo(topWidth);
        b.close();
    }

    public static void appendSteps(PathBuilder b, float firstY, float firstX, float secondY, float secondX) {
        b.verticalLineToRelative(firstY);
        b.horizontalLineToRelative(firstX);
        b.verticalLineToRelative(secondY);
        b.horizontalLineTo(secondX);
    }

    public static void appendBracket(PathBuilder b, float width, float left, float top, float right) {
        b.verticalLineTo(width);
        b.horizontalLineToRelative(left);
        b.verticalLineToRelative(top);
        b.horizontalLineTo(right);
        b.close();
    }

    /**
     * Ends the current replace group and starts a new one keyed by cached, then asks whether this_
     * differs by identity from the value stored at that slot. The caller must already be inside a
     * replace group so the end call has a start to pair with.
     */
    public static boolean rememberChangedInstance(Composer $this$rememberChangedInstance, int cached, FuliViewModel this_) {
        $this$rememberChangedInstance.endReplaceGroup();
        $this$rememberChangedInstance.startReplaceGroup(cached);
        return $this$rememberChangedInstance.changedInstance(this_);
    }

    /**
     * Closes after the vertical segment and then moves to (dx2, dy), so the next segments start a
     * new subpath.
     */
    public static void appendBreakMove(PathBuilder b, float dx, float dx2, float dy) {
        b.verticalLineTo(dx);
        b.close();
        b.moveTo(dx2, dy);
    }

    public static void appendSlantStep(PathBuilder b, float startY, float startX, float dy, float dx) {
        b.verticalLineToRelative(startY);
        b.lineToRelative(startX, dy);
        b.horizontalLineToRelative(dx);
    }

    /**
     * As with appendBreakMove, the close comes before moveTo, so the builder is left positioned
     * for a fresh subpath.
     */
    public static void appendHalfStep(PathBuilder b, float dx, float dy, float dx2) {
        b.horizontalLineToRelative(dx);
        b.close();
        b.moveTo(dy, dx2);
    }

    public static void appendCurve(PathBuilder b, float hStart, float vStart, float dx, float dx2) {
        b.horizontalLineToRelative(hStart);
        b.verticalLineToRelative(vStart);
        b.lineToRelative(dx, dx2);
    }

    public static void appendTriangle(PathBuilder b, float x, float y, float startX) {
        b.lineTo(x, y);
        b.horizontalLineToRelative(startX);
        b.close();
    }

    /**
     * The spacer height is top times the metrics scale. $changed goes straight to Spacer.
     */
    public static void spacerHeight(FoodMetrics d, float top, Modifier.Companion $this$height, Composer $composer, int $changed) {
        SpacerKt.Spacer(ComposeJava.height($this$height, d.toDp(top).getValue()), $composer, $changed);
    }

    public static void appendWedge(PathBuilder b, float dx, float dx2, float dy) {
        b.lineToRelative(dx, dx2);
        b.horizontalLineTo(dy);
        b.close();
    }

    public static void appendDiagonal(PathBuilder b, float dx, float dy, float dx2) {
        b.lineToRelative(dx, dy);
        b.verticalLineToRelative(dx2);
        b.close();
    }

    /**
     * The width is resolved with getFuliDp against dpComposer and a zero flag mask, while the
     * Spacer itself is emitted into $composer.
     */
    public static void spacerWidth(int width, Composer dpComposer, Modifier.Companion $this$width, Composer $composer, int $changed) {
        SpacerKt.Spacer(ComposeJava.width($this$width, FuliScreenKt.getFuliDp(width, dpComposer, 0)), $composer, $changed);
    }

    /**
     * Starts at (left, offsetX), draws a relative line by (top, x), then an absolute vertical to
     * y. The builder is returned with its subpath still open.
     */
    public static PathBuilder startPathLine(float left, float offsetX, float top, float x, float y) {
        PathBuilder $this$apply = new PathBuilder();
        $this$apply.moveTo(left, offsetX);
        $this$apply.lineToRelative(top, x);
        $this$apply.verticalLineTo(y);
        return $this$apply;
    }

    /**
     * Starts at (startX, startY), draws an absolute horizontal to dx, then a relative vertical by
     * dy. The subpath is left open.
     */
    public static PathBuilder startPath(float startX, float startY, float dx, float dy) {
        PathBuilder $this$apply = new PathBuilder();
        $this$apply.moveTo(startX, startY);
        $this$apply.horizontalLineTo(dx);
        $this$apply.verticalLineToRelative(dy);
        return $this$apply;
    }

    /**
     * The moveTo between the two horizontals leaves a gap without closing the first piece.
     */
    public static void appendGap(PathBuilder b, float width, float dx, float dx2, float dy) {
        b.horizontalLineTo(width);
        b.moveTo(dx, dx2);
        b.horizontalLineTo(dy);
    }

    /**
     * The vertical is absolute to leftY and the line is absolute to (midX, topY). The close then
     * returns to the subpath start before the nodes are returned.
     */
    public static List buildArrowNodes(PathBuilder b, float leftY, float midX, float topY) {
        b.verticalLineTo(leftY);
        b.lineTo(midX, topY);
        b.close();
        return b.getNodes();
    }
}
