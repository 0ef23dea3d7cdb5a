/*
 * Adds no members; it only joins Set with Kotlin's KMappedMarker interface.
 */
package app.util;

import java.util.Collection;
import java.util.Set;

public interface ReadOnlySet extends Set, Collection, kotlin.jvm.internal.markers.KMappedMarker {
}
