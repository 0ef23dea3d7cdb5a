// Stands in for an unidentified controller that RcuStateSuspend tag 1 refreshes (nothing builds tag 1).
package widgets;

public class Controller {
    public int updates;

    public static void update(Controller owner) {
        owner.updates++;
    }
}
