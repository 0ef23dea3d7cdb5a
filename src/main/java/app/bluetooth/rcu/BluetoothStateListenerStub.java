/*
 * Binder that the Bluetooth client service calls back with device events during a binding scan.
 * Each of the three event codes unmarshals a RemoteBluetoothDevice. For codes 1 and 2 it asks the
 * owner's recognizer whether the device matches. On a code 1 match it calls the proxy's stopScan,
 * posts DeviceFoundBonding and sends transaction 4 with the device. On a code 2 match it posts
 * DeviceBounded and sends transaction 5. Code 3 posts DeviceBounded without any check and closes
 * the flow. Each of the three replies with no exception, a 1 and the device.
 */
package app.bluetooth.rcu;

import kotlinx.coroutines.channels.ProducerScope;

import btservice.BluetoothClient;
import btservice.BluetoothClientProxy;
import btservice.RemoteBluetoothDevice;

import recognition.RcuRecognizer;

import status.ScanStatus;

import android.bluetooth.BluetoothDevice;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 蓝牙状态监听器Stub。
 *
 * @param callback 回调接口，用于接收RCU设备的连接状态。
 */
public final class BluetoothStateListenerStub extends Binder implements IInterface {
    public final BluetoothClient client;
    public final ProducerScope callback;
    public final RcuBindingScanner owner;

    public BluetoothStateListenerStub(RcuBindingScanner scanner, BluetoothClient client, ProducerScope callback) {
        super();
        this.owner = scanner;
        this.client = client;
        this.callback = callback;
        // attachInterface makes queryLocalInterface on this binder return the stub itself for the
        // listener descriptor, so in-process callers get the object directly.
        this.attachInterface(this, "com.sdmc.sdmcbluetoothservice.SdmcBluetoothStateListener");
    }

    @Override
    public IBinder asBinder() {
        return this;
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        final RcuRecognizer recognizer = owner.recognizer;
        final BluetoothClient client = this.client;
        final ProducerScope controller = this.callback;

        switch (code) {
            case 1:
                // enforceInterface throws when the caller's interface token differs from the
                // listener descriptor, so a mismatched parcel is rejected before any device field
                // is read.
                data.enforceInterface("com.sdmc.sdmcbluetoothservice.SdmcBluetoothStateListener");

                // --- 设备检查 ---
                {
                    //反序列化设备对象
                    RemoteBluetoothDevice remoteDevice = null;
                    // A leading 0 marks an absent device and leaves remoteDevice null; otherwise
                    // the device fields follow in the parcel.
                    if (data.readInt() != 0) {
                        remoteDevice = RemoteBluetoothDevice.CREATOR.createFromParcel(data);
                    }
                    p6.j.e(remoteDevice, "sdmcBluetoothDevice");
                    if (recognizer.matches(remoteDevice.device)) {
                        final BluetoothClientProxy proxy = (BluetoothClientProxy) client;
                        proxy.stopScan();

                        //更新扫描状态：已检测到设备，正在等待连接
                        ScanChannel.post(controller, ScanStatus.DeviceFoundBonding);

                        Parcel _data = Parcel.obtain();
                        Parcel _reply = Parcel.obtain();
                        try {
                            _data.writeInterfaceToken("com.sdmc.sdmcbluetoothservice.BluetoothClient");
                            // The device is sent as a presence flag 1 followed by the parcelable.
                            // The reply holds a result int, then a presence flag, and when that
                            // flag is nonzero a BluetoothDevice that replaces remoteDevice.device.
                            _data.writeInt(1);
                            _data.writeParcelable(remoteDevice.device, 0);
                            proxy.remote.transact(4, _data, _reply, 0);
                            _reply.readException();
                            _reply.readInt();
                            if (_reply.readInt() != 0) {
                                remoteDevice.device = (BluetoothDevice) _reply.readParcelable(BluetoothDevice.class.getClassLoader());
                            }
                        } finally {
                            _reply.recycle();
                            _data.recycle();
                        }
                    }
                    // The reply is a no-exception header, presence flag 1, then the device, which
                    // is the one returned by transaction 4 when the service sent one.
                    reply.writeNoException();
                    reply.writeInt(1);
                    reply.writeParcelable(remoteDevice.device, 1);
                }

                return true;
            case 2:
                data.enforceInterface("com.sdmc.sdmcbluetoothservice.SdmcBluetoothStateListener");

                // --- 设备检查 ---
                {
                    //反序列化设备对象
                    RemoteBluetoothDevice remoteDevice = null;
                    if (data.readInt() != 0) {
                        remoteDevice = RemoteBluetoothDevice.CREATOR.createFromParcel(data);
                    }
                    p6.j.e(remoteDevice, "sdmcBluetoothDevice");
                    // Same steps as code 1 except that the scan is not stopped, DeviceBounded is
                    // posted and transaction 5 is used.
                    if (recognizer.matches(remoteDevice.device)) {
                        //更新扫描状态：已检测到已连接设备
                        ScanChannel.post(controller, ScanStatus.DeviceBounded);

                        final BluetoothClientProxy proxy = (BluetoothClientProxy) client;
                        Parcel _data = Parcel.obtain();
                        Parcel _reply = Parcel.obtain();
                        try {
                            _data.writeInterfaceToken("com.sdmc.sdmcbluetoothservice.BluetoothClient");
                            _data.writeInt(1);
                            _data.writeParcelable(remoteDevice.device, 0);
                            proxy.remote.transact(5, _data, _reply, 0);
                            _reply.readException();
                            _reply.readInt();
                            if (_reply.readInt() != 0) {
                                remoteDevice.device = (BluetoothDevice) _reply.readParcelable(BluetoothDevice.class.getClassLoader());
                            }
                        } finally {
                            _reply.recycle();
                            _data.recycle();
                        }
                    }
                    reply.writeNoException();
                    reply.writeInt(1);
                    reply.writeParcelable(remoteDevice.device, 1);
                }

                return true;
            case 3:
                data.enforceInterface("com.sdmc.sdmcbluetoothservice.SdmcBluetoothStateListener");

                // --- 设备检查 ---
                {
                    //反序列化设备对象
                    RemoteBluetoothDevice remoteDevice = null;
                    if (data.readInt() != 0) {
                        remoteDevice = RemoteBluetoothDevice.CREATOR.createFromParcel(data);
                    }
                    // There is no recognizer check here: any device reported under code 3 ends the
                    // flow, and DeviceBounded is posted before the producer is closed.
                    p6.j.e(remoteDevice, "sdmcBluetoothDevice");

                    //更新扫描状态：已检测到已连接设备
                    ScanChannel.post(controller, ScanStatus.DeviceBounded);
                    controller.close(null);

                    reply.writeNoException();
                    reply.writeInt(1);
                    reply.writeParcelable(remoteDevice.device, 1);
                }

                return true;
            // Answers with the listener descriptor string without reading data.
            case 1598968902:
                reply.writeString("com.sdmc.sdmcbluetoothservice.SdmcBluetoothStateListener");
                return true;
            default:
                // Codes not handled above go to Binder's default handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
