/*
 * Renders a white, rounded, slightly raised card with a purse icon, a fixed title and body, and
 * the balance string the caller passes in, aligned to the right. Inside the card, a
 * ConstraintLayout places its four children through the references it creates. The icon and the
 * total are centred vertically, and the title and body are stacked to the right of the icon. Test
 * tags read from string resources let UI tests find the card and the amount text.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.accountBalanceComponent

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import com.zaldedor.selphi.demo.R
import com.zaldedor.selphi.demo.infrastructure.ui.theme.typography
import com.zaldedor.selphi.demo.infrastructure.ui.theme.white

@Composable
fun AccountBalanceComponent(text: String) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .testTag(stringResource(R.string.test_private_account_account_balance_card)),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(
            containerColor = white,
        ),
        elevation = CardDefaults.cardElevation(
            defaultElevation = 2.dp,
        )
    ){
        ConstraintLayout(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth()
                // Hides the card content from accessibility services
                .clearAndSetSemantics { }
        ){
            // Four references are unpacked here, one for each child below, and each is bound to
            // its child through that child's constrainAs block.
            val (balanceIcon, titleText, bodyText, totalText) = createRefs()

            Image(
                painter = painterResource(id = R.drawable.ic_purse),
                contentDescription = null,
                modifier = Modifier
                    .size(48.dp)
                    .constrainAs(balanceIcon) {
                        // Linking the icon's top and bottom to the parent centres the 48dp icon
                        // vertically in the layout's height.
                        top.linkTo(parent.top)
                        start.linkTo(parent.start)
                        bottom.linkTo(parent.bottom)
                    }
            )
            Text(
                text = stringResource(R.string.private_account_account_title),
                modifier = Modifier.constrainAs(titleText) {
                    top.linkTo(parent.top)
                    // The title starts 8dp after the icon's end edge, so its position follows the
                    // icon's fixed width.
                    start.linkTo(balanceIcon.end, 8.dp)
                },
                style = typography.headlineMedium
            )
            Text(
                text = stringResource(R.string.private_account_account_body),
                modifier = Modifier.constrainAs(bodyText) {
                    start.linkTo(balanceIcon.end, 8.dp)
                    // The body sits 4dp below the title and is also tied to the parent bottom,
                    // which places it between the title and the bottom edge.
                    top.linkTo(titleText.bottom, 4.dp)
                    bottom.linkTo(parent.bottom)
                },
                style = typography.titleLarge
            )
            Text(
                text = text,
                modifier = Modifier
                    .constrainAs(totalText) {
                        // The total is pinned to the end edge and centred vertically, with no
                        // horizontal link to the title or body.
                        end.linkTo(parent.end)
                        top.linkTo(parent.top)
                        bottom.linkTo(parent.bottom)
                    }
                    .testTag(stringResource(R.string.test_private_account_balance_total_amount_text)),
                style = typography.headlineMedium
            )
        }
    }
}

@Preview
@Composable
fun AccountBalanceComponentPreview() {
    // Shows the card in the IDE preview with a fixed literal as the total text.
    AccountBalanceComponent("Test")
}
