/*
 * Two attribute id arrays, one for chips and one for switches.
 */
package app.ui.attrs;

public abstract class ChipAttrs {
    public static final int[] CHIP_ATTRS = {2130969215, 2130969647};
    public static final int[] SWITCH_ATTRS = {16842931, 2130969228, 2130969229, 2130969230, 2130969279, 2130969289, 2130969290};
}
