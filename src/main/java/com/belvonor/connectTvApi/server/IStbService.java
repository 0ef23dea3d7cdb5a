/*
 * Defines a Binder IPC contract with three one-way-style void calls, for registering a client,
 * unregistering a client and reporting an activity start. In-process callers get the Stub object
 * itself, while other processes get a Proxy that writes each call into a Parcel. The Stub's
 * onTransact decodes that Parcel by transaction code and invokes the server's implementation. When
 * a transaction is not handled, a Proxy can fall back to a process-wide default implementation set
 * once through the Stub.
 */
package com.belvonor.connectTvApi.server;

import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * STB service
 * 
 */
public interface IStbService extends IInterface {
	/**
	 * Interface description
	 */
	public static final String DESCRIPTOR = "com.belvonor.connectTvApi.server.IStbService";

	/**
	 * Unregister client
	 * 
	 * @param stbService IStbService
	 * 
	 * @throws RemoteException
	 */
	public void unregisterClient(IStbService stbService)
			throws RemoteException;

	/**
	 * Register client
	 * 
	 * @param stbService IStbService
	 * 
	 * @throws RemoteException
	 */
	public void registerClient(IStbService stbService) throws RemoteException;

	/**
	 * Android activity started
	 * 
	 * @param aidlIntent aidlIntent
	 * 
	 * @throws RemoteException
	 */
	public void onActivityStarted(Intent aidlIntent) throws RemoteException;

	/**
	 * Server implementations extend this; the constructor attaches the object under DESCRIPTOR so
	 * that asInterface can find it without going through Binder.
	 */
	abstract class Stub extends Binder implements IStbService {
		/**
		 * These codes must match on both sides: Proxy sends them and onTransact dispatches on
		 * them, so renumbering breaks peers built with the old values.
		 */
		static final int TRANSACTION_onActivityStarted = 3;
		static final int TRANSACTION_registerClient = 1;
		static final int TRANSACTION_unregisterClient = 2;

		/**
		 * Clean constructor
		 */
		public Stub() {
			this.attachInterface(this, IStbService.DESCRIPTOR);
		}

		public static IStbService asInterface(IBinder iBinder) {
			if (iBinder == null) {
				return null;
			}
			// A local interface is found only when the binder lives in this process; otherwise
			// calls are wrapped in a Proxy and go over Binder.
			IInterface queryLocalInterface = iBinder.queryLocalInterface(IStbService.DESCRIPTOR);
			return (queryLocalInterface != null && queryLocalInterface instanceof IStbService) ? ((IStbService) queryLocalInterface)
					: new Proxy(iBinder);
		}

		public static IStbService getDefaultImpl() {
			return Proxy.sDefaultImpl;
		}

		public static boolean setDefaultImpl(IStbService iStbService) {
			// The default can be set only once; a second call throws even when its argument is
			// null, and a null first argument returns false and leaves it unset.
			if (Proxy.sDefaultImpl != null) {
				throw new IllegalStateException("setDefaultImpl() called twice");
			}
			if (iStbService != null) {
				Proxy.sDefaultImpl = iStbService;
				return true;
			}
			return false;
		}

		@Override
		public IBinder asBinder() {
			return this;
		}

		@Override
		public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
			switch (code) {
			case IBinder.INTERFACE_TRANSACTION:
				// Answers the descriptor query so a caller can check which interface the binder
				// serves.
				reply.writeString(IStbService.DESCRIPTOR);
				return true;
			default:
				switch (code) {
				case TRANSACTION_registerClient:
					// Checks the token written by Proxy's writeInterfaceToken before reading the
					// arguments.
					data.enforceInterface(IStbService.DESCRIPTOR);
					registerClient(asInterface(data.readStrongBinder()));
					reply.writeNoException();
					break;
				case TRANSACTION_unregisterClient:
					data.enforceInterface(IStbService.DESCRIPTOR);
					unregisterClient(asInterface(data.readStrongBinder()));
					reply.writeNoException();
					break;
				case TRANSACTION_onActivityStarted:
					data.enforceInterface(IStbService.DESCRIPTOR);
					// A leading 1 or 0 marks whether an Intent follows; 0 gives null, mirroring
					// the Proxy's encoding.
					onActivityStarted((0 != data.readInt()) ? Intent.CREATOR.createFromParcel(data) : null);
					reply.writeNoException();
					break;
				default:
					return super.onTransact(code, data, reply, flags);
				}
				break;
			}
			return true;
		}

		public static class Proxy implements IStbService {
			/**
			 * Static, so one fallback is shared by every Proxy in the process.
			 */
			public static IStbService sDefaultImpl;
			private IBinder mRemote;

			public Proxy(IBinder iBinder) {
				this.mRemote = iBinder;
			}

			@Override
			public IBinder asBinder() {
				return this.mRemote;
			}

			public String getInterfaceDescriptor() {
				return IStbService.DESCRIPTOR;
			}

			@Override
			public void onActivityStarted(Intent intent) throws RemoteException {
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(IStbService.DESCRIPTOR);
					if (intent != null) {
						data.writeInt(1);
						intent.writeToParcel(data, 0);
					} else {
						data.writeInt(0);
					}
					// If the remote side does not handle the call and a default exists, the call
					// goes to the default and the reply is never read; otherwise readException
					// rethrows any exception the remote side wrote.
					if (!this.mRemote.transact(TRANSACTION_onActivityStarted, data, reply, 0)
							&& IStbService.Stub.getDefaultImpl() != null) {
						IStbService.Stub.getDefaultImpl().onActivityStarted(intent);
						return;
					}
					reply.readException();
				} finally {
					// Recycling in finally returns both Parcels even when transact or
					// readException throws.
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void registerClient(IStbService iStbService) throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(IStbService.DESCRIPTOR);
					// A null client is sent as a null binder, which the Stub's asInterface turns
					// back into null.
					data.writeStrongBinder((iStbService != null) ? iStbService.asBinder() : null);
					if (!this.mRemote.transact(TRANSACTION_registerClient, data, reply, 0)
							&& IStbService.Stub.getDefaultImpl() != null) {
						IStbService.Stub.getDefaultImpl().registerClient(iStbService);
						return;
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}

			@Override
			public void unregisterClient(IStbService iStbService) throws RemoteException{
				Parcel data = Parcel.obtain();
				Parcel reply = Parcel.obtain();
				try {
					data.writeInterfaceToken(IStbService.DESCRIPTOR);
					data.writeStrongBinder((iStbService != null) ? iStbService.asBinder() : null);
					if (!this.mRemote.transact(TRANSACTION_unregisterClient, data, reply, 0)
							&& IStbService.Stub.getDefaultImpl() != null) {
						IStbService.Stub.getDefaultImpl().unregisterClient(iStbService);
						return;
					}
					reply.readException();
				} finally {
					reply.recycle();
					data.recycle();
				}
			}
		}
	}

	/**
	 * No-op implementation whose asBinder returns null.
	 */
	class Default implements IStbService {
		public void registerClient(IStbService service) throws RemoteException {
		}

		public void unregisterClient(IStbService service) throws RemoteException {
		}

		public void onActivityStarted(Intent intent) throws RemoteException {
		}

		public IBinder asBinder() {
			return null;
		}
	}
}
