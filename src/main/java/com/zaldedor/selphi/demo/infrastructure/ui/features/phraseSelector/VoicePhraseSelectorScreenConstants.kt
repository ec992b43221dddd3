package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

/**
 * Constantes para la pantalla del selector de frase
 */
internal object VoicePhraseSelectorScreenConstants {
    const val EMPTY = ""
    const val SPACE = " "
    /**
     * Keep MIN_TEXT no greater than MAX_TEXT, currently 2 and 7.
     */
    const val MIN_TEXT = 2
    const val MAX_TEXT = 7
}
