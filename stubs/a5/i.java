// Stands in for Crashlytics' session subscriber under a renamed name: b is its session store (files a,
// app id b, current session c).
package a5;

public final class i {
    public final Store b = new Store();

    /** The session store */
    public static final class Store {
        public Object a;
        public Object b;
        public String c;
    }
}
