/*
 * Empty abstract base that only adds the ComponentMarker and EntryMarker interfaces.
 */
package app.base;

import components.ComponentMarker;

import markers.EntryMarker;

public abstract class BasePairingHost implements ComponentMarker, EntryMarker {}
