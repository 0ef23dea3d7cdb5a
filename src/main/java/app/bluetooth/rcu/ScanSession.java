package app.bluetooth.rcu;

import J7.A_2;
import J7.e0_2;
import J7.k0;
import J7.x_2;

import L7.r_2;

import M7.c_2;
import M7.c0_2;
import M7.o0_2;

import bluetoothscan.BluetoothScanSuspend;

import scan.ScanSource;

public final class ScanSession implements ScanSource {
    public final x_2 scope;
    /**
     * Timeout in milliseconds, stored as given with no range check here.
     */
    public final long timeoutMillis;
    public r_2 listener;
    public k0 job;
    public final o0_2 state;
    public int retryCount;

    static {
        p8.d_2.b(ScanSession.class);
    }

    /**
     * 创建蓝牙扫描会话
     *
     * @param scope 协程作用域
     */
    public ScanSession(O7.d_2 scope, long timeoutMillis) {
        p6.j.e(scope, "scope");
        this.scope = scope;
        this.timeoutMillis = timeoutMillis;

        // 初始化蓝牙扫描状态为空闲状态
        this.state = c0_2.b(ScanIdle.INSTANCE);
        e0_2 job = A_2.d();
        job.i0();
        this.job = job;
    }

    /**
     * 开始蓝牙扫描
     */
    @Override
    public final c_2 scan() {
        // Passes this session with selector 1 to BluetoothScanSuspend; RcuBindingScanner passes 2
        // and BleScanner passes 3.
        return c0_2.g(new BluetoothScanSuspend(this, null, 1));
    }

    @Override
    public final void stopScan() {
    }
}
