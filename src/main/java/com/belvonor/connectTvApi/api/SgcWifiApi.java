package com.belvonor.connectTvApi.api;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.belvonor.connectTvApi.aidl.IWifiService;

/**
 * Wifi api class
 *
 *
 */
public class SgcWifiApi {

	/**
	 * Main debug flag 
	 */
	private static boolean DEBUG = false;
	/**
	 * Tag
	 */
	private final static String TAG = SgcWifiApi.class.getName();

	/**
	 * Server service connected callback
	 * 
	 */
	public interface ServerHandlerCallback {
		/**
		 * Called when the server service is connected
		 * 
		 * @param context application context
		 */
		void onServiceConnected(Context context);
		/**
		 * Called when the server service is disconnected
		 * 
		 * @param context application context
		 */
		void onServiceDisconnected(Context context);
	}

	/**
	 * Wifi Service
	 */
	private IWifiService mIWifiService = null;
	/**
	 * Activity context
	 */
	private Context mContext = null;
	/**
	 * Service connected flag
	 */
	private boolean serviceConnected = false;
	/**
	 * Instance of {@link SgcWifiApi.ServerHandlerCallback} class, registered with the method {@link #registerServerCallback(ServerHandlerCallback)}
	 */
	private ServerHandlerCallback mServerHandlerCallback;
	
