package oad;

import transfer.TransferListener;

import android.bluetooth.BluetoothGattCharacteristic;

import app.rcu.coroutines.OadEventHandler;

import app.bluetooth2.GattDevice;

import logging.Log2;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.UUID;

/**
 * OAD task
 */
public final class OadSimpleTransfer extends OadTransfer {
    public static final UUID notifyUuid =
            UUID.fromString("f000ffc1-0451-4000-b000-000000000000");
    public static final UUID blockUuid =
            UUID.fromString("f000ffc2-0451-4000-b000-000000000000");
    public static final UUID statusUuid =
            UUID.fromString("f000ffc3-0451-4000-b000-000000000000");
    public static final UUID pageUuid =
            UUID.fromString("f000ffc4-0451-4000-b000-000000000000");

    //Alternates
    public static final UUID altIdentifyUuid =
            UUID.fromString("f00d0001-2009-d00d-2019-f0d1d0badbed");
    public static final UUID altBlockUuid =
            UUID.fromString("f00d0002-2009-d00d-2019-f0d1d0badbed");
    public static final UUID altNotifyUuid =
            UUID.fromString("f00d0004-2009-d00d-2019-f0d1d0badbed");
    public static final UUID altPageUuid =
            UUID.fromString("f00d0003-2009-d00d-2019-f0d1d0badbed");

    /**
     * Install-status notifications: byte 0 is 16 when the remote accepts the image, 17 when it
     * cannot confirm it.
     */
    public static final UUID installStatusUuid = statusUuid;
    public static final UUID installStatusUuid2 = altNotifyUuid;

    /**
     * OAD control point of each UUID family: written `00 00`, answered with byte 2 = 0 on success.
     */
    public static final UUID controlUuid =
            UUID.fromString("f000ffc5-0451-4000-b000-000000000000");
    public static final UUID controlUuid2 =
            UUID.fromString("f00d0005-2009-d00d-2019-f0d1d0badbed");

    //Task state: Interfacing GATT
    public final OadSimpleTransfer self = this;
    public BluetoothGattCharacteristic blockCharacteristic = null;
    public BluetoothGattCharacteristic notifyCharacteristic = null;
    public BluetoothGattCharacteristic statusCharacteristic = null;
    public BluetoothGattCharacteristic pageCharacteristic = null;
    public final ArrayList blocks = new ArrayList();
    /**
     * The header and block list are reused across starts. blocks is cleared first, so a stored
     * header reference never appears twice.
     */
    public final byte[] header = new byte[16];
    public int blockCount = 1;
    public boolean ready = false;
    public int sentCount = 0;

    /**
     * One handler instance is added in startTransfer and removed by cancelTimeout, so both calls
     * must use this same object.
     */
    public final OadEventHandler timeoutTask = new OadEventHandler(3, this);

    public OadSimpleTransfer(GattDevice gatt, byte[] imageData, int transferType) {
        super(gatt, imageData, transferType);
    }

    @Override
    public final boolean startTransfer() {
        // Generate blocks array from image file.
        byte[] block;
        final byte[] header = this.header;

        blocks.clear();

        // Inspect the header and import each byte of the image into the object
        if(imageData.length <= 16)
        {
            throw new InvalidParameterException("Invalid OAD file length");
        }

        for (int i = 0; i < 16; i++) {
            header[i] = imageData[i];
        }

        final byte imageType = header[2];

        // Index at which the image contents start
        int hasIDBlock = 0;

        final int size = this.blockSize;
        block = new byte[size];

        // When byte 14 of the header is 2, the header is sent as its own first block.
        if (header[14] == 2) {
            // The header array itself becomes block 0, and content copying then starts at byte 16.
            blocks.add(header);
            hasIDBlock = 16;
        }

        int num = 0;

        // Iterating starting at hasIDBlock
        for (int i = hasIDBlock; i < imageData.length; i++) {
            // This is reached only when the header is not stored separately and the image type is
            // 1. It zeroes bytes 0–15 of the caller's imageData in place.
            if (i < 16 && imageType == 1) {
                // Zero out the header bytes for image type 1
                block[num] = imageData[i] = (byte) 0;
            } else {
                block[num] = imageData[i];
            }

            num++;

            // Add the block once it is full
            if (num == size) {
                blocks.add(block);
                block = new byte[size];
                num = 0;
            }
        }

        if (num > 0) {
            // Assign the rest to be sent.
            final byte[] final_block = new byte[num];
            for (int i = 0; i < num; i++) {
                final_block[i] = block[i];
            }

            blocks.add(final_block);
        }

        // The blocks are rebuilt before this check, so a repeated call refreshes the list and then
        // returns false.
        if (started) {
            return false;
        }

        started = true;
        ready = false;
        sentCount = 0;

        gatt.addListener(timeoutTask);

        discoverCharacteristics();

        return true;
    }

