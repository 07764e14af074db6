/*
 * Turns raw text typed into small utility forms into display results, such as unit and currency
 * conversions, date arithmetic, encoders, JSON and CSV reshaping, QR matrices and text statistics.
 * Each function parses its own string or number arguments and returns a titled ToolResult holding
 * display lines, except generateQrMatrix, which returns a QrMatrix. prepareQrPayload depends on
 * generateQrMatrix. No other function calls another, and no state is shared, so the functions can
 * be called in any order. Most parse failures come back as a result with an "Invalid" title
 * instead of an exception.
 */
package com.soltetia.tools.tools

import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.qrcode.QRCodeWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import org.json.JSONArray
import org.json.JSONObject
import java.net.URLDecoder
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import java.time.LocalDate
import java.time.Period
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeParseException
import java.time.temporal.ChronoUnit
import java.util.Base64
import java.util.regex.PatternSyntaxException
import kotlin.math.abs
import kotlin.math.round
import kotlin.random.Random

/**
 * A stateless object, so its functions need no setup. A mode string picks the branch where there
 * is one, and an unknown mode falls through to a default branch instead of failing.
 */
object ProductivityTools {
    fun convertUnit(value: Double, mode: String): ToolResult {
        // An unrecognised mode returns the value unchanged. Example: 100 with "c-to-f" gives 100 *
        // 9 / 5 + 32 = 212.
        val converted = when (mode) {
            "c-to-f" -> value * 9 / 5 + 32
            "f-to-c" -> (value - 32) * 5 / 9
            "kg-to-lb" -> value * 2.2046226218
            "lb-to-kg" -> value / 2.2046226218
            "cm-to-in" -> value / 2.54
            "in-to-cm" -> value * 2.54
            "l-to-gal" -> value * 0.2641720524
            "gal-to-l" -> value / 0.2641720524
            "kmh-to-mph" -> value * 0.6213711922
            "mph-to-kmh" -> value / 0.6213711922
            "sqm-to-sqft" -> value * 10.7639104167
            "sqft-to-sqm" -> value / 10.7639104167
            else -> value
        }
        // Rounds to two decimals by scaling by 100, rounding to an integer and scaling back.
        // kotlin.math.round sends exact ties to the even integer.
        return ToolResult("Converted", listOf((round(converted * 100) / 100).toString()))
    }

    fun currencyConvert(amountText: String, rateText: String): ToolResult {
        // The first unparseable field returns at once, so a bad amount hides a bad rate.
        val amount = amountText.toDoubleOrNull() ?: return ToolResult("Invalid amount", listOf("Enter amount as a number."))
        val rate = rateText.toDoubleOrNull() ?: return ToolResult("Invalid rate", listOf("Enter exchange rate as a number."))
        val converted = amount * rate
        // The amount and the result show two decimals, while the rate keeps four. Example:
        // 0.123456 becomes 1234.56, rounds to 1235 and shows as 0.1235.
        return ToolResult(
            title = "Currency",
            lines = listOf(
                "Amount: ${round(amount * 100) / 100}",
                "Rate: ${round(rate * 10_000) / 10_000}",
                "Converted: ${round(converted * 100) / 100}"
            )
        )
    }

    /**
     * When today is passed, it fixes the reference day. Otherwise the system clock in the default
     * zone supplies it.
     */
    fun calculateAge(dateText: String, today: LocalDate = LocalDate.now()): ToolResult {
        return try {
            // ISO parsing is strict, so an impossible day such as the 30th of February throws and
            // reaches the catch below.
            val birthDate = LocalDate.parse(dateText.trim())
            // Birth on today's date is allowed and yields 0 years, 0 months and 0 days.
            if (birthDate.isAfter(today)) {
                ToolResult("Invalid date", listOf("Birth date cannot be in the future."))
            } else {
                // Period.between counts whole years, then whole months, then leftover days, so the
                // three lines are parts of one span and not separate totals.
                val period = Period.between(birthDate, today)
                ToolResult(
                    title = "Age",
                    lines = listOf(
                        "${period.years} years",
                        "${period.months} months",
                        "${period.days} days"
                    )
                )
            }
        } catch (_: DateTimeParseException) {
            ToolResult("Invalid date", listOf("Use YYYY-MM-DD."))
        }
    }

