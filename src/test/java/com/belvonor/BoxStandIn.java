package com.belvonor;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.belvonor.connectTvApi.server.SgcServerStandIn;

import org.robolectric.Robolectric;

import java.io.IOException;
import java.io.InputStream;

import belvonor.hardware.avio.hdmi.V1_3.HdmiSink;

/** Installs the stand-in of the box under Robolectric: a display on HDMI and the server's services. */
public final class BoxStandIn {

    private BoxStandIn() {
    }

    /** Plugs a display with the EDID of this test resource into the HDMI output. */
    public static byte[] plugDisplay(String resource) throws IOException {
        try (InputStream in = BoxStandIn.class.getResourceAsStream(resource)) {
            byte[] edid = in.readAllBytes();
            HdmiSink.plug(edid);
            return edid;
        }
    }

    /**
     * Answers each bind action of the server package with the stand-in server's binder; the server
     * holds the privileged Bluetooth permission SgcBluetoothApi asks of its scan broadcasts.
     */
    public static void startServer(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_PRIVILEGED);
        SgcServerStandIn server = Robolectric.setupService(SgcServerStandIn.class);
        ComponentName component = new ComponentName(SgcServerStandIn.PACKAGE, SgcServerStandIn.class.getName());
        for (String action : SgcServerStandIn.ACTIONS) {
            Intent intent = new Intent(action).setPackage(SgcServerStandIn.PACKAGE);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, component, server.onBind(intent));
        }
    }
}
