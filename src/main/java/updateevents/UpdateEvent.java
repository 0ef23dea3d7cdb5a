package updateevents;

/** What a firmware update reports while it runs: download and install progress, the restart countdown, the end. */
public abstract class UpdateEvent {
}
