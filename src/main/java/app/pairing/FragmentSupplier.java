/*
 * Provider that returns the PairingFragment itself for kind 0 and the ViewModelStore of its host
 * activity for any other kind.
 */
package app.pairing;

import functions.Provider;

import androidx.fragment.app.Fragment;

public final class FragmentSupplier implements Provider {
    public final int kind;
    public final PairingFragment owner;

    public FragmentSupplier(PairingFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object get() {
        int kind = this.kind;
        Fragment owner = this.owner;
        switch (kind) {
            case 0:
                int ZERO = PairingFragment.ZERO;
                return owner;
            default:
                int ZERO2 = PairingFragment.ZERO;
                // requireActivity throws if the fragment is not attached, so this branch is only
                // valid while it is attached.
                return owner.requireActivity().getViewModelStore();
        }
    }
}
