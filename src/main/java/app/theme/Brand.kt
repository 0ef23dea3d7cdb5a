package app.theme

/**
 * The brands the remote-control screens are themed for, matched on [brandName] (ignoring case)
 * from the `brand` extra of the screens that take one. The brand theme groups them by ordinal:
 * 0, 3 and 7 share the red theme and the default logo, 1 is green, 2 purple, 4 and 5 teal (with a
 * dark and a light logo) and 6 blue (likewise).
 *
 * Only [SFR] is named by the code (the screens' default brand); the other constants and their
 * brand names are named after their place and theme colour.
 */
enum class Brand(val brandName: String) {
    SFR("SFR"),
    GREEN("GREEN"),
    PURPLE("PURPLE"),
    RED_2("RED_2"),
    TEAL("TEAL"),
    TEAL_2("TEAL_2"),
    BLUE("BLUE"),
    RED_3("RED_3"),
}
