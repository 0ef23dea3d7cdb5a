/*
 * One Compose lambda class carrying three bodies, chosen by classId, with the three Object fields
 * meaning different things in each. Id 1 supplies the application's RemoteViewModelFactory through
 * a composition local. It then nests an id-0 instance built from the same three fields. Id 0 draws
 * a brand button whose content lambda wraps the configuration fragment. Any other id draws a text
 * item from two strings and an argument array.
 */
package app.rcu.powersaver;

import app.brand.BrandButtons;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import app.compose.FragmentContent;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import app.theme.ThemeMode;
import app.theme.Brand;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import app.ui.theme.RemoteUi;
import app.ui.viewmodel.RemoteViewModelFactory;

import com.dalrera.androidtv.remote.app.RemoteApplication;
import com.dalrera.androidtv.remote.app.ui.view.settings.RcuConfigurationFragment;
import com.google.android.gms.internal.measurement.ScreenText;

import android.content.Context;

import java.util.Arrays;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class RcuScreenContent implements Function2 {

    // selects which composable body this lambda runs
    public final int classId;

    public final Object items;

    public final Object currentItem;

    public final Object itemView;

    /**
     * The id is the last constructor argument, although it is stored first. The other three
     * arguments fill items, currentItem and itemView in order.
     */
    public RcuScreenContent(Object obj, Object obj2, Object obj3, int arg4) {
        this.classId = arg4;
        this.items = obj;
        this.currentItem = obj2;
        this.itemView = obj3;
    }

    @Override  // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerObject, Object changed) {
        switch(this.classId) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // The body is skipped only when the low two bits of changed equal 2 and the
                // composer allows skipping. For example, changed 6 (binary 110) can skip, but 7
                // (binary 111) always runs.
                if((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Case 0 needs items as ThemeMode, currentItem as Brand and
                    // itemView as RcuConfigurationFragment. Any other type throws
                    // ClassCastException here.
                    BrandButtons.BrandButton((ThemeMode) this.items, (Brand) this.currentItem,
                            ComposableLambdaKt.composableLambda(composer, 620487173, true, new FragmentContent(1, (RcuConfigurationFragment) this.itemView)),
                            composer, 384);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                if((((Number) changed).intValue() & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    ProvidableCompositionLocal factoryLocal = RemoteUi.LocalRemoteViewModelFactory;
                    // Reads the Android context provided to the composition and uses its
                    // application context.
                    Context applicationContext = ((Context) composer.consume(AndroidCompositionLocals_androidKt.getLocalContext())).getApplicationContext();
                    boolean isRemoteApplication = applicationContext instanceof RemoteApplication;
                    RemoteViewModelFactory factory = null;
                    RemoteApplication application;
                    // An application that is not a RemoteApplication leaves the factory null, and
                    // null is what gets provided below.
                    if(isRemoteApplication) {
                        application = (RemoteApplication) applicationContext;
                    } else {
                        application = null;
                    }
                    if(application != null) {
                        factory = application.remoteViewModelFactory;
                        // A RemoteApplication whose factory has not been assigned yet makes this
                        // throw UninitializedPropertyAccessException, so composition stops here.
                        if(factory == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("remoteViewModelFactory");
                            throw null;
                        }
                    }
                    // The nested lambda is built with id 0 from the same fields. Id 1 therefore
                    // carries the same type requirements as case 0: ThemeMode, Brand and
                    // RcuConfigurationFragment.
                    CompositionLocalKt.CompositionLocalProvider(factoryLocal.provides(factory),
                            (Function2) ComposableLambdaKt.composableLambda(composer, -1622444900, true, new RcuScreenContent(this.items, this.currentItem, this.itemView, 0)),
                            composer, 56);
                }
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerObject;
                int v1 = ((Number) changed).intValue();
                // Same skip rule as the other cases, with the test inverted. Here items and
                // currentItem must be Strings and itemView an Object array. The array is copied
                // before it is passed as varargs, so a two-element array arrives as a new
                // two-element array.
                if((v1 & 3) != 2 || !composer.getSkipping()) {
                    ScreenText.textItem((String) this.items, (String) this.currentItem, composer, Arrays.copyOf((Object[]) this.itemView, ((Object[]) this.itemView).length));
                } else {
                    composer.skipToGroupEnd();
                }
                return Unit.INSTANCE;
            }
        }
    }
}
