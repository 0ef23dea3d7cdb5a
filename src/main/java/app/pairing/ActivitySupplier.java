/*
 * Provider that returns the UnpairingFragment itself for kind 0 and the ViewModelStore of its host
 * activity for any other kind.
 */
package app.pairing;

import functions.Provider;

import androidx.fragment.app.Fragment;

public final class ActivitySupplier implements Provider {
    public final int kind;
    public final UnpairingFragment owner;

    public ActivitySupplier(UnpairingFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Fragment owner = this.owner;
        switch (kind) {
            case 0:
                int ZERO = UnpairingFragment.ZERO;
                return owner;
            default:
                int ZERO2 = UnpairingFragment.ZERO;
                // requireActivity throws if the fragment is not attached, so this branch is only
                // valid while it is attached.
                return owner.requireActivity().getViewModelStore();
        }
    }
}
