package transport;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for datatransport's transport: no logging server here, so it keeps what it was sent. */
public final class Transport {
    public final String name;
    public final List<Object> sent = new CopyOnWriteArrayList<>();

    Transport(String name) {
        this.name = name;
    }

    public void send(Object message) {
        sent.add(message);
    }
}
