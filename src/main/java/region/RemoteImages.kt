package region

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import com.dalrera.androidtv.remote.app.R

/**
 * The pictures of the remote the pairing screens show, per remote generation: the remote itself,
 * the remote in pairing mode (its buttons held), and the remote being reset.
 */
object RemoteImages {
    @JvmStatic
    fun standard(context: Context, region: RegionCode): Drawable? = ContextCompat.getDrawable(
        context, if (region == RegionCode.V2) R.drawable.remote_v2 else R.drawable.remote_v3)

    @JvmStatic
    fun pairingMode(context: Context, region: RegionCode): Drawable? = ContextCompat.getDrawable(
        context, if (region == RegionCode.V2) R.drawable.remote_v2_pairing else R.drawable.remote_v3_pairing)

    @JvmStatic
    fun reset(context: Context, region: RegionCode): Drawable? = ContextCompat.getDrawable(
        context, if (region == RegionCode.V2) R.drawable.remote_v2_reset else R.drawable.remote_v3_reset)
}
