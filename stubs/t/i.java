// Stands in for a compose-foundation node holding a shared flow (body 17): p.a is the flow.
package t;

public final class i {
    public final Holder p = new Holder();

    /** The flow holder */
    public static final class Holder {
        public Object a;
    }
}
