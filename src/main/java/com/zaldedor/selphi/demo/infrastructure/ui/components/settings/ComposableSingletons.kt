/*
 * Holds one shared composable lambda that draws the arrow-down drawable as a decorative icon, with
 * a null content description so accessibility services skip it.
 */
package com.zaldedor.selphi.demo.infrastructure.ui.components.settings

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.zaldedor.selphi.demo.R

object ComposableSingletons {

  /**
   * Keeping the lambda as a val means every use shares the same instance.
   */
  object SpecificTextFieldComponentKt {

    // Arrow-down icon used by the specific text field
    internal val `lambda-1`: @Composable () -> Unit = {
      Icon(
          painter = painterResource(id = R.drawable.ic_arrow_down),
          contentDescription = null
          )
    }
  }
}
