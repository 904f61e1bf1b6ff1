package com.mirivo.hub;

/**
 * The {@code HubVersion} class contains the library version.
 * 
 * <p>The library version can be obtained using the field {@link #version}.
 */
public final class HubVersion
{
    /** The library version number. */
    public static final String version = "2.1.63";
}
