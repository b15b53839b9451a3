/*
 * Wraps a payload as an event whose priority is always Priority.DEFAULT and whose code prints as
 * null, so equality and hashing depend on the payload alone.
 */
package transport;

public final class Event {
    public final Object payload;

    public Event(Object payload) {
        this.payload = payload;
    }

    public boolean equals(Object obj) {
        boolean result;
        if (obj != this) {
            if (obj instanceof Event) {
                Event other = (Event) obj;
                if (payload.equals(other.payload)) {
                    // Both sides carry DEFAULT, so this check always passes and payload equality
                    // decides.
                    Priority priority = Priority.DEFAULT;
                    if (priority.equals(Priority.DEFAULT)) {
                        result = true;
                        return result;
                    }
                }
            }

            result = false;
        } else {
            result = true;
        }

        return result;
    }

    public int hashCode() {
        // A null payload makes this throw NullPointerException; equals throws too unless an event
        // is compared with itself.
        int payloadHash = payload.hashCode();
        return (payloadHash ^ 0xd5009d89) * 1000003 ^ Priority.DEFAULT.hashCode();
    }

    public String toString() {
        return "Event{code=" + null + ", payload=" + payload + ", priority=" + Priority.DEFAULT + "}";
    }
}