    fun prepareQrPayload(text: String): ToolResult {
        // A blank input still produces a code from the fallback text, and the reported length is
        // that text's length.
        val payload = text.ifBlank { "https://sample-site.example" }
        val matrix = generateQrMatrix(payload)
        return ToolResult(
            title = "QR code ready",
            lines = listOf(
                "Text length: ${payload.length}",
                "Matrix: ${matrix.size} x ${matrix.size}",
                "Offline native QR generated"
            )
        )
    }

    fun generateQrMatrix(text: String, size: Int = 29): QrMatrix {
        // The fallback is repeated here because generateQrMatrix is also called directly, so
        // direct callers also never encode blank text.
        val payload = text.ifBlank { "https://sample-site.example" }
        // UTF-8 keeps non-ASCII text intact, level M sets the error-correction strength, and
        // margin 1 keeps a thin quiet zone around the code.
        val hints = mapOf(
            EncodeHintType.CHARACTER_SET to "UTF-8",
            EncodeHintType.ERROR_CORRECTION to ErrorCorrectionLevel.M,
            EncodeHintType.MARGIN to 1
        )
        // The writer scales the code to fill the requested size and pads with at least a
        // one-module margin. The matrix therefore never shrinks below size by size, and a code
        // with more modules comes back wider, so all of its width is copied.
        val matrix = QRCodeWriter().encode(payload, BarcodeFormat.QR_CODE, size, size, hints)
        // Cells are stored row by row, so cell (x, y) is at index y * width + x. The library's
        // BitMatrix is indexed as [x, y], which is why the inner loop runs over x.
        val cells = buildList {
            for (y in 0 until matrix.width) {
                for (x in 0 until matrix.width) add(matrix[x, y])
            }
        }
        // Callers should use this size, not the requested one, when indexing cells.
        return QrMatrix(size = matrix.width, cells = cells)
    }

    /**
     * lines() always returns at least one element, so empty text reports 1 line, and a trailing
     * newline adds a line.
     */
    fun noteStats(text: String): ToolResult {
        return ToolResult(
            title = "Note saved locally",
            lines = listOf(
                "Characters: ${text.length}",
                "Lines: ${text.lines().size}"
            )
        )
    }

    fun percentage(base: Double, value: Double, mode: String): ToolResult {
        // Example: base 200 and value 15 give 30 for "of". Base 200 and value 50 give 25 for
        // "what-percent". Base 80 and value 100 give 25 for "change". Only the two modes that
        // divide by base turn a zero base into NaN, and "of" with base 0 simply gives 0.
        val result = when (mode) {
            "of" -> base * value / 100
            "what-percent" -> if (base == 0.0) Double.NaN else (value / base) * 100
            "change" -> if (base == 0.0) Double.NaN else ((value - base) / base) * 100
            else -> 0.0
        }
        // NaN works as an in-band signal that picks the message line in place of a number.
        return ToolResult(
            title = "Percentage",
            lines = listOf(if (result.isNaN()) "Invalid zero base" else (round(result * 100) / 100).toString())
        )
    }

    fun randomNumber(min: Int, max: Int): ToolResult {
        // The two coercions sort the bounds, so min 10 and max 3 draw from 3 to 10.
        val normalizedMin = min.coerceAtMost(max)
        val normalizedMax = min.coerceAtLeast(max)
        // nextInt excludes its upper bound, hence the + 1 to make max reachable.
        return ToolResult("Random number", listOf(Random.nextInt(normalizedMin, normalizedMax + 1).toString()))
    }

