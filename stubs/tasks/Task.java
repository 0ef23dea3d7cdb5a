// Stands in for java.util.concurrent.Callable under a renamed name.
package tasks;

import java.util.concurrent.Callable;

public interface Task extends Callable<Object> {
}
