/*
 * Checked exception with an integer classId that each constructor fixes; fillInStackTrace reads
 * this id to decide whether a stack trace is recorded.
 */
package uniffi.matrix_sdk;

public class InternalException extends Exception {

    public InternalException() {
        super();
        this.classId = CLASS_ID_UNKNOWN;
    }

    // Selects the behaviour of fillInStackTrace for this instance.
    public final int classId;
    @Override
    public Throwable fillInStackTrace() {
        switch (this.classId) {
            // Only classId 7 returns this without recording frames; any other value, including the
            // 12 and 14 set by constructors, records the trace normally.
            case CLASS_ID_CANCELLATION_EXCEPTION:
                synchronized (this) {
                    return this;
                }
            default:
                return super.fillInStackTrace();
        }
    }

    private static final int CLASS_ID_CANCELLATION_EXCEPTION = 7;
    private static final int CLASS_ID_UNKNOWN = 12;

    public InternalException(int classId, String message, Throwable cause) {
        super(message, cause);
        this.classId = classId;
    }

    public InternalException(String message, int classId) {
        super(message);
        this.classId = classId;
    }

    public InternalException(Throwable cause) {
        super(cause);
        // Cause-only construction uses fixed id 14, distinct from the default 12.
        this.classId = 14;
    }
    
}
