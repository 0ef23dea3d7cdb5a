/*
 * Builds at class load a table indexed by RemoteControlHelper.RcuType ordinal mapping V2 to 1 and
 * V3 to 2; other ordinals read 0.
 */
package app.remote.switches;

import com.dalrera.androidtv.remote.common.RemoteControlHelper;

/** Maps RcuType ordinals to switch case numbers. */
public abstract class RcuTypeSwitchMap {

  public static final int[] $SwitchMap$com$dalrera$androidtv$remote$common$RemoteControlHelper$RcuType;

  static {
    int[] map = new int[RemoteControlHelper.RcuType.values().length];
    // A missing constant's NoSuchFieldError is swallowed, so the other entry is still set.
    try {
      map[RemoteControlHelper.RcuType.V2.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      map[RemoteControlHelper.RcuType.V3.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    $SwitchMap$com$dalrera$androidtv$remote$common$RemoteControlHelper$RcuType = map;
  }
}
