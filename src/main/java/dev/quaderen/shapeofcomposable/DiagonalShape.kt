package dev.quaderen.shapeofcomposable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.max
import kotlin.math.tan

/**
 * Outline that cuts one edge of the bounds on a slant of angle degrees. The cut is
 * d = tan(angle) * the edge's length. A positive angle moves the edge's first end (left for
 * TOP/BOTTOM, top for START/END) inward by d, a negative one moves its second end inward by -d.
 */
data class DiagonalShape(
    internal val angle: Float,
    internal val position: POSITION = POSITION.TOP
) : ShapeOfComposable {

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
        val edgeLength = when (position) {
            is POSITION.TOP, is POSITION.BOTTOM -> size.width
            is POSITION.START, is POSITION.END -> size.height
        }
        val d = tan(Math.toRadians(angle.toDouble())).toFloat() * edgeLength
        val firstCut = max(d, 0f)
        val secondCut = max(-d, 0f)
        // START always cuts the left edge (x = 0) and END the right edge, whatever the
        // layoutDirection.
        when (position) {
            is POSITION.START -> {
                path.moveTo(firstCut, 0f)
                path.lineTo(size.width, 0f)
                path.lineTo(size.width, size.height)
                path.lineTo(secondCut, size.height)
            }

            is POSITION.TOP -> {
                path.moveTo(0f, firstCut)
                path.lineTo(size.width, secondCut)
                path.lineTo(size.width, size.height)
                path.lineTo(0f, size.height)
            }

            is POSITION.END -> {
                path.moveTo(0f, 0f)
                path.lineTo(size.width - firstCut, 0f)
                path.lineTo(size.width - secondCut, size.height)
                path.lineTo(0f, size.height)
            }

            is POSITION.BOTTOM -> {
                path.moveTo(0f, 0f)
                path.lineTo(size.width, 0f)
                path.lineTo(size.width, size.height - secondCut)
                path.lineTo(0f, size.height - firstCut)
            }
        }
        path.close()

        return Outline.Generic(path)
    }
}
