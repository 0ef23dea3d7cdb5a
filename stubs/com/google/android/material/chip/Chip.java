// Stands in for Material's Chip (not served to this build) with the one member PairingSwitchListener's
// merged default branch reads: the chip's internal checked-change listener.
package com.google.android.material.chip;

import android.content.Context;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Chip extends CheckBox {
    public CompoundButton.OnCheckedChangeListener onCheckedChangeListenerInternal;

    public Chip(Context context) {
        super(context);
    }
}
