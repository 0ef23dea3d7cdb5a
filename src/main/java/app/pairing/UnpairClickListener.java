package app.pairing;

import android.view.View;

import report.ReportLogger;

import ui.ScreenManager;
import ui.ScreenTransaction;

import util.EventTracker;

/**
 * Kind 0 exits, kind 2 opens pairing, and kind 1 or any other kind unpairs.
 */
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
                EventTracker exitTracker = ReportLogger.lock;
                // The exit is logged before discovery stops and the host finishes.
                EventTracker.logEvent("exit", "exit_from_unpairing_process", null, 4);
                owner.getViewModel().stopDiscovery();
                owner.requireHost().finish();
                return;
            case 1:
                int ZERO2 = UnpairingFragment.ZERO;
                owner.unpairRemote();
                return;
            case 2:
                int ZERO3 = UnpairingFragment.ZERO;
                EventTracker pairTracker = ReportLogger.lock;
                // This event is logged before the screen swap happens.
                EventTracker.logEvent("pair_remote", "pairing_remote_after_unpairing_process", null, 4);
                ScreenManager screenManager = owner.requireHost().getScreenManager();
                ScreenTransaction transaction = new ScreenTransaction(screenManager);
                // Replaces the current screen in the same container with a new PairingFragment.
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
