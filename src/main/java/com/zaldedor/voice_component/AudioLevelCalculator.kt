package com.zaldedor.voice_component

import kotlin.math.abs

/**
 * Audio samples are read as little-endian 16-bit pairs (the even-index byte is the low byte), and a
 * trailing odd byte is ignored.
 */
class AudioLevelCalculator(val byteArray: ByteArray, val callback: (Float?) -> Unit) {

	fun calculate() {
		var value: Int
		var finalValue: Float
		var count = 0
		var sum = 0

		//transform data
		while (count < (byteArray.size / 2)) {
			value = byteArray[(count * 2) + 1].toInt()
			sum += abs(
				(byteArray[count * 2].toInt() and 0xff) or
				(value shl 8)
			)
			count++
		}
		finalValue = if (count != 0) {
			(sum / count).toFloat()
		} else {
			0f
		}
		// Correct the final value
		when {
			finalValue == 0f -> 0f
			finalValue > Short.MAX_VALUE / 5f -> finalValue + 3 * Short.MAX_VALUE / 10f
			finalValue > Short.MAX_VALUE / 10f -> finalValue + (Short.MAX_VALUE / 10f * 3 / 2)
			else -> finalValue
		}.also { finalValue = it }

		// We need to transform final value to a value between 0f and 1f
		finalValue /= Short.MAX_VALUE
		// The boost above can push the level past Short.MAX_VALUE, so it is clamped to 1f.
		if (finalValue > 1f) finalValue = 1f

		callback(finalValue)
	}
}
