// Stands in for compose-runtime snapshotFlow's block under a renamed name: it emits the producer's value.
package F;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.flow.FlowCollector;

public final class Q0_2 implements Function2<Object, Object, Object> {
    public final Function0<?> producer;

    public Q0_2(Function0<?> producer, Continuation<?> completion) {
        this.producer = producer;
    }

    @Override
    public Object invoke(Object collector, Object continuation) {
        return ((FlowCollector<Object>) collector).emit(producer.invoke(), (Continuation<? super Unit>) continuation);
    }
}
