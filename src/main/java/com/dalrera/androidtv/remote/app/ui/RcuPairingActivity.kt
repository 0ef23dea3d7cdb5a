/*
 * Chooses a pairing, unpairing or remote fragment from the intent action and launch context, logs
 * that choice, and plays raw sound resources through onPairingStep. The fragment and the log event
 * are built only on first creation. The MediaPlayer is created lazily by onPairingStep and
 * released in onPause, so no player outlives a visible session.
 */
package com.dalrera.androidtv.remote.app.ui

import android.bluetooth.BluetoothDevice
import android.media.MediaPlayer
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.dalrera.androidtv.remote.common.RemoteControlHelper
import launch.getActivityParameters
import launch.getLaunchContext
import p8.d_2
import app.pairing.PairingCase
import app.pairing.PairingFragment
import app.pairing.UnpairingFragment
import report.ReportLogger
import app.ui.screen.RemoteFragment

class RcuPairingActivity : RcuBaseActivity() {

    /**
     * Null before the first onPairingStep call and after each pause.
     */
    private var mMediaPlayer: MediaPlayer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_remote_pairing)

        if (savedInstanceState == null) {

            val action = intent.action
            val fragment: Fragment
            // Log payload; the two pairing actions add the launch context name before it is sent
            // after the fragment is chosen.
            val event = bundleOf("action" to action)
            fragment = when (action) {
                "com.dalrera.androidtv.remote.PAIRING",
                "com.sfr.androidtv.SMART_PAIRING" -> {
                    val launchContext = intent.getLaunchContext()
                    event.putString("pairing_context", launchContext.name)
                    // This when is used as a value, so it must cover every launch context; a new
                    // context needs a branch here.
                    when (launchContext) {
                        RemoteControlHelper.LaunchContext.DEFAULT,
                        RemoteControlHelper.LaunchContext.SETTINGS -> PairingFragment()

                        RemoteControlHelper.LaunchContext.SETUP_WIZARD -> RemoteFragment()
                    }
                }
                "com.dalrera.androidtv.remote.UNPAIR" -> {
                    UnpairingFragment().apply {
                        val params = intent.getActivityParameters()
                        val binder = params?.currentActionRcuAddress
                        // With no parameters the address is null but the key is still written.
                        arguments = Bundle().apply {
                            putString("current_action_rcu_index", binder)
                        }
                    }
                }

                "com.dalrera.androidtv.remote.CHECK_PAIRING_STATE" -> {
                    PairingFragment().apply {
                        arguments = bundleOf("BUNDLE_PAIRING_CASE_KEY" to PairingCase.PairingCheck)
                    }
                }
                // System bond-state broadcasts run the pairing fragment in its System case,
                // distinct from the PairingCheck case of the explicit check action.
                BluetoothDevice.ACTION_BOND_STATE_CHANGED -> {
                    PairingFragment().apply {
                        arguments = bundleOf("BUNDLE_PAIRING_CASE_KEY" to PairingCase.System)
                    }
                }
                else -> PairingFragment()
            }
            ReportLogger.log("pairing_activity", event)
            supportFragmentManager
                .beginTransaction()
                .add(R.id.pairing_fragment_container, fragment)
                .commit()
        }
    }

    /**
     * Released on every pause; onPairingStep creates a new player when needed.
     */
    override fun onPause() {
        super.onPause()
        mMediaPlayer?.release()
        mMediaPlayer = null
    }

    /**
     * Plays the given raw resource from its start, reusing the current player or creating a fresh
     * one after a pause released it.
     */
    fun onPairingStep(rawSoundId: Int) {

        if (mMediaPlayer == null) {
            mMediaPlayer = MediaPlayer()
        }

        // reset clears the previous source so a new one can be set, and the descriptor is closed
        // once setDataSource has taken it; any exception in these steps is caught by runCatching
        // and dropped, leaving that step silent instead of crashing.
        resources.openRawResourceFd(rawSoundId)?.apply {
            mMediaPlayer?.runCatching {
                reset()
                setDataSource(fileDescriptor, startOffset, declaredLength)
                this@apply.close()
                prepare()
                start()
            }
        }
    }

    companion object {
        init {
            d_2.b(RcuPairingActivity::class.java)
        }
    }
}
