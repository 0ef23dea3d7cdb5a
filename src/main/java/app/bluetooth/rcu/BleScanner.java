package app.bluetooth.rcu;

import L7.q_2;
import L7.r_2;

import recognition.RcuRecognizer;

import M7.c_2;
import M7.c0_2;

import bluetoothscan.BluetoothScanSuspend;

import a6.o_2;

import h.t_2;

import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanSettings;
import android.content.Context;

import com.google.android.gms.internal.measurement.F1_2;

import java.util.ArrayList;

import scan.ScanSource;

public final class BleScanner implements ScanSource {
    public final ArrayList filters;// 蓝牙扫描过滤器
    public final o_2 leScanner;// BLE扫描器，用于扫描远程设备
    public RcuScanCallback callback;// 扫描结果回调
    public final o_2 manager;// 蓝牙管理器
    public final Context context;// 应用上下文
    public r_2 listener;// 扫描监听器
    public final t_2 receiver;// 广播接收器
    public final ScanSettings settings;// 用于配置蓝牙扫描参数。

    static {
        p8.d_2.b(BleScanner.class);
    }

    public BleScanner(RcuRecognizer rcuRecognizer, Context context) {
        p6.j.e(rcuRecognizer, "rcuRecognizer");
        this.context = context;
        this.manager = F1_2.r(new BluetoothSystemLookup(this, 0));
        // The LE scanner lookup reads manager, so both values come from the same system service.
        this.leScanner = F1_2.r(new BluetoothSystemLookup(this, 1));
        this.receiver = new t_2(3, this);
        Iterable<String> iterable = rcuRecognizer.deviceNames;

        ArrayList arrayList = new ArrayList<>();
        // One filter per recognizer name, each matching that exact advertised device name.
        for (String name : iterable) {
            ScanFilter build = new ScanFilter.Builder().setDeviceName(name).build();
            p6.j.d(build, "build(...)");
            arrayList.add(build);
        }
        this.filters = arrayList;

        // Callback type 1 asks for a callback on every matching advertisement.
        this.settings = new ScanSettings.Builder().setCallbackType(1).build();
    }

    @Override
    public final c_2 scan() {
        return c0_2.g(new BluetoothScanSuspend(this, null, 3));
    }

    @Override
    public final void stopScan() {
        // Stop order is listener, then receiver, then LE scan. unregisterReceiver throws when the
        // receiver was never registered, so that failure is ignored.
        r_2 scanTarget = this.listener;
        if (scanTarget != null) {
            ((q_2) scanTarget).l0(null);
        }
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
