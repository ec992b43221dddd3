/*
 * Lays out the register form in a padded ConstraintLayout as three stacked parts, whose content
 * lives in UserDataRegisterHeader, UserDataRegisterBody and UserDataRegisterFooter. Only the
 * footer receives the NavController.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.features.userDataRegister

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.navigation.NavController

/**
 * Name and surname form: header on top, fields below it, the continue button at the bottom.
 */
@Composable
fun UserDataRegisterScreen(navController: NavController) {
    ConstraintLayout(modifier = Modifier.fillMaxSize().padding(16.dp)) {
        // One reference per part, and each is bound by exactly one constrainAs below.
        val (header, body, footer) = createRefs()

        UserDataRegisterHeader(
            modifier = Modifier.constrainAs(header) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.fillMaxWidth()
        )
        UserDataRegisterBody(
            modifier = Modifier.constrainAs(body) {
                // The body starts right below the header with no margin and has no bottom link, so
                // its height is its own content's.
                top.linkTo(header.bottom)
                start.linkTo(parent.start)
                end.linkTo(parent.end)
            }.fillMaxWidth()
        )
        UserDataRegisterFooter(
            modifier = Modifier.constrainAs(footer) {
                // Linked only to the bottom and the end, so the footer keeps its own width in the
                // bottom-end corner.
                bottom.linkTo(parent.bottom)
                end.linkTo(parent.end)
            },
            navController = navController
        )
    }
}
