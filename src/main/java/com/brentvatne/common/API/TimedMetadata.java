/*
 * Immutable pair of identifier and value strings, fixed once by the constructor, which does not
 * check for null.
 */
package com.brentvatne.common.API;

public final class TimedMetadata {
    public final String identifier;
    public final String value;

    public TimedMetadata(String identifier, String value) {
        this.identifier = identifier;
        this.value = value;
    }
}
