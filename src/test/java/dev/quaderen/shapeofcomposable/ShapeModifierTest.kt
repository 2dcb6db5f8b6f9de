/*
 * Tests each shape modifier by drawing a black 100x100 px box clipped by it in an offscreen scene
 * and then testing the alpha of chosen pixels. render, isKept, check and onEdge are shared
 * helpers. The edge index order in onEdge (START, TOP, END, BOTTOM) matches the order of every
 * POSITION list in the tests, so forEachIndexed's index doubles as the edge number.
 */
package dev.quaderen.shapeofcomposable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PixelMap
import androidx.compose.ui.graphics.toComposeImageBitmap
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import dev.quaderen.shapeofcomposable.common.arcShape
import dev.quaderen.shapeofcomposable.common.bubbleShape
import dev.quaderen.shapeofcomposable.common.circleShape
import dev.quaderen.shapeofcomposable.common.cutCornerShape
import dev.quaderen.shapeofcomposable.common.diagonalShape
import dev.quaderen.shapeofcomposable.common.dottedEdgesShape
import dev.quaderen.shapeofcomposable.common.polygonShape
import dev.quaderen.shapeofcomposable.common.roundedCornerShape
import dev.quaderen.shapeofcomposable.common.starShape
import dev.quaderen.shapeofcomposable.common.triangleShape
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

/** Renders a 100x100 px black box clipped by [shape] and returns its pixels. */
private fun render(density: Float = 1f, shape: @Composable Modifier.() -> Modifier): PixelMap {
    // The density maps dp to pixels, so at 2f, 10.dp becomes 20 px, while the scene stays 100x100
    // px.
    val scene = ImageComposeScene(100, 100, Density(density)) {
        Box(Modifier.fillMaxSize().shape().background(Color.Black))
    }
    // The finally block closes the scene even when rendering throws.
    try {
        return scene.render().toComposeImageBitmap().toPixelMap()
    } finally {
        scene.close()
    }
}

/**
 * The first value of the pair is x and the second is y. The 0.5 alpha threshold settles
 * anti-aliased edge pixels.
 */
private fun PixelMap.isKept(point: Pair<Int, Int>) = this[point.first, point.second].alpha > 0.5f

private fun PixelMap.check(kept: Pair<Int, Int>, cut: Pair<Int, Int>) {
    assertTrue(isKept(kept), "$kept should be kept")
    assertFalse(isKept(cut), "$cut should be cut away")
}

/** The pixel [depth] px in from edge 0..3 (START, TOP, END, BOTTOM) and [along] px along it. */
private fun onEdge(edge: Int, along: Int, depth: Int) = when (edge) {
    // 99 is the last pixel index in a 100 px box, so depth is measured from whichever edge is
    // named.
    0 -> depth to along
    1 -> along to depth
    2 -> 99 - depth to along
    else -> along to 99 - depth
}

class ShapeModifierTest {
    @Test
    fun arcShape() = render { arcShape(20f) }.check(kept = 50 to 90, cut = 2 to 97)

    /**
     * A 20 px high arrow at the bottom leaves the body ending at y = 80. At y = 95 the arrow spans
     * x 47.5 to 52.5, so (50, 95) is kept and (20, 90) is cut.
     */
    @Test
    fun bubbleShape() = render { bubbleShape(0f, 20f, 20f) }.check(kept = 50 to 95, cut = 20 to 90)

    /**
     * On the top edge, tan 45 times 100 cuts along y = 100 - x. (90, 50) lies below that line and
     * (10, 50) above it.
     */
    @Test
    fun diagonalShape() = render { diagonalShape(45f) }.check(kept = 90 to 50, cut = 10 to 50)

    /**
     * Four sides give a diamond with vertices at (50, 0), (100, 50), (50, 100) and (0, 50). (5, 5)
     * lies outside it.
     */
    @Test
    fun polygonShape() = render { polygonShape(4) }.check(kept = 50 to 3, cut = 5 to 5)

    /**
     * The point straight below the centre is the sixth vertex, an inner one at radius 25, so it
     * sits at (50, 75) and (50, 85) falls outside.
     */
    @Test
    fun starShape() = render { starShape(5) }.check(kept = 50 to 5, cut = 50 to 85)

    /**
     * The vertices are (0, 0), (100, 0) and (50, 100). At y = 90 the left side is at x = 45, so
     * (10, 90) is cut.
     */
    @Test
    fun triangleShape() = render { triangleShape(0f, 0f, 0.5f) }.check(kept = 50 to 90, cut = 10 to 90)

