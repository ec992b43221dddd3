/*
 * Carries an alert dialog's title, body text, and confirm and dismiss button labels.
 */
package com.zaldedor.design_system_kmp.views.dialogs

data class AlertDialogData(val title: String,
                           val description: String,
                           val confirmText: String,
                           val dismissText: String)
