// Stand-in for the box's vendor HIDL HAL belvonor.hardware.avio.hdmi@1.3::IHdmi (hwservicemanager), with the members SgcHdmi calls.
package belvonor.hardware.avio.hdmi.V1_3;

import android.os.RemoteException;

import java.util.ArrayList;

public interface IHdmi {

    /**
     * The HAL instance of this process: the display plugged into the HDMI output. With none
     * plugged the HAL is not running, which reaches the caller as a RemoteException.
     */
    static IHdmi getService(boolean retry) throws RemoteException {
        IHdmi hal = HdmiSink.connected();
        if (hal == null) {
            throw new RemoteException("IHdmi HAL is not running");
        }
        return hal;
    }

    void ping() throws RemoteException;

    String getMonitorName() throws RemoteException;

    ArrayList<Byte> getRawEDID() throws RemoteException;

    String getHdmidefinition() throws RemoteException;

    ArrayList<Integer> getSupportedHdmiModes() throws RemoteException;
}
