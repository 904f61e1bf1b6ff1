package com.mirivo.hub.transport;

/**
 * The class {@code Identity} represents the HUB device identity.
 * 
 * <p>An instance of this class can be obtained using the method {@link HubConnection#getIdentity()}.
 */
public final class Identity
{
    private String name;

    private String version;

    private String model;

    private Identity()
    {
        // Prevent public instantiating.
    }

    /**
     * Parses a semicolon separated identity response.
     */
    public static Identity parse(byte[] data)
    {
        // Null is rejected, but an empty array still yields an instance.
        if (data == null)
            throw new IllegalArgumentException(
                    "The parameter 'input' can not be null");
        
        // Decoded with the platform default charset and split on ';'. Missing fields stay null, so
        // "a;b" gives name a, version b and model null. Trailing empty fields are dropped by
        // split.
        String[] args = new String(data).split(";");
        Identity result = new Identity();
        
        if (args.length > 0)
            result.name = args[0];
        
        if (args.length > 1)
            result.version = args[1];
        
        if (args.length > 2)
            result.model = args[2];
              
        return result;
    }

    /**
     * Gets the device name.
     * 
     * @return the device name.
     */
    public String getName()
    {
        return this.name;
    }

    public String getVersion()
    {
        return this.version;
    }

    public String getModel()
    {
        return this.model;
    }

    /**
     * Returns string representation of this HUB identity.
     */
    @Override
    public final String toString()
    {
        return "HUBIdent [Name=" + this.name + ",Version="
                + this.version + ",Model=" + this.model + "]";
    }
}
