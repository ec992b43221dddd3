/*
 * Closed set of tutorial navigation events: jump to a page, step back, or step forward.
 */
package com.zaldedor.design_system_kmp.screens.tutorial.data

sealed class TutorialEvent {
    data class PageChanged(val page: Int) : TutorialEvent()
    data object Previous : TutorialEvent()
    data object Forward : TutorialEvent()
}
