/*
 * Provides Modifier extension functions that each wrap a shape in Modifier.clip, so the receiver's
 * content is clipped to that outline. The shapes come from this package (arc, bubble, diagonal,
 * polygon, star, triangle, dotted-edge cut corner, and a circle held by ShapeOfComposable), and
 * from Compose's CutCornerShape and RoundedCornerShape. Most shapes have overloads taking Dp,
 * pixel-named Float or CornerSize sizes. The Dp overloads of the arc and bubble shapes also take a
 * Density that defaults to LocalDensity.current, read during composition. No state is kept, and
 * each result is chained after the receiver, so its place in the modifier chain decides which
 * later modifiers are clipped.
 */
package dev.quaderen.shapeofcomposable.common

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.CutCornerShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import dev.quaderen.shapeofcomposable.ArcShape
import dev.quaderen.shapeofcomposable.BubbleShape
import dev.quaderen.shapeofcomposable.DiagonalShape
import dev.quaderen.shapeofcomposable.DottedEdgesCutCornerShape
import dev.quaderen.shapeofcomposable.PolygonShape
import dev.quaderen.shapeofcomposable.ShapeOfComposable
import dev.quaderen.shapeofcomposable.StarShape
import dev.quaderen.shapeofcomposable.TriangleShape

/**
 * Use the [arcShape] modifier to apply an Arc shape to the view.
 *
 * @param arcSize Arc max size.
 * @param position POSITION of the arc.
 * @param direction DIRECTION of the arc.
 * @param density Density object, use [LocalDensity.current] as the default.
 */
@Composable
fun Modifier.arcShape(
    arcSize: Dp,
    position: ArcShape.POSITION = ArcShape.POSITION.BOTTOM,
    direction: ArcShape.DIRECTION = ArcShape.DIRECTION.OUTSIDE,
    density: Density = LocalDensity.current,
) = clip(
    shape = ArcShape(
        arcSize = arcSize,
        position = position,
        direction = direction,
        density = density,
    )
)

/**
 * Float overload of arcShape: the value goes to ArcShape's arcSizePx parameter and no Density is
 * passed. Position and direction keep the same defaults as the Dp overload (BOTTOM, OUTSIDE).
 */
@Composable
fun Modifier.arcShape(
    arcSize: Float,
    position: ArcShape.POSITION = ArcShape.POSITION.BOTTOM,
    direction: ArcShape.DIRECTION = ArcShape.DIRECTION.OUTSIDE,
) = clip(
    shape = ArcShape(
        arcSizePx = arcSize,
        position = position,
        direction = direction,
    )
)

/**
 * Use the [bubbleShape] modifier to apply a bubble shape to the view.
 *
 * @param radius Radius size.
 * @param arrowWidth Arrow width.
 * @param arrowHeight Arrow height.
 * @param position Position of the arrow.
 * @param placement Placement of the arrow.
 * @param density Density object, use [LocalDensity.current] as the default.
 */
@Composable
fun Modifier.bubbleShape(
    radius: Dp = 0.dp,
    arrowWidth: Dp,
    arrowHeight: Dp,
    position: BubbleShape.POSITION = BubbleShape.POSITION.BOTTOM,
    placement: Float = 0.5f,
    density: Density = LocalDensity.current,
) = clip(
    shape = BubbleShape(
        radius = radius,
        arrowWidth = arrowWidth,
        arrowHeight = arrowHeight,
        position = position,
        placement = placement,
        density = density,
    )
)

/**
 * Per-corner Dp bubble: each radius defaults to 0.dp, so passing only radiusStartTop = 12.dp
 * leaves the other three corners square. arrowWidth and arrowHeight have no default and follow
 * defaulted parameters, so callers pass them by name unless every earlier argument is given
 * positionally.
 */
@Composable
fun Modifier.bubbleShape(
    radiusStartTop: Dp = 0.dp,
    radiusEndTop: Dp = 0.dp,
    radiusStartBottom: Dp = 0.dp,
    radiusEndBottom: Dp = 0.dp,
    arrowWidth: Dp,
    arrowHeight: Dp,
    position: BubbleShape.POSITION = BubbleShape.POSITION.BOTTOM,
    placement: Float = 0.5f,
    density: Density = LocalDensity.current,
) = clip(
    shape = BubbleShape(
        radiusStartTop = radiusStartTop,
        radiusEndTop = radiusEndTop,
        radiusStartBottom = radiusStartBottom,
        radiusEndBottom = radiusEndBottom,
        arrowWidth = arrowWidth,
        arrowHeight = arrowHeight,
        position = position,
        placement = placement,
        density = density,
    )
)

