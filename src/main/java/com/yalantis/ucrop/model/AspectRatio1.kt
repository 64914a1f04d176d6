/*
 * Rebuilds objects of many unrelated types from a Parcel through one Parcelable.Creator, with the
 * constructor argument classId choosing the type. createFromParcel switches on classId, reads
 * fields in a fixed order and builds the matching object. newArray switches on the same ids to
 * make a typed array of nulls, so the two switches must keep the same id-to-type mapping. Each
 * read sequence must match the writer's order field for field: a Parcel carries no field names, so
 * one misplaced read shifts every read after it. Any id outside 0 to 28 falls to the last branch.
 */
package com.yalantis.ucrop.model

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable

import coil3.util.UtilsKt

import com.google.android.material.datepicker.Month
import com.google.firebase.messaging.RemoteMessage

import im.vector.app.features.analytics.plan.JoinedRoom.Trigger

import io.element.android.appnav.room.RoomFlowNode.NavTarget.JoinRoom
import io.element.android.appnav.room.RoomFlowNode.NavTarget.JoinedRoom
import io.element.android.appnav.room.RoomFlowNode.NavTarget.Loading
import io.element.android.appnav.room.RoomFlowNode.NavTarget.Resolving
import io.element.android.appnav.room.RoomNavigationTarget.Details
import io.element.android.appnav.room.RoomNavigationTarget.Messages
import io.element.android.appnav.room.RoomNavigationTarget.NotificationSettings
import io.element.android.features.call.api.CallType.ExternalUrl
import io.element.android.features.call.api.CallType.RoomCall
import io.element.android.features.call.impl.notifications.CallNotificationData
import io.element.android.features.licenses.impl.model.DependencyLicenseItem
import io.element.android.features.licenses.impl.model.License
import io.element.android.features.licenses.impl.model.Scm
import io.element.android.features.location.api.Location
import io.element.android.features.login.api.LoginFlowType
import io.element.android.features.login.impl.screens.qrcode.confirmation.QrCodeConfirmationStep.DisplayCheckCode
import io.element.android.features.login.impl.screens.qrcode.confirmation.QrCodeConfirmationStep.DisplayVerificationCode
import io.element.android.features.messages.api.MessagesEntryPoint.InitialTarget.Messages as EntryMessages
import io.element.android.features.messages.api.MessagesEntryPoint.InitialTarget.PinnedMessages
import io.element.android.features.messages.impl.attachments.Attachment.Media
import io.element.android.features.messages.impl.forward.ForwardMessagesNode.NavTarget
import io.element.android.features.preferences.api.PreferencesEntryPoint.InitialTarget.Devices
import io.element.android.features.preferences.api.PreferencesEntryPoint.InitialTarget.NotificationSettings as PrefNotificationSettings
import io.element.android.features.preferences.api.PreferencesEntryPoint.InitialTarget.NotificationTroubleshoot
import io.element.android.features.preferences.api.PreferencesEntryPoint.InitialTarget.Root
import io.element.android.features.roomdetails.api.RoomDetailsEntryPoint.InitialTarget.RoomDetails
import io.element.android.features.roomdetails.api.RoomDetailsEntryPoint.InitialTarget.RoomMemberDetails
import io.element.android.libraries.matrix.api.core.EventId
import io.element.android.libraries.matrix.api.core.RoomAlias
import io.element.android.libraries.matrix.api.core.RoomId
import io.element.android.libraries.matrix.api.core.UserId
import io.element.android.libraries.mediaviewer.api.local.LocalMedia

