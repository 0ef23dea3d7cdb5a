/*
 * Creates view models from its type field alone: 0 yields a new ViewModelHolder and any other
 * value yields a new M_2(true), and the requested class is never read.
 */
package app.model;

import androidx.lifecycle.g0_2;
import androidx.lifecycle.i0_2;

import z1.M_2;

public final class ViewModelFactory implements i0_2 {

    public final int type;

    public ViewModelFactory(int type) {
        this.type = type;
    }

    @Override // androidx.lifecycle.i0_2
    public g0_2 a(Class modelClass) {
        switch (type) {
            case 0:
                return new ViewModelHolder();
            default:
                return new M_2(true);
        }
    }
}
