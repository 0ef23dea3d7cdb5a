/*
 * Download-phase update state carrying a progress number. Equality compares only progress, and the
 * hash is the boxed Integer's hash, which equals the progress value, so equal states hash alike.
 */
package rcu;

import strings.TextUtil;

public final class Downloading implements UpdateState {
    public final int progress;

    public Downloading(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Downloading)) {
            return false;
        }
        return this.progress == ((Downloading) other).progress;
    }

    @Override
    public final int hashCode() {
        Integer progress = this.progress;
        return progress.hashCode();
    }

    @Override
    public final String toString() {
        return TextUtil.wrap(this.progress, "Downloading(progress=", ")");
    }
}
