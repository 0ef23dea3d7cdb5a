// Stands in for the BLE connection body 13 reads: its manager with the device (a), the connect request
// (o) and the request queue (i), which i() runs.
package rcu;

import java.util.ArrayList;
import java.util.List;

public final class RcuConnection {
    public final Manager bleManager = new Manager();

    /** The BLE manager */
    public static final class Manager {
        public Object a;
        public u8.d_2 o;
        public final List<Object> i = new ArrayList<>();

        /** Runs the queued requests: each request's callback gets the device */
        public void i() {
            while (!i.isEmpty()) {
                Object request = i.remove(0);
                if (request instanceof v8.h_2 && ((v8.h_2) request).b instanceof ResumeCallback) {
                    ((ResumeCallback) ((v8.h_2) request).b).onResult(a);
                }
            }
        }
    }
}