    /**
     * Counts are over UTF-16 chars, so a character outside the basic plane adds 2. isLetter
     * includes non-Latin letters, and the "Spaces" count includes tabs and line breaks.
     */
    fun characterStats(text: String): ToolResult {
        return ToolResult(
            title = "Characters",
            lines = listOf(
                "Characters: ${text.length}",
                "Letters: ${text.count { it.isLetter() }}",
                "Digits: ${text.count { it.isDigit() }}",
                "Spaces: ${text.count { it.isWhitespace() }}",
                "Lines: ${text.lines().size}"
            )
        )
    }

    /**
     * Uses form encoding, where encoding turns a space into "+" and decoding turns "+" back into a
     * space.
     */
    fun urlCodec(text: String, decode: Boolean): ToolResult {
        return try {
            val result = if (decode) {
                // A malformed escape such as "%zz" makes decode throw IllegalArgumentException,
                // which the catch turns into a result.
                URLDecoder.decode(text, StandardCharsets.UTF_8.name())
            } else {
                URLEncoder.encode(text, StandardCharsets.UTF_8.name())
            }
            ToolResult(if (decode) "Decoded URL" else "Encoded URL", listOf(result))
        } catch (error: IllegalArgumentException) {
            ToolResult("Invalid URL text", listOf(error.message ?: "Could not process input."))
        }
    }

    fun base64Codec(text: String, decode: Boolean): ToolResult {
        return try {
            val result = if (decode) {
                // The basic decoder rejects any character outside the Base64 alphabet, including
                // line breaks. Decoded bytes are read as UTF-8, and invalid sequences become
                // replacement characters.
                String(Base64.getDecoder().decode(text), StandardCharsets.UTF_8)
            } else {
                Base64.getEncoder().encodeToString(text.toByteArray(StandardCharsets.UTF_8))
            }
            ToolResult(if (decode) "Decoded Base64" else "Encoded Base64", listOf(result))
        } catch (error: IllegalArgumentException) {
            ToolResult("Invalid Base64", listOf(error.message ?: "Could not decode input."))
        }
    }

    /**
     * The first non-space character decides whether the text is parsed as an array or an object.
     */
    fun formatJson(text: String): ToolResult {
        return try {
            val trimmed = text.trim()
            val formatted = when {
                // toString(2) re-serialises with two-space indentation, so the output is
                // org.json's rendering and not the input's layout.
                trimmed.startsWith("[") -> JSONArray(trimmed).toString(2)
                trimmed.startsWith("{") -> JSONObject(trimmed).toString(2)
                else -> return ToolResult("Invalid JSON", listOf("JSON must start with { or [."))
            }
            ToolResult("Formatted JSON", listOf(formatted))
        } catch (error: Exception) {
            ToolResult("Invalid JSON", listOf(error.message ?: "Could not format JSON."))
        }
    }

    fun imageResize(primary: String, secondary: String, mode: String): ToolResult {
        // Splits on "x", "X" or a comma, and trimming allows "1920 x 1080". Parts after the second
        // one are ignored.
        val source = primary.split("x", "X", ",").map { it.trim().toDoubleOrNull() }
        val width = source.getOrNull(0) ?: return ToolResult("Invalid dimensions", listOf("Use width x height, example: 1920x1080."))
        val height = source.getOrNull(1) ?: return ToolResult("Invalid dimensions", listOf("Use width x height, example: 1920x1080."))
        // A missing or unparseable target falls back to 1080.
        val target = secondary.toDoubleOrNull() ?: 1080.0
        // Only "height" scales by height, and any other mode scales by width. Example: 1920x1080
        // with target 1280 gives scale 0.6667 and height 720.
        val scale = if (mode == "height") target / height else target / width
        // Each side is kept at least 1 px so a tiny scale never shows 0.
        val resizedWidth = (width * scale).coerceAtLeast(1.0)
        val resizedHeight = (height * scale).coerceAtLeast(1.0)
        // The scale line multiplies by 10,000 and divides by 100, giving a percent with two
        // decimals, for example 66.67%.
        return ToolResult(
            title = "Resized dimensions",
            lines = listOf(
                "Width: ${round(resizedWidth).toInt()} px",
                "Height: ${round(resizedHeight).toInt()} px",
                "Scale: ${round(scale * 10_000) / 100}%"
            )
        )
    }

