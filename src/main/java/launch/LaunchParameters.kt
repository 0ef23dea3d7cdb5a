package launch

import android.content.Intent
import android.os.Build
import com.dalrera.androidtv.remote.common.RemoteControlHelper

/**
 * Extra that carries the launch context's name. The client API names no key for it, so it is
 * read under this one.
 */
const val EXTRA_LAUNCH_CONTEXT = "launchContext"

/**
 * The launch parameters of a screen: the V2 extras (theme, rcuType, currentActionRcuAddress, each
 * one on its own and given by its enum name), else the V1 parcelable under
 * [RemoteControlHelper.ActivityParameters.extraName], with no address. Null when neither is there.
 */
fun Intent.getActivityParameters(): RemoteControlHelper.ActivityParametersV2? {
    val theme = getStringExtra(RemoteControlHelper.ActivityParametersV2.extraThemeName)
    val rcuType = getStringExtra(RemoteControlHelper.ActivityParametersV2.extraTypeName)
    val address = getStringExtra(RemoteControlHelper.ActivityParametersV2.extraAddressName)
    if (theme != null || rcuType != null || address != null) {
        val defaults = RemoteControlHelper.ActivityParametersV2()
        return RemoteControlHelper.ActivityParametersV2(
            theme?.let { RemoteControlHelper.Theme.valueOf(it) } ?: defaults.theme,
            rcuType?.let { RemoteControlHelper.RcuType.valueOf(it) } ?: defaults.rcuType,
            address
        )
    }
    val v1 = if (Build.VERSION.SDK_INT >= 33) {
        getParcelableExtra(RemoteControlHelper.ActivityParameters.extraName, RemoteControlHelper.ActivityParameters::class.java)
    } else {
        @Suppress("DEPRECATION")
        getParcelableExtra(RemoteControlHelper.ActivityParameters.extraName)
    }
    return v1?.let { RemoteControlHelper.ActivityParametersV2(it.theme, it.rcuType, null) }
}

/** The launch context under [EXTRA_LAUNCH_CONTEXT], DEFAULT when it is missing. */
fun Intent.getLaunchContext(): RemoteControlHelper.LaunchContext =
    getStringExtra(EXTRA_LAUNCH_CONTEXT)?.let { RemoteControlHelper.LaunchContext.valueOf(it) }
        ?: RemoteControlHelper.LaunchContext.DEFAULT
