/*
 * Exposes a fixed set of drawable resource ids from the app's R class as properties of one object;
 * each is a plain Int, drawn by a caller such as the drawable Icon overload.
 */
package io.element.android.libraries.designsystem.icons

import ir.lannoren.messenger.R

/** The design system's icons, by their compound names. */
object CompoundDrawables {
    /**
     * Each property mirrors the R entry of the same name, so a new icon needs both the drawable
     * resource and a line here.
     */
    val ic_compound_arrow_left = R.drawable.ic_compound_arrow_left
    val ic_compound_close = R.drawable.ic_compound_close
    val ic_compound_end_call = R.drawable.ic_compound_end_call
    val ic_compound_mic_off_solid = R.drawable.ic_compound_mic_off_solid
    val ic_compound_mic_on_solid = R.drawable.ic_compound_mic_on_solid
    val ic_compound_switch_camera_solid = R.drawable.ic_compound_switch_camera_solid
    val ic_compound_video_call_off_solid = R.drawable.ic_compound_video_call_off_solid
    val ic_compound_video_call_solid = R.drawable.ic_compound_video_call_solid
    val ic_compound_voice_call = R.drawable.ic_compound_voice_call
    val ic_compound_volume_off_solid = R.drawable.ic_compound_volume_off_solid
    val ic_compound_volume_on_solid = R.drawable.ic_compound_volume_on_solid
}
