/*
 * Hosts the firmware update fragment, adding it only on first creation so a recreated activity
 * keeps the restored one.
 */
package com.dalrera.androidtv.remote.app.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.firmware.FirmwareUpdateFragment
import p8.d_2

class RcuFirmwareUpdateActivity : RcuBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rcu_firmware_update)

        if (savedInstanceState == null) {
            val action = intent.action
            // The firmware action and every other action both yield a FirmwareUpdateFragment, so
            // the intent action does not change what is shown.
            val f: Fragment = when(action){
                "com.dalrera.androidtv.remote.REMOTE_FIRMWARE" -> FirmwareUpdateFragment()
                else -> FirmwareUpdateFragment()
            }
            supportFragmentManager
                .beginTransaction()
                .add(R.id.firmware_update_fragment_container, f)
                .commit()
        }
    }


    companion object {
        init {
            d_2.b(RcuFirmwareUpdateActivity::class.java)
        }
    }

}
