/*
 * Holds one face scan result as a single image string.
 */
package com.zaldedor.selphi.demo.domain.entities.scanFace

data class ScanFaceResponse(
    val image: String
)
