/*
 * Creates each component of the AppModule graph on demand, with the kind number fixed at
 * construction picking the branch of invoke. The kinds are: 0 device id provider, 1 middleware
 * API, 2 middleware client, 3 pairing service, 4 T4h delegate, 5 RCU data store, 6 firmware DAO, 7
 * firmware repository, 8 scan source and 9 remote control. Any other number, such as the 10
 * AppModule uses, gives the Bluetooth controller. Branches read module fields and force other
 * lazies at call time, so building one component can build several. Choices between
 * implementations follow enum ordinals, and an ordinal with no branch throws
 * NoWhenBranchMatchedException.
 */
package remote.di;

import holder.DatabaseBuilder;

import kotlin.NoWhenBranchMatchedException;

import rcu.RcuDataStore;

import core.LazyValue;

import android.content.Context;

import com.dalrera.androidtv.remote.app.RemoteApplication;
import com.dalrera.androidtv.remote.repository.rcu.firmwareupdate.database.FirmwareUpdateDataBase;

import app.rcu.coroutines.T4hDelegate;

import controller.RcuConnectionController;
import client.MiddlewareClient;
import database.LazyHolder;
import devicedata.DeviceDataService;
import devicedataimpl.DefaultDeviceDataService;
import devicetype.DeviceType;
import devicetype.OtherDevice;
import devicetype.SagemDevice;
import devicetype.SdmcCompatibleDevice;
import devicetype.SdmcDerivedDevice;
import devicetype.SdmcDevice;
import dao.FirmwareUpdateDao;
import functions.Producer;
import middleware.MiddlewareApi;
import middleware.SagemMiddlewareApi;
import middleware.SdmcMiddlewareApi;
import pairing.PairingService;
import app.bluetooth.RcuBluetoothManager;
import recognition.RcuRecognizer;
import remotecontrolimpl.ScopedRemoteControl;
import remotecontrolimpl.T4hRemoteControl;
import app.firmware2.FirmwareUpdateRepository;
import app.firmware2.MockFirmwareUpdateRepository;
import firmware2.FirmwareUpdateRepositoryImpl;
import app.bluetooth.rcu.BleScanner;
import app.bluetooth.rcu.RcuBindingScanner;
import app.bluetooth.rcu.ScanSession;
import scan.ScanSource;
import scheduling.IoScheduler;
import scopes.AppScope;
import simulatedbluetooth.SimulatedBluetoothController;
import firmware.FirmwareUpdateContract;

import runtime.Intrinsics;

public final class ComponentProvider implements Producer {

    public final int kind;
    public final AppModule module;

    public ComponentProvider(AppModule appModule, int kind) {
        this.kind = kind;
        this.module = appModule;
    }

