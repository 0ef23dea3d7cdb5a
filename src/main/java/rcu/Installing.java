/*
 * Install-phase update state with the same value rules as Downloading: instances are equal exactly
 * when their progress numbers match, and the hash is the progress value itself.
 */
package rcu;

import strings.TextUtil;

public final class Installing implements UpdateState {
    public final int progress;

    public Installing(int progress) {
        this.progress = progress;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Installing)) {
            return false;
        }
        return this.progress == ((Installing) other).progress;
    }

    @Override
    public final int hashCode() {
        Integer progress = this.progress;
        return progress.hashCode();
    }

    @Override
    public final String toString() {
        return TextUtil.wrap(this.progress, "Installing(progress=", ")");
    }
}
