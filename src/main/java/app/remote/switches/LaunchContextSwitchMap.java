/*
 * Builds, once at class load, a table indexed by RemoteControlHelper.LaunchContext ordinal that
 * gives DEFAULT 1, SETTINGS 2 and SETUP_WIZARD 3.
 */
package app.remote.switches;

import com.dalrera.androidtv.remote.common.RemoteControlHelper;

/** Maps LaunchContext ordinals to switch case numbers. */
public abstract class LaunchContextSwitchMap {

  public static final int[] $SwitchMap$com$dalrera$androidtv$remote$common$RemoteControlHelper$LaunchContext;

  static {
    // Sized from values() so every ordinal has a slot; slots not assigned below stay 0.
    int[] map = new int[RemoteControlHelper.LaunchContext.values().length];
    // Each constant has its own try, so one missing at run time leaves only its slot at 0.
    try {
      map[RemoteControlHelper.LaunchContext.DEFAULT.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[RemoteControlHelper.LaunchContext.SETTINGS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      map[RemoteControlHelper.LaunchContext.SETUP_WIZARD.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$dalrera$androidtv$remote$common$RemoteControlHelper$LaunchContext = map;
  }
}
