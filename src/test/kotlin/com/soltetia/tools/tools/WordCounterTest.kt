/*
 * Checks WordCounter's five counts: characters, non-space characters, words, sentences and
 * paragraphs.
 */
package com.soltetia.tools.tools

import com.soltetia.tools.tools.WordCounter.WordCountResult
import org.junit.Assert.assertEquals
import org.junit.Test

class WordCounterTest {
    @Test
    fun emptyTextCountsNothing() {
        assertEquals(WordCountResult(2, 0, 0, 0, 0), WordCounter.analyze("  "))
    }

    @Test
    fun paragraphsSplitOnBlankLines() {
        // "?!" ends a single sentence, and the line holding only a space still separates the two
        // paragraphs.
        assertEquals(WordCountResult(27, 21, 5, 3, 2), WordCounter.analyze("One two?! Three.\n \nFour end"))
    }
}
