package rcu;

/**
 * A step of a firmware update: Downloading and Installing carry their progress, the others are
 * singletons.
 */
public interface UpdateState {
}