/**
 * Pixel-named single-radius bubble: unlike the Dp version, radiusPx has no default, so all three
 * sizes must be supplied. No Density is taken or forwarded.
 */
@Composable
fun Modifier.bubbleShape(
    radiusPx: Float,
    arrowWidthPx: Float,
    arrowHeightPx: Float,
    position: BubbleShape.POSITION = BubbleShape.POSITION.BOTTOM,
    placement: Float = 0.5f,
) = clip(
    shape = BubbleShape(
        radiusPx = radiusPx,
        arrowWidthPx = arrowWidthPx,
        arrowHeightPx = arrowHeightPx,
        position = position,
        placement = placement,
    )
)

/**
 * Pixel-named per-corner bubble: all four radii are required here, whereas the Dp per-corner
 * overload defaults each to zero.
 */
@Composable
fun Modifier.bubbleShape(
    radiusStartTopPx: Float,
    radiusEndTopPx: Float,
    radiusStartBottomPx: Float,
    radiusEndBottomPx: Float,
    arrowWidthPx: Float,
    arrowHeightPx: Float,
    position: BubbleShape.POSITION = BubbleShape.POSITION.BOTTOM,
    placement: Float = 0.5f,
) = clip(
    shape = BubbleShape(
        radiusStartTopPx = radiusStartTopPx,
        radiusEndTopPx = radiusEndTopPx,
        radiusStartBottomPx = radiusStartBottomPx,
        radiusEndBottomPx = radiusEndBottomPx,
        arrowWidthPx = arrowWidthPx,
        arrowHeightPx = arrowHeightPx,
        position = position,
        placement = placement,
    )
)

/**
 * Use the [diagonalShape] modifier to apply a diagonal shape to the view.
 *
 * @param angle Angle of the diagonal.
 * @param position Position of the angle.
 */
@Composable
fun Modifier.diagonalShape(
    angle: Float,
    position: DiagonalShape.POSITION = DiagonalShape.POSITION.TOP,
) = clip(
    shape = DiagonalShape(
        angle = angle,
        position = position,
    )
)

/**
 * Use the [polygonShape] modifier to apply a polygon to the view.
 *
 * @param sides Number of sides.
 */
@Composable
fun Modifier.polygonShape(
    sides: Int
) = clip(
    shape = PolygonShape(
        sides = sides
    )
)

/**
 * Use the [starShape] modifier to apply a star shape to the view.
 *
 * @param points Number of star points.
 */
@Composable
fun Modifier.starShape(
    points: Int
) = clip(
    shape = StarShape(
        points = points
    )
)

/**
 * Use the [triangleShape] modifier to apply a triangle shape to the view.
 */
@Composable
fun Modifier.triangleShape(
    start: Float,
    end: Float,
    bottom: Float,
) = clip(
    shape = TriangleShape(
        start = start,
        end = end,
        bottom = bottom,
    )
)

/**
 * Per-corner dotted-edge shape with Float dot radius and spacing. Each CornerSize defaults to
 * CornerSize(0.0f), a zero-pixel cut. The collection is passed through as given, including when it
 * is empty.
 */
@Composable
fun Modifier.dottedEdgesShape(
    startTopCutSize: CornerSize = CornerSize(0.0f),
    endTopCutSize: CornerSize = CornerSize(0.0f),
    startBottomCutSize: CornerSize = CornerSize(0.0f),
    endBottomCutSize: CornerSize = CornerSize(0.0f),
    dotPositions: Collection<DottedEdgesCutCornerShape.POSITION>,
    dotRadius: Float = 0.0f,
    dotSpacing: Float = 0.0f,
) = clip(
    shape = DottedEdgesCutCornerShape(
        startTopCutSize = startTopCutSize,
        endTopCutSize = endTopCutSize,
        startBottomCutSize = startBottomCutSize,
        endBottomCutSize = endBottomCutSize,
        dotPositions = dotPositions,
        dotRadius = dotRadius,
        dotSpacing = dotSpacing,
    )
)

/**
 * Same as the per-corner Float-dot overload, but one CornerSize is used for all four corners.
 */
@Composable
fun Modifier.dottedEdgesShape(
    cutSize: CornerSize = CornerSize(0.0f),
    dotPositions: Collection<DottedEdgesCutCornerShape.POSITION>,
    dotRadius: Float = 0.0f,
    dotSpacing: Float = 0.0f,
) = clip(
    shape = DottedEdgesCutCornerShape(
        cutSize = cutSize,
        dotPositions = dotPositions,
        dotRadius = dotRadius,
        dotSpacing = dotSpacing,
    )
)

/**
 * Dp dot radius and spacing. The collection parameter is named dotPosition here, unlike
 * dotPositions in the Float-dot overloads, so a named-argument call selects between them by that
 * name as well as by types. It is forwarded as dotPositions.
 */
