package unnamed;

/** Brings this device's registration for a bank access at the alarm server up to date. */
public class DeviceSyncRequest extends DeviceRequest {
}
