/*
 * Composes BrandButtons.BrandButton around probe content in a real activity and reads back what
 * that content sees: MaterialTheme's colour scheme and the BrandScheme provided through
 * BrandButtons.darkShape. Each brand is checked in every ThemeMode against a table of expected
 * colours and logo resources.
 */
package app.brand

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import app.theme.Brand
import app.theme.ThemeMode
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The brand theme (BrandButtons.BrandButton) as a screen's content sees it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class BrandThemeTest {

    /**
     * Builds a fresh activity on each call, so the brand and theme cases share no composition.
     */
    private fun themeOf(theme: ThemeMode, brand: Brand): Pair<ColorScheme, BrandScheme> {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        var colors: ColorScheme? = null
        var scheme: BrandScheme? = null
        // The cast gives darkShape the BrandScheme type that the probe reads through current.
        @Suppress("UNCHECKED_CAST")
        val local = BrandButtons.darkShape as ProvidableCompositionLocal<BrandScheme>
        // The probe draws nothing and only records the theme it runs under; 1 is its key and true
        // makes it tracked.
        val content = composableLambdaInstance(1, true, @androidx.compose.runtime.Composable {
            colors = MaterialTheme.colorScheme
            scheme = local.current
        })
        val view = ComposeView(activity)
        // BrandButton is called with the current composer and changed flags 0, the explicit form
        // of a composable call.
        view.setContent { BrandButtons.BrandButton(theme, brand, content, currentComposer, 0) }
        activity.setContentView(view)
        // Idling the main looper lets the first composition run; the !! below fails if the probe
        // never composed.
        shadowOf(Looper.getMainLooper()).idle()
        return colors!! to scheme!!
    }

    @Test
    fun eachBrandGetsItsColoursAndLogoInBothThemes() {
        val red = Color(0xFFE2001A); val green = Color(0xFF00E094); val purple = Color(0xFFA72B82)
        val teal = Color(0xFF4DBDC6); val blue = Color(0xFF545FFF)
        val white = Color(0xFFFFFFFF); val nearBlack = Color(0xFF0D0D0D)
        // brand -> primary, onPrimary, logo in the dark theme, logo in the bright theme
        val expected = mapOf(
            Brand.SFR to listOf(red, white, 0x7f080116, 0x7f080116),
            Brand.GREEN to listOf(green, nearBlack, 0x7f080115, 0x7f080115),
            Brand.PURPLE to listOf(purple, white, 0x7f0800b9, 0x7f0800b9),
            Brand.RED_2 to listOf(red, white, 0x7f080116, 0x7f080116),
            Brand.TEAL to listOf(teal, nearBlack, 0x7f0800bb, 0x7f0800ba),
            Brand.TEAL_2 to listOf(teal, nearBlack, 0x7f0800bb, 0x7f0800ba),
            Brand.BLUE to listOf(blue, white, 0x7f0800bd, 0x7f0800bc),
            Brand.RED_3 to listOf(red, white, 0x7f080116, 0x7f080116),
        )
        // DARK takes the third table value as logo and any other theme the fourth, so TEAL expects
        // two logos while RED_2 expects one.
        for ((brand, values) in expected) {
            for (theme in ThemeMode.entries) {
                val (colors, scheme) = themeOf(theme, brand)
                val what = "$brand $theme"
                // Colours must match exactly as ARGB, for example red is 0xFFE2001A with white on
                // it.
                assertEquals(what, values[0], colors.primary)
                assertEquals(what, values[1], colors.onPrimary)
                assertEquals(what, if (theme == ThemeMode.DARK) values[2] else values[3], scheme.logoResId)
                assertEquals(what, brand, scheme.brand)
                // The dark theme has the dark background; text is the scheme's onSurface.
                assertEquals(what, if (theme == ThemeMode.DARK) Color(0xFF1A1A1A) else Color(0xFFE6E6E6), colors.background)
            }
        }
    }
}
