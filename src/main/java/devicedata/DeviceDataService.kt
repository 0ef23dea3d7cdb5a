package devicedata

/**
 * DeviceDataService
 *
 * What the app knows about the box it runs on. Its readers cast it to
 * [devicedataimpl.DefaultDeviceDataService] for the device type and the feature.
 */
interface DeviceDataService