    fun imageCompression(primary: String, secondary: String): ToolResult {
        val size = primary.toDoubleOrNull() ?: return ToolResult("Invalid size", listOf("Enter current size in KB."))
        // Quality defaults to 70 and is clamped to 1 to 100 before use.
        val quality = (secondary.toDoubleOrNull() ?: 70.0).coerceIn(1.0, 100.0)
        // The factor runs from 0.1872 at quality 1 to 0.90 at quality 100. Example: 500 KB at 70
        // gives 500 * 0.684 = 342.0 KB.
        val estimatedSize = size * (0.18 + (quality / 100.0) * 0.72)
        return ToolResult(
            title = "Estimated compressed size",
            lines = listOf(
                "${round(estimatedSize * 10) / 10} KB",
                "Quality: ${round(quality).toInt()}%",
                "Local estimate only; file compression comes later."
            )
        )
    }

    fun pdfToolsBasic(primary: String, secondary: String): ToolResult {
        val pages = primary.toIntOrNull() ?: return ToolResult("Invalid page count", listOf("Enter total pages as a number."))
        // The range text is shown as entered, without checks. A blank range means every page, for
        // example "1-12" for 12 pages.
        val range = secondary.ifBlank { "1-$pages" }
        return ToolResult(
            title = "PDF plan",
            lines = listOf(
                "Total pages: $pages",
                "Selected range: $range",
                "Local range planning only; file operations come later."
            )
        )
    }

    /**
     * Only "csv-to-json" parses CSV, and every other mode converts JSON to CSV.
     */
    fun jsonCsv(text: String, mode: String): ToolResult {
        return try {
            if (mode == "csv-to-json") {
                // Blank lines are dropped before the header is chosen, so leading empty lines
                // never become the header.
                val rows = text.trim().lines().filter { it.isNotBlank() }
                if (rows.isEmpty()) return ToolResult("Invalid CSV", listOf("Add a header row."))
                // Each comma separates a field, and quotes get no special handling.
                val headers = rows.first().split(",").map { it.trim() }
                val array = JSONArray()
                rows.drop(1).forEach { row ->
                    val values = row.split(",").map { it.trim() }
                    val item = JSONObject()
                    // Missing trailing values become "", and values beyond the header count are
                    // dropped. With a duplicate header, the later column overwrites the earlier
                    // one in the object.
                    headers.forEachIndexed { index, header -> item.put(header, values.getOrElse(index) { "" }) }
                    array.put(item)
                }
                ToolResult("CSV to JSON", listOf(array.toString(2)))
            } else {
                // A single object is wrapped in an array so both shapes share the loop below.
                val input = text.trim()
                val array = when {
                    input.startsWith("[") -> JSONArray(input)
                    input.startsWith("{") -> JSONArray().put(JSONObject(input))
                    else -> return ToolResult("Invalid JSON", listOf("Use an object or array."))
                }
                // An empty array gives one empty line and no header.
                if (array.length() == 0) return ToolResult("JSON to CSV", listOf(""))
                val first = array.getJSONObject(0)
                // Only the first object's keys form the columns. Keys that appear only in later
                // items are left out, and keys missing from an item give "".
                val headers = first.keys().asSequence().toList()
                val csv = buildList {
                    add(headers.joinToString(","))
                    for (i in 0 until array.length()) {
                        val item = array.getJSONObject(i)
                        // Commas inside values become spaces so each row keeps the header's column
                        // count. An element that is not an object throws here and ends in the
                        // catch.
                        add(headers.joinToString(",") { header -> item.optString(header).replace(",", " ") })
                    }
                }
                ToolResult("JSON to CSV", csv)
            }
        } catch (error: Exception) {
            ToolResult("Conversion failed", listOf(error.message ?: "Invalid data."))
        }
    }

