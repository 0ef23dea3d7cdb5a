package region

/**
 * The remote's generation, chosen from the launch parameters' RcuType of the same name. It selects
 * the pictures of the remote that the screens show.
 */
enum class RegionCode {
    V2, V3
}
