package binding;

/**
 * The views of a full screen layout (the pairing and the update screen share this shape). Each
 * slot holds what that layout puts there: a view or the binding of an included panel.
 */
public final class ScreenBinding {
    public final Object root;
    public final Object statusView;
    public final Object labelView;
    public final Object captionView;
    public final Object detailView;
    public final Object actionView;
    public final Object primaryView;
    public final Object secondaryView;
    public final Object actionPanel;

    public ScreenBinding(Object root, Object statusView, Object labelView, Object captionView,
            Object detailView, Object actionView, Object primaryView, Object secondaryView,
            Object actionPanel) {
        this.root = root;
        this.statusView = statusView;
        this.labelView = labelView;
        this.captionView = captionView;
        this.detailView = detailView;
        this.actionView = actionView;
        this.primaryView = primaryView;
        this.secondaryView = secondaryView;
        this.actionPanel = actionPanel;
    }
}