@Composable
fun Modifier.dottedEdgesShape(
    startTopCutSize: CornerSize = CornerSize(0.0f),
    endTopCutSize: CornerSize = CornerSize(0.0f),
    startBottomCutSize: CornerSize = CornerSize(0.0f),
    endBottomCutSize: CornerSize = CornerSize(0.0f),
    dotPosition: Collection<DottedEdgesCutCornerShape.POSITION>,
    dotRadius: Dp = 0.dp,
    dotSpacing: Dp = 0.dp,
) = clip(
    shape = DottedEdgesCutCornerShape(
        startTopCutSize = startTopCutSize,
        endTopCutSize = endTopCutSize,
        startBottomCutSize = startBottomCutSize,
        endBottomCutSize = endBottomCutSize,
        dotPositions = dotPosition,
        dotRadius = dotRadius,
        dotSpacing = dotSpacing,
    )
)

/**
 * Uniform CornerSize cut with Dp dot sizes; the collection parameter again uses the dotPosition
 * name.
 */
@Composable
fun Modifier.dottedEdgesShape(
    cutSize: CornerSize = CornerSize(0.0f),
    dotPosition: Collection<DottedEdgesCutCornerShape.POSITION>,
    dotRadius: Dp = 0.dp,
    dotSpacing: Dp = 0.dp,
) = clip(
    shape = DottedEdgesCutCornerShape(
        cutSize = cutSize,
        dotPositions = dotPosition,
        dotRadius = dotRadius,
        dotSpacing = dotSpacing,
    )
)

/**
 * Dp cut sizes per corner together with Dp dot sizes; every size defaults to 0.dp, and no Density
 * parameter is taken here.
 */
@Composable
fun Modifier.dottedEdgesShape(
    startTopCutSize: Dp = 0.dp,
    endTopCutSize: Dp = 0.dp,
    startBottomCutSize: Dp = 0.dp,
    endBottomCutSize: Dp = 0.dp,
    dotPosition: Collection<DottedEdgesCutCornerShape.POSITION>,
    dotRadius: Dp = 0.dp,
    dotSpacing: Dp = 0.dp,
) = clip(
    shape = DottedEdgesCutCornerShape(
        startTopCutSize = startTopCutSize,
        endTopCutSize = endTopCutSize,
        startBottomCutSize = startBottomCutSize,
        endBottomCutSize = endBottomCutSize,
        dotPositions = dotPosition,
        dotRadius = dotRadius,
        dotSpacing = dotSpacing,
    )
)

/**
 * One Dp cut size for all four corners, with Dp dot sizes.
 */
@Composable
fun Modifier.dottedEdgesShape(
    cutSize: Dp = 0.dp,
    dotPosition: Collection<DottedEdgesCutCornerShape.POSITION>,
    dotRadius: Dp = 0.dp,
    dotSpacing: Dp = 0.dp,
) = clip(
    shape = DottedEdgesCutCornerShape(
        cutSize = cutSize,
        dotPositions = dotPosition,
        dotRadius = dotRadius,
        dotSpacing = dotSpacing,
    )
)

/**
 * CornerSize lets the caller pick pixels, Dp or a percentage. For example, CornerSize(50) is 50
 * percent of the shape's smaller side, so on a 100 by 40 px box each of the four corners is cut by
 * 20 px.
 */
@Composable
fun Modifier.cutCornerShape(
    cutSize: CornerSize = CornerSize(0.0f),
) = clip(
    shape = CutCornerShape(
        cutSize,
    )
)

/**
 * CutCornerShape converts the Dp using the density it is given when building the outline. For
 * example, 8.dp at density 2.5 gives a 20 px cut.
 */
@Composable
fun Modifier.cutCornerShape(
    cutSize: Dp = 0.dp,
) = clip(
    shape = CutCornerShape(
        cutSize,
    )
)

/**
 * The Float goes to CutCornerShape's pixel constructor, so 8f cuts 8 px on every screen density.
 */
@Composable
fun Modifier.cutCornerShape(
    cutSize: Float = 0.0f,
) = clip(
    shape = CutCornerShape(
        cutSize,
    )
)

/**
 * Maps this file's startTop-style names onto Compose's topStart-style parameters by name, so
 * argument order does not matter. Start and end follow the layout direction, so in right-to-left
 * layouts startTopCutSize cuts the top-right corner.
 */
@Composable
fun Modifier.cutCornerShape(
    startTopCutSize: CornerSize = CornerSize(0.0f),
    endTopCutSize: CornerSize = CornerSize(0.0f),
    startBottomCutSize: CornerSize = CornerSize(0.0f),
    endBottomCutSize: CornerSize = CornerSize(0.0f),
) = clip(
    shape = CutCornerShape(
        topStart = startTopCutSize,
        topEnd = endTopCutSize,
        bottomEnd = endBottomCutSize,
        bottomStart = startBottomCutSize,
    )
)

