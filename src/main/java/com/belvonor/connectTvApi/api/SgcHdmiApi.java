/*
 * Wraps a bound Android service that reads details of the attached HDMI display (manufacturer,
 * product code and name, raw EDID, supported modes, definition string, HDCP level) and reads or
 * sets HDMI-CEC. The constructor binds asynchronously; the ServiceConnection stores the
 * IHdmiService proxy, sets the connected flag, pushes the debug setting and notifies the
 * registered ServerHandlerCallback, and destroyObject tells the service and unbinds. Most getters
 * return null, false or HDCP_NONE when the service is absent or a RemoteException occurs.
 * getRawEdid and getSupportedModes instead rethrow the RemoteException, so for them a failed
 * remote call surfaces as an exception while a missing service still yields null.
 */
package com.belvonor.connectTvApi.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.belvonor.connectTvApi.aidl.IHdmiService;
import com.belvonor.connectTvApi.utils.HDCPEnforcement;

public class SgcHdmiApi {

	private static final String TAG = "com.belvonor.connectTvApi.api.SgcHdmiApi";

	/**
	 * Static, so setDEBUG on any instance changes logging for all instances in the process and is
	 * forwarded to the service.
	 */
	private static boolean DEBUG = false;

	private IHdmiService mIHdmiService = null;
	private ServerHandlerCallback mServerHandlerCallback;
	private Context mContext = null;

	/**
	 * Written only by the connection callbacks and read by isConnected, which setDEBUG uses to
	 * decide whether to forward the flag.
	 */
	private boolean serviceConnected = false;

	/**
	 * Binding completes later on the main thread, so the proxy is null and every getter returns
	 * its fallback until onServiceConnected has run.
	 */
	public SgcHdmiApi(Context context) {
		Log.i(TAG, "Create SgcHdmiApi");
		mContext = context;

		Intent hdmiIntent = new Intent("com.belvonor.device.HdmiManager");
		hdmiIntent.setPackage("com.belvonor.connectTvApi.server");
		mContext.bindService(hdmiIntent, mHdmiConnection,
				Context.BIND_AUTO_CREATE);

	}

	// ///////////////// Service Controller ////////////////////////////////
	public static interface ServerHandlerCallback {

		public void onServiceConnected(Context context);

		public void onServiceDisconnected(Context context);
	}