    fun dateDifference(startText: String, endText: String): ToolResult {
        return try {
            val start = LocalDate.parse(startText.trim())
            val end = LocalDate.parse(endText.trim())
            // abs makes the day count the same whichever date comes first.
            val days = abs(ChronoUnit.DAYS.between(start, end))
            // The span always runs from the earlier date to the later one, so the years, months
            // and days are never negative.
            val period = if (start <= end) Period.between(start, end) else Period.between(end, start)
            ToolResult(
                "Date difference",
                listOf(
                    "Days: $days",
                    "Years: ${period.years}",
                    "Months: ${period.months}",
                    "Remaining days: ${period.days}"
                )
            )
        } catch (_: DateTimeParseException) {
            ToolResult("Invalid date", listOf("Use YYYY-MM-DD for both dates."))
        }
    }

    fun dueDate(startText: String): ToolResult {
        return try {
            val start = LocalDate.parse(startText.trim())
            ToolResult(
                "Due date",
                listOf(
                    "Estimated due date: ${start.plusDays(280)}",
                    "Based on 280 days from the selected date."
                )
            )
        } catch (_: DateTimeParseException) {
            ToolResult("Invalid date", listOf("Use YYYY-MM-DD."))
        }
    }

    fun timeZoneConvert(sourceZone: String, targetZone: String): ToolResult {
        return try {
            // A blank zone means UTC. ZoneId.of accepts region IDs and offsets such as "+03:00",
            // and it throws for unknown IDs, which the catch below handles.
            val source = ZoneId.of(sourceZone.ifBlank { "UTC" })
            val target = ZoneId.of(targetZone.ifBlank { "UTC" })
            // Both lines show the same current instant, and withZoneSameInstant changes only the
            // zone view.
            val sourceTime = ZonedDateTime.now(source)
            val targetTime = sourceTime.withZoneSameInstant(target)
            ToolResult(
                "Time zone",
                listOf(
                    "Source: ${sourceTime.toLocalTime().withNano(0)} $source",
                    "Target: ${targetTime.toLocalTime().withNano(0)} $target"
                )
            )
        } catch (error: Exception) {
            ToolResult("Invalid time zone", listOf(error.message ?: "Use IDs like UTC or Asia/Baghdad."))
        }
    }

    fun zodiac(dateText: String): ToolResult {
        return try {
            // A date in any year gives the same sign, because only the month and day are used.
            val date = LocalDate.parse(dateText.trim())
            // Month and day packed as MMDD, e.g. March 21 -> 321
            val sign = when (date.monthValue * 100 + date.dayOfMonth) {
                in 321..419 -> "Aries"
                in 420..520 -> "Taurus"
                in 521..620 -> "Gemini"
                in 621..722 -> "Cancer"
                in 723..822 -> "Leo"
                in 823..922 -> "Virgo"
                in 923..1022 -> "Libra"
                in 1023..1121 -> "Scorpio"
                in 1122..1221 -> "Sagittarius"
                in 1222..1231, in 101..119 -> "Capricorn"
                in 120..218 -> "Aquarius"
                else -> "Pisces"
            }
            // Capricorn needs two ranges because it wraps across the year end. The else branch
            // covers 219 to 320, which is Pisces.
            ToolResult("Zodiac", listOf(sign))
        } catch (_: DateTimeParseException) {
            ToolResult("Invalid date", listOf("Use YYYY-MM-DD."))
        }
    }

