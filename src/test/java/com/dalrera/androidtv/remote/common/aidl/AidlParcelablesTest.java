/*
 * Each aidl parcelable type is written to a Parcel and read back through its CREATOR. The read
 * value must equal the original, and the reader must consume exactly the bytes the writer
 * produced. roundTrip is the shared path. The launch-parameter test instead goes through a Bundle,
 * as an intent extra would.
 */
package com.dalrera.androidtv.remote.common.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.os.Parcel;
import android.os.Parcelable;

import com.dalrera.androidtv.remote.common.RemoteControlHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Each aidl parcelable written by the app and read back through its CREATOR, as a client app reads it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AidlParcelablesTest {

    private static <T extends Parcelable> T roundTrip(T value, Parcelable.Creator<T> creator) {
        Parcel parcel = Parcel.obtain();
        try {
            // Flags 0 means a plain write, with no return-value handling.
            value.writeToParcel(parcel, 0);
            // Reading starts from the write position unless it is rewound to 0 first.
            parcel.setDataPosition(0);
            T read = creator.createFromParcel(parcel);
            // A reader that skips or over-reads a field shows up here even when equals passes.
            assertEquals("every byte read", parcel.dataSize(), parcel.dataPosition());
            return read;
        } finally {
            // The parcel is recycled in finally, so a failed assertion still releases it.
            parcel.recycle();
        }
    }

    @Test
    public void stateObjectsKeepEveryField() {
        // The two state versions differ by V2's address field; each must keep every field.
        RemoteControlUnitStateObject v1 = new RemoteControlUnitStateObject("RCU", true, false, "1.2.3", 87, 42L);
        assertEquals(v1, roundTrip(v1, RemoteControlUnitStateObject.CREATOR));
        RemoteControlUnitStateObjectV2 v2 =
                new RemoteControlUnitStateObjectV2("RCU", "AA:BB:CC:DD:EE:FF", true, true, "1.2.3", 55, 7L);
        assertEquals(v2, roundTrip(v2, RemoteControlUnitStateObjectV2.CREATOR));
    }

    @Test
    public void firmwareUpdateObjectKeepsANullPassword() {
        // A null password must survive the trip as null, not as an empty string.
        RemoteFirmwareUpdateObject update = new RemoteFirmwareUpdateObject("desc", "2.0", "http://host/fw.bin", null, true, 99L);
        RemoteFirmwareUpdateObject read = roundTrip(update, RemoteFirmwareUpdateObject.CREATOR);
        assertEquals(update, read);
        assertNull(read.getEncryptionPassword());
        RemoteFirmwareUpdateObject withPassword = new RemoteFirmwareUpdateObject("d", "3", "u", "secret", false, 1L);
        assertEquals(withPassword, roundTrip(withPassword, RemoteFirmwareUpdateObject.CREATOR));
    }

    @Test
    public void upgradeStateCarriesProgressAndStatus() {
        // Every status constant must round-trip to the same constant through the enum's own
        // CREATOR.
        for (RemoteFirmwareUpdateStatus status : RemoteFirmwareUpdateStatus.values()) {
            assertEquals(status, roundTrip(status, RemoteFirmwareUpdateStatus.CREATOR));
        }
        RemoteFirmwareUpgradeStateObject state = new RemoteFirmwareUpgradeStateObject(64, RemoteFirmwareUpdateStatus.Installing);
        assertEquals(state, roundTrip(state, RemoteFirmwareUpgradeStateObject.CREATOR));
        // newArray must return an array of the requested length.
        assertEquals(3, RemoteFirmwareUpgradeStateObject.CREATOR.newArray(3).length);
    }

    @Test
    public void launchParametersTravelAsOneExtra() {
        RemoteControlHelper.ActivityParametersV2 params = new RemoteControlHelper.ActivityParametersV2(
                RemoteControlHelper.Theme.LIGHT, RemoteControlHelper.RcuType.V2, "AA:BB");
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putParcelable("p", params);
        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // The test class's loader is passed so the Bundle can find the parameters' class when it
        // unparcels them.
        android.os.Bundle read = parcel.readBundle(getClass().getClassLoader());
        parcel.recycle();
        assertEquals(params, read.getParcelable("p"));
    }
}
