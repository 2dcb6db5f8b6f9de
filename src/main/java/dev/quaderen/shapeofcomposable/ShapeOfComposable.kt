package dev.quaderen.shapeofcomposable

import androidx.compose.foundation.shape.CircleShape
import androidx.compose.ui.graphics.Shape

/**
 * Common type of the library's shapes. Every modifier in ExtendModifier clips to one of them.
 */
interface ShapeOfComposable : Shape {
    companion object {
        val circleShape: Shape = CircleShape
    }
}
