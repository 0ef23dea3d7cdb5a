/*
 * View model that holds a J_2 store and is built through FACTORY. Its d override empties the store
 * by nulling the used slots of s and setting t to 0.
 */
package app.model;

import androidx.lifecycle.g0_2;

import p.J_2;

public class ViewModelHolder extends g0_2 {

    public static final ViewModelFactory FACTORY = new ViewModelFactory(0);

    public final J_2 values = new J_2(0);

    @Override // androidx.lifecycle.g0_2
    public final void d() {
        J_2 map = this.values;
        // t is read as the entry count and s as the backing array; only the first t slots are
        // cleared.
        int count = map.t;
        if (count > 0) {
            // Stored entries cannot be cast to the expected type.
            map.f(0).getClass();
            throw new ClassCastException();
        }

        Object[] array = map.s;

        for (int index = 0; index < count; ++index) {
            array[index] = null;
        }

        map.t = 0;
    }
}
