/*
 * Runs a Bluetooth LE scan limited to the device names the recognizer supplies, and exposes it as
 * a callback flow. The constructor builds one name filter per recognizer name and fixed scan
 * settings. It resolves the system Bluetooth manager and LE scanner lazily through
 * BluetoothSystemLookup. RcuScanCallback shares this object's producer, receiver, scanner and
 * callback: it posts statuses to the producer and, on a DeviceBounded status, performs the same
 * teardown steps as stopScan.
 */
package app.bluetooth.rcu;

import kotlinx.coroutines.channels.ProducerScope;

import recognition.RcuRecognizer;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;

import bluetoothscan.BluetoothScanSuspend;

import kotlin.Lazy;

import app.bluetooth.DeviceStateReceiver;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.google.android.gms.internal.measurement.F1_2;

import java.util.ArrayList;

import scan.ScanSource;

public final class BleScanner implements ScanSource {
    public final ArrayList<ScanFilter> filters;// 蓝牙扫描过滤器
    public final Lazy<BluetoothLeScanner> leScanner;// BLE扫描器，用于扫描远程设备
    public RcuScanCallback callback;// 扫描结果回调
    public final Lazy manager;// 蓝牙管理器
    public final Context context;// 应用上下文
    public ProducerScope producer;// 扫描监听器
    public final DeviceStateReceiver receiver;// 广播接收器
    public final ScanSettings settings;// 用于配置蓝牙扫描参数。

    static {
        p8.d_2.b(BleScanner.class);
    }

    public BleScanner(RcuRecognizer rcuRecognizer, Context context) {
        p6.j.e(rcuRecognizer, "rcuRecognizer");
        this.context = context;
        // Index 0 resolves the BluetoothManager and index 1 derives the LE scanner from it, so the
        // first getValue on leScanner also resolves manager.
        this.manager = F1_2.r(new BluetoothSystemLookup(this, 0));
        this.leScanner = F1_2.r(new BluetoothSystemLookup(this, 1));
        this.receiver = new DeviceStateReceiver(this, 3);
        Iterable<String> iterable = rcuRecognizer.deviceNames;

        ArrayList arrayList = new ArrayList<>();
        for (String name : iterable) {
            ScanFilter build = new ScanFilter.Builder().setDeviceName(name).build();
            p6.j.d(build, "build(...)");
            arrayList.add(build);
        }
        this.filters = arrayList;

        this.settings = new ScanSettings.Builder().setCallbackType(1).build();
    }

    @Override
    public final Flow scan() {
        // The flow's producer body is the shared BluetoothScanSuspend routine, called with 3 and
        // this scanner.
        return FlowKt.callbackFlow((scope, c) -> BluetoothScanSuspend.bluetoothScanSuspend(3, scope, this, c));
    }

    @Override
    public final void stopScan() {
        ProducerScope scanTarget = this.producer;
        if (scanTarget != null) {
            scanTarget.close(null);
        }
        // Unregistering a receiver that is not registered throws; the exception is ignored so the
        // LE scan below is still stopped.
        try {
            this.context.unregisterReceiver(this.receiver);
        } catch (Exception e) {
        }
        BluetoothLeScanner value = (BluetoothLeScanner) this.leScanner.getValue();
        if (value != null) {
            value.stopScan(this.callback);
        }
    }
}
