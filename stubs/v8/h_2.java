// Stands in for the BLE library Request under a renamed name: b is its callback.
package v8;

public class h_2 {
    public Object b;
}
