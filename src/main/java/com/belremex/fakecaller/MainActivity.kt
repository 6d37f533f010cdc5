/*
 * Turns the activity into a fake incoming call. Init creates a looping ringtone player, a silent
 * looping player, a reorder-to-front intent and a settings observer, and hosts three navigation
 * screens. When the observer's callback fires, the silent player pauses, the ringtone starts, the
 * activity is brought to the front and the call screen opens. ListeningScreen arms and disarms the
 * observer through its listening and playingRingtone flags, and onDestroy releases every resource.
 * The caller name is kept in defaultCallerName and saved to shared preferences.
 */
package com.belremex.fakecaller

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.media.MediaPlayer
import android.media.RingtoneManager
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.material.Button
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import com.belremex.fakecaller.ui.theme.FakeCallerTheme

class MainActivity : ComponentActivity() {

    /**
     * Created once in Init and unregistered in onDestroy. ListeningScreen and the playback code
     * use it with !!, so they rely on Init having set it.
     */
    private var volumeButtonListener: SettingsContentObserver? = null

    /**
     * Plays the default ringtone in a loop. The call buttons pause it and rewind it instead of
     * stopping it, so it stays ready to start again.
     */
    private var ringtonePlayer: MediaPlayer? = null
    private var backgroundMediaPlayer: MediaPlayer? = null

