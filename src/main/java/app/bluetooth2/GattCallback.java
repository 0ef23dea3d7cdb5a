/*
 * Routes GATT client events for one GattDevice session to its owner device and to the session's
 * listeners. Reads, writes and descriptor writes complete the owner's pending request so its queue
 * can move on, and an MTU change does so only for an MTU task. A connection marks the device state
 * and then starts service discovery. The discovery result rebuilds the characteristic map and the
 * request queue, putting four setup tasks ahead of the requests that were waiting. On disconnect
 * the GATT handle is closed and every listener is told, and each OAD transfer kind decides whether
 * the drop is a success, a failure or an expected pause.
 */
package app.bluetooth2;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScopeKt;

import transfer.TransferListener;

import discovery.ReportServicesDiscovered;

import kotlinx.coroutines.CoroutineStart;

import kotlin.coroutines.EmptyCoroutineContext;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.util.Log;

import app.ble.task.BleTask;
import app.ble.task.NotificationTask;
import app.ble.task.ReadFirmwareRevisionTask;
import app.ble.task.ReadCapabilitiesTask;
import app.ble.task.RequestMtuTask;

import app.rcu.coroutines.MarkActiveDevice;
import app.rcu.coroutines.OadEventHandler;
import app.rcu.coroutines.T4hDelegate;

import logging.Log2;

import oad.OadBlockTransfer;
import oad.OadLegacyTransfer;
import oad.OadSimpleTransfer;

