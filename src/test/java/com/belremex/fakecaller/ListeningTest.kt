/*
 * Checks the listening screen by launching MainActivity through ActivityScenario. It covers
 * toggling listening on and off, keeping the caller name in shared preferences across launches,
 * and going into the tutorial and back. The empty compose rule finds whichever activity a scenario
 * started, and DeviceSetup prepares the device first.
 */
package com.belremex.fakecaller

import android.content.Context
import android.media.AudioManager
import android.media.MediaPlayer
import android.provider.Settings
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer

@RunWith(AndroidJUnit4::class)
class ListeningTest {
    /**
     * Hosts no activity itself; each test launches its own, some of them more than once.
     */
    private val compose = createEmptyComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeviceSetup()).around(compose)

    private val context = ApplicationProvider.getApplicationContext<Context>()

    /**
     * The preferences file holding the defaultCallerName key, which the test reads and overwrites.
     */
    private fun prefs() = context.getSharedPreferences("sharedPrefs", Context.MODE_PRIVATE)

    @Test
    fun listeningTurnsOnAndOff() {
        val scenario = ActivityScenario.launch(MainActivity::class.java)
        lateinit var player: MediaPlayer
        // onActivity captures the player on the main thread before any click.
        scenario.onActivity { player = it.field("backgroundMediaPlayer") }
        // Exactly one observer must be registered once the activity is created.
        val observer = shadowOf(context.contentResolver)
            .getContentObservers(Settings.System.CONTENT_URI).single() as SettingsContentObserver

        compose.onNodeWithText("Start Listening").performClick()
        compose.onNodeWithText("Stop Listening").assertExists()
        assertTrue(observer.listening)
        assertTrue(player.isPlaying)
        // Starting to listen leaves the music volume at 15.
        assertEquals(15, observer.audio.getStreamVolume(AudioManager.STREAM_MUSIC))

        compose.onNodeWithText("Stop Listening").performClick()
        compose.onNodeWithText("Start Listening").assertExists()
        assertFalse(observer.listening)
        // Stopping pauses the background player rather than releasing it.
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(player).state)
    }

    @Test
    fun callerNameIsSavedAndLoaded() {
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNode(hasSetTextAction()).performTextReplacement("Ann")
            // The edit is already stored before the scenario closes.
            assertEquals("Ann", prefs().getString("defaultCallerName", null))
        }
        // A second launch reads the saved name back into the screen.
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.onNodeWithText("Ann").assertExists()
        }
        // commit writes synchronously, so the next launch sees the overwritten value.
        prefs().edit().putString("defaultCallerName", "").commit()
        ActivityScenario.launch(MainActivity::class.java)
        // Once the saved name is overwritten, a fresh launch shows Mom again.
        compose.onNodeWithText("Mom").assertExists()
    }

    @Test
    fun tutorialShowsItsTextAndGoesBack() {
        ActivityScenario.launch(MainActivity::class.java)
        compose.onNodeWithText("Tutorial").performClick()
        // The same string resource that TutorialTextItem renders.
        compose.onNodeWithText(context.getString(R.string.tutorial_1)).assertExists()
        compose.onNodeWithText("Back").performClick()
        compose.onNodeWithText("Start Listening").assertExists()
    }
}
