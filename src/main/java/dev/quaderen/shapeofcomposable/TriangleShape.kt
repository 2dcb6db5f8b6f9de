package dev.quaderen.shapeofcomposable

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

/**
 * Triangle with one vertex on each of the start (left), end (right) and bottom edges. start and
 * end are fractions (0..1) of the height, bottom a fraction of the width, so (0f, 0f, 0.5f)
 * points down.
 */
data class TriangleShape(
    internal val start: Float,
    internal val end: Float,
    internal val bottom: Float
) : ShapeOfComposable {

    override fun createOutline(
        size: Size,
        layoutDirection: LayoutDirection,
        density: Density
    ): Outline {
        val path = Path()
        path.moveTo(0f, start * size.height)
        path.lineTo(size.width, end * size.height)
        path.lineTo(bottom * size.width, size.height)
        path.close()

        return Outline.Generic(path)
    }
}
