// Stands in for fragment-ktx's viewModels() owner lambda under a renamed name: the lazy owner's
// initializer, which calls the fragment's owner producer.
package producers;

import kotlin.jvm.functions.Function0;

public final class ProducerLambda implements Function0<Object> {
    public final int kind;
    public final Function0<?> producer;

    public ProducerLambda(int kind, Function0<?> producer) {
        this.kind = kind;
        this.producer = producer;
    }

    @Override
    public Object invoke() {
        return producer.invoke();
    }
}
