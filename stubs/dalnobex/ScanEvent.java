// Stands in for androidx.profileinstaller's DexProfileData (one dex file's profile); no members are called.
package dalnobex;

public final class ScanEvent {
}
