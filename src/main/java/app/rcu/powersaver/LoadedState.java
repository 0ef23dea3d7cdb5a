/*
 * Immutable value holding the selectable power-saver delays together with the delay currently in
 * force. Equality, hashing and the text form are all built from both fields.
 */
package app.rcu.powersaver;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class LoadedState implements PowerSaverDelayState {

    public final int currentPowerSaverDelay;

    public final List powerSaverDelayList;

    /**
     * The list must not be null, because the check throws at once; the delay is any int and is not
     * checked against the list.
     */
    public LoadedState(List powerSaverDelayList, int currentPowerSaverDelay) {
        Intrinsics.checkNotNullParameter(powerSaverDelayList, "powerSaverDelayList");
        this.currentPowerSaverDelay = currentPowerSaverDelay;
        this.powerSaverDelayList = powerSaverDelayList;
    }


    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }

        if(!(other instanceof LoadedState)) {
            return false;
        }

        if(this.currentPowerSaverDelay != ((LoadedState)other).currentPowerSaverDelay) {
            return false;
        }

        if(!Intrinsics.areEqual(this.powerSaverDelayList, ((LoadedState)other).powerSaverDelayList)) {
            return false;
        }

        return true;
    }

    @Override
    public final int hashCode() {
        // The delay is weighted by 31 before the list hash is added. For example, delay 30 gives
        // the list hash plus 930.
        return this.powerSaverDelayList.hashCode() + Integer.hashCode(this.currentPowerSaverDelay) * 0x1F;
    }


    @Override
    public final String toString() {
        return "Loaded(currentPowerSaverDelay=" + this.currentPowerSaverDelay
                + ", powerSaverDelayList=" + this.powerSaverDelayList + ")";
    }
}