    @Test
    fun dottedEdgesShape() = render {
        // With no cut, the 100 px top edge holds floor(110 / 20) = 5 dots. The row is 90 px long,
        // so the centres are at 10, 30, 50, 70 and 90. x = 50 falls in a dot and x = 40 falls in a
        // gap.
        dottedEdgesShape(
            cutSize = CornerSize(0f),
            dotPositions = listOf(DottedEdgesCutCornerShape.POSITION.TOP),
            dotRadius = 5f,
            dotSpacing = 10f,
        )
    }.check(kept = 40 to 1, cut = 50 to 1)

    /**
     * A 20 px cut removes the corner where x + y is under 20, which includes (2, 2) but not (25,
     * 2).
     */
    @Test
    fun cutCornerShape() = render { cutCornerShape(20f) }.check(kept = 25 to 2, cut = 2 to 2)

    /**
     * (3, 3) is about 52 px from the arc centre (40, 40), which is more than the 40 px radius.
     */
    @Test
    fun roundedCornerShape() = render { roundedCornerShape(40f) }.check(kept = 50 to 2, cut = 3 to 3)

    /**
     * (5, 5) is about 64 px from the centre, which is beyond the 50 px radius.
     */
    @Test
    fun circleShape() = render { circleShape() }.check(kept = 50 to 2, cut = 5 to 5)

    @Test
    fun arcBendsTheNamedEdgeByDirectionWhateverTheSign() {
        val positions = listOf(
            ArcShape.POSITION.START, ArcShape.POSITION.TOP, ArcShape.POSITION.END, ArcShape.POSITION.BOTTOM
        )
        positions.forEachIndexed { edge, position ->
            for (direction in listOf(ArcShape.DIRECTION.INSIDE, ArcShape.DIRECTION.OUTSIDE)) {
                val pixels = render { arcShape(20f, position, direction) }
                val inside = direction == ArcShape.DIRECTION.INSIDE
                // For INSIDE, the middle of the named edge is cut while the corners stay. For
                // OUTSIDE, the reverse holds.
                assertEquals(!inside, pixels.isKept(onEdge(edge, 50, 10)), "middle: $edge $direction")
                assertEquals(inside, pixels.isKept(onEdge(edge, 3, 5)), "corner: $edge $direction")
            }
        }
        // A negative size renders exactly like the positive one, pixel for pixel.
        assertArrayEquals(render { arcShape(20f) }.buffer, render { arcShape(-20f) }.buffer)
    }

    @Test
    fun dpSizesScaleWithDensityAndFloatSizesDoNot() {
        val top = ArcShape.POSITION.TOP
        val inside = ArcShape.DIRECTION.INSIDE
        // At density 2, 10.dp equals the 20 px given as Float, so the two buffers must match.
        assertArrayEquals(
            render(2f) { arcShape(20f, top, inside) }.buffer,
            render(2f) { arcShape(10.dp, top, inside) }.buffer
        )
        assertArrayEquals(
            render(2f) { bubbleShape(20f, 20f, 20f) }.buffer,
            render(2f) { bubbleShape(10.dp, 10.dp, 10.dp) }.buffer
        )
        val dots = listOf(DottedEdgesCutCornerShape.POSITION.TOP)
        assertArrayEquals(
            render(2f) {
                dottedEdgesShape(cutSize = CornerSize(20f), dotPositions = dots, dotRadius = 10f, dotSpacing = 20f)
            }.buffer,
            render(2f) {
                dottedEdgesShape(cutSize = 10.dp, dotPosition = dots, dotRadius = 5.dp, dotSpacing = 10.dp)
            }.buffer
        )
    }

    @Test
    fun bubbleArrowStandsOnTheNamedEdgeAtPlacement() {
        val positions = listOf(
            BubbleShape.POSITION.START, BubbleShape.POSITION.TOP, BubbleShape.POSITION.END, BubbleShape.POSITION.BOTTOM
        )
        // placement 0.25 puts the arrow centre 25 px along the edge. Three px in from the edge the
        // arrow spans 23.5 to 26.5, while the body starts 20 px in, so the point at 75 is cut.
        positions.forEachIndexed { edge, position ->
            render { bubbleShape(0f, 20f, 20f, position, 0.25f) }
                .check(kept = onEdge(edge, 25, 3), cut = onEdge(edge, 75, 3))
        }
    }

