// Stands in for the BLE library connect request under a renamed name: b enqueues it.
package u8;

public final class d_2 {
    public final Object manager;
    public boolean enqueued;

    public d_2(Object manager, Object callback, int kind) {
        this.manager = manager;
    }

    public void b() {
        enqueued = true;
    }
}
