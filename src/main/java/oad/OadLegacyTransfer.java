package oad;

import android.bluetooth.BluetoothGattCharacteristic;

import app.rcu.coroutines.OadEventHandler;

import app.bluetooth2.GattDevice;

import logging.Log2;

import java.security.InvalidParameterException;
import java.util.ArrayList;

/**
 * OAD task
 */
public final class OadLegacyTransfer extends OadTransfer {

    public static final java.util.UUID notifyUuid =
            java.util.UUID.fromString("f000ffc1-0451-4000-b000-000000000000");

    /**
     * Characteristic UUID for writing block data.
     */
    public static final java.util.UUID blockUuid =
            java.util.UUID.fromString("f000ffc2-0451-4000-b000-000000000000");

    public static final java.util.UUID statusUuid =
            java.util.UUID.fromString("f000ffc3-0451-4000-b000-000000000000");

    public static final java.util.UUID pageUuid =
            java.util.UUID.fromString("f000ffc4-0451-4000-b000-000000000000");

    //Alternates
    public static final java.util.UUID altIdentifyUuid =
            java.util.UUID.fromString("f00d0001-2009-d00d-2019-f0d1d0badbed");
    public static final java.util.UUID altBlockUuid =
            java.util.UUID.fromString("f00d0002-2009-d00d-2019-f0d1d0badbed");
    public static final java.util.UUID altNotifyUuid =
            java.util.UUID.fromString("f00d0004-2009-d00d-2019-f0d1d0badbed");
    public static final java.util.UUID altPageUuid =
            java.util.UUID.fromString("f00d0003-2009-d00d-2019-f0d1d0badbed");

    public OadLegacyTransfer self;

    /**
     * Characteristics needed for communication.
     */
    public BluetoothGattCharacteristic blockCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic statusCharacteristic;
    public BluetoothGattCharacteristic pageCharacteristic;

    /**
     * An array of bytes to be sent.
     */
    public ArrayList blocks;

    /**
     * OAD block data.
     */
    public byte[] header;

    /**
     * Block count and status.
     */
    public int blockCount;
    public int sentCount;
    public boolean running;
    public boolean started2;
    public boolean headerSent;

    public OadEventHandler timeoutTask;

    public OadLegacyTransfer(GattDevice gatt, byte[] imageData, int transferType) {
        super(gatt, imageData, transferType);
    }

    @Override
    public final boolean startTransfer() {
        // This is checked before the blocks are rebuilt, so a repeated call leaves the list
        // untouched.
        if(started2) {
            return false;
        }

        // Generate blocks array from image file.
        byte[] header = this.header;
        ArrayList blocks = this.blocks;

        blocks.clear();

        //Inspect the header and import each byte of the image into the object
        if(imageData.length <= 16)
        {
            throw new InvalidParameterException("Invalid OAD file length");
        }

        //Step through the header and load into byte array
        byte[] b = imageData;

        //Index at which the image contents start
        int hasIDBlock = 0;

        byte imageType;
        int num;

        for (num = 0; num < 16; num++) {
            header[num] = b[num];
        }

        imageType = header[2];

        // When byte 14 of the header is 2, the header is sent as its own first block.
        if (header[14] == 2) {
            // The header array itself becomes block 0, and content copying then starts at byte 16.
            blocks.add(header);
            hasIDBlock = 16;
        }

        byte[] block = new byte[this.blockSize];
        int count = 0;

        //Iterating starting at hasIDBlock
        for (int i = hasIDBlock; i < imageData.length; i++) {
            // This only applies when the header is not a separate block and the image type is 1.
            // It zeroes bytes 0–15 of imageData in place, so the caller's array changes. header
            // was copied earlier and keeps the original bytes.
            if (i < 16 && imageType == 1) {
                //Zero out the header bytes for image type 1
                block[count] = b[i] = (byte) 0;
            } else {
                block[count] = b[i];
            }

            count++;

            // Add the block once it is full
            if (count == this.blockSize) {
                blocks.add(block);
                block = new byte[this.blockSize];
                count = 0;
            }
        }

        // The last, shorter block is trimmed to its real length. Example: 40 bytes with blockSize
        // 16 give 16, 16 and 8.
        if (count > 0) {
            // Assign the rest to be sent
            byte[] bytes2 = new byte[count];
            for (int i = 0; i < count; i++) {
                bytes2[i] = block[i];
            }

            blocks.add(bytes2);
        }

        this.started2 = true;
        this.running = false;
        this.sentCount = 0;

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

        //If the block, notify, and page UUID yielded no result, then try alternates for finding characteristics:
        if (blockCharacteristic == null && notifyCharacteristic == null && pageCharacteristic == null) {
            blockCharacteristic = gatt.getCharacteristic(altBlockUuid);
            notifyCharacteristic = gatt.getCharacteristic(altIdentifyUuid);
            statusCharacteristic = gatt.getCharacteristic(altNotifyUuid);
            pageCharacteristic = gatt.getCharacteristic(altPageUuid);
        }

        blockCount = 2;

        // Enable notifications.
        gatt.enqueueNotify(blockCharacteristic.getUuid());
        gatt.enqueueNotify(statusCharacteristic.getUuid());
        gatt.enqueueNotify(pageCharacteristic.getUuid());
    }

    @Override
    public final void cancelTimeout() {
        gatt.removeListener(timeoutTask);
    }

    @Override
    public final void restore() {
        if (started2) {
            discoverCharacteristics();
        }
    }

    public static void sendBlock(OadLegacyTransfer self, int pageIndex)
        {
            // Get the blocks object.
            ArrayList blocks = self.blocks;

            //Index of the block to send; shifted by one when the header is the first block.
            int i = 0;

            // Block 0 always starts with the header bytes in both layouts. So byte 14 equals
            // header[14], or 0 after type-1 zeroing, and the list must not be empty.
            byte[] first = (byte[]) blocks.get(0);

            //Check to see if we have a header recorded in the blocks array, otherwise its normal firmware
            if (first[14] == 2) {
                i = pageIndex + 1;
            } else {
                i = pageIndex;
            }

            if (i >= blocks.size()) {
                // No more left, we should be done.
                return;
            }

            // There should be blocks left.
            Log2.log(3, "Sending packet " + i + " of " + blocks.size());

            // Update the bytes of the block.
            byte[] block = (byte[]) blocks.get(i);

            byte[] bytes = new byte[block.length + 2];
            // The tag is pageIndex, not i, so the header block is not counted. Example: with the
            // header stored, pageIndex 0 sends blocks[1] tagged 0.
            bytes[0] = (byte)(pageIndex & 0xFF);
            bytes[1] = (byte)((pageIndex >> 8) & 0xFF);

            System.arraycopy(block, 0, bytes, 2, block.length);

            // Send the block.
            self.gatt.writeCharacteristic(self.blockCharacteristic.getUuid(), bytes);

            // Update the progress.
            int percentage = (i * 100) / (blocks.size() - 1);

            // Do we have a listener?
            if (self.listener != null) {
                self.listener.onProgress(percentage);
            }

            Log2.log(2, "Percentage complete: " + percentage + "%");
        }
}
