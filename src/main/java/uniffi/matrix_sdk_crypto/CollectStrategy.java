/*
 * Four CollectStrategy constants, listed alphabetically, with cached Kotlin enum entries and an
 * empty Companion singleton.
 */
package uniffi.matrix_sdk_crypto;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CollectStrategy {
    

    ALL_DEVICES
    
    
    , ERROR_ON_VERIFIED_USER_PROBLEM
    
    
    , IDENTITY_BASED_STRATEGY
    
    
    , ONLY_TRUSTED_DEVICES
    ;



    /**
     * Immutable Kotlin list of the four constants in declaration order, created once at class
     * initialization.
     */
    private static final EnumEntries<CollectStrategy> entries = EnumEntriesKt.enumEntries(CollectStrategy.values());
    public final static Companion Companion = new Companion();

    public static class Companion {
    
    
    

    
    
    }
    
}
