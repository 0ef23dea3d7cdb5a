package oad;

import android.bluetooth.BluetoothGattCharacteristic;

import app.rcu.coroutines.OadEventHandler;

import app.bluetooth2.GattDevice;

import logging.Log2;

import java.util.ArrayList;

/**
 * An OAD task for blocks.
 */
public final class OadBlockTransfer extends OadTransfer {
    public static final java.util.UUID identifyUuid =
            java.util.UUID.fromString("f00d0001-2009-d00d-2019-f0d1d0badbed");
    public static final java.util.UUID blockUuid =
            java.util.UUID.fromString("f00d0002-2009-d00d-2019-f0d1d0badbed");
    public static final java.util.UUID notifyUuid =
            java.util.UUID.fromString("f00d0004-2009-d00d-2019-f0d1d0badbed");
    public static final java.util.UUID pageUuid =
            java.util.UUID.fromString("f00d0003-2009-d00d-2019-f0d1d0badbed");

    public BluetoothGattCharacteristic identifyCharacteristic;
    public BluetoothGattCharacteristic blockCharacteristic;
    public BluetoothGattCharacteristic notifyCharacteristic;
    public BluetoothGattCharacteristic pageCharacteristic;

    /**
     * An array of blocks to be sent.
     */
    public ArrayList blocks;

    public int blockIndex;

    public byte[] header;
    public byte[] blockBuffer;

    public int blockCount;
    public int sentCount;
    public boolean running;
    public boolean headerSent;
    public int step;

    public OadBlockTransfer peer;

    public OadEventHandler timeoutTask;


    public OadBlockTransfer(GattDevice gatt, byte[] imageData, int transferType) {
        super(gatt, imageData, transferType);
    }

    /**
     * Splits the image file into blocks and starts the transfer.
     */
    @Override
    public final boolean startTransfer() {
        // A running transfer keeps its blocks and counters.
        if(running) {
            return false;
        }

        step = 2;
        // Generate blocks array from image file.
        byte[] block = blockBuffer;
        // header, blockBuffer and blocks are not created in this class. They must already be a
        // 16-byte-or-larger header, a buffer of at least 16 bytes, and a list.
        byte[] header = this.header;
        ArrayList blocks = this.blocks;

        blocks.clear();

        byte imageType;
        int i;

        // The header is the first 16 bytes of the image as-is.
        for (i = 0; i < 16; i++) {
            header[i] = imageData[i];
        }

        imageType = header[2];

        // Unless byte 14 of the header is 2, bytes 16 to 31 form the first block.
        if (header[14] != 2) {
            for (i = 16; i < 32; i++) {
                // Note the "minus 16"s.
                block[i - 16] = imageData[i];
            }

            blocks.add(block);
        }

        //Remaining bytes for contents
        block = new byte[this.blockSize];

        int num = 0;
        // i never starts below 16 here. Example: 100 remaining bytes with blockSize 16 give six
        // full blocks plus a 4-byte last block.
        for (; i < imageData.length; i++) {
            if (i < 16 && imageType == 1) {
                // Clear out the header bytes for image type 1.
                block[num] = imageData[i] = (byte) 0;
            } else {
                // Otherwise, just keep going.
                block[num] = imageData[i];
            }

            num++;

            if (num == this.blockSize) {
                blocks.add(block);
                block = new byte[this.blockSize];
                num = 0;
            }
        }

        if (num > 0) {
            // Add the remaining bytes as a final, shorter block.
            byte[] b = new byte[num];
            for (i = 0; i < num; i++) {
                b[i] = block[i];
            }

            blocks.add(b);
        }

        this.blockCount = blocks.size();

        headerSent = false;
        // -1 makes the first sendBlock call report packet 0.
        sentCount = -1;

        blockIndex = 0;
        running = true;

        // The listener is added before discovery, so the timeout covers the notification setup
        // too.
        gatt.addListener(timeoutTask);

        discoverCharacteristics();

        return true;
    }

    @Override
    public final void discoverCharacteristics() {
        blockCharacteristic = gatt.getCharacteristic(blockUuid);
        identifyCharacteristic = gatt.getCharacteristic(identifyUuid);
        notifyCharacteristic = gatt.getCharacteristic(notifyUuid);
        pageCharacteristic = gatt.getCharacteristic(pageUuid);

        step = 6;

        // Enable notifications.
        gatt.enqueueNotify(blockCharacteristic.getUuid());
        gatt.enqueueNotify(notifyCharacteristic.getUuid());
        gatt.enqueueNotify(pageCharacteristic.getUuid());
    }

    @Override
    public final void cancelTimeout() {
        gatt.removeListener(timeoutTask);
    }

    @Override
    public final void restore() {
        if (running) {
            discoverCharacteristics();
        }
    }

    public static void sendBlock(OadBlockTransfer self, int index) {
        ArrayList blocks = self.blocks;

        // This runs once, on the first call with a nonzero index. Example: 11 blocks give (10 / 2)
        // + 1 = 6.
        if (index > 0 && !self.headerSent) {
            self.headerSent = true;

            if (self.header[14] != 2) {
                self.blockCount = ((blocks.size() - 1) / 2) + 1;
            }
        }

        // This counts even when the index is past the end and nothing is written.
        self.sentCount++;

        if (index >= blocks.size()) {
            return;
        }

        // There should be blocks left.
        Log2.log(3, "Sending packet " + self.sentCount + " of " + self.blockCount);

        // Update the bytes of the block.
        byte[] block = (byte[]) blocks.get(index);

        // Create buffer with added header.
        byte[] bytes = new byte[block.length + 2];
        // The index goes out little-endian in 16 bits, so indices above 65535 wrap.
        bytes[0] = (byte)(index & 0xFF);
        bytes[1] = (byte)((index >> 8) & 0xFF);

        System.arraycopy(block, 0, bytes, 2, block.length);

        // Send the block.
        self.gatt.writeCharacteristic(self.blockCharacteristic.getUuid(), bytes);

        // Update the progress.
        int percentage = (self.sentCount * 100) / Math.max(self.blockCount - 1, 1);

        // Do we have a listener?
        if (self.listener != null) {
            self.listener.onProgress(percentage);
        }

        Log2.log(2, "Percentage complete: " + percentage + "%");
    }
}
