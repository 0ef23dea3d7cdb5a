/*
 * Groups the theme, launch context and remote type enums with two Parcelable holders of launch
 * arguments. ActivityParameters travels as one parcel under extraName. ActivityParametersV2 gives
 * each field its own extra key and adds an optional address. @Keep retains these types when the
 * code is shrunk.
 */
package com.dalrera.androidtv.remote.common

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

object RemoteControlHelper {

    @Keep
    enum class Theme {
        DARK, LIGHT
    }

    @Keep
    enum class LaunchContext {
        SETUP_WIZARD, SETTINGS, DEFAULT
    }

    @Keep
    enum class RcuType {
        V2, V3
    }

    @Keep
    @Parcelize
    data class ActivityParameters(val theme: Theme = Theme.DARK, val rcuType: RcuType = RcuType.V3) : Parcelable {
        companion object {
            const val extraName = "ActivityParameters"
        }
    }

    @Keep
    @Parcelize
    data class ActivityParametersV2(
        val theme: Theme = Theme.DARK,
        val rcuType: RcuType = RcuType.V3,
        val currentActionRcuAddress: String? = null
    ) : Parcelable {
        companion object {
            const val extraThemeName = "theme"
            const val extraTypeName = "rcuType"
            const val extraAddressName = "currentActionRcuAddress"
        }
    }
}
