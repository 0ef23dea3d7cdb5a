// Stand-in for the display on the box's HDMI output: the IHdmi HAL answering from the EDID a run plugs in.
package belvonor.hardware.avio.hdmi.V1_3;

import java.util.ArrayList;

/**
 * Serves an EDID (128-byte base block plus optional CTA-861 extensions) the way the HAL does:
 * the raw bytes, the monitor name descriptor, the definition of the preferred timing, and the
 * HAL mode indices of the video formats the display lists.
 */
public final class HdmiSink implements IHdmi {

    /**
     * CTA-861 VIC of each HAL mode index. Indices 0-9 pair each 2160p rate as 4:2:0-only (even)
     * and full (odd); 10-22 are the HD and SD formats.
     */
    private static final int[] MODE_VICS = {
            97, 97, 96, 96, 95, 95, 94, 94, 93, 93,
            16, 31, 34, 33, 32, 5, 20, 4, 19, 17, 2, 21, 6};

    private static volatile HdmiSink sConnected;

    private final byte[] mEdid;

    private HdmiSink(byte[] edid) {
        mEdid = edid.clone();
    }

    /** Connects a display with this EDID to the HDMI output. */
    public static void plug(byte[] edid) {
        sConnected = new HdmiSink(edid);
    }

    /** Disconnects the display; the HAL then stops answering. */
    public static void unplug() {
        sConnected = null;
    }

    static HdmiSink connected() {
        return sConnected;
    }

    @Override
    public void ping() {
    }

    /** Text of the monitor name descriptor (tag 0xFC), or "" when the EDID has none. */
    @Override
    public String getMonitorName() {
        for (int d = 54; d <= 108; d += 18) {
            if (u(d) == 0 && u(d + 1) == 0 && u(d + 3) == 0xFC) {
                StringBuilder name = new StringBuilder();
                for (int i = d + 5; i < d + 18 && u(i) != 0x0A; i++) {
                    name.append((char) u(i));
                }
                return name.toString().trim();
            }
        }
        return "";
    }

    @Override
    public ArrayList<Byte> getRawEDID() {
        ArrayList<Byte> edid = new ArrayList<>(mEdid.length);
        for (byte b : mEdid) {
            edid.add(b);
        }
        return edid;
    }

    /**
     * The preferred (first detailed) timing as lines, scan and field rate, e.g. "2160p60"; "" when
     * the EDID has no detailed timing.
     */
    @Override
    public String getHdmidefinition() {
        long pixelClock = (u(54) | u(55) << 8) * 10_000L;
        if (pixelClock == 0) {
            return "";
        }
        int hTotal = (u(56) | (u(58) & 0xF0) << 4) + (u(57) | (u(58) & 0x0F) << 8);
        int vActive = u(59) | (u(61) & 0xF0) << 4;
        int vTotal = vActive + (u(60) | (u(61) & 0x0F) << 8);
        boolean interlaced = (u(71) & 0x80) != 0;
        long rate = Math.round((double) pixelClock / ((long) hTotal * vTotal));
        return (interlaced ? vActive * 2 + "i" : vActive + "p") + rate;
    }

    /**
     * HAL indices of the VICs in the video data blocks (tag 2) of the CTA-861 extensions, and of
     * those in the YCbCr 4:2:0 video data blocks (extended tag 14) as 4:2:0-only modes.
     */
    @Override
    public ArrayList<Integer> getSupportedHdmiModes() {
        ArrayList<Integer> modes = new ArrayList<>();
        for (int ext = 128; ext + 128 <= mEdid.length; ext += 128) {
            if (u(ext) != 0x02) {
                continue;
            }
            int end = ext + Math.max(4, u(ext + 2));
            for (int block = ext + 4; block < end; block += 1 + (u(block) & 0x1F)) {
                int tag = u(block) >> 5;
                int length = u(block) & 0x1F;
                boolean y420 = tag == 7 && length > 0 && u(block + 1) == 14;
                if (tag != 2 && !y420) {
                    continue;
                }
                for (int i = block + (y420 ? 2 : 1); i <= block + length; i++) {
                    int svd = u(i);
                    int vic = svd >= 129 && svd <= 192 ? svd & 0x7F : svd;
                    for (int mode = 0; mode < MODE_VICS.length; mode++) {
                        boolean only420 = mode < 10 && mode % 2 == 0;
                        if (MODE_VICS[mode] == vic && only420 == y420 && !modes.contains(mode)) {
                            modes.add(mode);
                        }
                    }
                }
            }
        }
        return modes;
    }

    private int u(int index) {
        return index < mEdid.length ? mEdid[index] & 0xFF : 0;
    }
}
