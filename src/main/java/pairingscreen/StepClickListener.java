package pairingscreen;

import android.view.View;

/** The action button of a StepFragment; kind names the action the current step offers. */
public final class StepClickListener implements View.OnClickListener {
    public final StepFragment fragment;
    public final int kind;

    public StepClickListener(StepFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        fragment.onStepAction(kind);
    }
}