    @Test
    fun diagonalAngleSignPicksTheCutEnd() {
        val positions = listOf(
            DiagonalShape.POSITION.START, DiagonalShape.POSITION.TOP, DiagonalShape.POSITION.END,
            DiagonalShape.POSITION.BOTTOM
        )
        positions.forEachIndexed { edge, position ->
            for (angle in listOf(30f, -30f)) {
                val pixels = render { diagonalShape(angle, position) }
                // tan 30 times 100 is about 57.7 px. With a positive angle, the point 20 px deep
                // near the first end lies inside that cut, while near the second end the slant is
                // only about 3.5 px deep. A negative angle swaps the two results.
                assertEquals(angle < 0, pixels.isKept(onEdge(edge, 5, 20)), "first end: $edge $angle")
                assertEquals(angle > 0, pixels.isKept(onEdge(edge, 94, 20)), "second end: $edge $angle")
            }
        }
    }

    @Test
    fun dottedEdgesDotOnlyTheListedEdgesBetweenTheCorners() {
        val sides = render {
            dottedEdgesShape(
                cutSize = CornerSize(0f),
                dotPositions = listOf(DottedEdgesCutCornerShape.POSITION.START, DottedEdgesCutCornerShape.POSITION.END),
                dotRadius = 5f,
                dotSpacing = 10f,
            )
        }
        // Only START and END carry dots. Their first dot is centred 10 px along, so the pixel 1 px
        // deep there is cut on those edges and kept on TOP and BOTTOM.
        assertEquals(listOf(false, true, false, true), (0..3).map { sides.isKept(onEdge(it, 10, 1)) })
        // A 10 px cut leaves 80 px of the edge: dots at 20, 40, 60 and 80, none at 30.
        render {
            dottedEdgesShape(
                cutSize = CornerSize(10f),
                dotPositions = listOf(DottedEdgesCutCornerShape.POSITION.TOP),
                dotRadius = 5f,
                dotSpacing = 10f,
            )
        }.check(kept = 30 to 1, cut = 20 to 1)
        // With no dotted edges, only the 10 px corner cuts remain, and (2, 2) lies inside one.
        assertFalse(render { dottedEdgesShape(CornerSize(10f), dotPositions = listOf()) }.isKept(2 to 2))
        val noRadius = render {
            dottedEdgesShape(cutSize = CornerSize(0f), dotPositions = listOf(DottedEdgesCutCornerShape.POSITION.TOP))
        }
        // No dot radius is given here, and the middle of the top edge stays kept.
        assertTrue(noRadius.isKept(50 to 0))
    }

    @Test
    fun perCornerOverloadsTakeStartTopEndTopStartBottomEndBottom() {
        val overloads: List<@Composable Modifier.(Float, Float, Float, Float) -> Modifier> = listOf(
            { a, b, c, d -> cutCornerShape(a, b, c, d) },
            { a, b, c, d -> cutCornerShape(a.dp, b.dp, c.dp, d.dp) },
            { a, b, c, d -> cutCornerShape(CornerSize(a), CornerSize(b), CornerSize(c), CornerSize(d)) },
            { a, b, c, d -> roundedCornerShape(a, b, c, d) },
            { a, b, c, d -> roundedCornerShape(a.dp, b.dp, c.dp, d.dp) },
            { a, b, c, d -> roundedCornerShape(CornerSize(a), CornerSize(b), CornerSize(c), CornerSize(d)) },
            { a, b, c, d -> bubbleShape(a, b, c, d, 0f, 0f) },
            { a, b, c, d -> bubbleShape(a.dp, b.dp, c.dp, d.dp, 0.dp, 0.dp) },
        )
        // The points are listed in startTop, endTop, startBottom, endBottom order, which is the
        // order of the overloads' parameters.
        val corners = listOf(2 to 2, 97 to 2, 2 to 97, 97 to 97)
        overloads.forEachIndexed { index, overload ->
            for (given in 0..3) {
                // Only the corner numbered given gets 30 px and the other three get 0. A 30 px cut
                // or radius removes that corner's point and leaves the other three. The bubble
                // overloads pass a zero arrow, so their body fills the whole bounds.
                val sizes = List(4) { if (it == given) 30f else 0f }
                val pixels = render { overload(sizes[0], sizes[1], sizes[2], sizes[3]) }
                assertEquals(List(4) { it != given }, corners.map { pixels.isKept(it) }, "overload $index")
            }
        }
    }
}