    fun numberToWords(text: String): ToolResult {
        // Only plain digits with an optional sign parse, so "1,000" is rejected.
        val value = text.toLongOrNull() ?: return ToolResult("Invalid number", listOf("Enter a whole number."))
        if (value == 0L) return ToolResult("Number words", listOf("zero"))
        val ones = listOf("", "one", "two", "three", "four", "five", "six", "seven", "eight", "nine", "ten", "eleven", "twelve", "thirteen", "fourteen", "fifteen", "sixteen", "seventeen", "eighteen", "nineteen")
        val tens = listOf("", "", "twenty", "thirty", "forty", "fifty", "sixty", "seventy", "eighty", "ninety")
        // Example: 342 gives "three hundred" plus "forty-two". For 40, the empty ones word is
        // filtered out, giving "forty".
        fun under1000(n: Int): String = buildList {
            if (n >= 100) add("${ones[n / 100]} hundred")
            val r = n % 100
            if (r in 1..19) add(ones[r])
            else if (r >= 20) add(listOf(tens[r / 10], ones[r % 10]).filter { it.isNotBlank() }.joinToString("-"))
        }.joinToString(" ")
        // Seven scales cover every group of three digits a Long can have.
        val scales = listOf("", "thousand", "million", "billion", "trillion", "quadrillion", "quintillion")
        var n = abs(value)
        var idx = 0
        val parts = mutableListOf<String>()
        // Groups are read from the lowest three digits upward, and zero groups add no words.
        // Example: 1002015 gives fifteen, then two thousand, then one million.
        while (n > 0 && idx < scales.size) {
            val chunk = (n % 1000).toInt()
            if (chunk > 0) parts += listOf(under1000(chunk), scales[idx]).filter { it.isNotBlank() }.joinToString(" ")
            n /= 1000
            idx++
        }
        val prefix = if (value < 0) "minus " else ""
        // The parts were collected low to high, so reversing yields "one million two thousand
        // fifteen".
        return ToolResult("Number words", listOf(prefix + parts.reversed().joinToString(" ")))
    }

    fun colorConvert(primary: String): ToolResult {
        val input = primary.trim()
        // Accepts exactly six hex digits with or without "#", and the output is upper case.
        if (Regex("^#?([0-9a-fA-F]{6})$").matches(input)) {
            val hex = input.removePrefix("#").uppercase()
            val r = hex.substring(0, 2).toInt(16)
            val g = hex.substring(2, 4).toInt(16)
            val b = hex.substring(4, 6).toInt(16)
            return ToolResult("Color", listOf("HEX: #$hex", "RGB: $r, $g, $b"))
        }
        // mapNotNull drops empty and non-numeric tokens, so "34, 211, 238" gives three numbers.
        // Numbers after the third are ignored.
        val rgb = input.split(",", " ").mapNotNull { it.trim().toIntOrNull() }
        if (rgb.size >= 3 && rgb.take(3).all { it in 0..255 }) {
            val r = rgb[0]; val g = rgb[1]; val b = rgb[2]
            // Example: 34, 211, 238 formats as #22D3EE.
            return ToolResult("Color", listOf("HEX: #%02X%02X%02X".format(r, g, b), "RGB: $r, $g, $b"))
        }
        return ToolResult("Invalid color", listOf("Use #22D3EE or 34, 211, 238."))
    }

    fun timerStopwatch(primary: String): ToolResult {
        val seconds = primary.toLongOrNull() ?: return ToolResult("Invalid time", listOf("Enter seconds."))
        // Hours are not capped at 24. Example: 3725 gives 01:02:05, and 90000 gives 25:00:00.
        val h = seconds / 3600
        val m = seconds % 3600 / 60
        val s = seconds % 60
        return ToolResult("Time", listOf("%02d:%02d:%02d".format(h, m, s), "Seconds: $seconds"))
    }

