package com.google.android.datatransport.runtime.backends;

/** Stand-in for datatransport's discovery service, whose meta-data lists the backends. */
public final class TransportBackendDiscovery {
}
