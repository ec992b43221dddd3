package com.zaldedor.selphi.demo.infrastructure.ui.features.phraseSelector

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import androidx.navigation.NavController
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.blue400
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey300
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography

// Constraints, actions and labels of VoicePhraseSelectorScreen's header, as
// VoicePhraseSelectorHeaderContent lays it out.

/** The header spans the top of the screen, above the body. */
fun ConstrainScope.screenHeaderConstraint(body: ConstrainedLayoutReference) {
    top.linkTo(parent.top, margin = 16.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    bottom.linkTo(body.top)
}

/** The body fills the rest of the screen under the header. */
fun ConstrainScope.screenBodyConstraint(header: ConstrainedLayoutReference) {
    top.linkTo(header.bottom, margin = 16.dp)
    start.linkTo(parent.start)
    end.linkTo(parent.end)
    width = Dimension.fillToConstraints
}

/** The back icon sits 16dp from the start, centred vertically. */
val ConstrainScope.headerBackConstraint: Unit
    get() {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        start.linkTo(parent.start, margin = 16.dp)
    }

/** The title fills the gap between the back icon and the save button, 16dp from each. */
fun ConstrainScope.headerTitleConstraint(backButton: ConstrainedLayoutReference, saveButton: ConstrainedLayoutReference) {
    top.linkTo(parent.top)
    bottom.linkTo(parent.bottom)
    start.linkTo(backButton.end, margin = 16.dp)
    end.linkTo(saveButton.start, margin = 16.dp)
}

/** The save button sits 16dp from the end, centred vertically. */
val ConstrainScope.headerSaveConstraint: Unit
    get() {
        top.linkTo(parent.top)
        bottom.linkTo(parent.bottom)
        end.linkTo(parent.end, margin = 16.dp)
    }

fun headerBackClick(navController: NavController): () -> Unit = { navController.popBackStack() }

/** commit runs before the screen is popped. */
fun headerSaveClick(viewModel: VoicePhraseSelectorViewModel, navController: NavController): () -> Unit = {
    viewModel.commit()
    navController.popBackStack()
}

fun headerSaveContent(viewModel: VoicePhraseSelectorViewModel): @Composable RowScope.() -> Unit = {
    VoicePhraseSelectorSaveLabel(viewModel)
}

/** Only the color shows whether saving applies; the label text stays the same either way. */
@Composable
fun VoicePhraseSelectorSaveLabel(viewModel: VoicePhraseSelectorViewModel) {
    Text(
        text = stringResource(id = R.string.voice_phrase_selector_save_button),
        color = if (isCustomPhraseSelectedAndNoError(viewModel)) blue400 else grey300,
        fontWeight = FontWeight.SemiBold,
        style = typography.titleLarge
    )
}

/** Label of the custom phrase field. */
val voicePhraseSelectorLabel: @Composable () -> Unit = {
    Text(text = stringResource(R.string.voice_phrase_selector_option_custom_phrase))
}
