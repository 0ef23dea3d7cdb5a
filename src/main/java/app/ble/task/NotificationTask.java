/*
 * Runs one of three jobs, chosen by mode. Mode 0 turns notifications off for the characteristic
 * whose UUID is in payload, and mode 1 turns them on. Any other mode treats payload as a response
 * whose 16-byte header picks an OAD transfer to build, install on the callback's owner device, and
 * start. Modes 0 and 1 first change local notification state with setCharacteristicNotification,
 * then write the client configuration descriptor if the characteristic has one; a failure is
 * logged and ends the step.
 */
package app.ble.task;

import android.bluetooth.BluetoothGattDescriptor;
import android.util.Log;

import app.bluetooth2.GattDevice;
import app.bluetooth2.PendingCallback;

import com.google.android.gms.internal.measurement.E2;

import logging.Log2;

import java.io.Serializable;
import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.UUID;

import transfer.TransferListener;

import oad.OadBlockTransfer;
import oad.OadLegacyTransfer;
import oad.OadSimpleTransfer;
import oad.OadTransfer;

import app.rcu.coroutines.OadEventHandler;

import gatt.GattUuids;

public final class NotificationTask extends BleTask {
    /**
     * Chooses the branch in canExecute and execute: 0 disables, 1 enables, and any other value
     * starts an OAD transfer.
     */
    public final int mode;
    /**
     * Holds a UUID for modes 0 and 1 and a byte array response for other modes; execute casts it
     * to match, so the wrong type throws ClassCastException.
     */
    public Serializable payload;

    /**
     * Builds an enable-notifications task with no callback.
     */
    public NotificationTask(GattDevice conn, UUID characteristic) {
        super(conn, null);
        mode = 1;
        payload = characteristic;
    }

    /**
     * Leaves payload null; it has to be set before execute runs a branch that reads it.
     */
    public NotificationTask(GattDevice conn, TaskCallback taskCallback, int mode) {
        super(conn, taskCallback);
        this.mode = mode;
    }

