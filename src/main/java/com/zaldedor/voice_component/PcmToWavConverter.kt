/*
 * Wraps raw PCM bytes in a 44-byte WAV header and returns the complete file as bytes. The header
 * and the data are streamed to a uniquely named cache file, which is then read back and deleted.
 * The format is fixed at mono, 48000 Hz, 16-bit, so the input must already match it. Multi-byte
 * fields go through writeLittleEndianInt.
 */
package com.zaldedor.voice_component

import android.content.Context
import io.github.aakira.napier.Napier
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.UUID

class PcmToWavConverter {

    companion object {
        @JvmStatic
        @Throws(IOException::class)
        fun convertPcmToWav(converter: PcmToWavConverter, inputData: ByteArray, context: Context): ByteArray {
            val outputFile = File(context.cacheDir, UUID.randomUUID().toString())
            outputFile.createNewFile()
            val output = FileOutputStream(outputFile)
            try {
            val channels = 1
            val sampleRate = 48000
            val bitsPerSample = Short.SIZE_BYTES * 8
            val audioLength = inputData.size
            // With the fixed layout, byteRate is 96000 and blockAlign is 2.
            val byteRate = sampleRate * channels * bitsPerSample / 8
            val blockAlign = channels * bitsPerSample / 8
            val dataLength = audioLength
            // 36 is the header after this field (4 for WAVE, 24 for fmt and 8 for the data
            // header), so 9600 PCM bytes give 9636.
            val chunkSize = audioLength + 36

            // Create chunkID
            val chunkId = "RIFF"
            for (i in 0 until chunkId.length) {
                output.write(chunkId[i].code)
            }

            // Create chunkSize
            writeLittleEndianInt(output, chunkSize)

            // Create format
            val format = "WAVE"
            for (i in 0 until format.length) {
                output.write(format[i].code)
            }
            val subchunk1ID = "fmt "
            for (i in 0 until subchunk1ID.length) {
                output.write(subchunk1ID[i].code)
            }
            writeLittleEndianInt(output, 16)
            // Format 1 (PCM) is written as a two-byte little-endian field, low byte first.
            output.write(1)
            output.write(0)
            output.write(channels)
            output.write(channels shr 8)
            writeLittleEndianInt(output, sampleRate)
            writeLittleEndianInt(output, byteRate)
            output.write(blockAlign)
            output.write(0)
            output.write(bitsPerSample)
            output.write(0)

            val dataSubChunk = "data"
            for (i in 0 until dataSubChunk.length) {
                output.write(dataSubChunk[i].code)
            }
            writeLittleEndianInt(output, dataLength)
            output.write(inputData)
            output.flush()
            } catch (e: IOException) {
                runCatching { output.close() }
                outputFile.delete()
                throw e
            }
            output.close()

            val outputBytes = outputFile.readBytes()
            outputFile.delete()
            Napier.d("VOICE: Pcm to Wav Finish")
            return outputBytes
        }

        @JvmStatic
        @Throws(IOException::class)
        fun writeLittleEndianInt(stream: FileOutputStream, number: Int) {
            // write(Int) keeps only the low 8 bits, so each shift emits the next byte: 48000 comes
            // out as 80 BB 00 00.
            stream.write(number)
            stream.write(number shr 8)
            stream.write(number shr 16)
            stream.write(number shr 24)
        }
    }

}
