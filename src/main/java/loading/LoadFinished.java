package loading;

/** The load has finished. */
public final class LoadFinished {
    public static final LoadFinished INSTANCE = new LoadFinished();

    private LoadFinished() {}
}
