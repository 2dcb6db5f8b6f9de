/*
 * Renders a sample image without a window. An offscreen scene composes a padded row of four boxes,
 * each clipped by one of the library's shape modifiers. The frame is then encoded as PNG and
 * written to the working directory.
 */
package dev.quaderen.shapeofcomposable

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.ImageComposeScene
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import dev.quaderen.shapeofcomposable.common.arcShape
import dev.quaderen.shapeofcomposable.common.bubbleShape
import dev.quaderen.shapeofcomposable.common.dottedEdgesShape
import dev.quaderen.shapeofcomposable.common.starShape
import org.jetbrains.skia.EncodedImageFormat
import java.io.File

/**
 * Renders a row of boxes clipped by the library's modifiers, with no display, to example.png.
 */
fun main() {
    // 10 dp of padding on each side, four 100 dp boxes and three 10 dp gaps add up to 440 in
    // width. One box plus the padding gives 120 in height.
    val scene = ImageComposeScene(width = 440, height = 120) {
        Row(Modifier.padding(10.dp), horizontalArrangement = Arrangement.spacedBy(10.dp)) {
            // The same size modifier is reused for every box. Each shape modifier comes before
            // background, so the fill is clipped.
            val box = Modifier.size(100.dp)
            Box(box.arcShape(20.dp).background(Color.Red))
            Box(box.bubbleShape(radius = 12.dp, arrowWidth = 20.dp, arrowHeight = 15.dp).background(Color.Blue))
            Box(box.starShape(5).background(Color(0xFFFFA000)))
            Box(
                box.dottedEdgesShape(cutSize = 12.dp, dotPosition = listOf(DottedEdgesCutCornerShape.POSITION.TOP), dotRadius = 5.dp, dotSpacing = 8.dp)
                    .background(Color(0xFF2E7D32))
            )
        }
    }
    // The double-bang throws if PNG encoding returns null.
    File("example.png").writeBytes(scene.render().encodeToData(EncodedImageFormat.PNG)!!.bytes)
    scene.close()
}
