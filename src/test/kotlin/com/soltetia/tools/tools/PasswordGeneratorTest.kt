/*
 * Checks that PasswordGenerator clamps the length to 8 through 64 and that the five switches shape
 * both the alphabet and the strength label.
 */
package com.soltetia.tools.tools

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PasswordGeneratorTest {
    @Test
    fun lengthIsClampedTo8Through64() {
        assertEquals(8, PasswordGenerator.generate(4, true, true, true, true, false).value.length)
        assertEquals(64, PasswordGenerator.generate(100, true, true, true, true, false).value.length)
    }

    @Test
    fun alphabetFollowsTheSwitches() {
        // With only the third and fifth switches on, the expected digits leave out 0 and 1.
        val digits = PasswordGenerator.generate(64, false, false, true, false, true)
        assertTrue(digits.value.all { it in "23456789" })
        assertEquals("Basic", PasswordGenerator.generate(8, false, false, true, false, false).strengthLabel)
        // Even with every switch off, the result is letters rather than an empty value or an
        // error.
        val fallback = PasswordGenerator.generate(64, false, false, false, false, false)
        assertTrue(fallback.value.all { it.isLetter() })
        assertEquals("Very strong", fallback.strengthLabel)
    }
}
