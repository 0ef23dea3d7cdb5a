/*
 * Drives three kinds of image transfer from GATT events: onNotification handles payloads the
 * device sends back, and onDescriptorWritten handles completed descriptor writes. kind picks the
 * class that target is cast to, and each branch reads and updates that object's state code, its
 * started or running flags and its block counter, then sends a block, writes the header, enqueues
 * a read or notify on the block characteristic, or ends the transfer through its TransferListener.
 * The numeric state codes are shared by the two methods, so a code set in one is the one the other
 * tests next. Transfer types 2 and 4 select a fast mode, in which blocks go out one per
 * onDescriptorWritten call instead of one per device request.
 */
package app.rcu.coroutines;

import android.util.Log;

import app.bluetooth2.GattDevice;

import gatt.GattUuids;

import transfer.TransferListener;

import java.security.InvalidParameterException;
import java.util.UUID;

import logging.Log2;

import oad.OadBlockTransfer;
import oad.OadLegacyTransfer;
import oad.OadSimpleTransfer;

public final class OadEventHandler {

    /**
     * Selects the branch in both public methods: 0 ignores every event, 1 treats target as an
     * OadBlockTransfer, 2 as an OadLegacyTransfer, and any other value as an OadSimpleTransfer.
     */
    public final int kind;

    /**
     * Cast on every event to the class that kind selects; a mismatched pair is not caught at
     * construction and fails with ClassCastException on the first event.
     */
    public final Object target;

    public OadEventHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    private final void onCharacteristicChanged(UUID uuid, byte[] bArr) {
    }

    private final void onConnectionLost(GattDevice gattDevice) {
    }

    private final void onConnectionStateChanged(GattDevice gattDevice) {
    }

    private final void onDeviceReady(GattDevice gattDevice) {
    }

    private final void onMtuChanged(GattDevice gattDevice) {
    }

    private final void onServiceBound(GattDevice gattDevice) {
    }

    private final void onServiceDiscovered(GattDevice gattDevice) {
    }

    private final void onServiceUnbound(GattDevice gattDevice) {
    }

    private final void onServicesChanged(GattDevice gattDevice) {
    }

    private final void releaseResources() {
    }

