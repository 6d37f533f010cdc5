/*
 * Checks the first screen MainActivity shows: the listening button, the default caller name Mom
 * and the Tutorial entry. DeviceSetup prepares the device before the launch.
 */
package com.belremex.fakecaller

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.rules.RuleChain
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class StartTest {
    private val compose = createAndroidComposeRule<MainActivity>()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(DeviceSetup()).around(compose)

    @Test
    fun startsOnTheListeningScreen() {
        // Matched without regard to case, so only the words are checked.
        compose.onNodeWithText("Start listening", ignoreCase = true).assertExists()
        compose.onNodeWithText("Mom").assertExists()
        compose.onNodeWithText("Tutorial").assertExists()
    }
}
