// Stands in for a compose-runtime snapshot apply entry under a renamed name.
package snapshots;

public interface SnapshotEntry {
}
