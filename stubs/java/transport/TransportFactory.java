package transport;

import destinations.Destinations;

import encoding.EncodingName;

/** Stand-in for datatransport's factory of named transports to one destination. */
public final class TransportFactory {
    public final Destinations destination;

    TransportFactory(Destinations destination) {
        this.destination = destination;
    }

    /**
     * Ignores encoding and transformer, which datatransport uses to serialize each event.
     */
    public Transport getTransport(String name, EncodingName encoding, Object transformer) {
        return new Transport(name);
    }
}
