/*
 * Checked-change listener with two modes chosen by kind. Kind 0 treats target as a
 * PairingFragment: it logs the inverted switch state and stores it as a keep-asking preference
 * whose key depends on the view model's pairingCase ordinal. Any other kind treats target as a
 * Chip and forwards the event to the chip's internal listener when one is set.
 */
package app.pairing;

import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.google.android.material.chip.Chip;

import app.rcu.discovery.RcuPairingController;

import kotlin.NoWhenBranchMatchedException;

import report.ReportLogger;

import storage.SharedPreferencesService;

public final class PairingSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object target;

    public PairingSwitchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                PairingFragment pairingFragment = (PairingFragment) target;
                int ZERO = PairingFragment.ZERO;
                // The logged and stored value is the negation of isChecked, so checking the switch
                // writes false to the keep-asking key.
                String value = String.valueOf(!isChecked);
                ReportLogger.logEvent("skip_asking_for_pairing", value);
                RcuPairingController viewModel = pairingFragment.getViewModel();
                SharedPreferencesService preferencesService = viewModel.preferencesService;
                int ordinal = viewModel.pairingCase.ordinal();
                // Ordinal 0 writes nothing and returns, ordinal 1 writes the system key and
                // ordinal 2 writes the launcher key. Any higher ordinal throws
                // NoWhenBranchMatchedException, after the event has already been logged.
                if (ordinal != 0) {
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            boolean keepAsking = !isChecked;
                            SharedPreferencesService launcherPreferences = (SharedPreferencesService) preferencesService;
                            SharedPreferences.Editor editor = launcherPreferences.sharedPreferences.edit();
                            editor.putBoolean("KEEP_ASKING_FOR_PAIRING_FROM_LAUNCHER_KEY", keepAsking);
                            // apply() writes asynchronously, so the value may not be on disk yet
                            // when the listener returns.
                            editor.apply();
                            return;
                        }
                        throw new NoWhenBranchMatchedException();
                    }
                    boolean keepAskingFromSystem = !isChecked;
                    SharedPreferencesService systemPreferences = (SharedPreferencesService) preferencesService;
                    SharedPreferences.Editor editor2 = systemPreferences.sharedPreferences.edit();
                    editor2.putBoolean("KEEP_ASKING_FOR_PAIRING_FROM_SYSTEM_KEY", keepAskingFromSystem);
                    editor2.apply();
                    return;
                }
                return;
            default:
                CompoundButton.OnCheckedChangeListener onCheckedChangeListener = ((Chip) target).onCheckedChangeListenerInternal;
                // A Chip with no internal listener ignores the change.
                if (onCheckedChangeListener != null) {
                    onCheckedChangeListener.onCheckedChanged(compoundButton, isChecked);
                    return;
                }
                return;
        }
    }
}
