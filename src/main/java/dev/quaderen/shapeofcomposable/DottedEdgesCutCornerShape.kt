package dev.quaderen.shapeofcomposable

import androidx.compose.foundation.shape.CornerSize
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.LayoutDirection
import kotlin.math.floor

/**
 * The bounds with each corner cut by a straight line, then a row of round dots of dotRadius,
 * dotSpacing apart edge to edge, taken out of each edge in dotPositions. The row is centred on the
 * straight part of the edge between its two cuts. Sizes are kept as given and turned into pixels
 * in createOutline: a Float is pixels, a Dp is converted with the density passed there.
 */
data class DottedEdgesCutCornerShape(
    internal val startTopCutSize: CornerSize,
    internal val endTopCutSize: CornerSize,
    internal val startBottomCutSize: CornerSize,
    internal val endBottomCutSize: CornerSize,
    internal val dotPositions: Collection<POSITION>,
    internal val dotRadius: CornerSize,
    internal val dotSpacing: CornerSize
) : ShapeOfComposable {

    constructor(
        startTopCutSize: CornerSize,
        endTopCutSize: CornerSize,
        startBottomCutSize: CornerSize,
        endBottomCutSize: CornerSize,
        dotPositions: Collection<POSITION>,
        dotRadius: Float,
        dotSpacing: Float
    ) : this(
        startTopCutSize, endTopCutSize, startBottomCutSize, endBottomCutSize,
        dotPositions, CornerSize(dotRadius), CornerSize(dotSpacing)
    )

    constructor(
        cutSize: CornerSize,
        dotPositions: Collection<POSITION>,
        dotRadius: Float,
        dotSpacing: Float
    ) : this(cutSize, cutSize, cutSize, cutSize, dotPositions, dotRadius, dotSpacing)

    constructor(
        startTopCutSize: Dp,
        endTopCutSize: Dp,
        startBottomCutSize: Dp,
        endBottomCutSize: Dp,
        dotPositions: Collection<POSITION>,
        dotRadius: Dp,
        dotSpacing: Dp
    ) : this(
        CornerSize(startTopCutSize), CornerSize(endTopCutSize), CornerSize(startBottomCutSize),
        CornerSize(endBottomCutSize), dotPositions, CornerSize(dotRadius), CornerSize(dotSpacing)
    )

    constructor(
        cutSize: Dp,
        dotPositions: Collection<POSITION>,
        dotRadius: Dp,
        dotSpacing: Dp
    ) : this(cutSize, cutSize, cutSize, cutSize, dotPositions, dotRadius, dotSpacing)

    /**
     * A constructor with Dp dots would have the JVM signature of the Float one beside it, so the
     * CornerSize forms with Dp dots are factories that are called in the same way.
     */
    companion object {
        operator fun invoke(
            startTopCutSize: CornerSize,
            endTopCutSize: CornerSize,
            startBottomCutSize: CornerSize,
            endBottomCutSize: CornerSize,
            dotPositions: Collection<POSITION>,
            dotRadius: Dp,
            dotSpacing: Dp
        ) = DottedEdgesCutCornerShape(
            startTopCutSize, endTopCutSize, startBottomCutSize, endBottomCutSize,
            dotPositions, CornerSize(dotRadius), CornerSize(dotSpacing)
        )

        operator fun invoke(
            cutSize: CornerSize,
            dotPositions: Collection<POSITION>,
            dotRadius: Dp,
            dotSpacing: Dp
        ) = invoke(cutSize, cutSize, cutSize, cutSize, dotPositions, dotRadius, dotSpacing)
    }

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
        val startTop = startTopCutSize.toPx(size, density)
        val endTop = endTopCutSize.toPx(size, density)
        val startBottom = startBottomCutSize.toPx(size, density)
        val endBottom = endBottomCutSize.toPx(size, density)
        val radius = dotRadius.toPx(size, density)
        val spacing = dotSpacing.toPx(size, density)

        // START is always the left edge (x = 0) and END the right edge, whatever the
        // layoutDirection.
        val path = Path()
        path.moveTo(startTop, 0f)
        path.lineTo(size.width - endTop, 0f)
        path.lineTo(size.width, endTop)
        path.lineTo(size.width, size.height - endBottom)
        path.lineTo(size.width - endBottom, size.height)
        path.lineTo(startBottom, size.height)
        path.lineTo(0f, size.height - startBottom)
        path.lineTo(0f, startTop)
        path.close()
        if (radius <= 0f) return Outline.Generic(path)

        val dots = Path()
        // Each edge's straight part runs from `from` to `to`; `at` places a dot's centre on it.
        fun addRow(from: Float, to: Float, at: (Float) -> Offset) {
            val length = to - from
            val count = floor((length + spacing) / (2 * radius + spacing)).toInt()
            val rowLength = count * 2 * radius + (count - 1) * spacing
            val first = from + (length - rowLength) / 2 + radius
            for (i in 0 until count) {
                dots.addOval(Rect(at(first + i * (2 * radius + spacing)), radius))
            }
        }
        for (position in dotPositions) {
            when (position) {
                is POSITION.START -> addRow(startTop, size.height - startBottom) { Offset(0f, it) }
                is POSITION.TOP -> addRow(startTop, size.width - endTop) { Offset(it, 0f) }
                is POSITION.END -> addRow(endTop, size.height - endBottom) { Offset(size.width, it) }
                is POSITION.BOTTOM -> addRow(startBottom, size.width - endBottom) {
                    Offset(it, size.height)
                }
            }
        }

        return Outline.Generic(Path.combine(PathOperation.Difference, path, dots))
    }
}
