package unnamed;

/** A request about this device's registration at the alarm server for one bank access. */
public class DeviceRequest extends AlarmRequestBase {
}
