package com.google.android.datatransport.cct;

/** Stand-in for datatransport's backend factory, created by name through reflection. */
public class CctBackendFactory {
}
