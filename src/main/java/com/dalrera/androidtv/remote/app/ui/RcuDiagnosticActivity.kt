/*
 * Hosts the diagnostic fragment and passes it the address of the remote the current action
 * targets.
 */
package com.dalrera.androidtv.remote.app.ui

import android.os.Bundle
import diagnostic.DiagnosticFragment
import launch.getActivityParameters

class RcuDiagnosticActivity : RcuBaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_rcu_diagnostic)

        // On recreation the fragment manager restores the fragment with its arguments, so adding
        // it again would stack a second copy.
        if (savedInstanceState == null) {
            val fragmentManager = supportFragmentManager
            val diagnosticIntent = intent
            val params = diagnosticIntent.getActivityParameters()

            val fragment = DiagnosticFragment()

            // Without parameters the fragment gets no arguments bundle; with them, the address,
            // possibly null, is stored under current_action_rcu_index.
            if (params != null) {
                val rcuAddress = params.currentActionRcuAddress

                fragment.arguments = Bundle().apply {
                    putString("current_action_rcu_index", rcuAddress)
                }
            }

            fragmentManager
                .beginTransaction()
                .add(R.id.rcu_diagnostic_fragment_container, fragment)
                .commit()
        }
    }
}
