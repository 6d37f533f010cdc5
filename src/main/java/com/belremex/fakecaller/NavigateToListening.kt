/*
 * Invoking it navigates the given controller to the "ListeningScreen" route.
 */
package com.belremex.fakecaller

import androidx.navigation.NavController

class NavigateToListening(private val navController: NavController) : () -> Unit {
    override operator fun invoke() {
        navController.navigate("ListeningScreen")
    }
}
