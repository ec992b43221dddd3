package com.zaldedor.phingers_component.data.configuration

/**
 * @property encodedReference       Reference template to compare the probe template to.
 * @property encodedProbe           Probe template.
 * @property threshold              Threshold to consider two templates from the same person.
 * @property pyramidScales          List of scales used to create the pyramid
 */
data class PhingersMatcherConfigurationData(
    val encodedReference: String,
    val encodedProbe: String,
    val threshold: Float? = null,
    val pyramidScales: DoubleArray = doubleArrayOf(0.8, 1.0, 1.2),
)
