/*
 * Renders a white rounded card with an uppercase heading and a horizontal row of card summaries,
 * each built from an Int triple. CreditCardListComponent draws the card and heading and passes
 * triples to CreditCardComponent, which shows the first two values as dollar text and the third as
 * an image resource. No state is kept.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.creditCardListComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyRow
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
import kotlin.Triple

/**
 * The list must hold at least two triples because indices 0 and 1 are read directly; a shorter
 * list throws IndexOutOfBoundsException, and entries past index 1 are not drawn.
 */
@Composable
fun CreditCardListComponent(cardList: List<Triple<Int, Int, Int>>) {
    Card(
        modifier = Modifier
            .padding(vertical = 8.dp, horizontal = 16.dp)
            .fillMaxWidth()
            .testTag(stringResource(R.string.test_private_account_account_cards_card)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = white
        ),
        elevation = CardDefaults.cardElevation(defaultElevation = 2.dp)
    ) {
        // The empty clearAndSetSemantics block removes the semantics of the heading and both
        // summaries, so accessibility services and semantics-based tests see no text below this
        // column.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .fillMaxWidth()
                .clearAndSetSemantics { }
        ) {
            Text(
                text = stringResource(id = R.string.private_account_cards_account_subtitle).uppercase(),
                modifier = Modifier.padding(top = 16.dp, start = 16.dp),
                color = grey500,
                fontWeight = FontWeight.SemiBold,
                style = typography.titleMedium
            )
            LazyRow {
                // Both summaries share one lazy item, so they are laid out and scrolled as a
                // single unit.
                item {
                    CreditCardComponent(cardList[0])
                    CreditCardComponent(cardList[1])
                }
            }
        }
    }
}

/**
 * The third value must be a drawable resource ID, since painterResource loads it directly.
 */
@Composable
fun CreditCardComponent(creditCard: Triple<Int, Int, Int>) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier.padding(top = 8.dp, start = 16.dp, end = 16.dp, bottom = 16.dp)
    ) {
        Text(
            text = "$" + creditCard.first,
            style = typography.headlineMedium
        )
        // For example, a second value of 500 gives the label followed by " $500".
        Text(
            text = stringResource(id = R.string.private_account_money_limit_cards_account_body_text) + " $" + creditCard.second,
            color = grey500,
            modifier = Modifier.padding(vertical = 4.dp, horizontal = 0.dp),
            style = typography.bodySmall
        )
        // A null contentDescription leaves the image undescribed.
        Image(
            painter = painterResource(id = creditCard.third),
            contentDescription = null,
            modifier = Modifier
                .width(100.dp)
        )
    }
}
