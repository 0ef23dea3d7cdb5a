/*
 * Handles the binding of the remote Bluetooth client service for one scan flow. On connection it
 * wraps the binder and registers a BluetoothStateListenerStub through transaction 1. It then posts
 * Started to the flow, sends transaction 2 and keeps the proxy. Each disconnect path (binding
 * died, null binding, service disconnected) clears the proxy and closes the flow's producer, which
 * ends collection.
 */
package app.bluetooth.rcu;

import kotlinx.coroutines.channels.ProducerScope;

import btservice.BluetoothClient;
import btservice.BluetoothClientProxy;

import status.ScanStatus;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * 蓝牙服务连接状态回调。
 *
 * @param listener 状态回调实现，用于接收连接事件。
 */
public final class BluetoothServiceConnection implements ServiceConnection {
    public final ProducerScope listener;
    public final RcuBindingScanner scanner;
    /**
     * Assigned only after both transactions in onServiceConnected return without error; null
     * before that and after any disconnect callback.
     */
    public BluetoothClientProxy proxy;

    public BluetoothServiceConnection(ProducerScope listener, RcuBindingScanner scanner) {
        this.listener = listener;
        this.scanner = scanner;
    }

    @Override
    public final void onBindingDied(ComponentName name) {
        this.proxy = null;
        this.listener.close(null);
        ServiceConnection.super.onBindingDied(name);
    }

    @Override
    public final void onNullBinding(ComponentName name) {
        this.proxy = null;
        this.listener.close(null);
        ServiceConnection.super.onNullBinding(name);
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder service) {
        try {
            p6.j.e(name, "name");
            p6.j.e(service, "service");

            // 转换 IBinder 为 BluetoothClient 接口
            // A non-null local interface means the service runs in this process; otherwise calls
            // go through a proxy wrapping the remote binder.
            IInterface localInterface = service.queryLocalInterface("com.sdmc.sdmcbluetoothservice.BluetoothClient");
            BluetoothClient client;
            if (localInterface != null && localInterface instanceof BluetoothClient) {
                client = (BluetoothClient) localInterface;
            } else {
                BluetoothClientProxy newProxy = new BluetoothClientProxy();
                client = newProxy;
                newProxy.remote = service;
            }

            // 创建状态监听器
            BluetoothStateListenerStub stateListener =
                    new BluetoothStateListenerStub(this.scanner, client, this.listener);
            BluetoothClientProxy clientProxy = (BluetoothClientProxy) client;
            IBinder remote = clientProxy.remote;

            // 注册状态监听器
            Parcel data = Parcel.obtain();
            Parcel reply = Parcel.obtain();
            try {
                data.writeInterfaceToken("com.sdmc.sdmcbluetoothservice.BluetoothClient");
                data.writeStrongBinder(stateListener);
                remote.transact(1, data, reply, 0);
                reply.readException();
                reply.readInt();
            } finally {
                reply.recycle();
                data.recycle();
            }

            // 通知监听器服务已连接
            ScanStatus status = ScanStatus.Started;
            ScanChannel.post(this.listener, status);

            // This request carries only the interface token. If it throws, proxy is never assigned
            // and stays null.
            Parcel data2 = Parcel.obtain();
            Parcel reply2 = Parcel.obtain();
            try {
                data2.writeInterfaceToken("com.sdmc.sdmcbluetoothservice.BluetoothClient");
                remote.transact(2, data2, reply2, 0);
                reply2.readException();
                reply2.readInt();
            } finally {
                reply2.recycle();
                data2.recycle();
            }
            this.proxy = clientProxy;
        } catch (RemoteException e) {
            throw sneakyThrow(e);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        this.proxy = null;
        this.listener.close(null);
    }

    // 不经声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
