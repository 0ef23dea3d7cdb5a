/*
 * Builds the app's object graph from a RemoteApplication: fixed settings, a module-wide coroutine
 * scope, and LazyValue fields made from ComponentProvider instances, each with its own kind
 * number. Providers read this module's fields when they are forced, not when they are created, so
 * a lazy may be forced only after every field its kind reads has been assigned. The constructor
 * forces several lazies itself. First it forces deviceInfo to choose the remote model, then the
 * chain behind stateMachine, and finally scanSource and the controller to decide on launching a
 * background task.
 */
package remote.di;

import app.callbacks.MultiBodySuspendLambda;

import coroutines.CoroutineSupport;
import coroutines.DispatcherProvider;
import kotlinx.coroutines.CoroutineExceptionHandler;

import core.LazyValue;

import kotlin.collections.ArraysKt;

import com.dalrera.androidtv.remote.app.RemoteApplication;
import com.google.android.gms.internal.measurement.F1_2;

import controller.RcuConnectionController;
import contexts.ContextSupport;
import devicedata.DeviceDataService;
import devicedataimpl.DefaultDeviceDataService;
import devicetype.DeviceType;
import devicetype.SagemDevice;
import devicetype.SdmcDevice;
import factories.StaticFactory;
import firmware.FirmwareUpdateStateMachine;
import firmware.ScopeExceptionHandler;
import logging.Loggers;
import recognition.RcuRecognizer;
import remotecontrol.RemoteControl;
import app.bluetooth.rcu.ScanSession;
import scheduling.DefaultScheduler;
import scheduling.IoScheduler;
import scopes.AppScope;
import simulatedbluetooth.SimulatedBluetoothController;
import firmware.FirmwareUpdateContract;
import middleware.MiddlewareApi;

import runtime.Intrinsics;

public final class AppModule {
    public final RemoteApplication application;
    public final AppScope scope;
    public final IoScheduler ioScheduler;
    public final boolean debugMode;
    public final long timeoutMillis;
    public final long pollIntervalMillis;
    public final ProductType productType;
    public final LazyValue deviceInfo;
    public final Operator operator;
    public final RemoteModel remoteModel;

    public final RemoteKind remoteKind;
    public final Brand brand;
    public final LazyValue t4hDelegate;
    public final LazyValue rcuDataStore;
    public final LazyValue firmwareUpdateDao;
    public final LazyValue firmwareUpdateRepository;
    public final RcuRecognizer supportedDevices;
    public final LazyValue scanSource;
    public final LazyValue connectionController;
    public final FirmwareUpdateStateMachine stateMachine;
    public final LazyValue deviceIdProvider;
    public final LazyValue middlewareApi;
    public final LazyValue middlewareClient;
    public final LazyValue pairingService;

    static{
        Loggers.get(AppModule.class);
    }

    public AppModule(RemoteApplication remoteApplication) {
        this.application = remoteApplication;

        CoroutineExceptionHandler.Key handlerKey = CoroutineExceptionHandler.Key;
        ScopeExceptionHandler exceptionHandler = new ScopeExceptionHandler(handlerKey, 2);
        DefaultScheduler v_2 = DispatcherProvider.defaultDispatcher;
        // The default dispatcher and exceptionHandler are combined into one context for the module
        // scope, which every scoped component receives.
        this.scope = CoroutineSupport.scopeOf(ContextSupport.plus(v_2, exceptionHandler));
        this.ioScheduler = IoScheduler.INSTANCE;

        this.debugMode = true;
        this.timeoutMillis = 60000L;
        this.pollIntervalMillis = 1000L;
        this.productType = ProductType.Product;
        this.deviceInfo = F1_2.r(new StaticFactory(9));
        this.operator = Operator.Sfr;

        // deviceInfo is forced here, and its device type maps to the remote model: SdmcDevice to
        // SdmcService, SagemDevice to SagemService, and anything else to SystemBle. That includes
        // the other SDMC-family types, which kind 1 groups with SdmcDevice. Kind 8 later picks the
        // scanner from this model.
        DeviceType state = (DeviceType) ((DefaultDeviceDataService) (DeviceDataService) this.deviceInfo.getValue()).deviceType.getValue();
        this.remoteModel = Intrinsics.areEqual(state, SdmcDevice.INSTANCE) ? RemoteModel.SdmcService :
                Intrinsics.areEqual(state, SagemDevice.INSTANCE) ? RemoteModel.SagemService : RemoteModel.SystemBle;

        this.remoteKind = RemoteKind.T4h;
        this.brand = Brand.Product;
        // Each provider receives this module rather than values, so it sees field values as they
        // are at forcing time. Kind 5 reads stateMachine as a plain field, so rcuDataStore must
        // not be forced before stateMachine is assigned.
        this.t4hDelegate = F1_2.r(new ComponentProvider(this,4));
        this.rcuDataStore = F1_2.r(new ComponentProvider(this,5));
        this.firmwareUpdateDao = F1_2.r(new ComponentProvider(this,6));
        this.firmwareUpdateRepository = F1_2.r(new ComponentProvider(this,7));
        this.supportedDevices = new RcuRecognizer(ArraysKt.asList(new String[]{"RemoteB038", "STREAMER V3", "CONNECT TV SFR"}));
        this.scanSource = F1_2.r(new ComponentProvider(this,8));

        // The remote control lazy is kept local and is used only for the state machine, so other
        // code cannot reach that instance through this module.
        LazyValue transport = F1_2.r(new ComponentProvider(this,9));
        this.connectionController = F1_2.r(new ComponentProvider(this,10));
        // Forces kinds 7, 6, 10, 4 and 9 now. Their inputs (scope, ioScheduler, timeoutMillis,
        // supportedDevices, t4hDelegate, deviceInfo) are assigned above; moving those lines
        // below this point would pass nulls.
        this.stateMachine = new FirmwareUpdateStateMachine(this.scope, getStatus(), (FirmwareUpdateContract) this.firmwareUpdateRepository.getValue(),
                (RemoteControl) transport.getValue());

        // Kind 1 reads deviceIdProvider, so middlewareApi can be forced only after this line has
        // run.
        this.deviceIdProvider = F1_2.r(new ComponentProvider(this,0));
        this.middlewareApi = F1_2.r(new ComponentProvider(this,1));
        this.middlewareClient = F1_2.r(new ComponentProvider(this,2));
        this.pairingService = F1_2.r(new ComponentProvider(this,3));

        // A scan session with the simulated controller starts a background task on the module scope.
        if ((this.scanSource.getValue() instanceof ScanSession) && getStatus() instanceof SimulatedBluetoothController) {
            CoroutineSupport.launch(this.scope, null, null, new MultiBodySuspendLambda(this, null, 5), 3);
        }
    }
    /**
     * Forces the connection controller, kind 10, which ComponentProvider builds in its default
     * branch from the brand; kinds 5 and 7 also call this.
     */
    public RcuConnectionController getStatus() {
        return (RcuConnectionController) this.connectionController.getValue();
    }

    // The controller under the name the activities read.
    public RcuConnectionController getRemoteConnectionController() {
        return getStatus();
    }

    // The middleware API (kind 1), which the start task asks for the box's serial number.
    @SuppressWarnings("unchecked")
    public LazyValue<MiddlewareApi> getSerialProvider() {
        return this.middlewareApi;
    }
}
