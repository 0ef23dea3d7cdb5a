package pairingscreen;

import androidx.fragment.app.Fragment;

import stepbinding.StepBinding;

/** A one-step screen; its action button reports the chosen action through onStepAction. */
public class StepFragment extends Fragment {
    public StepBinding binding;
    /** The last action chosen (StepClickListener kinds), -1 before any. */
    public int lastAction = -1;

    public void onStepAction(int kind) {
        lastAction = kind;
    }
}
