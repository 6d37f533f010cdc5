package com.belremex.fakecaller

/**
 * Handler that does nothing, for icons whose slot requires an action.
 */
object EmptyIconAction : () -> Unit {
    override operator fun invoke() {
        // just do nothing
    }
}
