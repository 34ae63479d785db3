package unnamed;

/** Posted on the event bus when the cloud's screens are to close (the connection is gone). */
public class CloseRequestEvent {
}
