/*
 * Three constants, ENCRYPTED, NOT_ENCRYPTED and UNKNOWN, with cached Kotlin enum entries and an
 * empty Companion.
 */
package uniffi.matrix_sdk_base;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum EncryptionState {
    

    ENCRYPTED
    
    
    , NOT_ENCRYPTED
    
    
    , UNKNOWN
    ;



    /**
     * Built once from values(), so entries keep declaration order.
     */
    private static final EnumEntries<EncryptionState> entries = EnumEntriesKt.enumEntries(EncryptionState.values());
    public final static Companion Companion = new Companion();

    public static class Companion {
    
    
    

    
    
    }
    
}
