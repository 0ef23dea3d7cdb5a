/*
 * Turns LE scan callbacks for a BleScanner into statuses on the scanner's flow. Each result with a
 * non-null device stores that device, posts DeviceFoundBonding and then requests bonding. A scan
 * failure posts Stopped.
 */
package app.bluetooth.rcu;

import kotlinx.coroutines.channels.ProducerScope;

import status.ScanStatus;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;

/**
 * 扫描结果回调。
 */
public final class RcuScanCallback extends ScanCallback {
    public BluetoothDevice device;
    public final BleScanner scanner;

    public RcuScanCallback(BleScanner scanner) {
        this.scanner = scanner;
        ScanStatus status = ScanStatus.Started;
    }

    /**
     * A status is posted only while the producer is non-null. DeviceBounded then unregisters the
     * receiver (ignoring failure), stops the LE scan and closes the producer last, so the status
     * is posted before the flow closes.
     */
    public final void updateState(ScanStatus status) {
        ProducerScope listener = this.scanner.producer;
        if (listener != null) {
            ScanChannel.post(listener, status);
        }
        if (status == ScanStatus.DeviceBounded) {
            try {
                this.scanner.context.unregisterReceiver(this.scanner.receiver);
            } catch (Exception exception) {

            }
            BluetoothLeScanner value = (BluetoothLeScanner) this.scanner.leScanner.getValue();
            if (value != null) {
                value.stopScan(this.scanner.callback);
            }
            ProducerScope listener2 = this.scanner.producer;
            if (listener2 != null) {
                listener2.close(null);
            }
        }
    }

    @Override
    public final void onScanFailed(int errorCode) {
        updateState(ScanStatus.Stopped);
    }

    @Override
    public final void onScanResult(int callbackType, ScanResult result) {
        if (result != null) {
            BluetoothDevice device = result.getDevice();
            if (device != null) {
                this.device = device;
                updateState(ScanStatus.DeviceFoundBonding);
                // createBond returns true when bonding has started, and that result posts Stopped.
                if (device.createBond()) {
                    updateState(ScanStatus.Stopped);
                }
            }
        }
    }
}
