/*
 * Scan source whose recognizer is read by BluetoothStateListenerStub, which
 * BluetoothServiceConnection creates with this scanner as owner to test each device the Bluetooth
 * client service reports. Its scan flow is produced by the shared BluetoothScanSuspend routine.
 */
package app.bluetooth.rcu;

import kotlinx.coroutines.channels.ProducerScope;

import recognition.RcuRecognizer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import bluetoothscan.BluetoothScanSuspend;

import scan.ScanSource;

import android.content.Context;

public final class RcuBindingScanner implements ScanSource {
    public final Context context;
    public ProducerScope producer;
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
    public final Flow scan() {
        // This is the same shared routine BleScanner uses, called here with 2 and this scanner.
        return FlowKt.callbackFlow((scope, c) -> BluetoothScanSuspend.bluetoothScanSuspend(2, scope, this, c));
    }

    @Override
    public final void stopScan() {
    }
}