    fun loan(principalText: String, secondary: String, mode: String): ToolResult {
        val principal = principalText.toDoubleOrNull() ?: return ToolResult("Invalid loan", listOf("Enter principal amount."))
        val annualRate = secondary.toDoubleOrNull() ?: 5.0
        // mode holds the term in years, with 5 as the default. It is truncated to whole months and
        // kept at least 1, so 2.5 years gives 30 months.
        val months = ((mode.toDoubleOrNull() ?: 5.0) * 12).toInt().coerceAtLeast(1)
        val monthlyRate = annualRate / 100.0 / 12.0
        // Uses the standard amortisation formula P * r / (1 - (1 + r)^-n). A zero rate would make
        // it divide by zero, hence the even split. Example: 10000 at 6% over 12 months gives about
        // 860.66.
        val payment = if (monthlyRate == 0.0) principal / months else principal * monthlyRate / (1 - Math.pow(1 + monthlyRate, -months.toDouble()))
        return ToolResult("Monthly payment", listOf((round(payment * 100) / 100).toString(), "Total: ${round(payment * months * 100) / 100}", "Months: $months"))
    }

    fun tip(billText: String, secondary: String, mode: String): ToolResult {
        val bill = billText.toDoubleOrNull() ?: return ToolResult("Invalid bill", listOf("Enter bill amount."))
        val percent = secondary.toDoubleOrNull() ?: 15.0
        // mode holds the head count, which defaults to 1 and is kept at least 1. Example: bill 80
        // at 15% with 4 people gives tip 12, total 92 and 23 each.
        val people = (mode.toIntOrNull() ?: 1).coerceAtLeast(1)
        val tip = bill * percent / 100
        val total = bill + tip
        return ToolResult("Tip", listOf("Tip: ${round(tip * 100) / 100}", "Total: ${round(total * 100) / 100}", "Per person: ${round((total / people) * 100) / 100}"))
    }

    fun textCase(text: String, mode: String): ToolResult {
        val result = when (mode) {
            "lower" -> text.lowercase()
            "title" -> text.lowercase().split(" ").joinToString(" ") { word -> word.replaceFirstChar { it.titlecase() } }
            "sentence" -> text.lowercase().replaceFirstChar { it.titlecase() }
            "slug" -> text.lowercase().trim().replace(Regex("[^a-z0-9]+"), "-").trim('-')
            else -> text.uppercase()
        }
        return ToolResult("Converted text", listOf(result))
    }

    fun markdownPreview(text: String): ToolResult {
        // (?m) lets ^ match at each line start. A heading needs 1 to 6 "#" characters followed by
        // whitespace and text.
        val headings = Regex("(?m)^#{1,6}\\s+.+").findAll(text).count()
        val links = Regex("\\[[^]]+\\]\\([^)]+\\)").findAll(text).count()
        // Removes markdown symbols, including every hyphen, then keeps the first three non-blank
        // lines. Leading spaces stay, so "# Title" previews as " Title".
        val plain = text.replace(Regex("[#*_`>\\-]"), "").lines().filter { it.isNotBlank() }.take(3).joinToString(" / ")
        return ToolResult("Markdown preview", listOf("Headings: $headings", "Links: $links", "Preview: ${plain.ifBlank { "No content" }}"))
    }

    fun regexTest(pattern: String, sample: String): ToolResult {
        return try {
            // A blank pattern becomes ".", which matches each character.
            val regex = Regex(pattern.ifBlank { "." })
            // Only the first 10 matches are kept, so Count never exceeds 10.
            val matches = regex.findAll(sample).map { it.value }.take(10).toList()
            ToolResult("Regex matches", listOf("Count: ${matches.size}", "Matches: ${if (matches.isEmpty()) "none" else matches.joinToString(", ")}"))
        } catch (error: PatternSyntaxException) {
            ToolResult("Invalid regex", listOf(error.message ?: "Could not compile pattern."))
        } catch (error: IllegalArgumentException) {
            ToolResult("Invalid regex", listOf(error.message ?: "Could not compile pattern."))
        }
    }

}