// Classes:
//   com.yalantis.ucrop.model.AspectRatio
//   com.google.android.material.datepicker.Month
//   com.google.firebase.messaging.RemoteMessage
//   io.element.android.appnav.room.RoomFlowNode$NavTarget$JoinRoom
//   io.element.android.appnav.room.RoomFlowNode$NavTarget$JoinedRoom
//   io.element.android.appnav.room.RoomFlowNode$NavTarget$Loading
//   io.element.android.appnav.room.RoomFlowNode$NavTarget$Resolving
//   io.element.android.appnav.room.RoomNavigationTarget$Details
//   io.element.android.appnav.room.RoomNavigationTarget$Messages
//   io.element.android.appnav.room.RoomNavigationTarget$NotificationSettings
//   io.element.android.features.call.api.CallType$ExternalUrl
//   io.element.android.features.call.api.CallType$RoomCall
//   io.element.android.features.call.impl.notifications.CallNotificationData
//   io.element.android.features.licenses.impl.model.DependencyLicenseItem
//   io.element.android.features.licenses.impl.model.License
//   io.element.android.features.licenses.impl.model.Scm
//   io.element.android.features.location.api.Location
//   io.element.android.features.login.api.LoginFlowType
//   io.element.android.features.login.impl.screens.qrcode.confirmation.QrCodeConfirmationStep$DisplayCheckCode
//   io.element.android.features.login.impl.screens.qrcode.confirmation.QrCodeConfirmationStep$DisplayVerificationCode
//   io.element.android.features.messages.api.MessagesEntryPoint$InitialTarget$Messages
//   io.element.android.features.messages.api.MessagesEntryPoint$InitialTarget$PinnedMessages
//   io.element.android.features.messages.impl.attachments.Attachment$Media
//   io.element.android.features.messages.impl.forward.ForwardMessagesNode$NavTarget
//   io.element.android.features.preferences.api.PreferencesEntryPoint$InitialTarget$Devices
//   io.element.android.features.preferences.api.PreferencesEntryPoint$InitialTarget$NotificationSettings
//   io.element.android.features.preferences.api.PreferencesEntryPoint$InitialTarget$NotificationTroubleshoot
//   io.element.android.features.preferences.api.PreferencesEntryPoint$InitialTarget$Root
//   io.element.android.features.roomdetails.api.RoomDetailsEntryPoint$InitialTarget$RoomDetails
//   io.element.android.features.roomdetails.api.RoomDetailsEntryPoint$InitialTarget$RoomMemberDetails

