/*
 * Counts characters, words, sentences and paragraphs with regexes; character counts use the raw
 * text, the rest a trimmed copy.
 */
package com.soltetia.tools.tools

object WordCounter {
    data class WordCountResult(
        val characters: Int,
        val charactersNoSpaces: Int,
        val words: Int,
        val sentences: Int,
        val paragraphs: Int,
    )

    fun analyze(text: String): WordCountResult {
        val trimmed = text.trim()
        val characters = text.length
        val charactersNoSpaces = text.count { !it.isWhitespace() }
        val words = if (trimmed.isEmpty()) 0 else Regex("\\S+").findAll(trimmed).count()
        /**
         * A sentence ends at a run of . ! or ?, and trailing text without one still counts, so
         * "Hi!! Bye" gives 2.
         */
        val sentences = Regex("[^.!?]+[.!?]+|[^.!?]+$")
            .findAll(trimmed)
            .count { it.value.trim().isNotEmpty() }
        val paragraphs = if (trimmed.isEmpty()) 0 else trimmed.split(Regex("\\n\\s*\\n")).count { it.isNotBlank() }
        return WordCountResult(characters, charactersNoSpaces, words, sentences, paragraphs)
    }
}
