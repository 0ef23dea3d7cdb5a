package app.ble.task;

/**
 * What a BleTask hands its result to. Each request kind has its own callback class, which
 * GattDevice finds through the task's callback when the reply arrives.
 */
public interface TaskCallback {
}