class AspectRatio1(@JvmField val classId:Int) : Parcelable.Creator<Any> {
    /**
     * Reads from the parcel's current position and stops just past the fields this type consumed.
     * Because classId is fixed at construction, one instance only ever rebuilds one type. A failed
     * cast, or a null read under !!, throws instead of returning a partial object.
     */
    override fun createFromParcel(parel: Parcel): Any {
        when (classId) {
            0 -> {
                // Id 0 hands all reading to AspectRatio's constructor that takes a Parcel.
                return AspectRatio(parel)
            }
            1 -> {
                // Year is read before month, and Month.create takes them in that order, so these
                // two reads must not be swapped.
                val year: Int = parel.readInt()
                val month: Int = parel.readInt()
                return Month.create(year,month)
            }
            2 -> {
                // Stays null unless a field matching id 2 appears, and a null extras is passed to
                // RemoteMessage as is.
                var extras: Bundle? = null
                // The returned value serves as the absolute end position of this object's data,
                // bounding the field loop below.
                val end: Int = UtilsKt.validateObjectHeader(parel)
                while (parel.dataPosition() < end) {
                    // Each field starts with an int header, and toChar() keeps only its low 16
                    // bits, so the match compares those bits with 2.
                    val header = parel.readInt()
                    // A repeated field 2 overwrites the earlier bundle. Any other header goes to
                    // skipUnknownField, which is what lets the loop move past fields it does not
                    // decode.
                    when (header.toChar()) {
                        '\u0002' -> extras = UtilsKt.createBundle(parel, header)
                        else -> UtilsKt.skipUnknownField(parel, header)
                    }
                }
                // Called only after the loop has reached end, with that same end bound.
                UtilsKt.ensureAtEnd(parel, end)
                return RemoteMessage(extras)
            }
            3 -> {
                // Reads a serializable RoomId, then a nullable string list, then a Trigger name.
                // The RoomId is unwrapped to its value before construction.
                val roomId: RoomId = parel.readSerializable() as RoomId
                val servers: MutableList<String>? = parel.createStringArrayList()
                // Trigger is stored by constant name: a null string throws at !!, and a name with
                // no matching constant makes valueOf throw IllegalArgumentException.
                val trigger: Trigger = Trigger.valueOf(parel.readString()!!)
                return JoinRoom(roomId.value,servers,trigger)
            }
            4 -> {
                val roomId: RoomId = parel.readSerializable() as RoomId
                return JoinedRoom(roomId.value)
            }
            5 -> {
                // The int is read and discarded only to advance the position. Loading is returned
                // as the shared object, not built from data.
                parel.readInt()
                return Loading
            }
            6 -> {
                // The alias is read as a serializable wrapper and only its value is passed on.
                val roomAlias: RoomAlias = parel.readSerializable() as RoomAlias
                return Resolving(roomAlias.value)
            }
            7 -> {
                // Same pattern as id 5: one int is consumed and the shared Details is returned.
                parel.readInt()
                return Details
            }
            8 -> {
                // A null from readSerializable survives the nullable cast, so Messages gets a null
                // event. A non-null id is unwrapped to its string.
                val eventId: EventId? = parel.readSerializable() as EventId?
                var event: String? = null
                if(eventId!==null) {
                    event = eventId.value
                }
                return Messages(event)
            }
            9 -> {
                // One int is consumed, as for ids 5 and 7, so the position stays aligned for
                // whatever follows in the parcel.
                parel.readInt()
                return NotificationSettings
            }
            10 -> {
                val url: String? = parel.readString()
                // A null url throws NullPointerException here, before ExternalUrl is built.
                return ExternalUrl(url!!)
            }
            11 -> {
                // The user id is read before the room id, and RoomCall takes them in that same
                // order.
                val userId: UserId = parel.readSerializable() as UserId
                val roomId_2: RoomId = parel.readSerializable() as RoomId
                return RoomCall(userId.value,roomId_2.value)
            }
            12 -> {
                // Thirteen fields in fixed order: four serializable ids, five nullable strings, a
                // long, one more nullable string, then two ints used as booleans.
                val sessionId: UserId = parel.readSerializable() as UserId
                val roomId_3: RoomId = parel.readSerializable() as RoomId
                val eventId_2: EventId = parel.readSerializable() as EventId
                val senderId: UserId = parel.readSerializable() as UserId
                val roomName: String? = parel.readString()
                val senderName: String? = parel.readString()
                val senderAvatarUrl: String? = parel.readString()
                val roomAvatarUrl: String? = parel.readString()
                val rtcNotifyEventType: String? = parel.readString()
                val sentTimestamp: Long = parel.readLong()
                val expirationTimestamp: String? = parel.readString()
                // Booleans travel as ints: 0 gives false and any other value, such as 1 or -1,
                // gives true.
                val isVideoCall: Boolean = parel.readInt() != 0
                val hasUserDecided: Boolean = parel.readInt() != 0
                return CallNotificationData(sessionId.value,roomId_3.value,eventId_2.value,senderId.value,roomName,senderName,senderAvatarUrl,roomAvatarUrl,rtcNotifyEventType,sentTimestamp,expirationTimestamp,isVideoCall,hasUserDecided)
            }
            13 -> {
                // These strings are nullable, so a stored null gives a null field rather than an
                // exception.
                val name: String? = parel.readString()
                val version: String? = parel.readString()
                val ossSiteUrl: String? = parel.readString()
                // Nullable lists start with a presence int. A 0 leaves the list null and reads
                // nothing more. Otherwise a size follows and that many License records are read in
                // a row; for example, flag 1 then size 2 reads two Licenses.
                var developers: MutableList<License>? = null
                if (parel.readInt() != 0) {
                    val size: Int = parel.readInt()
                    // Presized to the stored count. A size of 0 gives an empty list, which differs
                    // from the null list that a 0 flag gives.
                    developers = ArrayList(size)
                    for (i in 0 until size) {
                        developers.add(License.CREATOR.createFromParcel(parel))
                    }
                }
                var licenses: MutableList<License>? = null
                // Same presence-flag layout as developers, and both lists hold License records
                // read through License.CREATOR.
                if (parel.readInt() != 0) {
                    val size_2: Int = parel.readInt()
                    licenses = ArrayList(size_2)
                    for (i_2 in 0 until size_2) {
                        licenses.add(License.CREATOR.createFromParcel(parel))
                    }
                }
                val licenseContent: String? = parel.readString()
                // Scm also uses a presence int: nonzero means an Scm record follows and is read
                // through Scm.CREATOR, while 0 means null.
                val scm: Scm? = if (parel.readInt() != 0) Scm.CREATOR.createFromParcel(parel) else null
                return DependencyLicenseItem(name,version,ossSiteUrl,developers,licenses,licenseContent,scm)
            }
            14 -> {
                val id: String? = parel.readString()
                val name_2: String? = parel.readString()
                val spdxLicenseId: String? = parel.readString()
                return License(id,name_2,spdxLicenseId)
            }
            15 -> {
                // A single nullable string, so a stored null gives an Scm with a null url.
                val url_2: String? = parel.readString()
                return Scm(url_2)
            }
            16 -> {
                // The read order is longitude, latitude, accuracy, but the constructor call lists
                // accuracy first, so keep these reads in this order and match the call's arguments
                // by name when editing it.
                val longitude: Double = parel.readDouble()
                val latitude: Double = parel.readDouble()
                val accuracy: Float = parel.readFloat()
                return Location(accuracy, longitude, latitude)
            }
            17 -> {
                // Stored as the enum constant's name: null throws at !!, and an unknown name makes
                // valueOf throw.
                val name_3: String = parel.readString()!!
                return LoginFlowType.valueOf(name_3)
            }
            18 -> {
                val code: String? = parel.readString()
                // A null code throws here, and the same holds for id 19 below.
                return DisplayCheckCode(code!!)
            }
            19 -> {
                val code_2: String? = parel.readString()
                return DisplayVerificationCode(code_2!!)
            }
            20 -> {
                // Same handling as id 8: a null serializable gives a null event id, and a present
                // one is unwrapped to its value.
                val eventId_3: EventId? = parel.readSerializable() as EventId?
                var eventId_4: String? = null
                if(eventId_3!==null) {
                    eventId_4 = eventId_3.value
                }
                return EntryMessages(eventId_4)
            }
            21 -> {
                parel.readInt()
                return PinnedMessages
            }
            22 -> {
                // Reads one nested LocalMedia, using Media's class loader to resolve the stored
                // class.
                return Media(parel.readParcelable<LocalMedia>(Media::class.java.getClassLoader()))
            }
            23 -> {
                parel.readInt()
                // One int is consumed and the shared object returned, as for ids 21 and 24 to 28.
                return NavTarget
            }
            24 -> {
                parel.readInt()
                return Devices
            }
            25 -> {
                parel.readInt()
                return PrefNotificationSettings
            }
            26 -> {
                parel.readInt()
                return NotificationTroubleshoot
            }
            27 -> {
                parel.readInt()
                return Root
            }
            28 -> {
                parel.readInt()
                return RoomDetails
            }
            else -> {
                // Every classId not matched above lands here, including negative ids and any id
                // from 29 up. It reads one serializable UserId and passes its value on.
                val sessionId_2: UserId = parel.readSerializable() as UserId
                return RoomMemberDetails(sessionId_2.value)
            }
        }
    }

