/*
 * Builds a speech-bubble outline as one Path with two subpaths: a closed triangle for the arrow,
 * then a rounded rectangle for the body. The Dp constructors convert every size to pixels once,
 * with the density given at construction, so createOutline's own density argument is not used. In
 * createOutline, the when on position draws the triangle and yields the body rectangle, and both
 * are then returned as a generic outline. For example, with a 100x100 size, BOTTOM, a 20 px wide
 * and 15 px high arrow, and placement 0.5, the arrow is (40, 85), (50, 100), (60, 85) and the body
 * is Rect(0, 0, 100, 85).
 */
package dev.quaderen.shapeofcomposable

import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection

/**
 * Rounded rectangle with a triangular arrow on one edge. The body is the bounds less
 * arrowHeightPx on the arrow's edge; the arrow's tip lies on the bounds' edge. placement (0..1)
 * puts the arrow's centre along that edge, from the left for TOP/BOTTOM and from the top for
 * START/END.
 */
data class BubbleShape(
    internal val radiusStartTopPx: Float,
    internal val radiusEndTopPx: Float,
    internal val radiusStartBottomPx: Float,
    internal val radiusEndBottomPx: Float,
    internal val arrowWidthPx: Float,
    internal val arrowHeightPx: Float,
    internal val position: POSITION = POSITION.BOTTOM,
    internal val placement: Float = 0.5f
) : ShapeOfComposable {

    /**
     * Gives all four corners the same pixel radius. Unlike the primary constructor, position and
     * placement have no defaults here.
     */
    constructor(
        radiusPx: Float,
        arrowWidthPx: Float,
        arrowHeightPx: Float,
        position: POSITION,
        placement: Float
    ) : this(radiusPx, radiusPx, radiusPx, radiusPx, arrowWidthPx, arrowHeightPx, position, placement)

    /**
     * The Dp values are fixed to pixels at this point, so a later density change does not alter
     * the shape.
     */
    constructor(
        radiusStartTop: Dp,
        radiusEndTop: Dp,
        radiusStartBottom: Dp,
        radiusEndBottom: Dp,
        arrowWidth: Dp,
        arrowHeight: Dp,
        position: POSITION,
        placement: Float,
        density: Density
    ) : this(
        with(density) { radiusStartTop.toPx() },
        with(density) { radiusEndTop.toPx() },
        with(density) { radiusStartBottom.toPx() },
        with(density) { radiusEndBottom.toPx() },
        with(density) { arrowWidth.toPx() },
        with(density) { arrowHeight.toPx() },
        position,
        placement
    )

    /**
     * Uses one radius for every corner and passes it through the per-corner Dp constructor.
     */
    constructor(
        radius: Dp,
        arrowWidth: Dp,
        arrowHeight: Dp,
        position: POSITION,
        placement: Float,
        density: Density
    ) : this(radius, radius, radius, radius, arrowWidth, arrowHeight, position, placement, density)

    /**
     * The four objects form a closed set, so each when on position needs no else branch.
     */
    sealed interface POSITION {
        object START : POSITION
        object TOP : POSITION
        object END : POSITION
        object BOTTOM : POSITION
    }

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        // placement is not clamped here, so the arrow's centre follows size times placement
        // wherever that falls.
        val halfArrow = arrowWidthPx / 2
        val alongX = size.width * placement
        val alongY = size.height * placement
        // START is always the left edge (x = 0) and END the right edge, whatever the
        // layoutDirection. The arrow's base lies on the body's edge and its tip on the bounds.
        val body = when (position) {
            is POSITION.START -> {
                // The arrow's base runs along x = arrowHeightPx, which is the body's left edge,
                // and its tip sits at x = 0.
                path.moveTo(arrowHeightPx, alongY - halfArrow)
                path.lineTo(0f, alongY)
                path.lineTo(arrowHeightPx, alongY + halfArrow)
                Rect(arrowHeightPx, 0f, size.width, size.height)
            }

            is POSITION.TOP -> {
                // The base lies on the body's top edge at y = arrowHeightPx, and the tip sits at y
                // = 0.
                path.moveTo(alongX - halfArrow, arrowHeightPx)
                path.lineTo(alongX, 0f)
                path.lineTo(alongX + halfArrow, arrowHeightPx)
                Rect(0f, arrowHeightPx, size.width, size.height)
            }

            is POSITION.END -> {
                // Mirrors START: the base lies at size.width - arrowHeightPx and the tip on the
                // right edge.
                path.moveTo(size.width - arrowHeightPx, alongY - halfArrow)
                path.lineTo(size.width, alongY)
                path.lineTo(size.width - arrowHeightPx, alongY + halfArrow)
                Rect(0f, 0f, size.width - arrowHeightPx, size.height)
            }

            is POSITION.BOTTOM -> {
                // The base lies on the body's bottom edge and the tip on the bounds' bottom edge.
                path.moveTo(alongX - halfArrow, size.height - arrowHeightPx)
                path.lineTo(alongX, size.height)
                path.lineTo(alongX + halfArrow, size.height - arrowHeightPx)
                Rect(0f, 0f, size.width, size.height - arrowHeightPx)
            }
        }
        // Joins the third arrow point back to the first, so the triangle is finished before
        // addRoundRect starts its own subpath.
        path.close()
        // The corner radii map to fixed left and right corners, so layoutDirection does not swap
        // them. Each CornerRadius uses the same value on both axes.
        path.addRoundRect(
            RoundRect(
                rect = body,
                topLeft = CornerRadius(radiusStartTopPx),
                topRight = CornerRadius(radiusEndTopPx),
                bottomRight = CornerRadius(radiusEndBottomPx),
                bottomLeft = CornerRadius(radiusStartBottomPx)
            )
        )

        // Generic is needed because the path is an arrow plus a body rather than a single
        // rectangle or rounded rectangle.
        return Outline.Generic(path)
    }
}
