package com.zaldedor.selphi.demo.infrastructure.ui.components.loading.processing

import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview

/**
 * Previews the annotated composable on a Nexus phone and a Nexus tablet.
 */
@Preview(name = "Nexus 5", device = Devices.NEXUS_5)
@Preview(name = "Nexus 10", device = Devices.NEXUS_10)
annotation class PreviewNexus
