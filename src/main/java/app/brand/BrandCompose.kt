package app.brand

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

/**
 * The brand theme's calls of Compose functions that Java can't reach (their JVM names are mangled
 * because they take or return inline classes). Colours travel as packed `long`s, text sizes as
 * packed [TextUnit] `long`s, as the Java code holds them.
 */
object BrandCompose {

    private fun color(packed: Long) = Color(packed.toULong())

    private fun packed(color: Color) = color.value.toLong()

    /** The packed [TextUnit] back as a unit: sp, em or unspecified by its type bits. */
    private fun unit(packed: Long): TextUnit = when (packed and 0xFF_0000_0000L) {
        0x1_0000_0000L -> Float.fromBits(packed.toInt()).sp
        0x2_0000_0000L -> Float.fromBits(packed.toInt()).em
        else -> TextUnit.Unspecified
    }

    @JvmStatic
    fun withAlpha(color: Long, alpha: Float): Long = packed(color(color).copy(alpha = alpha))

    /** lightColorScheme of 24 colours in declaration order, the five token slots left out. */
    @JvmStatic
    fun lightScheme(c: LongArray): ColorScheme = lightColorScheme(
        primary = color(c[0]), onPrimary = color(c[1]), primaryContainer = color(c[2]),
        onPrimaryContainer = color(c[3]), secondary = color(c[4]), onSecondary = color(c[5]),
        secondaryContainer = color(c[6]), onSecondaryContainer = color(c[7]), tertiary = color(c[8]),
        onTertiary = color(c[9]), tertiaryContainer = color(c[10]), onTertiaryContainer = color(c[11]),
        background = color(c[12]), onBackground = color(c[13]), surface = color(c[14]),
        onSurface = color(c[15]), surfaceVariant = color(c[16]), onSurfaceVariant = color(c[17]),
        surfaceTint = color(c[18]), inverseSurface = color(c[19]), inverseOnSurface = color(c[20]),
        error = color(c[21]), outline = color(c[22]), scrim = color(c[23]),
    )

    /** A scheme of all 29 colours in declaration order (primary ... scrim). */
    @JvmStatic
    fun darkScheme(c: LongArray): ColorScheme = darkColorScheme(
        primary = color(c[0]), onPrimary = color(c[1]), primaryContainer = color(c[2]),
        onPrimaryContainer = color(c[3]), inversePrimary = color(c[4]), secondary = color(c[5]),
        onSecondary = color(c[6]), secondaryContainer = color(c[7]), onSecondaryContainer = color(c[8]),
        tertiary = color(c[9]), onTertiary = color(c[10]), tertiaryContainer = color(c[11]),
        onTertiaryContainer = color(c[12]), background = color(c[13]), onBackground = color(c[14]),
        surface = color(c[15]), onSurface = color(c[16]), surfaceVariant = color(c[17]),
        onSurfaceVariant = color(c[18]), surfaceTint = color(c[19]), inverseSurface = color(c[20]),
        inverseOnSurface = color(c[21]), error = color(c[22]), onError = color(c[23]),
        errorContainer = color(c[24]), onErrorContainer = color(c[25]), outline = color(c[26]),
        outlineVariant = color(c[27]), scrim = color(c[28]),
    )

    /** darkColorScheme's errorContainer, inversePrimary, onError, onErrorContainer, outlineVariant. */
    @JvmStatic
    fun darkTokens(): LongArray = darkColorScheme().run {
        longArrayOf(packed(errorContainer), packed(inversePrimary), packed(onError), packed(onErrorContainer),
            packed(outlineVariant))
    }

    @JvmStatic
    fun withPrimary(scheme: ColorScheme, primary: Long, onPrimary: Long): ColorScheme =
        scheme.copy(primary = color(primary), onPrimary = color(onPrimary))

    /** The colour of text on the theme's surfaces. */
    @JvmStatic
    fun textColor(scheme: ColorScheme): Long = packed(scheme.onSurface)

    /**
     * [base] with the colour, size, weight and family given; a set bit of [mask] (0 colour, 1 size,
     * 2 weight, 5 family) keeps the base's value instead.
     */
    @JvmStatic
    fun style(base: TextStyle, color: Long, size: Long, weight: FontWeight?, family: FontFamily?, mask: Int): TextStyle =
        base.copy(
            color = if (mask and 1 != 0) base.color else color(color),
            fontSize = if (mask and 2 != 0) base.fontSize else unit(size),
            fontWeight = if (mask and 4 != 0) base.fontWeight else weight,
            fontFamily = if (mask and 32 != 0) base.fontFamily else family,
        )

    @JvmStatic
    fun font(resId: Int, weight: FontWeight): Font = Font(resId, weight)
}