    /**
     * Mirrors the id mapping of createFromParcel, so an array made for id n holds the type that id
     * n decodes. Every slot starts null and size is used unchanged.
     */
    override fun newArray(size: Int): Array<out Any?> {
        when (classId) {
            0 -> {
                return arrayOfNulls<AspectRatio>(size)
            }
            1 -> {
                return arrayOfNulls<Month>(size)
            }
            2 -> {
                return arrayOfNulls<RemoteMessage>(size)
            }
            3 -> {
                return arrayOfNulls<JoinRoom>(size)
            }
            4 -> {
                return arrayOfNulls<JoinedRoom>(size)
            }
            5 -> {
                return arrayOfNulls<Loading>(size)
            }
            6 -> {
                return arrayOfNulls<Resolving>(size)
            }
            7 -> {
                return arrayOfNulls<Details>(size)
            }
            8 -> {
                return arrayOfNulls<Messages>(size)
            }
            9 -> {
                return arrayOfNulls<NotificationSettings>(size)
            }
            10 -> {
                return arrayOfNulls<ExternalUrl>(size)
            }
            11 -> {
                return arrayOfNulls<RoomCall>(size)
            }
            12 -> {
                return arrayOfNulls<CallNotificationData>(size)
            }
            13 -> {
                return arrayOfNulls<DependencyLicenseItem>(size)
            }
            14 -> {
                return arrayOfNulls<License>(size)
            }
            15 -> {
                return arrayOfNulls<Scm>(size)
            }
            16 -> {
                return arrayOfNulls<Location>(size)
            }
            17 -> {
                return arrayOfNulls<LoginFlowType>(size)
            }
            18 -> {
                return arrayOfNulls<DisplayCheckCode>(size)
            }
            19 -> {
                return arrayOfNulls<DisplayVerificationCode>(size)
            }
            20 -> {
                return arrayOfNulls<EntryMessages>(size)
            }
            21 -> {
                return arrayOfNulls<PinnedMessages>(size)
            }
            22 -> {
                return arrayOfNulls<Media>(size)
            }
            23 -> {
                return arrayOfNulls<NavTarget>(size)
            }
            24 -> {
                return arrayOfNulls<Devices>(size)
            }
            25 -> {
                return arrayOfNulls<PrefNotificationSettings>(size)
            }
            26 -> {
                return arrayOfNulls<NotificationTroubleshoot>(size)
            }
            27 -> {
                return arrayOfNulls<Root>(size)
            }
            28 -> {
                return arrayOfNulls<RoomDetails>(size)
            }
            else -> {
                // As in createFromParcel, every unmatched id falls here, so both methods agree on
                // the fallback type.
                return arrayOfNulls<RoomMemberDetails>(size)
            }
        }
    }
}