	/**
	 * Define a callback for connection to Wifi service
	 */
	private final ServiceConnection mWifiConnection = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName className, IBinder service) {
			
			if (DEBUG) Log.d(TAG, "onServiceConnected call : wifiService");

			// The returned object may be the local implementation or a Binder proxy. The flag is
			// set before the callback fires, so the callback can already call the getters.
			mIWifiService = IWifiService.Stub.asInterface(service);
			serviceConnected = true;
			// The debug flag is pushed to the service only when a callback is registered. Without
			// a callback, the service keeps its own flag until setDEBUG is called.
			if (mServerHandlerCallback != null){
				try {
					mIWifiService.setDEBUG(DEBUG);
				} catch (RemoteException e) {
					Log.e(TAG, "RemoteException at startScanBT(), exception: "+e);
				}
				mServerHandlerCallback.onServiceConnected(mContext);
			}else
				Log.e(TAG, "mServerHandlerCallback not available");
		}

		@Override
		public void onServiceDisconnected(ComponentName className) {
			Log.e(TAG, "Wifi Service has disconnected");
			// With the reference cleared, every query returns its fallback value (-1, null or
			// false) until the service connects again.
			mIWifiService = null;
			serviceConnected = false;
			if (mServerHandlerCallback != null)
				mServerHandlerCallback.onServiceDisconnected(mContext);
			else
				Log.e(TAG, "mServerHandlerCallback not available");
		}
	};

	/**
	 * SgcWifiApi class constructor
	 * Initializes mContext and connects to the SgcServer service
	 *
	 * @param srcContext the context of the application.
	 */
	public SgcWifiApi(Context srcContext) {
		// Binding is asynchronous. mIWifiService stays null until onServiceConnected runs, so
		// queries made right after construction return fallback values.
		Log.i(TAG,"Create SgcWifiApi");

		mContext = srcContext;

		if (DEBUG) Log.d(TAG, "MAIN ACTIVITY CONTEXT: " + mContext);

		// Wifi Service
		Intent wifiService = new Intent("com.belvonor.device.WifiManager");
		// The explicit package makes the Intent explicit. Recent Android versions reject
		// bindService with an implicit Intent.
		wifiService.setPackage("com.belvonor.connectTvApi.server");
		mContext.bindService(wifiService, mWifiConnection,
				Context.BIND_AUTO_CREATE);
	}

	/**
	 * Used to destroy the Wifi object
	 */
	public void destroyObject() {
		if (DEBUG) Log.d(TAG, "destroyObject call");
		// Releases the binding the constructor made; the service's object only when it is bound.
		mContext.unbindService(mWifiConnection);
		if (mIWifiService == null) {
			Log.e(TAG, "WifiService not available");
			return;
		}
		try {
			mIWifiService.destroyObject();
		} catch (RemoteException e) {
			Log.e(TAG, "with RemoteException at destroyObject(), exception : ", e);
			return;
		}
	}

	/**
	 * Get the main Debug flag
	 * 
	 * @return debug flag value
	 */
	public boolean getDEBUG() {
		// DEBUG is static, so its value is shared by every SgcWifiApi instance.
		return DEBUG;
	}

	/**
	 * Used to get the signal strength of the wifi network to which the STB is currently connected
	 * 
	 * @return The signal strength, or -1 if it cannot be read
	 */
	public int getWiFiRSSI() {

		// If DEBUG is activated, display a log message
		if (DEBUG)
			Log.d(TAG, "getWiFiRSSI call");

		// Check if the Wifi Service is available
		if (mIWifiService == null) {
			Log.e(TAG, "WifiService not available");
			// -1 is returned both when the service is not bound and when the remote call fails, so
			// callers cannot tell the two apart.
			return -1;
		}

		// Attempt to get the signal strength of the Wifi network
		try {
			return mIWifiService.getWiFiRSSI();
		} catch (RemoteException e) {
			Log.e(TAG,"RemoteException at mIWifiService.getWiFiRSSI call : ", e);
			return -1;
		}
	}

	/**
	 * Used to get the name of the wireless network to which the STB is currently connected
	 * 
	 * @return The name (SSID) of the wireless network
	 */
	public String getWiFiSSID() {

		// If DEBUG is activated, display a log message
		if (DEBUG)
			Log.d(TAG, "getWiFiSSID call");

		// Check if the Wifi Service is available
		if (mIWifiService == null) {
			Log.e(TAG, "WifiService not available");
			// null means either the service is not bound or the remote call failed.
			return null;
		}

		// Attempt to get the SSID of the wireless network to which the STB is connected to
		try {
			return mIWifiService.getWiFiSSID();
		} catch (RemoteException e) {
			Log.e(TAG,"RemoteException at mIWifiService.getWiFiSSID call : ", e);
			return null;
		}
	}

	/**
	 * Used to check if the application is connected to the SgcWifiService
	 * 
	 * @return true or false regarding to the service connection state
	 */
	public boolean isConnected() {
		if (DEBUG)
			Log.d(TAG, "isConnected call:" + serviceConnected);
		// Reports only whether this client is bound to the service, not whether the STB has a
		// wireless link.
		return serviceConnected;
	}

	/**
	 * Used to know if the STB is currently connected to a wireless network
	 * 
	 * @return true if the STB is connected to a wireless network, else false
	 */
	public boolean isWifiConnected() {

		if (DEBUG)
			Log.d(TAG, "isWifiConnected call");

		// Check if the Wifi Service is available
		if (mIWifiService == null) {
			Log.e(TAG, "WifiService not available");
			// false is also returned when the service is unbound or unreachable, so it does not
			// prove the STB is offline.
			return false;
		}

		// Attemp to check if the STB is connected to a wireless network
		try {
			return mIWifiService.isWifiConnected();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException at mIWifiService.isWifiConnected call : ", e);
			return false;
		}
	}

	/**
	 * Used to know if the wireless transceiver is enabled
	 * 
	 * @return true if the wireless transceiver is enabled or false if the wireless transceiver is disabled
	 */
	public boolean isWifiEnabled() {

		if (DEBUG)
			Log.d(TAG, "isWifiEnabled call");

		// Check if the Wifi Service is available
		if (mIWifiService == null) {
			Log.e(TAG, "WifiService not available");
			// As in isWifiConnected, false covers an unbound or unreachable service as well as a
			// disabled transceiver.
			return false;
		}

		// Attempt to check if the wireless transceiver is disabled or enabled
		try {
			return mIWifiService.isWifiEnabled();
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException at mIWifiService.isWifiEnabled call : ", e);
			return false;
		}

	}
	
	/**
	 * Used to register a {@link SgcWifiApi.ServerHandlerCallback} callback
	 * 
	 * @param serverCallback
	 */
	public void registerServerCallback(ServerHandlerCallback serverCallback) {
		if (DEBUG) Log.d(TAG, "registerServerCallback call");
		// Events are not replayed. If the service is already connected, this callback only sees
		// later disconnects and reconnects.
		mServerHandlerCallback = serverCallback;
	}
	
	/**
	 * Used to set the main Debug flag
	 * 
	 * @param value true or false 
	 */
	public void setDEBUG(boolean value) {
		// This changes the flag for all instances. serviceConnected is set together with
		// mIWifiService, so the remote call below sees a non-null service.
		DEBUG = value;
		if (isConnected()){
			try {
				mIWifiService.setDEBUG(DEBUG);
			} catch (RemoteException e) {
				Log.e(TAG, "RemoteException at startScanBT(), exception: "+e);
			}
		}
	}

	/**
	 * Used to enable or disable the wireless transceiver
	 * 
	 * @param enabled set to true to enable the wireless transceiver or false to disable it
	 * 
	 * @return true if the operation is a success or false if the operation is a failure
	 */
	public boolean setWiFiEnabled(boolean enabled) {

		// If DEBUG is activated, display a log message
		if (DEBUG)
			Log.d(TAG, "setWiFiEnabled call");

		// Check if the Wifi Service is available
		if (mIWifiService == null) {
			Log.e(TAG, "WifiService not available");
			// false also covers an unbound service, not only a refused request.
			return false;
		}

		// Attempt to enable or disable the wireless transceiver
		try {
			return mIWifiService.setWiFiEnabled(enabled);
		} catch (RemoteException e) {
			Log.e(TAG, "RemoteException at mIWifiService.setWiFiEnabled call : ", e);
			return false;
		}
	}

	/**
	 * Used to unregister the callback of type {@link SgcWifiApi.ServerHandlerCallback}
	 */
	public void unregisterServerCallback() {
		if (DEBUG) Log.d(TAG, "unregisterServerCallback call");
		// After this, connection changes are only logged.
		mServerHandlerCallback = null;
	}
}
