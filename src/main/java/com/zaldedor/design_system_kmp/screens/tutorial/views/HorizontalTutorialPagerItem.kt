package com.zaldedor.design_system_kmp.screens.tutorial.views

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.dp
import com.zaldedor.design_system_kmp.screens.tutorial.data.TutorialTipData
import com.zaldedor.design_system_kmp.views.animation.AnimationView
import com.zaldedor.design_system_kmp.views.texts.BodyLargeText
import com.zaldedor.design_system_kmp.views.texts.TitleMediumText

/**
 * Componente interno para renderizar cada uno de los *tips* en modo horizontal.
 *
 * Renderiza un layout vertical (título arriba, contenido abajo).
 * El contenido está compuesto por una fila que contiene la animación (izquierda)
 * y la descripción (derecha).
 *
 * @param data Los datos del tip a mostrar (definidos en [TutorialTipData]).
 * @param modifier El modificador de Compose para ser aplicado al layout.
 */
@Composable
internal fun HorizontalTutorialPagerItem(
    data: TutorialTipData,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(MaterialTheme.colorScheme.background)
            .padding(start = 64.dp, end = 64.dp, bottom = 48.dp),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // A null or blank title renders nothing, including its 16dp bottom padding.
        data.title?.takeIf { it.isNotBlank() }?.let { title ->
            TitleMediumText(
                title,
                Modifier
                    .padding(bottom = 16.dp)
                    .testTag("title")
            )
        }

        // Rows' weight 0.5 is the Column's only weighted child, so it takes all height left after
        // the title.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .weight(0.5f)
                .padding(horizontal = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {
            // Equal weights split the row's width in half between animation and text. CenterEnd
            // plus the 24dp paddings keep a 48dp gap at the middle.
            Box(
                modifier = Modifier
                    .weight(0.5f)
                    .padding(end = 24.dp),
                contentAlignment = Alignment.CenterEnd
            ) {
                // The animation loops for as long as the tip is shown.
                AnimationView(
                    animationName = data.animationName,
                    contentDescription = data.animationDescription,
                    iterateForever = true,
                    animationJson = data.animationJson
                )
            }

            // Equal minLines and maxLines reserve exactly four lines, so the row keeps one height
            // whatever the description length.
            BodyLargeText(
                data.description,
                Modifier
                    .weight(0.5f)
                    .padding(start = 24.dp)
                    .testTag("description"),
                maxLines = 4,
                minLines = 4
            )
        }
    }
}
