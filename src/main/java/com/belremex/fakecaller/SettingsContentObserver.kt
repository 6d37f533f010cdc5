/*
 * Watches for content changes, reads the music stream volume each time, and snaps it to 15, or
 * raises it to at least 30 while playingRingtone is set. While listening is set, each nonzero
 * change against the previous reading counts as a press, and two presses less than 750 ms apart
 * set the volume to 30 and call onVolumeButton. Callers set the two public flags from outside.
 */
package com.belremex.fakecaller

import android.content.Context
import android.database.ContentObserver
import android.media.AudioManager
import android.os.Handler

class SettingsContentObserver(
    context: Context, handler: Handler?, private val onVolumeButton: () -> Unit
) : ContentObserver(handler) {

    val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager
    private var previousVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
    var listening = false
    var playingRingtone = false
    private var volumeChangeCount = 0
    private var lastVolumeChangeTime = System.currentTimeMillis()

    override fun onChange(selfChange: Boolean) {
        super.onChange(selfChange)
        val currentVolume = audio.getStreamVolume(AudioManager.STREAM_MUSIC)
        if (!playingRingtone && currentVolume != 15) {
            audio.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                15,
                0
            )
        } else if (playingRingtone && currentVolume < 30) {
            audio.setStreamVolume(
                AudioManager.STREAM_MUSIC,
                30,
                0
            )
        }
        val delta = previousVolume - currentVolume
        if (listening) {
            if (delta != 0) {
                // Check if the volume change occurred within the required time frame
                if (System.currentTimeMillis() - lastVolumeChangeTime < 750) {
                    volumeChangeCount++
                } else {
                    volumeChangeCount = 0
                }

                // A second change within the time frame triggers the action
                if (volumeChangeCount >= 1) {
                    volumeChangeCount = 0
                    audio.setStreamVolume(
                        AudioManager.STREAM_MUSIC,
                        30,
                        0
                    )
                    onVolumeButton()
                }

                lastVolumeChangeTime = System.currentTimeMillis()
            }
        }
        // This keeps the reading taken before any snapping, so the next delta is measured from it.
        previousVolume = currentVolume

    }
}
