// Stands in for a constant of the SDMC vendor Bluetooth service's AIDL stub (its first transaction code).
package btservice;

import android.os.IBinder;

public final class ClientConstants {
    public static final int value = IBinder.FIRST_CALL_TRANSACTION;

    private ClientConstants() {}
}
