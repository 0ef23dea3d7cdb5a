// Stands in for the loading-progress argument of compose-foundation's BasicText overload; no members are called.
package loading;

public class ProgressState {
}
