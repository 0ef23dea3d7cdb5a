// Stands in for compose ui-unit's Density; no members are called.
package metrics;

public class ScreenDensity {
}
