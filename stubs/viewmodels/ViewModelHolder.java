// Stands in for androidx.lifecycle.ViewModelLazy under a renamed name: the view model of the class,
// from the store, factory and extras producers, created on the first getValue().
package viewmodels;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelLazy;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.KClass;

public final class ViewModelHolder {
    private final ViewModelLazy<ViewModel> lazy;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public ViewModelHolder(KClass<? extends ViewModel> viewModelClass, Function0 storeProducer,
            Function0 factoryProducer, Function0 extrasProducer) {
        lazy = new ViewModelLazy((KClass) viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    public ViewModel getValue() {
        return lazy.getValue();
    }
}
