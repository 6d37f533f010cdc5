/*
 * Drives MainActivity through a fake call under Robolectric. Each test starts listening and fakes
 * two volume presses by changing the music stream and notifying Settings.System. It then checks
 * the ringtone, the background player and the call screen's buttons. DeviceSetup runs before the
 * activity launches. The private players are read by reflection through field.
 */
package com.belremex.fakecaller

import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Looper
import android.provider.Settings
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer.State
import java.time.Duration

@RunWith(AndroidJUnit4::class)
class CallTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeviceSetup()).around(compose)

    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * A getter, so each read fetches the player from the current activity.
     */
    private val ringtone get() = compose.activity.field<MediaPlayer>("ringtonePlayer")

    /**
     * Every observer registered on the system settings URI; the tests expect exactly one while the
     * activity lives and none after destroy.
     */
    private fun observers() = shadowOf(context.contentResolver).getContentObservers(Settings.System.CONTENT_URI)

    /** A volume press as the system reports it: the music volume changes, then Settings.System notifies. */
    private fun press(volume: Int) {
        (observers().single() as SettingsContentObserver).audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
        context.contentResolver.notifyChange(Settings.System.CONTENT_URI, null)
        // Idling the main looper delivers the queued onChange before press returns.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Listening on, then two presses within 750 ms; the observer measures its first gap from its creation. */
    private fun ring() {
        compose.onNodeWithText("Start Listening").performClick()
        // 800 ms exceeds 750, so the first press doesn't pair with the observer's creation; the
        // two presses after it have no gap and ring.
        Thread.sleep(800)
        press(14)
        press(13)
    }

    @Test
    fun twoQuickPressesRingAndShowTheCall() {
        ring()
        assertTrue(ringtone.isPlaying)
        // The background player that listening started is paused once the call rings.
        assertEquals(State.PAUSED, shadowOf(compose.activity.field<MediaPlayer>("backgroundMediaPlayer")).state)
        val started = shadowOf(compose.activity).nextStartedActivity
        // REORDER_TO_FRONT brings an existing instance of the started activity forward instead of
        // stacking a new one.
        assertTrue(started.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0)
        compose.onNodeWithText("Mom").assertExists()
        compose.onNodeWithText("Accept").assertExists()
        compose.onNodeWithText("End").assertExists()
    }

    @Test
    fun acceptStopsTheRingtoneAndStartsTheTimer() {
        ring()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        compose.onNodeWithText("Accept").performClick()
        // Accept pauses the ringtone and rewinds it to 0.
        assertEquals(State.PAUSED, shadowOf(ringtone).state)
        assertEquals(0, ringtone.currentPosition)
        compose.onNodeWithText("Accept").assertDoesNotExist()
        // Advances the compose test clock, not real time; 2000 ms must read 00:02.
        compose.mainClock.advanceTimeBy(2000)
        compose.onNodeWithText("00:02").assertExists()
    }

    @Test
    fun endStopsTheRingtoneAndFinishes() {
        ring()
        compose.onNodeWithText("End").performClick()
        assertEquals(State.PAUSED, shadowOf(ringtone).state)
        assertTrue(compose.activity.isFinishing)
    }

    @Test
    fun observerCallsBackOnlyOnTwoQuickChangesWhileListening() {
        var calls = 0
        // Built directly with a null handler; the lambda counts callbacks instead of ringing.
        val observer = SettingsContentObserver(context, null) { calls++ }
        // Calls onChange directly, so no looper idling is needed.
        val change = { volume: Int ->
            observer.audio.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0)
            observer.onChange(false)
        }
        observer.listening = true
        Thread.sleep(800)
        change(14)
        // While listening, a handled change leaves the music volume at 15, not the 14 just set.
        assertEquals(15, observer.audio.getStreamVolume(AudioManager.STREAM_MUSIC))
        // Each 800 ms sleep exceeds 750 ms, so no two changes count as quick.
        Thread.sleep(800)
        change(13)
        observer.listening = false
        // The quick pair comes only after listening is off, so it is ignored.
        change(12)
        change(11)
        assertEquals(0, calls)
    }

    @Test
    fun destroyUnregistersTheObserverAndReleasesBothPlayers() {
        // Read before DESTROYED, so the same instances are checked afterwards.
        val players = listOf(ringtone, compose.activity.field<MediaPlayer>("backgroundMediaPlayer"))
        compose.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        assertTrue(observers().isEmpty())
        // A released player shows State.END.
        players.forEach { assertEquals(State.END, shadowOf(it).state) }
    }
}
