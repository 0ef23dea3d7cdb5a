// Stands in for the flow collector whose emit the firmware-update frame re-enters (kotlinx FlowCollector).
package pairing;

import kotlinx.coroutines.flow.FlowCollector;

public interface FirmwareUpdateFlow extends FlowCollector<Object> {
}
