/*
 * Scales and centre-crops a bitmap to fill the requested size and paints it inside a rectangle
 * whose four corners each have their own radius, leaving the cut corners transparent. The radii
 * are validated once at construction and feed cacheKey, equals and hashCode, so Coil treats
 * transformations with equal radii as the same and caches per set of radii.
 */
package shapes

import coil.size.Dimension.Pixels
import coil.size.Scale
import coil.size.Size
import coil.transform.Transformation
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.RectF
import android.graphics.Shader
import coil.decode.DecodeUtils
import kotlin.math.roundToInt

class RoundedCornersTransformation(
    topLeft: Float,
    topRight: Float,
    bottomLeft: Float,
    bottomRight: Float,
) : Transformation {
    val topLeft: Float
    val topRight: Float
    val bottomLeft: Float
    val bottomRight: Float

    /**
     * @param topLeft: the radius of the top left corner in pixels.
     * @param topRight: the radius of the top right corner in pixels.
     * @param bottomLeft: the radius of the bottom left corner in pixels.
     * @param bottomRight: the radius of the bottom right corner in pixels.
     */
    init {
        // Any negative radius throws IllegalArgumentException; a zero radius gives a square
        // corner.
        require(topLeft >= 0 && topRight >= 0 && bottomLeft >= 0 && bottomRight >= 0) { "All radii must be >= 0." }
        this.topRight = topRight
        this.topLeft = topLeft
        this.bottomLeft = bottomLeft
        this.bottomRight = bottomRight
    }

    /**
     * Declared after the init block, so the radii are already assigned when this string is built.
     */
    override val cacheKey: String =
        "${RoundedCornersTransformation::class.java.name}-$topLeft,$topRight,$bottomLeft,$bottomRight"

    override suspend fun transform(input: Bitmap, size: Size): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

        // Size.ORIGINAL keeps the input size; when both sides are pixel values they are used
        // exactly, even if the aspect ratio differs, and the image is then cropped to fill them.
        val (dstWidth, dstHeight) = if (size == Size.ORIGINAL) {
            input.width to input.height
        } else {
            // Fit the constrained size.
            if (size.width is Pixels && size.height is Pixels) {
                (size.width as Pixels).px to (size.height as Pixels).px
            } else {
                // An undefined side is passed as Int.MIN_VALUE, whose negative ratio never wins
                // under Scale.FILL, so the defined side sets the multiplier. Example: a 200x100
                // input with width 50px gives 0.25 and a 50x25 output.
                val multiplier = DecodeUtils.computeSizeMultiplier(
                    srcWidth = input.width,
                    srcHeight = input.height,
                    dstWidth = (size.width as? Pixels)?.px ?: Int.MIN_VALUE,
                    dstHeight = (size.height as? Pixels)?.px ?: Int.MIN_VALUE,
                    scale = Scale.FILL
                )

                (input.width * multiplier).roundToInt() to (input.height * multiplier).roundToInt()
            }
        }

        // A null input config falls back to ARGB_8888, which keeps an alpha channel for the
        // transparent corners.
        val output = Bitmap.createBitmap(dstWidth, dstHeight, input.config ?: Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)

        // Draw the bitmap clipped to a rounded rectangle.
        val matrix = Matrix()
        // FILL takes the larger of the two ratios so the image covers the output, and the
        // translation centres the overflow. Example: 200x100 into 100x100 gives scale 1, dx (100 -
        // 200) / 2 = -50 and dy 0, cropping 50 pixels from each side.
        val scale = DecodeUtils.computeSizeMultiplier(
            srcWidth = input.width,
            srcHeight = input.height,
            dstWidth = dstWidth,
            dstHeight = dstHeight,
            scale = Scale.FILL
        ).toFloat()

        val dx = (dstWidth - scale * input.width) / 2
        val dy = (dstHeight - scale * input.height) / 2
        matrix.setTranslate(dx, dy)
        matrix.preScale(scale, scale)

        // CLAMP extends the edge pixels into any area the scaled image does not cover.
        paint.shader = BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
            .apply { setLocalMatrix(matrix) }

        // addRoundRect takes an x and y radius per corner in clockwise order from top left, so
        // bottom right comes before bottom left here, unlike the constructor's order.
        val radii = floatArrayOf(topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft)
        val rect = RectF(0F, 0F, canvas.width.toFloat(), canvas.height.toFloat())
        val path = Path().apply {
            addRoundRect(rect, radii, Path.Direction.CW)
        }
        // Only the rounded path is painted; pixels outside it stay transparent from the clear
        // above.
        canvas.drawPath(path, paint)

        return output
    }

    /**
     * Compares the four radii, matching hashCode and cacheKey.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is RoundedCornersTransformation &&
            topLeft == other.topLeft &&
            topRight == other.topRight &&
            bottomLeft == other.bottomLeft &&
            bottomRight == other.bottomRight
    }

    override fun hashCode(): Int {
        var result = topLeft.hashCode()
        result = 31 * result + topRight.hashCode()
        result = 31 * result + bottomLeft.hashCode()
        result = 31 * result + bottomRight.hashCode()
        return result
    }
}
