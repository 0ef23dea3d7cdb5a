/*
 * Detaches the owner's handler from each GattDevice in the owner's devices list whenever t runs. e
 * ignores its first two arguments, builds a new instance with the third as its completion, runs
 * that instance's t at once and returns z_2.a, the same value t returns.
 */
package app.rcu.coroutines;

import app.bluetooth2.GattDevice;

import a6.z_2;

import com.google.android.gms.internal.measurement.L1_2;

import java.util.ArrayList;

import o6.o_2;

public final class ListenerNotifier extends g6.i implements o_2 {
    public final RcuDelegate owner;

    public ListenerNotifier(RcuDelegate rcuDelegate, e6.c_2 completion) {
        super(3, completion);
        this.owner = rcuDelegate;
    }

    @Override
    public final Object t(Object obj) {
        L1_2.U(obj);
        RcuDelegate rcuDelegate = this.owner;
        // devices is cast to ArrayList, so a list of any other type fails here with
        // ClassCastException.
        for (GattDevice gattDevice : (ArrayList<GattDevice>) rcuDelegate.devices) {
            gattDevice.removeListener(rcuDelegate.handler);
        }
        return z_2.a;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        e6.c_2 completion = (e6.c_2) obj3;
        ListenerNotifier listenerNotifier = new ListenerNotifier(this.owner, completion);
        Object unit = z_2.a;
        listenerNotifier.t(unit);
        return unit;
    }
}