	/**
	 * Register before the binding completes; if no callback is set when the connection arrives,
	 * the proxy is still stored but the debug flag is not pushed.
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

	private final ServiceConnection mHdmiConnection = new ServiceConnection() {

		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			if (DEBUG) {
				Log.d(TAG, "onServiceConnected call : hdmiService");
			}
			// Stub.asInterface wraps the raw binder in the typed proxy used by all the getters
			// below.
			mIHdmiService = IHdmiService.Stub.asInterface(service);
			serviceConnected = true;
			if (mServerHandlerCallback != null) {
				try {
					// Sends the local debug flag to the service; a failure is logged and the
					// callback below is still notified.
					mIHdmiService.setDEBUG(DEBUG);
				} catch (RemoteException e) {
					Log.e(TAG, "RemoteException at startScanBT(), exception: "
							+ e);
				}
				mServerHandlerCallback.onServiceConnected(mContext);
			} else {
				Log.e(TAG, "mServerHandlerCallback not available");
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			Log.e(TAG, "Hdmi Service has disconnected");
			// With the proxy cleared, getters take their not-available branch until the service
			// reconnects.
			mIHdmiService = null;
			serviceConnected = false;
			if (mServerHandlerCallback != null) {
				mServerHandlerCallback.onServiceDisconnected(mContext);
			} else {
				Log.e(TAG, "mServerHandlerCallback not available");
			}
		}
	};

	public void setDEBUG(boolean log) {
		DEBUG = log;
		// When not connected, only the static field changes; the service receives the flag on the
		// next connection that finds a registered callback.
		if (isConnected()) {
			try {
				mIHdmiService.setDEBUG(DEBUG);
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
			Log.d(TAG, "isConnected call:" + serviceConnected);
		}
		return serviceConnected;
	}

	public void destroyObject() {
		if (DEBUG) {
			Log.d(TAG, "destroyObject call");
		}
		if (mIHdmiService != null) {
			try {
				mIHdmiService.destroyObject();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.destroyObject call : "
								+ e);
			}
		} else {
			Log.e(TAG, "HdmiService not available");
		}
		// Unbinding happens whether or not the proxy was present; calling this twice makes
		// unbindService throw IllegalArgumentException.
		mContext.unbindService(mHdmiConnection);
	}

	/*
	 * Get the display manufacturer name
	 * 
	 * @return Display's manufacturer name.
	 */
	public String getDisplayManufacturerName() {
		String manuName = null;
		if (DEBUG) {
			Log.d(TAG, "getDisplayManufacturerName call");
		}
		if (mIHdmiService != null) {
			try {
				manuName = mIHdmiService.getDisplayManufacturerName();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.getDisplayManufacturerName call : ",
						e);
			}
		} else {
			Log.e(TAG, "HdmiService not available");
		}
		return manuName;
	}

	/*
	 * Get the display product code Return the display's product code
	 */
	public String getDisplayProductCode() {
		String prodCode = null;
		if (DEBUG) {
			Log.d(TAG, "getDisplayProductCode call");
		}
		if (mIHdmiService != null) {
			try {
				prodCode = mIHdmiService.getDisplayProductCode();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.DisplayProductCode call : ",
						e);
			}
		} else {
			Log.e(TAG, "HdmiService not available");
		}
		return prodCode;
	}

	/*
	 * Get the display product name function
	 * 
	 * @return Display's product name.
	 */
	public String getDisplayProductName() {
		String prodName = null;
		if (DEBUG) {
			Log.d(TAG, "getDisplayProductName call");
		}
		if (mIHdmiService != null) {
			try {
				prodName = mIHdmiService.getDisplayProductName();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiServiceget.DisplayProductName call : ",
						e);
			}
		} else {
			Log.e(TAG, "HdmiService not available");
		}
		return prodName;
	}

	/*
	 * Get the current HDCP enforcement
	 * 
	 * @return The current HDCP enforcement parameter.
	 */
	public HDCPEnforcement getHDCPProtectionLevel() {
		if (DEBUG) {
			Log.d(TAG, "getHDCPProtectionLevel call");
		}
		// HDCP_NONE is the fallback returned when the service is absent or the remote call fails.
		HDCPEnforcement hdcp = HDCPEnforcement.HDCP_NONE;

		if (mIHdmiService != null) {
			try {
				int result = mIHdmiService.getHDCPProtectionLevel();
				// The service's int is used as an ordinal index into HDCPEnforcement.values(), so
				// it must range from 0 to one less than the number of constants; for example 0
				// selects the first declared constant.
				hdcp = HDCPEnforcement.values()[result];
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.getRawEdid call : ",
						e);
			}
		} else {
			Log.e(TAG, "HdmiService not available");
		}
		return hdcp;
	}

	/*
	 * Get the Hdmi definition
	 * 
	 * @returns hdmi definition as string
	 */
	public String getHdmidefinition() {
		String hdmidef = null;
		if (DEBUG) {
			Log.d(TAG, "getHdmidefinition, call");
		}
		if (mIHdmiService != null) {
			try {
				hdmidef = mIHdmiService.getHdmidefinition();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.getHdmidefinition call : ",
						e);
			}
		} else {
			// Unlike most getters here, a missing service is logged only in debug mode.
			if (DEBUG) {
				Log.d(TAG, "HdmiService not available");
			}
		}
		return hdmidef;
	}

	/*
	 * Get the raw edid data
	 * 
	 * @return Raw edid data.
	 */
	public byte[] getRawEdid() throws RemoteException {
		if (DEBUG) {
			Log.d(TAG, "getRawEdid call ");
		}
		byte[] rawEdid = null;

		if (mIHdmiService != null) {
			try {
				rawEdid = mIHdmiService.getRawEdid();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.getRawEdid call : ",
						e);
				// Rethrown after logging, so a failed call reaches the caller as an exception; a
				// null return then means no service was bound or the service itself returned null.
				throw e;
			}
		} else {
			Log.e(TAG, "HdmiService not available");
		}

		return rawEdid;
	}

	/*
	 * Get the supported modes
	 * 
	 * @return Supported modes.
	 */
	public int[] getSupportedModes() throws RemoteException {
		if (DEBUG) {
			Log.d(TAG, "getSupportedModes, call");
		}
		int[] suppModes = null;
		if (mIHdmiService != null) {
			try {
				suppModes = mIHdmiService.getSupportedModes();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.getSupportedModes call : ",
						e);
				// Same contract as getRawEdid: remote failures are rethrown, and a missing service
				// gives null, logged only in debug mode.
				throw e;
			}
		} else {
			if (DEBUG) {
				Log.d(TAG, "HdmiService not available");
			}
		}
		return suppModes;
	}

	public boolean isHdmiCecEnabled() {
		// False is also the result when no service is bound or the call fails, so it cannot be
		// told apart from CEC being off.
		boolean status = false;
		if (DEBUG) {
			Log.d(TAG, "isHdmiCecEnabled call");
		}
		if (mIHdmiService != null) {
			try {
				status = mIHdmiService.isHdmiCecEnabled();
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.isHdmiCecEnabled call : ",
						e);
			}
		} else {
			if (DEBUG) {
				Log.d(TAG, "HdmiService not available");
			}
		}
		return status;
	}


	public void setHdmiCec(boolean status) {
		if (DEBUG) {
			Log.d(TAG, "setHdmiCec call");
		}
		if (mIHdmiService != null) {
			try {
				// A RemoteException is logged and not passed on; callers can read the state back
				// with isHdmiCecEnabled to confirm the change.
				mIHdmiService.setHdmiCec(status);
			} catch (RemoteException e) {
				Log.e(TAG,
						"RemoteException at mIHdmiService.setHdmiCec call : ",
						e);
			}
		} else {
			Log.e(TAG, "HdmiService not available");
		}
	}
}
