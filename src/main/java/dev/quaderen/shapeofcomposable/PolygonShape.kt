package dev.quaderen.shapeofcomposable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.cos
import kotlin.math.sin

/**
 * Regular polygon on the circle of radius min(width, height) / 2 around the centre. The first
 * vertex is at the top, the others follow clockwise every 360 / sides degrees.
 */
data class PolygonShape(
    internal val sides: Int
) : ShapeOfComposable {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        val radius = size.minDimension / 2
        for (i in 0 until sides) {
            // -90 degrees is the top; y grows downward, so a growing angle turns clockwise.
            val angle = Math.toRadians(-90.0 + i * 360.0 / sides)
            val x = size.width / 2 + radius * cos(angle).toFloat()
            val y = size.height / 2 + radius * sin(angle).toFloat()
            if (i == 0) path.moveTo(x, y) else path.lineTo(x, y)
        }
        path.close()

        return Outline.Generic(path)
    }
}