    @Override
    public boolean canExecute() {
        // Modes other than 1 go straight to the base check; in mode 0 a missing characteristic is
        // only logged in execute.
        switch (mode) {
            default:
                return super.canExecute();

            case 1:
                var characteristic = connection.getCharacteristic((UUID) payload);
                // Short-circuit evaluation means the base check, and its log, runs only when both
                // the characteristic and its configuration descriptor exist.
                return characteristic != null && characteristic.getDescriptor(GattUuids.CLIENT_CONFIG) != null && super.canExecute();
        }
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0: {
                var GattDevice = connection;
                var gattClient = GattDevice.gatt;
                var bluetoothGattCharacteristic = GattDevice.getCharacteristic((UUID) payload);

                // Stays true when the characteristic has no configuration descriptor, so only the
                // local notification change applies.
                boolean success = true;

                if (bluetoothGattCharacteristic == null) {
                    Log2.log(Log.INFO, "Characteristic " + payload.toString()
                            + " not found on " + GattDevice.device.getName());
                    break;

                } else if (!gattClient.setCharacteristicNotification(bluetoothGattCharacteristic, false)) {
                    Log2.log(Log.INFO, "Could not disable notifications on characteristic "
                            + bluetoothGattCharacteristic.getUuid().toString()
                            + " of device " + GattDevice.device.getName());
                    break;
                }

                var bluetoothGattDescriptor = bluetoothGattCharacteristic.getDescriptor(GattUuids.CLIENT_CONFIG);

                if (bluetoothGattDescriptor != null) {
                    boolean setValueResult = bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
                    // The non-short-circuit & still calls writeDescriptor when setValue returned
                    // false.
                    success = setValueResult & gattClient.writeDescriptor(bluetoothGattDescriptor);
                }

                if (!success) {
                    Log2.log(Log.INFO, "Could not enable CCC descriptor on characteristic "
                            + bluetoothGattCharacteristic.getUuid().toString() + " of device " + GattDevice.device.getName());
                    break;
                }
                break;
            }

            case 1: {
                var gattDevice = connection;
                var gattClient2 = gattDevice.gatt;
                UUID characteristicId = (UUID) payload;
                var bluetoothGattCharacteristic = gattDevice.getCharacteristic(characteristicId);

                if (bluetoothGattCharacteristic == null) {
                    Log2.log(Log.INFO, "Characteristic " + characteristicId.toString() + " not found on "
                            + gattDevice.device.getName());
                    break;
                }

                // Local registration happens before the descriptor write; if it fails, nothing is
                // written to the remote device.
                if (!gattClient2.setCharacteristicNotification(bluetoothGattCharacteristic, true)) {
                    Log2.log(Log.INFO, "Could not enable notifications on characteristic "
                            + bluetoothGattCharacteristic.getUuid().toString() + " of device "
                            + gattDevice.device.getName());
                    break;
                }

                boolean success = true;
                var bluetoothGattDescriptor = bluetoothGattCharacteristic.getDescriptor(GattUuids.CLIENT_CONFIG);

                if (bluetoothGattDescriptor != null) {
                    // Both calls run because & does not short-circuit, and success needs both to
                    // return true.
                    success = bluetoothGattDescriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                            & gattClient2.writeDescriptor(bluetoothGattDescriptor);
                }

                if (!success) {
                    Log2.log(Log.INFO, "Could not enable CCC descriptor on characteristic "
                            + bluetoothGattCharacteristic.getUuid().toString() + " of device "
                            + gattDevice.device.getName());
                    break;
                }

                Log2.log(Log.DEBUG,
                        "Notifications enabled on " + bluetoothGattCharacteristic.getUuid().toString()
                                + " of device " + gattDevice.device.getName());
                break;
            }

            default: {
                // With no callback, this branch does nothing and payload is ignored.
                TaskCallback taskCallback = callback;
                if (taskCallback != null) {
                    // The callback must be a PendingCallback: its session is the requesting
                    // device, and that device's owner receives the transfer.
                    PendingCallback pendingCallback = (PendingCallback) taskCallback;
                    byte[] response = (byte[]) payload;
                    GattDevice requestDevice = pendingCallback.session;
                    TransferListener listener = pendingCallback.listener;
                    GattDevice targetDevice = requestDevice.owner;
                    // The pending request is cleared before parsing, so it stays cleared even when
                    // a header check below throws.
                    requestDevice.clearPendingRequest();
                    // 16-byte header: byte 2 selects encryption, byte 3 the image platform.
                    byte[] header = new byte[16];
                    // A response shorter than 16 bytes makes arraycopy throw
                    // IndexOutOfBoundsException.
                    System.arraycopy(response, 0, header, 0, 16);
                    int encryptionMode = header[2] & 0xff;
                    // Masking reads the bytes as unsigned: a byte of -1 gives 255, which selects
                    // the simple transfer.
                    int imagePlatform = header[3] & 0xff;
                    // Only encryption mode 1 is checked against the owner's support flag; other
                    // values pass.
                    if (encryptionMode == 1 && !targetDevice.supportsEncryption) {
                        throw new InvalidParameterException("Device does not support BFS encryption");
                    }
                    // Any existing transfer has its timeout cancelled and is detached before a
                    // replacement is built.
                    OadTransfer current = targetDevice.oadTransfer;
                    if (current != null) {
                        current.cancelTimeout();
                        targetDevice.oadTransfer = null;
                    }
                    // Platform 1 or 255 builds the simple transfer, 2 the legacy one, and 3 the
                    // block one; any other value throws after the old transfer was already
                    // cleared.
                    if (imagePlatform != 1 && imagePlatform != 255) {
                        if (imagePlatform == 2) {
                            OadLegacyTransfer legacyTransfer = new OadLegacyTransfer(targetDevice, response, 2);
                            // Fields are set after construction; the timeout handler is built with
                            // 2 here and with 1 for block transfers.
                            legacyTransfer.self = legacyTransfer;
                            legacyTransfer.blocks = new ArrayList<>();
                            legacyTransfer.header = new byte[16];
                            legacyTransfer.started = false;
                            legacyTransfer.timeoutTask = new OadEventHandler(2, legacyTransfer);
                            targetDevice.oadTransfer = legacyTransfer;
                        } else {
                            if (imagePlatform != 3) {
                                throw new InvalidParameterException(E2.g(imagePlatform, "Unsupported image platform: "));
                            }
                            // The block transfer also gets a 16-byte block buffer and a block
                            // index starting at 0.
                            OadBlockTransfer blockTransfer = new OadBlockTransfer(targetDevice, response, 2);
                            blockTransfer.peer = blockTransfer;
                            blockTransfer.blocks = new ArrayList<>();
                            blockTransfer.header = new byte[16];
                            blockTransfer.blockBuffer = new byte[16];
                            blockTransfer.blockIndex = 0;
                            blockTransfer.started = false;
                            blockTransfer.timeoutTask = new OadEventHandler(1, blockTransfer);
                            targetDevice.oadTransfer = blockTransfer;
                        }
                    } else {
                        targetDevice.oadTransfer = new OadSimpleTransfer(targetDevice, response, 2);
                    }
                    // Every branch that does not throw assigns oadTransfer, so it is non-null
                    // here; the callback's listener is attached before the transfer starts.
                    OadTransfer transfer = targetDevice.oadTransfer;
                    transfer.listener = listener;
                    transfer.startTransfer();
                }
                break;
            }
        }
    }
}