    @Override
    public final void discoverCharacteristics() {
        // Find the characteristics.
        blockCharacteristic = gatt.getCharacteristic(blockUuid);
        notifyCharacteristic = gatt.getCharacteristic(notifyUuid);
        statusCharacteristic = gatt.getCharacteristic(statusUuid);
        pageCharacteristic = gatt.getCharacteristic(pageUuid);

        /*
         * If the block, notify, and page Characteristics are null,
         * try the alternate UUIDs.
         */
        if(blockCharacteristic == null &&
           notifyCharacteristic == null &&
           pageCharacteristic == null) {
            blockCharacteristic = gatt.getCharacteristic(altBlockUuid);
            notifyCharacteristic = gatt.getCharacteristic(altIdentifyUuid);
            statusCharacteristic = gatt.getCharacteristic(altNotifyUuid);
            pageCharacteristic = gatt.getCharacteristic(altPageUuid);
        }

        blockCount = 2;

        // Enable notifications.
        if(blockCharacteristic != null) {
            gatt.enqueueNotify(blockCharacteristic.getUuid());
        }

        if(statusCharacteristic != null) {
            gatt.enqueueNotify(statusCharacteristic.getUuid());
        }

        if(pageCharacteristic != null) {
            gatt.enqueueNotify(pageCharacteristic.getUuid());
        }
    }

    @Override
    public final void cancelTimeout() {
        gatt.removeListener(timeoutTask);
    }

    @Override
    public final void restore() {
        if (started) {
            discoverCharacteristics();
        }
    }

    public static void sendBlock(OadSimpleTransfer self, int blockIndex) {
        // Get the blocks object
        final GattDevice gatt = self.gatt;
        final ArrayList blocks = self.blocks;

        // Skip the header block when it is stored as the first block
        int index = blockIndex;
        // Block 0 starts with the header bytes in either layout, so byte 14 tells whether the
        // header is a separate block.
        if (((byte[]) blocks.get(0))[14] == 2)
        {
            index = blockIndex + 1;
        }

        // There are no more firmware blocks left to send.
        if (index >= blocks.size()) {
            return;
        }

        // There should be blocks left.
        Log2.log(3, "Sending packet " + index + " of " + blocks.size());

        // Update the bytes of the block.
        final byte[] block = (byte[]) blocks.get(index);

        // Create buffer with added header.
        final byte[] bytes = new byte[block.length + 2];

        // The tag is the caller's blockIndex, so the header block is not counted. Indices above
        // 65535 wrap in 16 bits.
        bytes[0] = (byte)(blockIndex & 0xFF);
        bytes[1] = (byte)((blockIndex >> 8) & 0xFF);
        System.arraycopy(block, 0, bytes, 2, block.length);

        // blockCharacteristic must have been found, since sendBlock dereferences it without
        // checking.
        self.gatt.writeCharacteristic(self.blockCharacteristic.getUuid(), bytes);

        // Update the progress.
        final int percentage = (index * 100) / (blocks.size() - 1);

        // Notify the listener of the progress
        final TransferListener cb = self.listener;
        if (cb != null) {
            cb.onProgress(percentage);
        }

        Log2.log(2, "Percentage complete: " + percentage + "%");
    }
}
