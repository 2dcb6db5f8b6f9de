/*
 * Builds a Compose outline for a rectangle with one edge replaced by a quadratic curve that bends
 * outward or inward by a pixel amount. The arc size, the edge (POSITION) and the bend (DIRECTION)
 * are fixed at construction. createOutline picks one of eight path recipes from the edge and bend,
 * scales it to the layout size, closes it and wraps it as a generic outline.
 */
package dev.quaderen.shapeofcomposable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.abs

data class ArcShape(
    internal val arcSizePx: Float,
    internal val position: POSITION = POSITION.BOTTOM,
    internal val direction: DIRECTION = DIRECTION.OUTSIDE
) : ShapeOfComposable {

    /**
     * Dp variant: arcSize is turned into pixels with the given density.
     */
    constructor(
        arcSize: Dp,
        position: POSITION,
        direction: DIRECTION,
        density: Density
    ) : this(with(density) { arcSize.toPx() }, position, direction)

    /**
     * The sign is dropped, so -20f and 20f give the same outline; only DIRECTION decides which way
     * the curve bends.
     */
    private val sizePx: Float = abs(arcSizePx)
    sealed interface POSITION {
        object START : POSITION
        object TOP: POSITION
        object END : POSITION
        object BOTTOM : POSITION
    }

    sealed interface DIRECTION{
        object INSIDE : DIRECTION
        object OUTSIDE: DIRECTION
    }

    /**
     * The layoutDirection and density arguments are never read. START is always the left edge,
     * even in right-to-left layouts, and the pixel size stays as it was built.
     */
    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        when (position) {
            is POSITION.START -> {
                when (direction) {
                    is DIRECTION.INSIDE -> {
                        // Each branch draws the three straight sides and the curve; close supplies
                        // the last side. The curve's midpoint is a quarter of each endpoint plus
                        // half the control point. With the control at x = 2·sizePx and both
                        // endpoints at x = 0, the left edge dips to x = sizePx at mid-height, so
                        // sizePx 20 gives x = 20.
                        path.moveTo(size.width, 0f)
                        path.lineTo(0f, 0f)
                        path.quadraticBezierTo(
                            sizePx * 2, // Move the control point further to the right
                            size.height / 2, // Keep the Y position the same (centered)
                            0f,
                            size.height
                        ) // End point remains the same
                        path.lineTo(size.width, size.height)
                    }

                    is DIRECTION.OUTSIDE -> {
                        path.moveTo(size.width, 0f)
                        // The corners sit sizePx in from the left. The control at -sizePx puts the
                        // midpoint at 0.25s - 0.5s + 0.25s = 0, so the bulge just touches x = 0 at
                        // mid-height.
                        path.lineTo(sizePx, 0f)
                        path.quadraticBezierTo(
                            -sizePx,
                            size.height / 2,
                            sizePx,
                            size.height
                        )
                        path.lineTo(size.width, size.height)
                    }
                }
            }

            is POSITION.TOP -> {
                when (direction) {
                    is DIRECTION.INSIDE -> {
                        path.moveTo(0f, size.height)
                        path.lineTo(0f, 0f)
                        // The midpoint lies at y = 0.5·2·sizePx = sizePx, so the top edge sags
                        // sizePx into the shape.
                        path.quadraticBezierTo(size.width / 2, 2 * sizePx, size.width, 0f)
                        path.lineTo(size.width, size.height)
                    }

                    is DIRECTION.OUTSIDE -> {
                        // As on the START outside branch, the corners drop to y = sizePx and the
                        // curve peaks at y = 0.
                        path.moveTo(0f, sizePx)
                        path.quadraticBezierTo(size.width / 2, -sizePx, size.width, sizePx)
                        path.lineTo(size.width, size.height)
                        path.lineTo(0f, size.height)
                    }
                }
            }

            is POSITION.END -> {
                when (direction) {
                    is DIRECTION.INSIDE -> {
                        path.moveTo(0f, 0f)
                        path.lineTo(size.width, 0f)
                        // The mirror of START inside: the midpoint reaches x = width - sizePx.
                        path.quadraticBezierTo(
                            size.width - sizePx * 2, // Move the control point further to the left
                            size.height / 2, // Keep the Y position the same (centered)
                            size.width,
                            size.height
                        ) // End point remains the same
                        path.lineTo(0f, size.height)
                    }

                    is DIRECTION.OUTSIDE -> {
                        path.moveTo(0f, 0f)
                        // The midpoint works out to 0.25(w - s) + 0.5(w + s) + 0.25(w - s) = w, so
                        // the bulge meets the right bound.
                        path.lineTo(size.width - sizePx, 0f)
                        path.quadraticBezierTo(
                            size.width + sizePx, // Move the control point further to the right (outward)
                            size.height / 2, // Keep the vertical position centered
                            size.width - sizePx,
                            size.height
                        )
                        path.lineTo(0f, size.height)
                    }
                }
            }

            is POSITION.BOTTOM -> {
                when (direction) {
                    is DIRECTION.INSIDE -> {
                        path.moveTo(0f, 0f)
                        path.lineTo(0f, size.height)
                        // The midpoint reaches y = height - sizePx, pushing the bottom edge up
                        // into the shape.
                        path.quadraticBezierTo(
                            size.width / 2,
                            size.height - 2 * sizePx,
                            size.width,
                            size.height
                        ) // Inward control point
                        path.lineTo(size.width, 0f)
                    }

                    is DIRECTION.OUTSIDE -> {
                        path.moveTo(0f, 0f)
                        // The corners sit at height - sizePx and the curve's midpoint lands
                        // exactly on y = height.
                        path.lineTo(0f, size.height - sizePx)
                        path.quadraticBezierTo(
                            size.width / 2,
                            size.height + sizePx, // Keep the control point below the rectangle
                            size.width,
                            size.height - sizePx
                        )
                        path.lineTo(size.width, 0f)
                    }
                }
            }
        }
        // Joins the last point back to the moveTo start, drawing the remaining straight side in
        // every branch.
        path.close()

        return Outline.Generic(path)
    }
}
