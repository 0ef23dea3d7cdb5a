/*
 * Click listener for UnpairingFragment whose action is picked by kind. Kind 0 logs an exit, stops
 * discovery and finishes the activity. Kind 1 and any kind above 2 both call unpairRemote. Kind 2
 * logs the choice and swaps in a new PairingFragment on the host activity.
 */
package app.pairing;

import android.view.View;

import report.ReportLogger;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

public final class UnpairClickListener implements View.OnClickListener {
    public final int kind;
    public final UnpairingFragment owner;

    public UnpairClickListener(UnpairingFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        UnpairingFragment owner = this.owner;
        switch (kind) {
            case 0:
                int ZERO = UnpairingFragment.ZERO;
                ReportLogger.logEvent("exit", "exit_from_unpairing_process");
                owner.getViewModel().stopDiscovery();
                // Discovery is stopped before finishing, the same order the pairing screen uses
                // for its exit.
                owner.requireActivity().finish();
                return;
            case 1:
                int ZERO2 = UnpairingFragment.ZERO;
                owner.unpairRemote();
                return;
            case 2:
                int ZERO3 = UnpairingFragment.ZERO;
                ReportLogger.logEvent("pair_remote", "pairing_remote_after_unpairing_process");
                FragmentManager screenManager = owner.requireActivity().getSupportFragmentManager();
                FragmentTransaction transaction = screenManager.beginTransaction();
                // Replaces whatever fragment sits in the container with this resource id. commit()
                // schedules the change rather than running it at once.
                transaction.replace(2131361801, new PairingFragment());
                transaction.commit();
                return;
            default:
                int ZERO4 = UnpairingFragment.ZERO;
                owner.unpairRemote();
                return;
        }
    }
}