    // Builds the component selected by kind.
    @Override
    public final Object invoke() {
        AppModule appModule=module;
        switch(kind){
            case 0:{
                return new DeviceIdProvider(appModule);
            }
            case 1:{
                // The device type picks the API: the three SDMC-family types get
                // SdmcMiddlewareApi, SagemDevice gets SagemMiddlewareApi, OtherDevice gets the
                // base MiddlewareApi, and an unlisted type throws. Each branch forces kind 0
                // through deviceIdProvider and passes the application context rather than the
                // application.
                LazyValue callback = appModule.deviceIdProvider;
                DeviceDataService deviceDataService = (DeviceDataService) appModule.deviceInfo.getValue();
                Context context = appModule.application;
                DeviceType cVar = (DeviceType) ((DefaultDeviceDataService) deviceDataService).deviceType.getValue();
                MiddlewareApi q02 = null;
                if ((cVar instanceof SdmcCompatibleDevice) || (cVar instanceof SdmcDerivedDevice) || (cVar instanceof SdmcDevice)) {
                    Context applicationContext = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                    DeviceIdProvider androidId = (DeviceIdProvider) callback.getValue();
                    q02 = new SdmcMiddlewareApi(applicationContext, androidId);
                } else if (cVar instanceof SagemDevice) {
                    Context applicationContext2 = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
                    DeviceIdProvider androidId2 = (DeviceIdProvider) callback.getValue();
                    Intrinsics.checkNotNullParameter(androidId2, "genericMiddlewareApiCallback");
                    q02 = new SagemMiddlewareApi(applicationContext2, androidId2);
                } else if (cVar instanceof OtherDevice) {
                    Context applicationContext3 = context.getApplicationContext();
                    Intrinsics.checkNotNullExpressionValue(applicationContext3, "getApplicationContext(...)");
                    DeviceIdProvider androidId3 = (DeviceIdProvider) callback.getValue();
                    q02 = new MiddlewareApi(applicationContext3, androidId3);
                } else {
                    throw new NoWhenBranchMatchedException();
                }
                return q02;
            }
            case 2:{
                RemoteApplication remoteApplication = appModule.application;
                MiddlewareClient aVar = new MiddlewareClient(remoteApplication);
                return aVar;
            }
            case 3:{
                Object unused = PairingService.sharedState;
                Context applicationContext = appModule.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return new PairingService(applicationContext);
            }
            case 4:{
                Context applicationContext = appModule.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                IoScheduler dispatcher = appModule.ioScheduler;
                // The delegate runs on the module's IO scheduler. Kind 9 and the default branch
                // reach it through the module's t4hDelegate field.
                return new T4hDelegate(applicationContext, dispatcher);

            }
            case 5:{
                // stateMachine is read as a plain field, so forcing rcuDataStore before the
                // AppModule constructor assigns it would pass null. The repository and the
                // controller are forced here if they are not yet built.
                return new RcuDataStore(appModule.scope, appModule.stateMachine, (FirmwareUpdateContract) appModule.firmwareUpdateRepository.getValue(),
                        appModule.getStatus());

            }
            case 6:{
                LazyHolder holder = FirmwareUpdateDataBase.builder;
                Context applicationContext = appModule.application.getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                // Builds the database once and drops the builder afterwards.
                Object database = holder.value;
                // value is read once without the lock, then again under synchronized(holder), so
                // two threads racing here build the database only once. After the build,
                // initializer is cleared, and checkNotNull would throw only if initializer were
                // gone while value is still null.
                if (database == null) {
                    synchronized (holder) {
                        database = holder.value;
                        if (database == null) {
                            DatabaseBuilder dispatcher = (DatabaseBuilder) holder.initializer;
                            Intrinsics.checkNotNull(dispatcher);
                            database = holder.value = dispatcher.build(applicationContext);
                            holder.initializer = null;
                        }
                    }
                }
                // Each call returns a DAO from the same shared database instance held by the
                // holder.
                return ((FirmwareUpdateDataBase) database).firmwareDao();
            }
            case 7:{
                // The module's firmwareUpdateDao field holds the DAO made by kind 6.
                LazyValue firmwareUpdateDao = appModule.firmwareUpdateDao;
                Operator operator = appModule.operator;
                AppScope scope = appModule.scope;
                // The operator ordinal picks the repository: 0 a mock, 1 FirmwareUpdateRepository
                // with the application and timeoutMillis, 2 FirmwareUpdateRepositoryImpl, and 3
                // firmware.FirmwareUpdateRepository. Ordinals 0 and 1 also get the scope. Every
                // branch forces the DAO from kind 6 and the controller from kind 10.
                int ordinal = operator.ordinal();
                Object result;
                if (ordinal == 0) {
                    result = new MockFirmwareUpdateRepository(scope, appModule.ioScheduler, (FirmwareUpdateDao) firmwareUpdateDao.getValue(), appModule.getStatus());
                    return result;
                }
                else if (ordinal == 1) {
                    result = new FirmwareUpdateRepository(scope, appModule.application, appModule.ioScheduler, appModule.timeoutMillis, (FirmwareUpdateDao) firmwareUpdateDao.getValue(), appModule.getStatus());
                    return result;
                }
                else if (ordinal == 2) {
                    result = new FirmwareUpdateRepositoryImpl(appModule.ioScheduler, (FirmwareUpdateDao) firmwareUpdateDao.getValue(), appModule.getStatus());
                    return result;
                }
                else if (ordinal == 3) {
                    result = new firmware.FirmwareUpdateRepository(appModule.ioScheduler, (FirmwareUpdateDao) firmwareUpdateDao.getValue(), appModule.getStatus());
                    return result;
                }
                throw new NoWhenBranchMatchedException();
            }
            case 8:{
                RemoteModel rcuModel = appModule.remoteModel;
                RemoteApplication application = appModule.application;
                RcuRecognizer supportedDeviceNames = appModule.supportedDevices;
                // Ordinals 0 and 2 both give a BleScanner and ordinal 1 gives a RcuBindingScanner,
                // each handed the supported device names. Ordinal 3 gives a ScanSession built from
                // the scope and pollIntervalMillis, without the names.
                int ordinal = rcuModel.ordinal();
                ScanSource scanningStrategy;
                if (ordinal == 0) {
                    scanningStrategy = new BleScanner(supportedDeviceNames, application);
                } else if (ordinal == 1) {
                    scanningStrategy = new RcuBindingScanner(supportedDeviceNames, application);
                } else if (ordinal == 2) {
                    scanningStrategy = new BleScanner(supportedDeviceNames, application);
                } else if (ordinal == 3) {
                    scanningStrategy = new ScanSession(appModule.scope, appModule.pollIntervalMillis);
                } else {
                    throw new NoWhenBranchMatchedException();
                }

                return scanningStrategy;
            }
            case 9:{
                // Ordinal 1 reuses the delegate from kind 4 through the module's t4hDelegate.
                int productType = appModule.remoteKind.ordinal();
                Object remoteControl;
                if (productType == 0) {
                    remoteControl = new ScopedRemoteControl(appModule.scope,appModule.debugMode);
                }
                else if (productType == 1) {
                    remoteControl = new T4hRemoteControl(appModule.application, (T4hDelegate) appModule.t4hDelegate.getValue());
                } else {
                    throw new NoWhenBranchMatchedException();
                }

                return remoteControl;
            }
            default:{

                // Reached for every kind outside 0 to 9. Brand ordinal 0 gives a
                // SimulatedBluetoothController that needs only the scope, the type AppModule's
                // start check looks for. Ordinal 1 gives a RcuBluetoothManager and forces
                // t4hDelegate and deviceInfo.
                Brand productType = appModule.brand;
                Object bluetoothController;
                if (productType.ordinal() == 0) {
                    bluetoothController = new SimulatedBluetoothController(appModule.scope);
                } else if (productType.ordinal() == 1) {
                    bluetoothController = new RcuBluetoothManager(appModule.application, appModule.supportedDevices, (T4hDelegate) appModule.t4hDelegate.getValue(), appModule.scope, (DeviceDataService) appModule.deviceInfo.getValue());
                }
                else {
                    throw new NoWhenBranchMatchedException();
                }
                return bluetoothController;
            }
        }
    }
    }
