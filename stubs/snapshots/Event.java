// Stands in for an unidentified event carrying flags.
package snapshots;

public class Event {
    public int flags;

    public void addFlags(int added) {
        flags |= added;
    }
}
