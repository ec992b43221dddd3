/*
 * Renders a white card with rounded corners and slight elevation that stacks an uppercased
 * subtitle, the given month in uppercase and a fixed graphic from top to bottom. The card carries
 * a test tag, and the inner column wipes the semantics of everything inside it, so screen readers
 * announce none of the texts or the image.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.expensesComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.grey500
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

/**
 * The caller supplies only month, which is shown as given apart from uppercasing; an empty string
 * leaves an empty headline line.
 */
@Composable
fun ExpensesComponent(
    month: String,
) {
    // The test tag value is read from a string resource, so tests must look it up through the same
    // resource id.
    Card(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .testTag(stringResource(id = R.string.test_private_account_account_costs_card)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = white),
        elevation = CardDefaults.cardElevation(2.dp),
    ) {
        // An empty clearAndSetSemantics block drops all child semantics, so tests cannot find the
        // texts or the image by content. The Card's own test tag is unaffected.
        Column(
            modifier = Modifier.clearAndSetSemantics { },
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Kotlin's uppercase() is locale-invariant, so the result does not depend on the
            // device locale's casing rules.
            Text(
                text = stringResource(R.string.private_account_wastes_account_subtitle).uppercase(),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = grey500,
                fontWeight = FontWeight.SemiBold,
                style = typography.titleMedium
            )

            Text(
                text = month.uppercase(),
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 0.dp),
                style = typography.headlineMedium
            )

            // A null contentDescription marks the graphic as decorative. Its 4 dp side padding is
            // narrower than the 16 dp used by the texts.
            Image(
                painter = painterResource(id = R.drawable.ic_graphic),
                contentDescription = null,
                modifier = Modifier.padding(horizontal = 4.dp, vertical = 16.dp)
            )
        }
    }
}
