/*
 * Hosts the remote battery fragment, adding it only on first creation so a recreated activity
 * keeps the fragment restored by the fragment manager.
 */
package com.dalrera.androidtv.remote.app.ui

import android.os.Bundle
import battery.RemoteBatteryFragment

class RcuRemoteBatteryActivity : RcuBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_remote_battery)

        if (savedInstanceState == null) {
            val fragment = RemoteBatteryFragment()

            supportFragmentManager
                .beginTransaction()
                .add(R.id.remote_battery_fragment_container, fragment)
                .commit()
        }
    }
}
