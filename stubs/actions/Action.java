// Stands in for an unidentified action run on a frame.
package actions;

public interface Action {
    void perform();
}
