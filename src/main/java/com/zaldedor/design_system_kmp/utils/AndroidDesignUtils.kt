/*
 * Android helpers for images and text. One mirrors an ImageBitmap left to right through a scaling
 * Matrix. The other turns an HTML string into a Compose AnnotatedString: it parses with
 * Html.fromHtml, maps bold, italic and underline spans to SpanStyles over the same character
 * ranges, and then appends the plain text.
 */
package com.zaldedor.design_system_kmp.utils

import android.graphics.Matrix
import android.text.Html
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asAndroidBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

internal fun ImageBitmap.flipHorizontally(): ImageBitmap {
    // Scaling x by -1 around the centre mirrors the image in place, so with width 100 the pivot is
    // 50 and a pixel at x=10 lands at x=90.
    val matrix = Matrix().apply { postScale(-1f, 1f, width / 2f, height / 2f) }
    // Transforms the whole source area from (0,0) to (width,height) with filtering on, and hands
    // back the resulting bitmap.
    val flippedBitmap = android.graphics.Bitmap.createBitmap(
        asAndroidBitmap(),
        0,
        0,
        width,
        height,
        matrix,
        true
    )

    return flippedBitmap.asImageBitmap()
}

internal fun getStyledText(text: String): AnnotatedString {
    val htmlString = Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY)
    val spannable = android.text.SpannableString.valueOf(htmlString)

    val annotatedString = buildAnnotatedString {
        // Asking for Any collects spans of every type, but only bold or italic StyleSpans and
        // UnderlineSpans are mapped, and other style values add nothing.
        val spans = spannable.getSpans(0, spannable.length, Any::class.java)

        for (span in spans) {
            when (span) {
                is android.text.style.StyleSpan -> when (span.style) {
                    android.graphics.Typeface.BOLD -> {
                        addStyle(SpanStyle(fontWeight = FontWeight.Bold),
                            spannable.getSpanStart(span),
                            spannable.getSpanEnd(span)
                        )
                    }

                    android.graphics.Typeface.ITALIC -> {
                        addStyle(SpanStyle(fontStyle = FontStyle.Italic),
                            spannable.getSpanStart(span),
                            spannable.getSpanEnd(span)
                        )
                    }
                }

                is android.text.style.UnderlineSpan -> {
                    addStyle(SpanStyle(textDecoration = TextDecoration.Underline),
                        spannable.getSpanStart(span),
                        spannable.getSpanEnd(span)
                    )
                }
            }
        }

        // The styles are recorded before the text, and their offsets index into this same string,
        // so each range still lines up with its characters.
        append(spannable.toString())
    }

    return annotatedString
}
