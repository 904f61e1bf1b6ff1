package com.mirivo.hub.transport;

import java.io.IOException;

/**
 * An exception class for device status error codes.
 */
public final class DeviceStatusException extends IOException
{
    private static final long serialVersionUID = 4437570561412800014L;

    /** Status code. */
    private final int statusCode;

    /**
     * Creates an instance of {@code DeviceStatusException} with the specified status code.
     * 
     * @param code the status code to be saved for later retrieval by the {@link #getStatusCode()} method.
     */
    public DeviceStatusException(int code)
    {
        // The code is the command byte of the response frame, and the message is built from it.
        super(describeStatus(code));

        this.statusCode = code;
    }

    /**
     * Returns the status code.
     * 
     * @return the status code.
     */
    private int getStatusCode()
    {
        return statusCode;
    }

    /**
     * Returns the description of the specified response status.
     *
     * @param code the status code to describe.
     *
     * @return the status description.
     */
    private static String describeStatus(int code)
    {
        String desc;

        // Codes 1 to 5 have fixed texts. Any other code gives "Unknow status code" followed by the
        // number, for example "Unknow status code 7".
        switch (code)
        {
        case 1:
            desc = "No response from device";
            break;
        case 2:
            desc = "No data available";
            break;
        case 3:
            desc = "Invalid command code";
            break;
        case 4:
            desc = "Syntax error";
            break;
        case 5:
            desc = "Wrong command parameter";
            break;
        default:
            desc = "Unknow status code " + code;
        }

        return desc;
    }
}
