package devicetype

/**
 * DeviceType
 *
 * The kind of set-top box the app runs on, told from Build.PRODUCT, then Build.MODEL
 * (ValueSupplier mode 15). The DI module picks the remote model and the Bluetooth stack from it:
 * the three SDMC kinds share one stack.
 */
sealed class DeviceType

/** An SDMC box (products ohm, ohm_gtv, raman, SFR_CONNECT_TV_V3_SDMC; model DV8945-KFS) */
object SdmcDevice : DeviceType()

/** A Sagem box (products SFR_CONNECT_TV_V3_BELVONOR*, peyto; model DIW377_ALT_FR) */
object SagemDevice : DeviceType()

/** A box compatible with the SDMC one (models DV8219, DV8219_SFR, SDMC1821, Ampere) */
object SdmcCompatibleDevice : DeviceType()

/** A box derived from the SDMC one (models DV8555-SFR, Connect TV de SFR) */
object SdmcDerivedDevice : DeviceType()

/** Any other box; a new one is made for each lookup */
class OtherDevice : DeviceType()
