package com.talretor.onyxcamera

import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.opencv.core.Core
import org.opencv.core.CvType
import org.opencv.core.Mat
import org.opencv.core.MatOfByte
import org.opencv.core.Point
import org.opencv.core.Scalar
import org.opencv.imgcodecs.Imgcodecs
import org.opencv.imgproc.Imgproc
import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.sin

/** Finger images drawn at test time for the fingerprint tests (OpenCV must be loaded). */

/** A gray ridge pattern: a sine of the given period (pixels) across the angle (degrees). */
fun ridges(width: Int, height: Int, period: Double, angle: Double): Mat {
    val rad = angle * PI / 180
    val data = ByteArray(width * height) { i ->
        val x = i % width
        val y = i / width
        (140 + 70 * sin(2 * PI * (x * cos(rad) + y * sin(rad)) / period)).toInt().toByte()
    }
    return Mat(height, width, CvType.CV_8UC1).apply { put(0, 0, data) }
}

/** The dark background of a 1080 x 1920 portrait photo. */
private fun background() = Mat(1920, 1080, CvType.CV_8UC3, Scalar(25.0, 25.0, 25.0))

private fun jpeg(photo: Mat): ByteArray {
    val jpeg = MatOfByte()
    assertTrue(Imgcodecs.imencode(".jpg", photo, jpeg))
    return jpeg.toArray()
}

/** A 1080 x 1920 portrait JPEG of the dark background alone, with no fingers. */
fun noFingerJpeg(): ByteArray = jpeg(background())

/** A 1080 x 1920 portrait JPEG of four upright ridged fingers, tips up, on a dark background. */
fun fourFingerJpeg(): ByteArray {
    val photo = background()
    val lengths = listOf(700, 820, 780, 640)
    listOf(230, 460, 690, 920).forEachIndexed { i, cx ->
        val top = 1350 - lengths[i]
        val mask = Mat.zeros(1920, 1080, CvType.CV_8UC1)
        Imgproc.rectangle(mask, Point(cx - 70.0, top + 70.0), Point(cx + 70.0, 1350.0), Scalar(255.0), -1)
        Imgproc.circle(mask, Point(cx.toDouble(), top + 70.0), 70, Scalar(255.0), -1)
        val skin = Mat()
        Imgproc.cvtColor(ridges(1080, 1920, period = 8.0 + 2 * i, angle = 20.0 * i - 30), skin, Imgproc.COLOR_GRAY2BGR)
        Core.add(skin, Scalar(30.0, 50.0, 70.0), skin)
        skin.copyTo(photo, mask)
    }
    return jpeg(photo).also { assertNotNull(it) }
}
