/*
 * Wraps a bound Android service that reports the device serial number and firmware version and can
 * reboot the device. The constructor binds by action and target package with BIND_AUTO_CREATE, and
 * the anonymous ServiceConnection then stores the IDeviceService proxy, sets the connected flag,
 * pushes the debug setting and notifies the registered ServerHandlerCallback. Each query checks
 * the proxy for null and turns a missing service or a RemoteException into a logged error and a
 * null result, so callers should wait for onServiceConnected before querying. destroyObject ends
 * the binding, and nothing in the class binds again afterwards.
 */
package com.belvonor.connectTvApi.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.belvonor.connectTvApi.aidl.IDeviceService;

public class SgcDeviceApi {
	
	private static final String TAG = "com.belvonor.connectTvApi.api.SgcDeviceApi";

	/**
	 * Static, so one setDEBUG call changes logging for every instance in the process; the value is
	 * also forwarded to the remote service.
	 */
	private static boolean DEBUG = false;

	private IDeviceService mIDeviceService = null;
	private ServerHandlerCallback mServerHandlerCallback;
	private Context mContext = null;

	/**
	 * Written only by the two connection callbacks; isConnected reports it.
	 */
	private boolean serviceConnected = false;

	/**
	 * Binding is asynchronous: the service proxy stays null until onServiceConnected runs, so
	 * getters called right after construction return null.
	 */
	public SgcDeviceApi(Context context) {
		Log.i(TAG, "Create SgcDeviceApi");

		mContext = context;

		Intent deviceIntent = new Intent("com.belvonor.device.DeviceManager");
		deviceIntent.setPackage("com.belvonor.connectTvApi.server");
		mContext.bindService(deviceIntent, mDeviceConnection,
				Context.BIND_AUTO_CREATE);

	}

	// ///////////////// Service Controller ////////////////////////////////

	public static interface ServerHandlerCallback {
		void onServiceConnected(Context context);

		void onServiceDisconnected(Context context);
	}

	/**
	 * Register before the binding completes; when no callback is set at connect time,
	 * onServiceConnected still stores the proxy but only logs and skips pushing the debug flag.
	 */
	public void registerServerCallback(ServerHandlerCallback callback) {
		if (DEBUG) {
			Log.d(TAG, "registerServerCallback call");
		}
		mServerHandlerCallback = callback;
	}

	public void unregisterServerCallback() {
		if (DEBUG) {
			Log.d(TAG, "unregisterServerCallback call");
		}
		mServerHandlerCallback = null;
	}

	private final ServiceConnection mDeviceConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			if (DEBUG) {
				Log.d(TAG, "onServiceConnected call : deviceService");
			}
			// Stub.asInterface turns the raw binder into the typed proxy that every getter below
			// calls through.
			mIDeviceService = IDeviceService.Stub.asInterface(service);
			serviceConnected = true;

			if (mServerHandlerCallback != null) {
				try {
					// Copies the local debug flag to the service; a RemoteException here is logged
					// and the callback below still runs.
					mIDeviceService.setDEBUG(DEBUG);
				} catch (RemoteException e) {
					Log.e(TAG, "RemoteException at startScanBT(), exception: "
							+ e);
				}
				mServerHandlerCallback.onServiceConnected(mContext);
			} else {
				Log.e(TAG, "mServerHandlerCallback Null");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			Log.e(TAG, "Device Service has disconnected");
			// Clearing the proxy sends every getter into its null-check branch until a new
			// connection arrives.
			mIDeviceService = null;
			serviceConnected = false;

			if (mServerHandlerCallback != null) {
				mServerHandlerCallback.onServiceDisconnected(mContext);
			} else {
				Log.e(TAG, "mServerHandlerCallback Null");
			}
		}
	};

	public void setDEBUG(boolean log) {
		DEBUG = log;
		// The remote copy is updated only while connected; otherwise the flag is sent on the next
		// onServiceConnected, provided a callback is registered.
		if (isConnected()) {
			try {
				mIDeviceService.setDEBUG(DEBUG);
			} catch (RemoteException e) {
				Log.e(TAG, "RemoteException at startScanBT(), exception: " + e);
			}
		}
	}

	public boolean getDEBUG() {
		return DEBUG;
	}

	public boolean isConnected() {
		if (DEBUG) {
			Log.d(TAG, "isConnected call: " + serviceConnected);
		}

		return serviceConnected;
	}

	/**
	 * Returns null both when no service is bound and when the remote call fails, so a null result
	 * does not say which case occurred.
	 */
	public String getDeviceSerialNumber() {
		String DeviceSerial = null;
		if (DEBUG) {
			Log.d(TAG, "getDeviceSerialNumber call");
		}
		if (mIDeviceService != null) {
			try {
				DeviceSerial = mIDeviceService.getDeviceSerialNumber();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIDeviceService.getDeviceSerialNumber call : ",
						e);
			}
		} else {
			Log.e(TAG, "DeviceService not available");
		}

		return DeviceSerial;
	}

	public void rebootDevice(Context context) {

		if (DEBUG) {
			Log.d(TAG, "rebootDevice call");
		}
		if (mIDeviceService != null) {
			try {
				mIDeviceService.rebootDevice();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIDeviceService.rebootDevice call : ",
						e);
			}
		} else {
			Log.e(TAG, "DeviceService not available");
		}
	}

	public void destroyObject() {

		if (DEBUG) {
			Log.d(TAG, "destroyObject call");
		}
		// Forwards the call, then releases the binding the constructor made.
		if (mIDeviceService != null) {
			try {
				mIDeviceService.destroyObject();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIDeviceService.destroyObject call : "
								+ e);
			}
		} else {
			Log.e(TAG, "DeviceService not available");
		}
		// Runs even when the proxy is null; Context.unbindService throws IllegalArgumentException
		// for a connection that is not bound, so call this once per instance.
		mContext.unbindService(mDeviceConnection);
	}

	public String getFirmwareVersion() {
		String firmwareVersion = null;
		if (DEBUG) {
			Log.d(TAG, "getFirmwareVersion call");
		}
		if (mIDeviceService != null) {
			try {
				firmwareVersion = mIDeviceService.getFirmwareVersion();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIDeviceService.getFirmwareVersion call : ",
						e);
			}
		} else {
			Log.e(TAG, "DeviceService not available");
		}

		return firmwareVersion;
	}
}
