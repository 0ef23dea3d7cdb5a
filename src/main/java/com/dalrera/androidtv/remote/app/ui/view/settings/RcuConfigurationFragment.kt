/*
 * Renders the remote configuration screen in Compose inside an inflated binding, with theme and
 * brand taken from the hosting activity's intent extras.
 */
package com.dalrera.androidtv.remote.app.ui.view.settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.compose.runtime.currentComposer
import app.theme.Brand
import app.theme.ThemeMode as ScreenTheme
import app.rcu.powersaver.RcuScreenContent
import databinding.RcuConfigurationBinding
import p8.d_2

class RcuConfigurationFragment : Fragment() {

    /**
     * Set only while the view exists and cleared in onDestroyView, so the fragment does not keep
     * the destroyed view hierarchy.
     */
    private var binding: RcuConfigurationBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = RcuConfigurationBinding.inflate(inflater, container, false)

        // Only a case-insensitive "LIGHT" gives the bright theme; a missing activity, a missing
        // extra or any other value gives DARK.
        val theme = if(activity?.intent?.extras?.getString("theme").equals("LIGHT", ignoreCase = true)){
            ScreenTheme.BRIGHT
        } else {
            ScreenTheme.DARK
        }

        // Takes the first brand whose brandName matches the brand extra, ignoring case; with no
        // match or no extra the screen falls back to Brand.SFR.
        var brandSelected: Brand? = null
        for (brand in Brand.entries) {
            val value = activity?.intent?.extras?.getString("brand")
            if (brand.brandName.equals(value, ignoreCase = true)) {
                brandSelected = brand
                break
            }
        }
        val brand = brandSelected ?: Brand.SFR

        binding?.composeView?.apply {
            setContent { RcuScreenContent(theme, brand, this@RcuConfigurationFragment, 1).invoke(currentComposer, 0) }
        }

        return binding?.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    companion object {
        init {
            d_2.b(RcuConfigurationFragment::class.java)
        }
    }
}
