package com.zaldedor.selphi.demo.infrastructure.core.extensions

import androidx.navigation.NavController

/**
 * Navigates to the specified route and pops the back stack up to and including the navigation graph.
 *
 * @param route The route to navigate to.
 */
fun NavController.navigateAndClearBackStack(route: String) {
    navigate(route) {
        // Removes every entry up to and including the graph root, so back cannot return to earlier
        // screens.
        popUpTo(graph.id) { inclusive = true }
    }
}