    /**
     * Reused each time the observer fires, so the running instance is brought to the front instead
     * of a new one being launched.
     */
    private var bringToFrontIntent: Intent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            FakeCallerTheme {
                OnCreateSurfaceContent(this)
            }
        }
    }

    /**
     * Unregisters from the same applicationContext resolver used for registration. It stops each
     * player only if it is playing, then resets and releases it. Each field is set to null so no
     * later code can touch a released object.
     */
    override fun onDestroy() {
        super.onDestroy()

        if (volumeButtonListener != null) {
            applicationContext.contentResolver.unregisterContentObserver(volumeButtonListener!!)
            volumeButtonListener = null
        }

        if (backgroundMediaPlayer != null) {

            if (backgroundMediaPlayer!!.isPlaying) {
                backgroundMediaPlayer!!.stop()
            }

            backgroundMediaPlayer!!.reset()
            backgroundMediaPlayer!!.release()
            backgroundMediaPlayer = null

        }

        if (ringtonePlayer != null) {

            if (ringtonePlayer!!.isPlaying) {
                ringtonePlayer!!.stop()
            }

            ringtonePlayer!!.reset()
            ringtonePlayer!!.release()
            ringtonePlayer = null

        }

        bringToFrontIntent = null
    }

    /**
     * Because this is composable and can run again on recomposition, every resource is created
     * only while its field is still null. loadData runs on every pass, though.
     */
    @Composable
    fun Init() {

        loadData()

        // From API 27 the activity's own methods allow it to show over the lock screen and wake
        // the display. Older versions get the matching window flags instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
            setShowWhenLocked(true)
            setTurnScreenOn(true)

            with(getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager) {
                requestDismissKeyguard(this@MainActivity, null)
            }
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON or
                    WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD)
        }

        if (ringtonePlayer == null) {
            ringtonePlayer = MediaPlayer.create(
                this,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            ).apply { isLooping = true }
        }

        // Silent looping player that keeps the music stream active while listening
        if (backgroundMediaPlayer == null) {
            // Uses the same ringtone URI as the ringtone player, but at volume 0 on both channels,
            // so it makes no sound.
            backgroundMediaPlayer = MediaPlayer.create(
                this,
                RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)
            ).apply {
                isLooping = true
                setVolume(0f, 0f)
            }
        }

        if (bringToFrontIntent == null) {
            bringToFrontIntent = Intent(this, MainActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        }

        val navController = rememberNavController()
        // The app starts on "ListeningScreen". The observer callback below moves it to
        // "CallScreen", and the screens pass navController along to move between listening and
        // tutorial.
        NavHost(navController = navController, startDestination = "ListeningScreen") {
            composable("ListeningScreen") { InitListeningDestination(this@MainActivity, navController)(it) }
            composable("CallScreen") { InitCallDestination(this@MainActivity)(it) }
            composable("TutorialScreen") { InitTutorialDestination(this@MainActivity, navController)(it) }
        }

        if (volumeButtonListener == null) {
            // The callback clears listening, swaps the silent player for the ringtone, sets
            // playingRingtone, brings the activity forward and then navigates. It captures the
            // navController from this composition.
            volumeButtonListener = SettingsContentObserver(this,
                Handler(Looper.getMainLooper())) {

                volumeButtonListener!!.listening = false
                backgroundMediaPlayer!!.pause()
                ringtonePlayer!!.start()
                volumeButtonListener!!.playingRingtone = true
                startActivity(bringToFrontIntent)
                navController.navigate("CallScreen")

            }

            // With notifyForDescendants set to true, the observer is notified for changes to any
            // URI under Settings.System, not just the root.
            applicationContext.contentResolver.registerContentObserver(
                Settings.System.CONTENT_URI,
                true,
                volumeButtonListener!!
            )
        }
    }

    /**
     * Silences the ringtone and rewinds it to 0, then calls finish(). Finishing leads to
     * onDestroy, which releases both players and the observer.
     */
    @Composable
    fun EndCallButton(modifier: Modifier) {
        Button(
            onClick = {
                ringtonePlayer!!.pause()
                ringtonePlayer!!.seekTo(0)
                finish()
            },
            modifier = modifier,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Red),
            contentPadding = PaddingValues(10.dp)
        ) { Text("End") }
    }

    /**
     * Silences and rewinds the ringtone the same way End does, then runs the caller's onClick, for
     * example to mark the call as accepted.
     */
    @Composable
    fun AcceptCallButton(onClick: () -> Unit, modifier: Modifier) {
        Button(
            onClick = {
                ringtonePlayer!!.pause()
                ringtonePlayer!!.seekTo(0)
                onClick()
            },
            modifier = modifier,
            shape = CircleShape,
            colors = ButtonDefaults.buttonColors(backgroundColor = Color.Green),
            contentPadding = PaddingValues(10.dp)
        ) { Text("Accept") }
    }

    /**
     * A circular outlined button whose click is EmptyIconAction, used as a frame around
     * IconHolderContent for the given resource id.
     */
    @Composable
    fun IconHolder(resId: Int, modifier: Modifier) {
        OutlinedButton(
            onClick = EmptyIconAction,
            modifier = modifier,
            shape = CircleShape,
            border = BorderStroke(
                1.dp,
                Color.White
            ),
            colors = ButtonDefaults.outlinedButtonColors(
                backgroundColor = Color.DarkGray,
                contentColor = Color.White
            ),
            contentPadding = PaddingValues(10.dp)
        ) { IconHolderContent(resId)(this) }
    }

    /**
     * Both states survive configuration changes through rememberSaveable. The effect keyed on Unit
     * starts once when callAccepted becomes true. It is cancelled if callAccepted becomes false
     * and it leaves composition.
     */
    @Composable
    fun CallScreen() {

        val callAccepted = rememberSaveable(init = CallAcceptedState)
        val callDuration = rememberSaveable(init = CallDurationState)

        val screenHeight = LocalConfiguration.current.screenHeightDp.toFloat()
        val screenWidth = LocalConfiguration.current.screenWidthDp.toFloat()

        // Shows minutes and seconds and drops whole hours. For example, 3725 s gives 3725 % 3600 /
        // 60 = 2 and 3725 % 60 = 5, so "02:05".
        val durationText = "%02d:%02d".format(callDuration.value % 3600 / 60, callDuration.value % 60)

        if (callAccepted.value) {
            LaunchedEffect(key1 = Unit, block = CallDurationTimer(callDuration))
        }

        Surface(color = Color.DarkGray) {
            CallScreenContent(screenWidth, screenHeight, this, durationText, callAccepted)
        }
    }

    /**
     * The column weights 0.833, 0.025 and 0.125 add up to about 0.983, so the list gets about 85%
     * of the free height. In the bottom row, a 0.55 spacer pushes the Back button into the right
     * 45%.
     */
    @Composable
    fun TutorialScreen(navController: NavController) {

        val screenWidth90 = LocalConfiguration.current.screenWidthDp * 0.9f
        val baseModifier = Modifier
            .fillMaxSize()
            .padding(8.dp)

        Column(
            modifier = baseModifier,
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {

            LazyColumn(modifier = Modifier.weight(0.833f), content = TutorialLazyContent(screenWidth90))

            Spacer(Modifier.weight(1f / 40f))

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f / 8f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                Spacer(Modifier.weight(0.55f))
                Button(
                    onClick = NavigateToListening(navController),
                    modifier = Modifier
                        .weight(0.45f)
                        .size(100.dp, 60.dp)
                ) { Text("Back") }
            }
        }
    }

    /**
     * apply() updates the in-memory preferences at once and writes to disk in the background. That
     * keeps the per-keystroke saves from blocking.
     */
    private fun saveData() {
        val sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("defaultCallerName", defaultCallerName)
        editor.apply()
    }

    /**
     * A missing key returns "", and so does a saved empty name. Both end up as "Mom", so the name
     * is never blank after loading.
     */
    private fun loadData() {
        val sharedPreferences = getSharedPreferences("sharedPrefs", MODE_PRIVATE)
        defaultCallerName = sharedPreferences.getString("defaultCallerName", "") ?: "Mom"

        if (defaultCallerName == "")
            defaultCallerName = "Mom"
    }

    /**
     * A plain field, not Compose state. Changing it does not recompose anything by itself; the
     * text state in ListeningScreen drives the UI.
     */
    var defaultCallerName = "Mom"

    @Composable
    fun ListeningScreen(navController: NavController) {

        // Starts from the observer's current flag, so returning to this screen shows whether
        // listening is still armed.
        val listening = rememberSaveable { mutableStateOf(volumeButtonListener!!.listening) }
        var text by rememberSaveable { mutableStateOf(defaultCallerName) }

        val focusManager = LocalFocusManager.current

        val baseModifier = Modifier
            .fillMaxSize()
            .padding(8.dp)

        Column(
            modifier = baseModifier,
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            // Arming sets listening, clears playingRingtone, starts the silent player and sets the
            // music stream to index 15 with no flags. Disarming clears both flags and pauses the
            // silent player. The 3/4 weight gives this button three quarters of the column height.
            Button(
                onClick = {
                    listening.value = !listening.value
                    if (listening.value) {
                        volumeButtonListener!!.listening = true
                        volumeButtonListener!!.playingRingtone = false
                        backgroundMediaPlayer!!.start()
                        volumeButtonListener!!.audio.setStreamVolume(
                            AudioManager.STREAM_MUSIC,
                            15,
                            0
                        )
                    }
                    else {
                        volumeButtonListener!!.listening = false
                        volumeButtonListener!!.playingRingtone = false
                        backgroundMediaPlayer!!.pause()
                    }
                },
                modifier = Modifier
                    .weight(3f / 4f)
                    .fillMaxSize()
            ) { ListeningScreenButtonContent(listening)(this) }

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f / 4f),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.Bottom
            ) {
                // Each keystroke updates the local state, copies the text into defaultCallerName
                // and saves it. An empty field is stored as "" and comes back as "Mom" on the next
                // load.
                TextField(
                    value = text,
                    onValueChange = { newText ->
                        text = newText
                        defaultCallerName = newText
                        saveData()
                    },
                    modifier = Modifier.weight(0.5f),
                    placeholder = { Text(defaultCallerName) },
                    label = { Text("Caller name") },
                    keyboardActions = KeyboardActions(
                        onDone = ClearFocusAction(focusManager)
                    ),
                    singleLine = true
                )
                // The weights 0.5, 0.05 and 0.45 split the row between the name field, a gap and
                // the Tutorial button.
                Spacer(Modifier.weight(0.05f))
                Button(
                    onClick = NavigateToTutorial(navController),
                    modifier = Modifier
                        .weight(0.45f)
                        .size(100.dp, 60.dp)
                ) { Text("Tutorial") }
            }
        }
    }
}
