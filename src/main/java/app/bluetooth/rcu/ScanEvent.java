package app.bluetooth.rcu;

/**
 * 扫描会话状态
 */
public interface ScanEvent {
}
