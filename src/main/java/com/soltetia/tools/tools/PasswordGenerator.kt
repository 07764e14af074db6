/*
 * Builds random passwords from a character pool chosen by flags, drawing each character with
 * SecureRandom, and rates the result by estimated entropy: length times log2 of the pool size.
 */
package com.soltetia.tools.tools

import java.security.SecureRandom
import kotlin.math.ln

object PasswordGenerator {
    private const val lowercase = "abcdefghijklmnopqrstuvwxyz"
    private const val uppercase = "ABCDEFGHIJKLMNOPQRSTUVWXYZ"
    private const val numbers = "0123456789"
    private const val symbols = "!@#\$%^&*()-_=+[]{}"
    private const val ambiguous = "Il1O0"

    private val secureRandom = SecureRandom()

    data class PasswordResult(
        val value: String,
        val strengthLabel: String,
    )

    fun generate(
        length: Int,
        includeLowercase: Boolean,
        includeUppercase: Boolean,
        includeNumbers: Boolean,
        includeSymbols: Boolean,
        excludeAmbiguous: Boolean,
    ): PasswordResult {
        // Length is clamped, so 4 becomes 8 and 100 becomes 64.
        val safeLength = length.coerceIn(8, 64)
        // With every flag off, the pool falls back to letters of both cases rather than staying
        // empty.
        var alphabet = buildString {
            if (includeLowercase) append(lowercase)
            if (includeUppercase) append(uppercase)
            if (includeNumbers) append(numbers)
            if (includeSymbols) append(symbols)
        }.ifEmpty { lowercase + uppercase }

        if (excludeAmbiguous) {
            // Filtering runs after the fallback, so the strength estimate sees the reduced pool
            // size.
            alphabet = alphabet.filterNot { it in ambiguous }
        }

        val password = (1..safeLength)
            .map { alphabet[secureRandom.nextInt(alphabet.length)] }
            .joinToString("")
        return PasswordResult(password, estimateStrength(safeLength, alphabet.length))
    }

    private fun estimateStrength(length: Int, alphabetSize: Int): String {
        // Example: 16 characters from the 52-letter fallback give about 16 × 5.7 ≈ 91 bits, rated
        // Very strong.
        val entropyBits = length * (ln(alphabetSize.toDouble()) / ln(2.0))
        return when {
            entropyBits < 60 -> "Basic"
            entropyBits < 90 -> "Strong"
            else -> "Very strong"
        }
    }
}
