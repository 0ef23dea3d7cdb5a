/*
 * Immutable pairing of a delay with the string resource that labels it in the list. Equality and
 * hashing use both fields.
 */
package app.rcu.powersaver;

/**
 * PowerSaver information
 *
 * @property delay the delay in minutes
 * @property stringRes the  text description
 */
public final class RcuPowerSaver {

    public final int delay;

    public final int stringRes;

    public RcuPowerSaver(int delay, int stringRes) {
        this.delay = delay;
        this.stringRes = stringRes;
    }


    @Override
    public final String toString() {
        return "RcuPowerSaver(delay=" + this.delay + ", stringRes=" + this.stringRes + ")";
    }

    @Override
    public final int hashCode() {
        // The delay is weighted by 31 before the string resource is added. For example, delay 30
        // with resource r hashes to r + 930.
        return Integer.hashCode(this.stringRes) + Integer.hashCode(this.delay) * 0x1F;
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        }

        if(!(obj instanceof RcuPowerSaver)) {
            return false;
        }

        if(this.delay != ((RcuPowerSaver)obj).delay) {
            return false;
        }

        if(this.stringRes != ((RcuPowerSaver)obj).stringRes) {
            return false;
        }

        return true;
    }
}
