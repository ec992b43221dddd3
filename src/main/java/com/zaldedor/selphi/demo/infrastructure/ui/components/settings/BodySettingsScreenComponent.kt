/*
 * Builds the settings screen body as a top-aligned column holding a top bar, the user's name and
 * two biometry sections that reuse the same switch component. The composable keeps no state of its
 * own. Switch states and the phrase come from the caller, and toggles go back out through the
 * callbacks, so a switch only moves once the caller recomposes with the new value. The voice
 * section shows its phrase selector only while voice is enabled, and tapping that selector
 * navigates to the phrase selector destination.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.settings

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.components.topNavigationBar.TopNavigationBar
import com.zaldedor.selphi.demo.infrastructure.ui.navigation.Destinations

import androidx.navigation.NavController

/**
 * The face section passes an empty label and option, hides its selector and gets a remembered
 * no-op lambda. The voice lambda is remembered with navController as its key, so it is rebuilt
 * only when the controller changes. If isVoiceEnabled is true, the voice switch is checked and the
 * selector shows phrase. If it is false, both are off. The caller's modifier is applied only to
 * the outer column, and each child receives a plain Modifier.
 */
@Composable
fun BodySettingsScreenComponent(
    userName : String,
    userSurname : String,

    isFaceEnabled : Boolean,
    isVoiceEnabled : Boolean,

    phrase : String,

    onIconButtonClick: () -> Unit,
    onFaceSwitchChanged: (Boolean) -> Unit,
    onVoiceSwitchChanged: (Boolean) -> Unit,

    modifier: Modifier = Modifier,
    navController: NavController

) {
    // fillMaxWidth is chained onto the caller's modifier, so any size or padding the caller passed
    // is kept.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Top navigation bar
       TopNavigationBar(onIconButtonClick, stringResource(id = R.string.settings_screen_title_bar_text))

        // User data
        UserDataComponent(
            modifier = Modifier,
            name = userName,
            surname = userSurname,)

        // Face data
        BiometrySwitchComponent(
            modifier = Modifier,
            componentTitle =  stringResource(id = R.string.settings_screen_component_face_title_text),
            componentText = stringResource(id = R.string.settings_screen_component_face_description_text),

            labelTextField = "",
            optionSelected = "",
            isSelectorVisible = false,
            isChecked = isFaceEnabled,

            titleTesTag = stringResource(id = R.string.test_settings_face_section_title_text),
            descriptionTesTag = stringResource(id = R.string.test_settings_face_description_text),
            switchTestTag = stringResource(id = R.string.test_settings_face_switch),

            onSwitchChanged = onFaceSwitchChanged,
            onPhraseSelector = remember { {  } }
        )

        // Voice data
        BiometrySwitchComponent(
            modifier = Modifier,
            componentTitle =  stringResource(id = R.string.settings_screen_component_voice_title_text),
            componentText = stringResource(id = R.string.settings_screen_component_voice_description_text),

            labelTextField = stringResource(id = R.string.settings_screen_component_voice_label_text),
            optionSelected = phrase,
            isSelectorVisible = isVoiceEnabled,
            isChecked = isVoiceEnabled,

            titleTesTag = stringResource(id = R.string.test_settings_voice_section_title_text),
            descriptionTesTag = stringResource(id = R.string.test_settings_voice_description_text),
            switchTestTag = stringResource(id = R.string.test_settings_voice_switch),
            voiceSelectorTestTag = stringResource(id = R.string.test_settings_voice_phrase_selector),

            onSwitchChanged = onVoiceSwitchChanged,
            onPhraseSelector = remember(navController) {{ navController.navigate(Destinations.VoicePhraseSelectorScreen.route) }}
        )
    }
}
