// Stands in for a compose-foundation state read by a snapshot flow (body 19): value.
package t;

public class x_2 {
    public volatile Object value;
}
