// Stands in for androidx.room DatabaseConfiguration under a renamed name.
package room;

public interface Config {
}