/**
 * Per-corner Dp cuts; each size is converted to pixels by CutCornerShape when the outline is
 * built.
 */
@Composable
fun Modifier.cutCornerShape(
    startTopCutSize: Dp = 0.dp,
    endTopCutSize: Dp = 0.dp,
    startBottomCutSize: Dp = 0.dp,
    endBottomCutSize: Dp = 0.dp,
) = clip(
    shape = CutCornerShape(
        topStart = startTopCutSize,
        topEnd = endTopCutSize,
        bottomEnd = endBottomCutSize,
        bottomStart = startBottomCutSize,
    )
)

/**
 * Per-corner pixel cuts; each defaults to 0.0f, which leaves that corner square.
 */
@Composable
fun Modifier.cutCornerShape(
    startTopCutSize: Float = 0.0f,
    endTopCutSize: Float = 0.0f,
    startBottomCutSize: Float = 0.0f,
    endBottomCutSize: Float = 0.0f,
) = clip(
    shape = CutCornerShape(
        topStart = startTopCutSize,
        topEnd = endTopCutSize,
        bottomEnd = endBottomCutSize,
        bottomStart = startBottomCutSize,
    )
)

/**
 * Takes no arguments and clips to the shape read from ShapeOfComposable.circleShape instead of
 * building a shape here.
 */
@Composable
fun Modifier.circleShape() = clip(
    shape = ShapeOfComposable.circleShape
)

/**
 * Despite the cutSize name, RoundedCornerShape uses the value as the corner radius. For example,
 * CornerSize(50) on a 100 by 40 px box gives a 20 px radius, which rounds both short ends fully.
 */
@Composable
fun Modifier.roundedCornerShape(
    cutSize: CornerSize = CornerSize(0.0f),
) = clip(
    shape = RoundedCornerShape(
        cutSize,
    )
)

/**
 * Dp radius for all corners; 8.dp at density 2 becomes a 16 px radius when RoundedCornerShape
 * builds the outline.
 */
@Composable
fun Modifier.roundedCornerShape(
    cutSize: Dp = 0.dp,
) = clip(
    shape = RoundedCornerShape(
        cutSize,
    )
)

/**
 * Pixel radius for all corners through RoundedCornerShape's Float constructor, so the value is not
 * scaled by density.
 */
@Composable
fun Modifier.roundedCornerShape(
    cutSize: Float = 0.0f,
) = clip(
    shape = RoundedCornerShape(
        cutSize,
    )
)

/**
 * Per-corner CornerSize radii, mapped by name to topStart, topEnd, bottomEnd and bottomStart. They
 * mirror in right-to-left layouts just as the cut-corner version does.
 */
@Composable
fun Modifier.roundedCornerShape(
    startTopCutSize: CornerSize = CornerSize(0.0f),
    endTopCutSize: CornerSize = CornerSize(0.0f),
    startBottomCutSize: CornerSize = CornerSize(0.0f),
    endBottomCutSize: CornerSize = CornerSize(0.0f),
) = clip(
    shape = RoundedCornerShape(
        topStart = startTopCutSize,
        topEnd = endTopCutSize,
        bottomEnd = endBottomCutSize,
        bottomStart = startBottomCutSize,
    )
)

/**
 * Per-corner Dp radii, each defaulting to 0.dp, which leaves that corner square.
 */
@Composable
fun Modifier.roundedCornerShape(
    startTopCutSize: Dp = 0.dp,
    endTopCutSize: Dp = 0.dp,
    startBottomCutSize: Dp = 0.dp,
    endBottomCutSize: Dp = 0.dp,
) = clip(
    shape = RoundedCornerShape(
        topStart = startTopCutSize,
        topEnd = endTopCutSize,
        bottomEnd = endBottomCutSize,
        bottomStart = startBottomCutSize,
    )
)

/**
 * Per-corner pixel radii; for example, startTopCutSize = 16f with the rest left at zero rounds
 * only the leading top corner by 16 px.
 */
@Composable
fun Modifier.roundedCornerShape(
    startTopCutSize: Float = 0.0f,
    endTopCutSize: Float = 0.0f,
    startBottomCutSize: Float = 0.0f,
    endBottomCutSize: Float = 0.0f,
) = clip(
    shape = RoundedCornerShape(
        topStart = startTopCutSize,
        topEnd = endTopCutSize,
        bottomEnd = endBottomCutSize,
        bottomStart = startBottomCutSize,
    )
)
