// Stands in for a BLE library request under a renamed name, made for a device with a callback.
package v8;

public final class f_2 extends h_2 {
    public final Object device;

    public f_2(Object device, Object callback) {
        this.device = device;
        this.b = callback;
    }
}
