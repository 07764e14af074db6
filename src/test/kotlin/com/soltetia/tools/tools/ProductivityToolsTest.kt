/*
 * Exercises ProductivityTools, whose functions return a ToolResult made of a title and lines. Bad
 * input gives an error title plus an explanation, and valid input gives formatted lines;
 * conversions, dates, number words and QR output are all covered.
 */
package com.soltetia.tools.tools

import com.google.zxing.BinaryBitmap
import com.google.zxing.DecodeHintType
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import org.junit.Assert.assertEquals
import org.junit.Test
import java.time.LocalDate

class ProductivityToolsTest {
    private fun lines(result: ToolResult) = listOf(result.title) + result.lines

    @Test
    fun invalidInputGivesItsMessage() {
        assertEquals(listOf("Invalid amount", "Enter amount as a number."), lines(ProductivityTools.currencyConvert("ten", "1")))
        assertEquals("Invalid dimensions", ProductivityTools.imageResize("1920", "", "width").title)
        assertEquals("Invalid JSON", ProductivityTools.formatJson("{\"a\":").title)
        assertEquals("Invalid regex", ProductivityTools.regexTest("(", "x").title)
        assertEquals("Invalid Base64", ProductivityTools.base64Codec("@@", true).title)
        assertEquals("Invalid time zone", ProductivityTools.timeZoneConvert("Mars/Base", "UTC").title)
    }

    @Test
    fun percentageOnZeroBase() {
        // A zero base gives a message line instead of a number, while 200 to 150 is (150 − 200) /
        // 200 × 100 = −25.0.
        assertEquals(listOf("Invalid zero base"), ProductivityTools.percentage(0.0, 5.0, "change").lines)
        assertEquals(listOf("-25.0"), ProductivityTools.percentage(200.0, 150.0, "change").lines)
    }

    @Test
    fun jsonAndCsvBothWays() {
        // Headers come from the first object's keys, a comma inside a value becomes a space, and a
        // missing key gives an empty cell.
        assertEquals(listOf("a,b", "1,x y", "2,"), ProductivityTools.jsonCsv("[{\"a\":1,\"b\":\"x,y\"},{\"a\":2}]", "json-to-csv").lines)
        val json = ProductivityTools.jsonCsv("\n a , b\n1,2\n3", "csv-to-json").lines.single()
        // Parsing and reprinting makes the check ignore the tool's whitespace. The leading blank
        // line is skipped, headers are trimmed, and the short row is padded with an empty string.
        assertEquals("[{\"a\":\"1\",\"b\":\"2\"},{\"a\":\"3\",\"b\":\"\"}]", org.json.JSONArray(json).toString())
        assertEquals("Invalid CSV", ProductivityTools.jsonCsv(" ", "csv-to-json").title)
    }

    @Test
    fun numberToWordsChunks() {
        assertEquals("one million five", ProductivityTools.numberToWords("1000005").lines.single())
        assertEquals("minus two hundred forty thousand eleven", ProductivityTools.numberToWords("-240011").lines.single())
        assertEquals("zero", ProductivityTools.numberToWords("0").lines.single())
    }

    @Test
    fun colourInBothNotations() {
        assertEquals(listOf("HEX: #22D3EE", "RGB: 34, 211, 238"), ProductivityTools.colorConvert("22d3ee").lines)
        // Decimal triples may be split by spaces or commas, so 10, 11, 12 becomes #0A0B0C.
        assertEquals(listOf("HEX: #0A0B0C", "RGB: 10, 11, 12"), ProductivityTools.colorConvert("10 11,12").lines)
        assertEquals("Invalid color", ProductivityTools.colorConvert("256, 0, 0").title)
    }

    @Test
    fun datesParseOrExplain() {
        assertEquals(listOf("Invalid date", "Use YYYY-MM-DD for both dates."), lines(ProductivityTools.dateDifference("2026-01-01", "2026-13-01")))
        // From 1 January to 1 March 2026 is 31 + 28 = 59 days, even though the later date is given
        // first.
        assertEquals("Days: 59", ProductivityTools.dateDifference("2026-03-01", "2026-01-01").lines.first())
        val today = LocalDate.parse("2026-12-12")
        assertEquals("Birth date cannot be in the future.", ProductivityTools.calculateAge("2027-01-01", today).lines.single())
        // From 2000-01-01 to 2026-12-12 is 26 years, 11 months and 11 days; only the leading
        // number of each line is compared.
        assertEquals(listOf("26", "11", "11"), ProductivityTools.calculateAge("2000-01-01", today).lines.map { it.substringBefore(" ") })
        assertEquals("Capricorn", ProductivityTools.zodiac("2026-01-19").lines.single())
    }

    @Test
    fun qrMatrixHoldsTheWholeCode() {
        val link = "https://example.com/articles/2026/12/a-long-link-to-share?ref=home"
        val matrix = ProductivityTools.generateQrMatrix(link)
        // Each true cell becomes an opaque black pixel and each false cell a white one (-1), so
        // ZXing can read the bare matrix as a pure barcode.
        val pixels = IntArray(matrix.cells.size) { if (matrix.cells[it]) 0xFF000000.toInt() else -1 }
        val bitmap = BinaryBitmap(HybridBinarizer(RGBLuminanceSource(matrix.size, matrix.size, pixels)))
        assertEquals(link, QRCodeReader().decode(bitmap, mapOf(DecodeHintType.PURE_BARCODE to true)).text)
        assertEquals("Text length: 27", ProductivityTools.prepareQrPayload(" ").lines.first())
    }
}
