/*
 * Defers a call to one of two text composables behind a Kotlin Function2, so it can be run later
 * with a Composer. Each constructor stores the text arguments and fixes mode: the constructor that
 * takes a ProgressState sets mode 0, the one without sets mode 1 and leaves loadingProgress null.
 * invoke reads mode and passes every stored field, the composer and a recomputed change mask to
 * TextComposables.styledText or TextComposables.plainText, then returns UnitValue.INSTANCE. The
 * second invoke argument is never read, so the mask comes only from the stored flags.
 */
package app.support;

import core.UnitValue;

import decoration.Decoration;

import functions.UnaryCallable;

import loading.ProgressState;

import paragraph.StyleSpec;

import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.Composer;

import text.TextComposables;

import kotlin.jvm.functions.Function2;

public final class CompositionFunction implements Function2 {

    public final String text;
    public final Decoration textStyle;
    public final StyleSpec density;
    public final UnaryCallable fontFamilyResolver;
    public final int maxLines;
    public final boolean softWrap;
    public final int overflow;
    public final int minLines;
    /**
     * Change mask stored at construction; invoke ORs bit 0 into a copy each time and never writes
     * the field back.
     */
    public final int flags;
    /**
     * Final and set only by the constructors, so one instance always takes the same branch. Values
     * other than 0 and 1 would fall into the styledText branch through default.
     */
    public final int mode;
    /**
     * Only the first constructor stores a value here; in mode 1 it is null and invoke never reads
     * it.
     */
    public final ProgressState loadingProgress;

    /**
     * Selects mode 0, the styledText path that also receives loadingProgress.
     */
    public CompositionFunction(String text, Decoration textStyle, StyleSpec density, UnaryCallable fontFamilyResolver, int maxLines, boolean softWrap, int overflow, int minLines, ProgressState loadingProgress, int flags) {
        this.mode = 0;
        this.text = text;
        this.textStyle = textStyle;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.loadingProgress = loadingProgress;
        this.flags = flags;
    }

    /**
     * Selects mode 1, the plainText path, which takes the same arguments except the progress
     * value.
     */
    public CompositionFunction(String text, Decoration textStyle, StyleSpec density, UnaryCallable fontFamilyResolver, int maxLines, boolean softWrap, int overflow, int minLines, int flags) {
        this.mode = 1;
        this.text = text;
        this.textStyle = textStyle;
        this.density = density;
        this.fontFamilyResolver = fontFamilyResolver;
        this.maxLines = maxLines;
        this.softWrap = softWrap;
        this.overflow = overflow;
        this.minLines = minLines;
        this.loadingProgress = null;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        switch (this.mode) {
            case 0:
            default:
                String text = this.text;
                Decoration style = this.textStyle;
                StyleSpec layoutDensity = this.density;
                UnaryCallable resolver = this.fontFamilyResolver;
                int lineLimit = this.maxLines;
                boolean wrap = this.softWrap;
                int overflowMode = this.overflow;
                int lineMinimum = this.minLines;
                // Bit 0 is always set before updateChangedFlags, so flags 6 is passed on as 7.
                // Both branches do this the same way.
                int changed = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // The argument after minLines is the stored progress. The composer must be a Composer,
                // or the cast throws ClassCastException.
                TextComposables.styledText(text, style, layoutDensity, resolver, lineLimit, wrap, overflowMode, lineMinimum, this.loadingProgress, (Composer) composer, changed);
                return UnitValue.INSTANCE;
            case 1:
                String legacyText = this.text;
                Decoration legacyStyle = this.textStyle;
                StyleSpec legacyDensity = this.density;
                UnaryCallable legacyResolver = this.fontFamilyResolver;
                int legacyLineLimit = this.maxLines;
                boolean legacyWrap = this.softWrap;
                int legacyOverflow = this.overflow;
                int legacyLineMinimum = this.minLines;
                int legacyChanged = RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);
                // Argument order matches the mode 0 call, with loadingProgress left out.
                TextComposables.plainText(legacyText, legacyStyle, legacyDensity, legacyResolver, legacyLineLimit, legacyWrap, legacyOverflow, legacyLineMinimum, (Composer) composer, legacyChanged);
                // Both branches return the shared unit instance instead of null, as a Function2
                // result.
                return UnitValue.INSTANCE;
        }
    }
}
