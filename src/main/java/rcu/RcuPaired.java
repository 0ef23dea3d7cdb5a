/*
 * Snapshot of one paired remote: name, address, connection flag, battery level, firmware version
 * and creation time in milliseconds. Value equality covers every field, the timestamp included.
 */
package rcu;

import checks.NullChecks;

import com.google.android.gms.internal.measurement.E2;

import strings.TextUtil;

import java.util.Date;

public final class RcuPaired extends RcuState {
    public final String name;
    public final String address;
    public final boolean isConnected;
    public final int batteryLevel;
    public final String fwVersion;
    public final long timestamp;

    public RcuPaired(String name, String address, boolean connectionState, int batteryLevel, String fwVersion) {
        super();
        this.name = name;
        this.address = address;
        this.isConnected = connectionState;
        this.batteryLevel = batteryLevel;
        this.fwVersion = fwVersion;
        // Taken from the wall clock at construction, so two snapshots built from identical data in
        // different milliseconds compare unequal.
        this.timestamp = new Date().getTime();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof RcuPaired)) {
            return false;
        }
        RcuPaired pairing = (RcuPaired) other;
        return NullChecks.areEqual(this.name, pairing.name)
                && NullChecks.areEqual(this.address, pairing.address)
                && this.isConnected == pairing.isConnected
                && this.batteryLevel == pairing.batteryLevel
                && NullChecks.areEqual(this.fwVersion, pairing.fwVersion)
                && this.timestamp == pairing.timestamp;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31 through helper calls. It then
        // adds Long.hashCode of the timestamp, which xors that value's upper and lower 32 bits.
        int hash = this.name.hashCode() * 31;
        int connectedHash = E2.e(TextUtil.hashWith(this.address, hash, 31), 31, this.isConnected);
        int batteryHash = E2.s(this.batteryLevel, connectedHash, 31);
        int versionHash = TextUtil.hashWith(this.fwVersion, batteryHash, 31);
        return Long.hashCode(this.timestamp) + versionHash;
    }

    @Override
    public final String toString() {
        long timestamp = this.timestamp;
        // Lists all six fields in declaration order, with the timestamp as raw milliseconds.
        return "RcuPaired(name=" + this.name + ", address=" + this.address + ", isConnected=" + this.isConnected + ", batteryLevel=" + this.batteryLevel + ", fwVersion=" + this.fwVersion + ", timestamp=" + timestamp + ")";
    }
}
