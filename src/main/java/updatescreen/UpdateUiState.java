package updatescreen;

/** What the firmware update screen shows (UpdateFragment renders it). */
public abstract class UpdateUiState {
}
