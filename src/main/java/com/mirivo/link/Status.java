package com.mirivo.link;

/**
 * Represents the status packet. 
 * 
 */
final class Status {
    public int channel;

    public int command;

    public int param;

    public int length;

    public int result;

    final Transport owner;

    /**
     * Initializes a new instance of the Status class.
     */
    private Status(Transport owner) {
        this.owner = owner;
    }
    
    /**
     * The byte argument is ignored; this constructor only delegates to the private one.
     */
    Status(Transport owner, byte unused) {
       this(owner);
    }
}
