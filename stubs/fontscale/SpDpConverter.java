// Stands in for compose ui-unit's FontScaleConverter interface under a renamed name.
package fontscale;

public interface SpDpConverter extends androidx.compose.ui.unit.fontscaling.FontScaleConverter {
}
