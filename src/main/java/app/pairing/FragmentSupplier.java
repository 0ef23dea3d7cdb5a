package app.pairing;

import functions.Provider;

import ui.BaseScreen;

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
        BaseScreen owner = this.owner;
        switch (kind) {
            case 0:
                int ZERO = PairingFragment.ZERO;
                return owner;
            default:
                int ZERO2 = PairingFragment.ZERO;
                return owner.requireHost().getStore();
        }
    }
}
