package app.rcu.pairing;

import androidx.annotation.StringRes;

import app.pairing.PairingCase;
import app.pairing.state.PairingState;

import binding.ScreenBinding;

import pairingstate.PairingPhase;

import region.RegionCode;

/**
 * The pairing screen as the collector's case 7 renders it: a full-screen binding, the remote's
 * region, a hint line and the three phases, which map onto the layouts of
 * {@link app.pairing.PairingFragment#applyPairingState}.
 */
public class PairingFragment extends app.pairing.PairingFragment {
    public ScreenBinding binding;
    public RegionCode remoteType = RegionCode.V2;
    /** The hint last shown, null before any. */
    public CharSequence hint;

    /** The pairing mode: which screen (settings, system, launcher check) opened pairing. */
    public Mode getPairingViewModel() {
        return new Mode(getViewModel().pairingCase);
    }

    public void showHint(@StringRes int text) {
        hint = getResources().getText(text);
    }

    public void applyPairingState(PairingPhase phase) {
        switch (phase) {
            case SCANNING:
                applyPairingState(PairingState.Searching);
                break;
            case FAILURE:
                applyPairingState(PairingState.PairingFailed);
                break;
            default:
                applyPairingState(PairingState.ResetRemote);
        }
    }

    public static final class Mode {
        public final PairingCase mode;

        public Mode(PairingCase mode) {
            this.mode = mode;
        }
    }
}
