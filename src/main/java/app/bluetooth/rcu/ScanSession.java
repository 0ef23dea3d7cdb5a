/*
 * Scan source holding a coroutine scope, a timeout in milliseconds, a retry counter and a state
 * flow that starts at ScanIdle. Its scan flow is produced by the shared BluetoothScanSuspend
 * routine, called with 1 and this session.
 */
package app.bluetooth.rcu;

import J7.A_2;
import J7.e0_2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.channels.ProducerScope;

import M7.c0_2;

import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;

import bluetoothscan.BluetoothScanSuspend;

import scan.ScanSource;

public final class ScanSession implements ScanSource {
    public final CoroutineScope scope;
    public final long timeoutMillis;
    public ProducerScope producer;
    /**
     * Non-final; the constructor stores a job on which i0 has already been called.
     */
    public Job job;
    public final MutableStateFlow state;
    public int retryCount;

    static {
        p8.d_2.b(ScanSession.class);
    }

    /**
     * 创建蓝牙扫描会话
     *
     * @param scope 协程作用域
     */
    public ScanSession(CoroutineScope scope, long timeoutMillis) {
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
    public final Flow scan() {
        return FlowKt.callbackFlow((scope, c) -> BluetoothScanSuspend.bluetoothScanSuspend(1, scope, this, c));
    }

    @Override
    public final void stopScan() {
    }
}
