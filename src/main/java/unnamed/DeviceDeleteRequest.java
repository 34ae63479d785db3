package unnamed;

/** Removes this device's registration for a bank access from the alarm server. */
public class DeviceDeleteRequest extends DeviceRequest {
}
