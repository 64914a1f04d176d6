package io.element.android.libraries.textcomposer

import io.element.android.features.verifysession.impl.incoming.IncomingVerificationViewEvents
import io.element.android.features.verifysession.impl.outgoing.VerifySelfSessionViewEvents
import io.element.android.libraries.textcomposer.model.VoiceMessagePlayerEvent

// Several merged no-argument lambdas; classId selects which value is passed to the callback.
class TextComposerLambda1(
    val classId: Int,
    val callback: (Any?) -> Any?,
) : () -> Unit {
    override fun invoke() {
        // Any classId outside 0..17, negatives included, passes true. The value the callback
        // returns is always discarded.
        when (classId) {
            0 -> callback(VoiceMessagePlayerEvent.Play)
            1 -> callback(IncomingVerificationViewEvents.IgnoreVerification)
            2 -> callback(IncomingVerificationViewEvents.ConfirmVerification)
            3 -> callback(IncomingVerificationViewEvents.DeclineVerification)
            4 -> callback(IncomingVerificationViewEvents.GoBack)
            5 -> callback(VerifySelfSessionViewEvents.RequestVerification)
            6 -> callback(VerifySelfSessionViewEvents.StartSasVerification)
            7 -> callback(VerifySelfSessionViewEvents.ConfirmVerification)
            8 -> callback(VerifySelfSessionViewEvents.DeclineVerification)
            // Ids 9 and 10 both pass false, just as 12, 13 and 16 pass null and 14 and 15 pass an
            // empty list.
            9 -> callback(false)
            10 -> callback(false)
            11 -> callback("")
            12 -> callback(null)
            13 -> callback(null)
            14 -> callback(emptyList<Any?>())
            15 -> callback(emptyList<Any?>())
            16 -> callback(null)
            17 -> callback(VoiceMessagePlayerEvent.Pause)
            else -> callback(true)
        }
    }
}
