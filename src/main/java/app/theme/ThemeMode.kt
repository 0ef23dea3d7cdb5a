package app.theme

/** Dark or light (bright) look of a themed screen; the `theme` extra "LIGHT" gives [BRIGHT]. */
enum class ThemeMode {
    DARK,
    BRIGHT,
}
