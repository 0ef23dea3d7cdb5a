/*
 * Single shared idle scan event, used as ScanSession's initial state.
 */
package app.bluetooth.rcu;

/**
 * 空闲状态
 */
public final class ScanIdle implements ScanEvent {
    public static final ScanIdle INSTANCE = new ScanIdle();
}
