package dev.quaderen.shapeofcomposable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.cos
import kotlin.math.sin

/**
 * Star with the given number of points. Its 2 * points vertices lie 180 / points degrees apart,
 * alternately on the outer radius min(width, height) / 2 and on an inner radius of half that. The
 * first is an outer one at the top.
 */
data class StarShape(
    internal val points: Int
) : ShapeOfComposable {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val outerRadius = size.minDimension / 2
        for (i in 0 until 2 * points) {
            val radius = if (i % 2 == 0) outerRadius else outerRadius / 2
            val angle = Math.toRadians(-90.0 + i * 180.0 / points)
            val x = size.width / 2 + radius * cos(angle).toFloat()
            val y = size.height / 2 + radius * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()

        return Outline.Generic(path)
    }
}
