package oad;

import transfer.TransferListener;

import app.bluetooth2.GattDevice;

import logging.Log2;

/**
 * The OAD transfer task.
 */
public abstract class OadTransfer {
    /**
     * The callback to get progress updates.
     */
    public TransferListener listener = null;

    /**
     * The device to send the firmware image to.
     */
    public final GattDevice gatt;

    /**
     * The firmware image file contents.
     */
    public final byte[] imageData;

    /**
     * The size of a block.
     *
     * 16 bytes, unless the device supports dynamic OAD.
     */
    public int blockSize = 16;

    /**
     * The OAD transfer type.
     */
    public int transferType = 1;

    /**
     * Whether the transfer has started.
     */
    public boolean started = false;

    /**
     * Starts the OAD transfer.
     * @return Whether the transfer was started.
     */
    public abstract boolean startTransfer();

    /**
     * Begins the process of discovering characteristics required for this transfer.
     */
    public abstract void discoverCharacteristics();

    /**
     * Removes the transfer's callback from the device.
     */
    public abstract void cancelTimeout();

    /**
     * After the session's services were discovered again, a transfer that is still running
     * enables its notifications again; a finished or stopped one does nothing.
     */
    public abstract void restore();

    /**
     * Block size is settled before the transfer type, because the handshake adjustment below may
     * return early.
     */
    public OadTransfer(GattDevice gatt, byte[] imageData, int transferType) {
        this.gatt = gatt;
        this.imageData = imageData;

        if(gatt.supportsDynamicOad) {
            // Use the largest power of two whose double stays below the limit.

            int packetSize = 16;
            int packetSizeLog2 = 4;

            int extraSize = 5;

            // Doubles the packet size while its double stays below mtu minus 5. For
            // mtu 100 the limit is 95, so 16 → 32 → 64 and it stops at 64. With mtu
            // of 37 or less it stays 16.
            while(packetSize * 2 < gatt.mtu - extraSize) {
                packetSizeLog2++;
                packetSize = (int)Math.pow(2, packetSizeLog2);
            }

            blockSize = packetSize;

            Log2.log(3, "OAD packet size set to " + packetSize + " bytes");
        }

        this.transferType = transferType;

        //Adjust the requested transfer type to whether the peer device supports a handshake
        if(transferType == 3 &&
            !gatt.supportsHandshake) {
            this.transferType = 1;
            return;
        }

        if(transferType == 4 &&
            !gatt.supportsHandshake) {
            this.transferType = 2;
            return;
        }

        if(transferType == 1 &&
            gatt.supportsHandshake) {
            this.transferType = 3;
            return;
        }

        if(transferType == 2 &&
            gatt.supportsHandshake) {
            this.transferType = 4;
        }
    }
}