import gatt.GattUuids;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class GattCallback extends BluetoothGattCallback {
    /**
     * The session whose listeners and characteristic map are used. Its owner is the device whose
     * state and request queue change.
     */
    public final GattDevice session;

    public GattCallback(GattDevice session) {
        this.session = session;
    }

    @Override
    public final void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic c) {
        byte[] result = c.getValue();

        GattDevice session = this.session;
        GattDevice owner   = session.owner;

        // The owner gets the value first; then each listener gets the characteristic UUID and the
        // same byte array.
        GattDevice.handleNotification(owner, c, result);

        List<OadEventHandler> listeners = session.listeners;
        for (OadEventHandler l : listeners) {
            l.onNotification(c.getUuid(), result);
        }
    }

    @Override
    public final void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic c, int status) {
        byte[] result = c.getValue();

        GattDevice session = this.session;
        GattDevice owner   = session.owner;

        GattDevice.handleNotification(owner, c, result);
        // Unlike a notification, a read answers a queued request, so it also completes the owner's
        // pending request. The status is not checked.
        owner.onRequestCompleted();

        List<OadEventHandler> listeners = session.listeners;
        for (OadEventHandler l : listeners) {
            l.onNotification(c.getUuid(), result);
        }
    }

    @Override
    public final void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
        super.onCharacteristicWrite(gatt, characteristic, status);

        GattDevice owner = session.owner;
        // The write status is not checked, so any outcome completes the pending request.
        owner.onRequestCompleted();
    }

    @Override
    public final void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
        final GattDevice session = this.session;
        final List<OadEventHandler> listeners = session.listeners;
        final GattDevice owner = session.owner;

        if (newState == BluetoothGatt.STATE_CONNECTED) {
            owner.device = gatt.getDevice();
            // connectionState uses 1 for a transitional state, 2 for connected and 3 for
            // disconnected.
            owner.connectionState = 2;

            for (OadEventHandler l : listeners) {
                // Listener kinds pair with targets: 0 holds a T4hDelegate, 1 an OadBlockTransfer,
                // 2 an OadLegacyTransfer, and any other value an OadSimpleTransfer. The casts
                // depend on this pairing.
                switch (l.kind) {
                    case 0:
                        T4hDelegate sdk = (T4hDelegate) l.target;
                        // The MarkActiveDevice job runs on the delegate's own dispatcher, not on
                        // the callback thread. Its flag is 0 here and 1 on disconnect.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(sdk.getDispatcher()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MarkActiveDevice(sdk, owner, 0).execute(c));
                        break;
                    case 2:
                        OadLegacyTransfer transf = (OadLegacyTransfer) l.target;
                        OadLegacyTransfer self   = transf.self;
                        // On reconnect, headerSent is true only if a disconnect during flash erase
                        // set it. In that case the legacy transfer resumes by discovering its
                        // characteristics again.
                        if (self.headerSent) {
                            self.discoverCharacteristics();
                        }
                        break;
                }
            }

            // Discovery is restarted on every connection. Its result arrives in
            // onServicesDiscovered, which rebuilds the queue.
            gatt.discoverServices();
        }
        else if (newState == BluetoothGatt.STATE_DISCONNECTED) {
            /** disconnected from the GATT server **/
            owner.connectionState = 3;
            // Drops the pending request so nothing waits for a reply over the closed link.
            owner.currentRequest  = null;
            Log.i("com.example.rcu", "RCU disconnected");

            // The null check skips closing when the handle is already gone, so it is closed and
            // cleared only once.
            if (owner.gatt != null) {
                owner.gatt.disconnect();
                owner.gatt.close();
                owner.gatt = null;
            }

            for (OadEventHandler l : listeners) {
                switch (l.kind) {
                    case 0:
                        T4hDelegate delegate = (T4hDelegate) l.target;
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(delegate.getDispatcher()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> new MarkActiveDevice(delegate, owner, 1).execute(c));
                        break;
                    case 2:
                        OadLegacyTransfer transf2 = (OadLegacyTransfer) l.target;
                        OadLegacyTransfer peer2   = transf2.self;

                        // headerSent is reset first and set again only in the flash-erase case, so
                        // a later connect resumes only after an erase.
                        peer2.headerSent = false;
                        // Only blockCount 4 with started2 set counts as a failure: the listener is
                        // told false and removed. Any count other than 4, 6 or 7 ends with just
                        // headerSent reset.
                        if (peer2.blockCount == 6) { // completed
                            peer2.started2 = false;
                            Log.i("com.example.rcu", "OAD completed. Waiting for reboot");
                        }
                        else if (peer2.started2 && peer2.blockCount == 4) {
                            peer2.started2 = false;
                            TransferListener l2 = transf2.listener;
                            if(l2 != null)
                                l2.onFinished(false);
                            peer2.gatt.removeListener(l);
                        }
                        else if (peer2.blockCount == 7) { /** flash is being erased **/
                            peer2.headerSent = true;
                            Log2.log(Log.DEBUG, "RCU is erasing flash");
                        }
                        break;
                    default:
                        // Reached for every kind except 0, 1 and 2. Java matches cases by value,
                        // so its place before case 1 does not matter, and the break keeps it from
                        // falling into case 1.
                        OadSimpleTransfer transf  = (OadSimpleTransfer) l.target;
                        OadSimpleTransfer peer    = transf.self;

                        if (peer.blockCount == 7) { /** completed **/
                            Log.i("com.example.rcu", "OAD completed. Waiting for reboot");
                        }
                        else if (peer.started) {
                            peer.started = false;
                            TransferListener l2 = transf.listener;
                            if(l2 != null)
                                l2.onFinished(false);
                        }

                        peer.started = false;
                        break;
                    case 1:
                        OadBlockTransfer transf3 = (OadBlockTransfer) l.target;

                        OadBlockTransfer peer3 = transf3.peer;
                        // The checks run in this order, so step 4 reports failure whatever running
                        // is. For example, step 4 with running true gives exactly one false
                        // report, because the running branch is skipped and running is then
                        // cleared.
                        if (transf3.step == 4) {
                            transf3.step = 1;
                            TransferListener l2 = transf3.listener;
                            if(l2 != null)
                                l2.onFinished(false);
                        }
                        else if (transf3.step == 5) { /** completed, waiting for reboot **/
                            Log.i("com.example.rcu", "OAD completed. Waiting for reboot");
                        }
                        else if (peer3.running) {
                            peer3.running = false;
                            TransferListener l2 = transf3.listener;
                            if(l2 != null)
                                l2.onFinished(false);
                        }

                        peer3.running = false;
                        break;
                }
            }
        }
        else { /** connection is transitioning to connected or disconnected state **/
            // Any state other than connected or disconnected, such as connecting, marks the owner
            // as 1.
            owner.connectionState = 1;
        }
    }

    @Override
    public final void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
        super.onDescriptorWrite(gatt, descriptor, status);

        GattDevice owner = session.owner;
        owner.onRequestCompleted();
    }

    /**
     * Callback reporting the result of a request to change the MTU currently being used by a remote device connection.
     * This method will return MTU changes triggered both by the local device or a remote device. If no MTU changed event has occurred,
     * a default MTU value of 23 bytes is assumed.
     * @param gatt    GATT client invoked {@link BluetoothGatt#requestMtu(int)}
     * @param mtu     The new MTU size
     * @param status  {@link BluetoothGatt#GATT_SUCCESS} if the MTU has been changed successfully
     */
    @Override
    public final void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
        super.onMtuChanged(gatt, mtu, status);

        GattDevice owner = this.session.owner;
        // The negotiated MTU is kept, whatever the status.
        owner.mtu = mtu;

        // An MTU change started by the peer must not complete some unrelated pending request, so
        // only a RequestMtuTask is completed here.
        BleTask req = owner.currentRequest;
        if (req != null && req instanceof RequestMtuTask) {
            owner.onRequestCompleted();
        }
    }

    /**
     * Caches the discovered characteristics and restarts the request queue.
     * @param gatt
     * @param status
     */
    @Override
    public final void onServicesDiscovered(BluetoothGatt gatt, int status) {
        final GattDevice session = this.session;
        final HashMap<String, BluetoothGattCharacteristic> c = session.characteristics;
        final GattDevice owner = session.owner;

        // On failure nothing is cleared or requeued, so the previous map and queue stay as they
        // were.
        if (status == BluetoothGatt.GATT_SUCCESS) {
            /** clear previous data **/
            c.clear();

            /** list all discovered info **/
            for (BluetoothGattService s : gatt.getServices()) {
                List<BluetoothGattCharacteristic> c2 = s.getCharacteristics();
                Log2.log(Log.VERBOSE, s.getUuid().toString());

                for ( BluetoothGattCharacteristic c3 : c2 ) {
                    Log2.log(Log.VERBOSE, " > " + c3.getUuid().toString());
                    // Keys are lower-cased UUID strings. A UUID found in several services keeps
                    // only the last characteristic seen.
                    c.put(c3.getUuid().toString().toLowerCase(), c3);
                }

            }

            /** notify listeners that services were discovered **/
            List<OadEventHandler> listeners = session.listeners;
            for (OadEventHandler l : listeners) {
                switch (l.kind) {
                    case 0:
                        T4hDelegate obj = (T4hDelegate) l.target;
                        // Only kind 0 delegates hear about discovery, again on their own
                        // dispatcher.
                        BuildersKt.launch(CoroutineScopeKt.CoroutineScope(obj.getDispatcher()), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, k) -> new ReportServicesDiscovered(obj, owner).execute(k));
                        break;
                }
            }

            /** keep previous requests **/
            ArrayList<BleTask> buffer = (ArrayList) session.requestQueue.clone();

            /** clear the queue **/
            owner.requestQueue.clear();

            /** restore initial state **/
            NotificationTask r1 = new NotificationTask(owner, GattUuids.CONTROL_POINT);
            // The queue is rebuilt in a fixed order: control point notification, firmware
            // revision, MTU and capabilities, then the OAD restore step and the requests copied
            // before the clear. Setup therefore runs first after every discovery.
            owner.requestQueue.add(r1);
            ReadFirmwareRevisionTask r2 = new ReadFirmwareRevisionTask(owner.owner, null);
            owner.requestQueue.add(r2);
            RequestMtuTask r3 = new RequestMtuTask(owner.owner, null);
            owner.requestQueue.add(r3);
            ReadCapabilitiesTask r4 = new ReadCapabilitiesTask(owner.owner, null);
            owner.requestQueue.add(r4);
            if (owner.oadTransfer != null) {    /** reload OAD state if needed **/
                session.oadTransfer.restore();
            }

            // These are the requests queued before discovery, kept in their old order behind the
            // setup tasks.
            owner.requestQueue.addAll(buffer);
            // Starts the rebuilt queue; later reads and writes advance it through
            // onRequestCompleted.
            owner.processQueue();
        }
    }
}
