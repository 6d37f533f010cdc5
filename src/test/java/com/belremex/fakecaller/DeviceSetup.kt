/*
 * Prepares the Robolectric device that each activity test needs, and gives tests reflective access
 * to MainActivity's private fields. Tests chain DeviceSetup outside their compose rule, so before
 * runs ahead of any launch.
 */
package com.belremex.fakecaller

import android.app.KeyguardManager
import android.content.Context
import android.media.RingtoneManager
import androidx.test.core.app.ApplicationProvider
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The device's part before MainActivity starts: a locked keyguard, which requestDismissKeyguard
 * needs under Robolectric, and a default ringtone for MediaPlayer.create to open.
 */
class DeviceSetup : ExternalResource() {
    override fun before() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        shadowOf(context.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
        // Registers a 60 000 ms track with no preparation delay for the default ringtone URI, so
        // the shadow player has media to open at that source.
        ShadowMediaPlayer.addMediaInfo(
            DataSource.toDataSource(context, ringtone),
            ShadowMediaPlayer.MediaInfo(60_000, 0)
        )
    }
}

/** Reads one of the activity's private fields, such as its players. */
@Suppress("UNCHECKED_CAST")
fun <T> MainActivity.field(name: String): T =
    MainActivity::class.java.getDeclaredField(name).apply { isAccessible = true }.get(this) as T