    public final void onNotification(UUID uuid, byte[] bArr) {
        String str;
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                // running and the characteristics are read from the target itself, while step
                // changes and block sends go through peer.
                OadBlockTransfer oadBlockTransfer = (OadBlockTransfer) this.target;
                OadBlockTransfer peer = oadBlockTransfer.peer;
                // Notifications that arrive while the transfer is not running are dropped without
                // touching any state.
                if (!oadBlockTransfer.running) {
                    break;
                }
                int step = oadBlockTransfer.step;
                // Step 3 is entered by onDescriptorWritten just before it writes the header, so
                // here the device answers either with a first block request on the block
                // characteristic or with a result on pageCharacteristic.
                if (step == 3) {
                    if (uuid.equals(oadBlockTransfer.blockCharacteristic.getUuid())) {
                        // Only the exact two-byte payload 0, 0 starts sending; any other payload
                        // on the block characteristic in this step is ignored.
                        if (bArr.length == 2 && bArr[0] == 0 && bArr[1] == 0) {
                            // A null blocks list means no image is loaded, so the transfer stops
                            // by throwing out of this callback instead of sending.
                            if (oadBlockTransfer.blocks == null) {
                                throw new InvalidParameterException("Image file was not properly loaded");
                            }
                            Log2.log(3, "OTA first block request success");
                            int transferType = peer.transferType;
                            // Types other than 2 and 4 answer requests one by one and enter step
                            // 4; fast types instead enqueue a read of the block characteristic and
                            // enter step 7, where onDescriptorWritten starts streaming from block
                            // 0.
                            if (transferType != 2 && transferType != 4) {
                                peer.step = 4;
                                // Both bytes are zero on this path, so the block index passed is
                                // always 0.
                                OadBlockTransfer.sendBlock(peer, (bArr[1] << 8) | bArr[0]);
                                break;
                            }
                            peer.step = 7;
                            Log2.log(3, "Requesting notification disable due to fast mode");
                            peer.gatt.enqueueRead(oadBlockTransfer.blockCharacteristic.getUuid());
                        }
                        break;
                    }
                    // A non-empty reply on pageCharacteristic ends the transfer; its first byte is
                    // the result code and 0 means success.
                    if (uuid.equals(oadBlockTransfer.pageCharacteristic.getUuid()) && bArr.length > 0) {
                        // The byte is sign-extended, so codes 0x80 and above become negative and
                        // are logged as an unknown error.
                        int status = bArr[0];
                        if (status == 0) {
                            Log.i("com.example.remote", "OAD success");
                        } else {
                            // Codes 4 to 8 name header faults; for example 6 logs HDR Address
                            // Error, while 9 or any other unlisted code logs OAD unknown error.
                            if (status == 8) {
                                str = "HDR Type Error";
                            } else if (status == 6) {
                                str = "HDR Address Error";
                            } else if (status == 5) {
                                str = "HDR Software ID";
                            } else if (status == 4) {
                                str = "HDR Length Error";
                            } else if (status != 7) {
                                str = "OAD unknown error";
                            } else {
                                str = "HDR State Error";
                            }
                            Log2.log(5, str);
                        }
                        // The handler removes itself from peer's device only when a listener is
                        // set; with no listener nothing is reported and it stays registered.
                        TransferListener transferListener = oadBlockTransfer.listener;
                        if (transferListener != null) {
                            GattDevice gattDevice = peer.gatt;
                            transferListener.onFinished(status == 0);
                            gattDevice.removeListener(this);
                        }
                    }
                    break;
                }
                // Step 4 is the sending state, entered from step 3 or from the fast-mode start in
                // onDescriptorWritten.
                if (step == 4) {
                    if (uuid.equals(oadBlockTransfer.blockCharacteristic.getUuid()) && bArr.length == 2) {
                        // The request is a little-endian unsigned 16-bit block number: bytes 0x05,
                        // 0x01 give 0x0105 = 261, and masking with 255 stops bytes above 0x7F from
                        // turning the result negative.
                        int packet = ((bArr[1] & 255) << 8) | (bArr[0] & 255);
                        Log2.log(3, "Packet number: " + packet);
                        OadBlockTransfer.sendBlock(peer, packet);
                        break;
                    }
                    // This test uses the static OadBlockTransfer.pageUuid, not the instance's
                    // pageCharacteristic that step 3 compares against.
                    if (uuid.equals(OadBlockTransfer.pageUuid) && bArr.length == 2) {
                        // A zero first byte means the CRC check passed: step 5 and running false;
                        // any other value resets to step 1, stops the transfer and calls onError.
                        if (bArr[0] == 0) {
                            Log.i("com.example.remote", "CRC is valid");
                            peer.step = 5;
                            peer.running = false;
                            break;
                        }
                        Log2.log(5, "CRC error");
                        peer.step = 1;
                        peer.running = false;
                        TransferListener transferListener = peer.listener;
                        if (transferListener != null) {
                            transferListener.onError();
                        }
                        break;
                    }
                    // A four-byte status report carries its result in the last byte; 16 finishes
                    // with true and any other value finishes with false.
                    if (uuid.equals(GattUuids.statusUuid) && bArr.length == 4) {
                        byte status = bArr[3];
                        if (status == 16) {
                            Log.i("com.example.remote", "OAD Success");
                            TransferListener transferListener = peer.listener;
                            if (transferListener != null) {
                                transferListener.onFinished(true);
                            }
                            break;
                        }
                        Log2.log(2, "OAD error: " + status);
                        TransferListener transferListener = peer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(false);
                        }
                    }
                }
                break;
            }
            case 2: {
                // The legacy transfer keeps its state code in blockCount on self (values 3 to 7
                // here), and started2 gates every notification.
                OadLegacyTransfer oadLegacyTransfer = (OadLegacyTransfer) this.target;
                OadLegacyTransfer peer = oadLegacyTransfer.self;
                if (!oadLegacyTransfer.started2) {
                    return;
                }
                // A two-byte notification on the block characteristic is a request for one block.
                if (uuid.equals(oadLegacyTransfer.blockCharacteristic.getUuid()) && bArr.length == 2) {
                    int transferType = peer.transferType;
                    // Outside fast mode the requested block is sent at once in state 4; in fast
                    // mode state 3 is set and a read of the block characteristic is enqueued, and
                    // state 3 is where onDescriptorWritten starts streaming.
                    if (transferType != 2 && transferType != 4) {
                        int packet = ((bArr[1] & 255) << 8) | (bArr[0] & 255);
                        Log2.log(3, "Next packet: " + packet);
                        peer.blockCount = 4;
                        OadLegacyTransfer.sendBlock(oadLegacyTransfer, packet);
                    } else {
                        Log2.log(3, "Disabling notifications due to fast mode");
                        peer.blockCount = 3;
                        peer.gatt.enqueueRead(oadLegacyTransfer.blockCharacteristic.getUuid());
                    }
                } else if (uuid.equals(oadLegacyTransfer.pageCharacteristic.getUuid())) {
                    // A two-byte page reply takes its code from the first byte; for example bytes
                    // 9, 0 log CRC error, call onError, log Low Battery Error, then call
                    // onFinished(false), so a failure reaches listeners twice.
                    if (bArr.length == 2) {
                        int status = bArr[0];
                        if (status == 0) {
                            Log2.log(3, "CRC is valid");
                            oadLegacyTransfer.blockCount = 6;
                            peer.started2 = false;
                        } else {
                            Log2.log(3, "CRC error");
                            peer.started2 = false;
                            TransferListener transferListener = peer.listener;
                            if (transferListener != null) {
                                transferListener.onError();
                            }
                        }
                        // Codes not listed, including the negative values produced by bytes above
                        // 0x7F, log OAD unknown error.
                        if (status != 0) {
                            switch (status) {
                                case 1:
                                    str = "CRC Error";
                                    break;
                                case 2:
                                    str = "Flash Error";
                                    break;
                                case 3:
                                    str = "Packet Loss Error";
                                    break;
                                case 4:
                                    str = "Header Error";
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 10:
                                case 11:
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                default:
                                    str = "OAD unknown error";
                                    break;
                                case 9:
                                    str = "Low Battery Error";
                                    break;
                                case 12:
                                    str = "Signature Error";
                                    break;
                                case 18:
                                    str = "Timeout Error";
                                    break;
                            }
                            Log2.log(5, str);
                        } else {
                            Log.i("com.example.remote", "OAD success");
                        }
                        peer.started2 = false;
                        // onError above uses peer.listener while onFinished here uses the target's
                        // listener; the handler is removed only when this listener is non-null.
                        TransferListener transferListener = oadLegacyTransfer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(status == 0);
                            peer.gatt.removeListener(this);
                        }
                    } else if (bArr.length == 4) {
                        byte status = bArr[3];
                        if (status == 0) {
                            Log.i("com.example.remote", "OAD success");
                        } else {
                            if (status == 8) {
                                str = "HDR Type Error";
                            } else if (status == 6) {
                                str = "HDR Address Error";
                            } else if (status == 5) {
                                str = "HDR Software ID";
                            } else if (status == 4) {
                                str = "HDR Length Error";
                            } else if (status != 7) {
                                str = "OAD unknown error";
                            } else {
                                str = "HDR State Error";
                            }
                            Log2.log(5, str);
                        }
                        peer.started2 = false;
                        TransferListener transferListener = oadLegacyTransfer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(status == 0);
                            peer.gatt.removeListener(this);
                        }
                    }
                } else if (uuid.equals(GattUuids.statusUuid) && bArr.length == 4) {
                    byte status = bArr[3];
                    if (status == 16) {
                        Log.i("com.example.remote", "OAD success");
                        peer.started2 = false;
                        TransferListener transferListener = peer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(true);
                            peer.gatt.removeListener(this);
                        }
                    } else {
                        Log2.log(5, "OAD failed: " + status);
                        peer.started2 = false;
                        TransferListener transferListener = peer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(false);
                            peer.gatt.removeListener(this);
                        }
                    }
                }
                return;
            }
            default: {
                // The simple transfer follows the legacy branch with the started flag and
                // different state codes: 5 sending, 4 fast-mode wait, 6 handshake, 7 CRC valid, 3
                // header sent.
                OadSimpleTransfer oadSimpleTransfer = (OadSimpleTransfer) this.target;
                OadSimpleTransfer peer = oadSimpleTransfer.self;
                if (!oadSimpleTransfer.started) {
                    return;
                }
                if (uuid.equals(oadSimpleTransfer.blockCharacteristic.getUuid()) && bArr.length == 2) {
                    int transferType = peer.transferType;
                    if (transferType != 2 && transferType != 4) {
                        int packet = ((bArr[1] & 255) << 8) | (bArr[0] & 255);
                        Log2.log(3, "Next packet: " + packet);
                        peer.blockCount = 5;
                        OadSimpleTransfer.sendBlock(oadSimpleTransfer, packet);
                    } else {
                        Log2.log(3, "Disabling notifications due to fast mode");
                        peer.blockCount = 4;
                        peer.gatt.enqueueRead(oadSimpleTransfer.blockCharacteristic.getUuid());
                    }
                } else if (uuid.equals(oadSimpleTransfer.pageCharacteristic.getUuid())) {
                    // A one-byte page reply only reports the CRC: zero sets state 7 and clears
                    // started, non-zero clears started and calls onError with no onFinished,
                    // leaving the handler registered.
                    if (bArr.length == 1) {
                        if (bArr[0] == 0) {
                            Log2.log(3, "CRC is valid");
                            oadSimpleTransfer.blockCount = 7;
                            peer.started = false;
                        } else {
                            Log2.log(3, "CRC error");
                            peer.started = false;
                            TransferListener transferListener = peer.listener;
                            if (transferListener != null) {
                                transferListener.onError();
                            }
                        }
                    } else if (bArr.length == 2) {
                        int status = bArr[0];
                        if (status != 0) {
                            switch (status) {
                                case 1:
                                    str = "CRC Error";
                                    break;
                                case 2:
                                    str = "Flash Error";
                                    break;
                                case 3:
                                    str = "Packet Loss Error";
                                    break;
                                case 4:
                                    str = "Header Error";
                                    break;
                                case 5:
                                case 6:
                                case 7:
                                case 8:
                                case 10:
                                case 11:
                                case 13:
                                case 14:
                                case 15:
                                case 16:
                                case 17:
                                default:
                                    str = "OAD unknown error";
                                    break;
                                case 9:
                                    str = "Low Battery Error";
                                    break;
                                case 12:
                                    str = "Signature Error";
                                    break;
                                case 18:
                                    str = "Timeout Error";
                                    break;
                            }
                            Log2.log(5, str);
                        } else {
                            Log.i("com.example.remote", "OAD success");
                        }
                        peer.started = false;
                        TransferListener transferListener = oadSimpleTransfer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(status == 0);
                            peer.gatt.removeListener(this);
                        }
                    } else if (bArr.length == 4) {
                        int status = bArr[3];
                        if (status == 0) {
                            Log.i("com.example.remote", "OAD success");
                        } else {
                            if (status == 8) {
                                str = "HDR Type Error";
                            } else if (status == 6) {
                                str = "HDR Address Error";
                            } else if (status == 5) {
                                str = "HDR Software ID";
                            } else if (status == 4) {
                                str = "HDR Length Error";
                            } else if (status != 7) {
                                str = "OAD unknown error";
                            } else {
                                str = "HDR State Error";
                            }
                            Log2.log(5, str);
                        }
                        peer.started = false;
                        TransferListener transferListener = oadSimpleTransfer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(status == 0);
                            peer.gatt.removeListener(this);
                        }
                    }
                } else if (uuid.equals(GattUuids.statusUuid) && bArr.length == 4) {
                    byte status = bArr[3];
                    if (status == 16) {
                        Log.i("com.example.remote", "OAD success");
                        peer.started = false;
                        TransferListener transferListener = peer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(true);
                            peer.gatt.removeListener(this);
                        }
                    } else {
                        Log2.log(5, "OAD failed: " + status);
                        peer.started = false;
                        TransferListener transferListener = peer.listener;
                        if (transferListener != null) {
                            transferListener.onFinished(false);
                            peer.gatt.removeListener(this);
                        }
                    }
                }
                return;
            }
        }
    }

    /**
     * Called after a descriptor write completes; the current state code of the selected transfer
     * decides the next GATT action, and unmatched states do nothing.
     */
    public final void onDescriptorWritten() {
        switch (this.kind) {
            case 0:
                break;
            case 1: {
                OadBlockTransfer oadBlockTransfer = (OadBlockTransfer) this.target;
                OadBlockTransfer peer = oadBlockTransfer.peer;
                // Step 6 means notifications were being enabled: only while running, step 3 is set
                // before the header is written to identifyCharacteristic, so the reply is handled
                // by step 3 in onNotification.
                int step = peer.step;
                if (step == 6) {
                    if (!peer.running) {
                        break;
                    }
                    peer.step = 3;
                    Log2.log(3, "Notifications enabled, sending header");
                    peer.gatt.writeCharacteristic(peer.identifyCharacteristic.getUuid(), peer.header);
                    break;
                }
                // Step 7 is the fast-mode wait set by onNotification; blockIndex resets and
                // streaming starts at block 0 in step 4, while a non-fast type here only logs.
                if (step == 7) {
                    int transferType = peer.transferType;
                    if (transferType != 2 && transferType != 4) {
                        Log2.log(3, "Notifications disabled but state is not fast mode");
                        break;
                    }
                    peer.blockIndex = 0;
                    peer.step = 4;
                    Log2.log(3, "Notifications disabled, proceeding with fast oad");
                    OadBlockTransfer.sendBlock(peer, peer.blockIndex);
                    break;
                }
                // In fast mode each call in step 4 advances blockIndex and sends that block; with
                // 3 blocks, the calls after block 0 send 1 and 2, and the next one logs OAD
                // finished without changing step.
                if (step == 4) {
                    int transferType = peer.transferType;
                    if (transferType != 2 && transferType != 4) {
                        break;
                    }
                    if (++oadBlockTransfer.blockIndex < oadBlockTransfer.blocks.size()) {
                        OadBlockTransfer.sendBlock(oadBlockTransfer, oadBlockTransfer.blockIndex);
                        break;
                    }
                    Log.i("com.example.remote", "OAD finished");
                }
                break;
            }
            case 2: {
                OadLegacyTransfer oadLegacyTransfer = (OadLegacyTransfer) this.target;
                OadLegacyTransfer peer = oadLegacyTransfer.self;
                int blockCount = peer.blockCount;
                // States 2 and 5 share this path, acting only while started2 is set: state 2 with
                // no header yet writes the header and moves to 7; state 2 with headerSent, or
                // state 5 after the handshake notify, returns to sending state 4.
                if (blockCount != 2 && blockCount != 5) {
                    // State 3 is the fast-mode wait: sentCount resets, running is set, state 4 is
                    // entered and the block at the target's sentCount is sent.
                    if (blockCount == 3) {
                        int transferType = peer.transferType;
                        if (transferType != 2 && transferType != 4) {
                            Log2.log(3, "Notifications disabled but state is not fast mode");
                        } else {
                            peer.sentCount = 0;
                            peer.running = true;
                            Log2.log(3, "Notifications disabled, proceeding with fast oad");
                            peer.blockCount = 4;
                            OadLegacyTransfer.sendBlock(peer, oadLegacyTransfer.sentCount);
                        }
                    } else if (blockCount == 4) {
                        // headerSent is cleared on every call in state 4, whatever the transfer
                        // type.
                        peer.headerSent = false;
                        int transferType = peer.transferType;
                        if (transferType == 2 || transferType == 4) {
                            // sentCount is incremented before the started2 and running check, so
                            // it advances even when nothing is sent.
                            int next = ++oadLegacyTransfer.sentCount;
                            if (peer.started2 && peer.running) {
                                // Example with 2 blocks: the state-3 call sends block 0, the next
                                // call sends block 1, and the one after sees 2 and takes the end
                                // branch.
                                if (next < peer.blocks.size()) {
                                    OadLegacyTransfer.sendBlock(oadLegacyTransfer, oadLegacyTransfer.sentCount);
                                } else {
                                    GattDevice gattDevice = peer.gatt;
                                    boolean supportsHandshake = gattDevice.supportsHandshake;
                                    // Without handshake support the transfer just stops; with it,
                                    // state 5 and transfer type 3 are set and enqueueNotify is
                                    // called for the block characteristic. The ternary always
                                    // yields 3 here, since this branch runs only when
                                    // supportsHandshake is true, and type 3 is outside fast mode,
                                    // so later block requests take the per-request path in
                                    // onNotification.
                                    if (!supportsHandshake) {
                                        peer.started2 = false;
                                        Log.i("com.example.remote", "OAD finished");
                                    } else {
                                        oadLegacyTransfer.blockCount = 5;
                                        peer.transferType = !supportsHandshake ? 1 : 3;
                                        gattDevice.enqueueNotify(oadLegacyTransfer.blockCharacteristic.getUuid());
                                    }
                                }
                            }
                        }
                    }
                } else if (peer.started2) {
                    if (blockCount != 5 && !peer.headerSent) {
                        Log2.log(3, "Notifications enabled, sending header");
                        peer.blockCount = 7;
                        peer.gatt.writeCharacteristic(peer.notifyCharacteristic.getUuid(), peer.header);
                    } else {
                        oadLegacyTransfer.blockCount = 4;
                    }
                }
                return;
            }
            default: {
                OadSimpleTransfer oadSimpleTransfer = (OadSimpleTransfer) this.target;
                OadSimpleTransfer peer = oadSimpleTransfer.self;
                int blockCount = peer.blockCount;
                // State 2 with started writes the header and moves to 3; state 6, set after the
                // handshake notify, returns to sending state 5. Unlike the legacy branch there is
                // no headerSent check.
                if (blockCount != 2 && blockCount != 6) {
                    // State 4 is the fast-mode wait: sentCount resets, ready is set, and sending
                    // starts in state 5 with the block at the target's sentCount.
                    if (blockCount == 4) {
                        int transferType = peer.transferType;
                        if (transferType != 2 && transferType != 4) {
                            Log2.log(3, "Notifications disabled but state is not fast mode");
                        } else {
                            peer.sentCount = 0;
                            peer.ready = true;
                            Log2.log(3, "Notifications disabled, proceeding with fast oad");
                            peer.blockCount = 5;
                            OadSimpleTransfer.sendBlock(peer, oadSimpleTransfer.sentCount);
                        }
                    } else if (blockCount == 5) {
                        int transferType = peer.transferType;
                        if (transferType == 2 || transferType == 4) {
                            // As in the legacy branch, sentCount advances before the started and
                            // ready check, and the end of the list either stops the transfer or
                            // moves to handshake state 6 with type 3.
                            int next = ++oadSimpleTransfer.sentCount;
                            if (peer.started && peer.ready) {
                                if (next < peer.blocks.size()) {
                                    OadSimpleTransfer.sendBlock(oadSimpleTransfer, oadSimpleTransfer.sentCount);
                                } else {
                                    GattDevice gattDevice = peer.gatt;
                                    boolean supportsHandshake = gattDevice.supportsHandshake;
                                    if (!supportsHandshake) {
                                        peer.started = false;
                                        Log.i("com.example.remote", "OAD finished");
                                    } else {
                                        oadSimpleTransfer.blockCount = 6;
                                        peer.transferType = !supportsHandshake ? 1 : 3;
                                        gattDevice.enqueueNotify(oadSimpleTransfer.blockCharacteristic.getUuid());
                                    }
                                }
                            }
                        }
                    }
                } else if (peer.started) {
                    if (blockCount != 6) {
                        Log2.log(3, "Notifications enabled, sending header");
                        peer.blockCount = 3;
                        peer.gatt.writeCharacteristic(peer.notifyCharacteristic.getUuid(), peer.header);
                    } else {
                        oadSimpleTransfer.blockCount = 5;
                    }
                }
                return;
            }
        }
    }
}
