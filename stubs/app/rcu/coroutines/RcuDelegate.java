// Stands in for the delegate whose compiled suspend steps the frames ContinuationB/C/F/H/L and
// ListenerNotifier re-enter. The app's delegate is T4hDelegate, whose frames the Kotlin compiler
// makes itself; nothing in the app creates these.
package app.rcu.coroutines;

import app.bluetooth2.GattDevice;

import java.util.ArrayList;

public abstract class RcuDelegate {
    public final ArrayList<GattDevice> devices = new ArrayList<>();
    public OadEventHandler handler;

    public abstract Object stepB(Object result, g6.c_2 frame);

    public abstract Object stepC(Object result, g6.c_2 frame);

    public abstract Object stepD(Object result, g6.c_2 frame);

    public abstract Object stepE(Object result, g6.c_2 frame);

    public abstract Object stepG(Object result, int step, g6.c_2 frame);
}
