/*
 * Remote configuration screen whose content comes entirely from its layout, inflated after the
 * base class has set region and theme.
 */
package com.dalrera.androidtv.remote.app.ui

import android.os.Bundle
import p8.d_2

class RcuConfigurationActivity : RcuBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_remote_configuration)
    }


    companion object {
        init {
            d_2.b(RcuConfigurationActivity::class.java)
        }
    }

}
