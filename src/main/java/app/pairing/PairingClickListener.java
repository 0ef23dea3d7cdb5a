/*
 * Click listener for PairingFragment whose action is picked by kind, so one class serves several
 * buttons. Kinds 0, 6, 7 and the default leave through exitWithTracking, each with its own reason
 * string: success, skip before pairing, skip after failure and skip after reset. Kinds 3 to 5
 * start pairing through pairRemote with the reason for a new remote, a retry after failure or a
 * retry after reset. Kind 1 calls launchPairing(false, false) on the view model directly and
 * passes no reason.
 */
package app.pairing;

import android.view.View;

import app.rcu.discovery.RcuPairingController;

public final class PairingClickListener implements View.OnClickListener {
    public final int kind;
    public final PairingFragment owner;

    public PairingClickListener(PairingFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        PairingFragment owner = this.owner;
        switch (kind) {
            case 0:
                int ZERO = PairingFragment.ZERO;
                owner.exitWithTracking("pairing_succeed");
                return;
            case 1:
                int ZERO2 = PairingFragment.ZERO;
                owner.getViewModel().launchPairing(false, false);
                return;
            case 2:
                int ZERO3 = PairingFragment.ZERO;
                // Discovery is stopped before finish, so it is not left running once the screen
                // closes.
                owner.getViewModel().stopDiscovery();
                owner.requireActivity().finish();
                return;
            case 3:
                int ZERO4 = PairingFragment.ZERO;
                owner.pairRemote("pairing_new_remote");
                return;
            case 4:
                int ZERO5 = PairingFragment.ZERO;
                owner.pairRemote("retry_pairing_on_failure");
                return;
            case 5:
                int ZERO6 = PairingFragment.ZERO;
                owner.pairRemote("retry_pairing_on_reset");
                return;
            case 6:
                int ZERO7 = PairingFragment.ZERO;
                owner.exitWithTracking("skip_before_pairing");
                return;
            case 7:
                int ZERO8 = PairingFragment.ZERO;
                owner.exitWithTracking("skip_pairing_on_failure");
                return;
            // Any kind above 7 lands here, not only 8.
            default:
                int ZERO9 = PairingFragment.ZERO;
                owner.exitWithTracking("skip_pairing_on_reset");
                return;
        }
    }
}
