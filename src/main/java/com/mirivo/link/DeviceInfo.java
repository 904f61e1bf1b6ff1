package com.mirivo.link;

/**
 * Contains the information about the Link device.
 * 
 */
public final class DeviceInfo {
    protected byte[] data;

    /**
     * Initializes a new instance of the DeviceInfo class.
     * @param data The device data.
     */
    public DeviceInfo(byte[] data) {
        if (data == null) {
            throw new NullPointerException("The data is null");
        }
        // Exactly 32 bytes are required: the name spans bytes 0 to 21 and the feature flag sits in
        // byte 28.
        if (data.length != 32) {
            throw new IllegalArgumentException("The data.length!=32");
        }

        // Copied so that later changes to the caller's array do not affect this object.
        this.data = new byte[data.length];
        System.arraycopy(data, 0, this.data, 0, this.data.length);
    }

    /**
     * Gets the device name.
     */
    public String getName() {
        return new String(data, 0, 22).trim();
    }

    /**
     * Gets a value indicating if the feature bit is set.
     */
    public boolean hasFeature() {
        return (data[28] & 0x40) > 0;
    }

    /**
     * Returns a copy of the device data.
     */
    public byte[] copyData() {
        byte[] ret = new byte[data.length];
        System.arraycopy(data, 0, ret, 0, ret.length);
        return ret;
    }
}
