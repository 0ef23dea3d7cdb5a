package app.bluetooth.rcu;

import L7.r_2;

import recognition.RcuRecognizer;

import M7.c_2;
import M7.c0_2;

import bluetoothscan.BluetoothScanSuspend;

import scan.ScanSource;

import android.content.Context;

public final class RcuBindingScanner implements ScanSource {
    public final Context context;
    public r_2 listener;
    /**
     * Read by BluetoothStateListenerStub to decide which reported devices trigger status updates
     * and outgoing calls.
     */
    public final RcuRecognizer recognizer;

    static {
        p8.d_2.b(RcuBindingScanner.class);
    }

    /**
     * 创建RCU绑定扫描器。
     *
     * @param rcuRecognizer 用于识别RCU设备的识别器。
     */
    public RcuBindingScanner(RcuRecognizer rcuRecognizer, Context context) {
        p6.j.e(rcuRecognizer, "rcuRecognizer");
        this.recognizer = rcuRecognizer;
        this.context = context;
    }

    @Override
    public final c_2 scan() {
        // Passes this scanner with selector 2 to BluetoothScanSuspend.
        return c0_2.g(new BluetoothScanSuspend(this, null, 2));
    }

    @Override
    public final void stopScan() {
    }
}
