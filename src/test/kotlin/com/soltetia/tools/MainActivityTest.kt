package com.soltetia.tools

import android.app.Activity
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.test.SemanticsNodeInteraction
import androidx.compose.ui.test.assert
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.captureToImage
import androidx.compose.ui.graphics.toPixelMap
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasTestTag
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithTag
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.soltetia.tools.data.HomeToolsStore
import com.soltetia.tools.data.ManifestRepository
import com.soltetia.tools.data.PlatformState
import com.soltetia.tools.tools.ProductivityTools
import com.soltetia.tools.ui.NativeToolsApp
import com.soltetia.tools.ui.readPickedFile
import org.json.JSONException
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import java.awt.image.BufferedImage
import java.io.File
import java.time.LocalDate
import javax.imageio.ImageIO
import java.time.Period
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    @get:Rule
    val compose = createComposeRule()

    /**
     * The compose rule only asserts on what it composes itself, so each test hands the activity's
     * content in through this state.
     */
    private val shown = mutableStateOf<(@Composable () -> Unit)?>(null)

    @Before
    fun compose() = compose.setContent { shown.value?.invoke() }

    /** Starts MainActivity and composes the content that it set, as the device screen would. */
    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shown.value = activity.composeContent
        // Lets the new content compose before the caller asserts on it.
        compose.waitForIdle()
        return activity
    }

    /**
     * Scrolls first so that tools below the visible part of the list can still be clicked.
     */
    private fun click(tag: String) = compose.onNodeWithTag(tag).performScrollTo().performClick()

    private fun clickText(text: String) = compose.onNodeWithText(text).performScrollTo().performClick()

    /**
     * Text can sit on a child node rather than on the tagged node, so a match on either counts.
     */
    private fun SemanticsNodeInteraction.shows(text: String) = assert(hasText(text) or hasAnyDescendant(hasText(text)))

    private fun count() = compose.onNodeWithTag("tools-count")

    @Test
    fun startShowsHeroAndCatalogue() {
        start()
        compose.onNodeWithTag("home-title").assertIsDisplayed()
        // 30 is the whole catalogue; the test that hides one tool expects 29.
        count().shows("30 shown")
        compose.onNodeWithTag("tool-bmi-calculator").shows("BMI Calculator").shows("Body mass index from height and weight.")
    }

    @Test
    fun searchAndCategoryFilterTheList() {
        start()
        compose.onNodeWithTag("tool-search-input").performTextInput("base64")
        count().shows("1 shown")
        // The search is cleared so that only the finance category filters the 4.
        compose.onNodeWithTag("tool-search-input").performTextReplacement("")
        click("category-finance")
        count().shows("4 shown")
        // The search and the category apply together; zodiac is not among the finance tools.
        compose.onNodeWithTag("tool-search-input").performTextInput("zodiac")
        compose.onNodeWithTag("tools-empty").shows("No matching tools")
    }

    @Test
    fun pinnedToolSurvivesRestart() {
        start()
        compose.onNodeWithTag("installed-empty").shows("No pinned tools yet")
        click("tool-notes")
        clickText("Add to Home")
        compose.onNodeWithText("Remove from Home").assertExists()
        // A second start() builds a new activity, so the pin can only come from what
        // HomeToolsStore persisted.
        start()
        click("installed-notes")
        compose.onNodeWithTag("tool-panel").shows("Notes")
    }

    @Test
    fun newToolsShowTheirAnnouncement() {
        start()
        compose.onNodeWithTag("new-qr-code-generator").shows("New: QR Code Generator")
        // Only tools with an announcement get a new- node; notes has none.
        compose.onNodeWithTag("new-notes").assertDoesNotExist()
    }

    @Test
    fun languageChipSwitchesLabels() {
        start()
        click("locale-de")
        count().shows("30 angezeigt")
        compose.onNodeWithTag("category-finance").shows("Finanzen")
        compose.onNodeWithTag("settings").shows("Dunkle Beta")
    }

    @Test
    fun privacyOpensTheSite() {
        val activity = start()
        compose.onNodeWithTag("ads-placeholder").shows("Reserved native ad space. Ads are not enabled.")
        clickText("Privacy")
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://tools-portal.example/privacy", intent.dataString)
    }

    @Test
    fun toolPanelCopiesSharesAndResets() {
        val activity = start()
        click("tool-json-formatter")
        // Opening a tool replaces the home screen rather than stacking on it.
        compose.onNodeWithTag("home-title").assertDoesNotExist()
        compose.onNodeWithTag("tool-panel").shows("Paste JSON to see it indented, or the reason it is invalid.")
        compose.onNodeWithTag("result-panel").shows("RESULT").shows("Empty")
        clickText("Copy path")
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("/tools/json-formatter", clipboard.primaryClip!!.getItemAt(0).text)
        clickText("Share")
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals("JSON Formatter /tools/json-formatter", send.getStringExtra(Intent.EXTRA_TEXT))
        clickText("Reset view")
        compose.onNodeWithTag("home-title").assertIsDisplayed()
        compose.onNodeWithTag("tool-panel").assertDoesNotExist()
    }

    @Test
    fun everyToolComputesFromItsScreen() {
        start()
        // The age is computed from today, so this expectation keeps holding as the date moves on.
        val age = "${Period.between(LocalDate.parse("2000-01-01"), LocalDate.now()).years} years"
        // Typed into the fields in order; "mode-" and "switch-" entries are chips to click.
        listOf(
            "bmi-calculator" to listOf("180", "81", "25.0"),
            "password-generator" to listOf("8", "switch-lowercase", "switch-uppercase", "switch-symbols", "Basic"),
            "word-counter" to listOf("One two.\n\nThree", "Paragraphs".uppercase()),
            "character-counter" to listOf("ab 12", "Letters: 2"),
            "text-case-converter" to listOf("hello world", "mode-title", "Hello World"),
            "markdown-preview" to listOf("# Hi [a](b)", "Links: 1"),
            "unit-converter" to listOf("100", "mode-c-to-f", "212.0"),
            "json-csv-converter" to listOf("{\"city\":\"Basra\"}", "Basra"),
            "time-zone-converter" to listOf("UTC", "Asia/Tokyo", "Time zone"),
            "number-to-words" to listOf("1042", "one thousand forty-two"),
            "currency-converter" to listOf("10", "1.5", "Converted: 15.0"),
            "percentage-calculator" to listOf("200", "50", "mode-what-percent", "25.0"),
            "loan-calculator" to listOf("1000", "12", "1", "88.85"),
            "tip-calculator" to listOf("100", "15", "2", "Per person: 57.5"),
            "due-date-calculator" to listOf("2026-01-01", "Estimated due date: 2026-10-08"),
            "url-encoder-decoder" to listOf("a b&c", "a+b%26c"),
            "base64-encoder-decoder" to listOf("aGk=", "mode-decode", "hi"),
            "json-formatter" to listOf("[1]", "Formatted JSON"),
            "regex-tester" to listOf("\\d+", "a1b22", "Matches: 1, 22"),
            "color-converter" to listOf("34, 211, 238", "HEX: #22D3EE"),
            "image-resizer" to listOf("1920x1080", "540", "mode-height", "Width: 960 px"),
            "image-compressor" to listOf("500", "70", "342.0 KB"),
            "pdf-tools" to listOf("12", "Selected range: 1-12"),
            "notes" to listOf("a\nb", "Lines: 2"),
            "date-difference" to listOf("2026-01-01", "2026-03-01", "Days: 59"),
            "timer-stopwatch" to listOf("3725", "01:02:05"),
            "age-calculator" to listOf("2000-01-01", age),
            "qr-code-generator" to listOf("hello", "Matrix: 29 x 29"),
            "random-number" to listOf("7", "7", "7"),
            "zodiac-sign" to listOf("2026-03-25", "Aries"),
        ).forEach { (id, steps) ->
            click("tool-$id")
            // Each tool must start with no result; Reset view below returns to the list for the
            // next tool.
            compose.onNodeWithTag("result-panel").shows("Empty")
            // Chip steps use no field index, so field-N counts only text entries. For example,
            // percentage types 200 and 50 into field-0 and field-1, then clicks the chip.
            var field = 0
            // The last entry is the text the result must show, not an input. Worked values: 1000
            // over 12 payments at 1% a month gives 88.85; 100 plus 15% split 2 ways gives 57.5;
            // 1920x1080 at height 540 gives width 960; 280 days after 2026-01-01 is 2026-10-08;
            // 3725 s is 01:02:05; equal bounds of 7 can only give 7.
            steps.dropLast(1).forEach { step ->
                if (step.startsWith("mode-") || step.startsWith("switch-")) click(step)
                else compose.onNodeWithTag("field-${field++}").performTextInput(step)
            }
            compose.onNodeWithTag("result-panel").shows(steps.last())
            clickText("Reset view")
        }
    }

    @Test
    fun qrGridDrawsTheMatrix() {
        start()
        click("tool-qr-code-generator")
        compose.onNodeWithTag("field-0").performTextInput("hello")
        val grid = compose.onNodeWithTag("qr-grid").captureToImage().toPixelMap()
        val cells = 29
        // Samples the centre pixel of each of the 29 x 29 cells. With width 290, column 0 reads x
        // = 145 / 29 = 5, the middle of a 10-px cell. A red value below 0.5 counts as dark.
        val dark = (0 until cells * cells).count { grid[(it % cells * grid.width + grid.width / 2) / cells, (it / cells * grid.height + grid.height / 2) / cells].red < 0.5f }
        val matrix = ProductivityTools.generateQrMatrix("hello")
        // Only the number of dark cells is compared, not where they are.
        assertEquals(matrix.cells.count { it }, dark)
    }

    @Test
    fun pickedImageFillsTheResizer() {
        val activity = start()
        val png = File(activity.cacheDir, "photo.png")
        // A 3:2 image, so 150 typed in the second field gives a height of 100.
        ImageIO.write(BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png)
        click("tool-image-resizer")
        clickText("Pick image")
        val request = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        assertEquals("image/*", request.intent.type)
        // Returns the picked file as the picker would, with RESULT_OK.
        shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(png)))
        compose.onNodeWithTag("field-1").performTextInput("150")
        compose.onNodeWithTag("result-panel").shows("Height: 100 px")
        compose.onNodeWithTag("tool-panel").shows("photo.png")
    }

    @Test
    fun pickedFileSizeIsItsByteCount() {
        val context = RuntimeEnvironment.getApplication()
        val file = File(context.cacheDir, "data.bin").apply { writeBytes(ByteArray(70_000) { it.toByte() }) }
        val picked = readPickedFile(context, Uri.fromFile(file), "image/*")
        assertEquals(70_000L, picked.sizeBytes)
        assertEquals("data.bin", picked.name)
    }

    @Test
    fun toolHiddenWhenAndroidStatusDiffers() {
        val context = RuntimeEnvironment.getApplication()
        val manifest = ManifestRepository(context).loadFromAssets()
        val hidden = manifest.copy(tools = manifest.tools.map {
            if (it.id == "notes") it.copy(platforms = it.platforms.copy(android = PlatformState("planned"))) else it
        })
        // Composes NativeToolsApp directly with the edited manifest, without MainActivity; its
        // click callback does nothing here.
        shown.value = { CompositionLocalProvider(LocalContext provides context) { NativeToolsApp(hidden, HomeToolsStore(context)) { _, _ -> } } }
        count().shows("29 shown")
        compose.onNode(hasTestTag("tool-notes")).assertDoesNotExist()
    }

    @Test(expected = JSONException::class)
    fun manifestWithMissingKeyFails() {
        // A manifest that lacks a key must throw JSONException rather than load with a default.
        ManifestRepository(RuntimeEnvironment.getApplication()).loadFromAssets("missing-key.manifest.json")
    }

    @Test
    fun homeStoreIgnoresDuplicatesAndPersists() {
        val context = RuntimeEnvironment.getApplication()
        val store = HomeToolsStore(context)
        store.add("notes")
        store.add("notes")
        store.add("age-calculator")
        // Removing an id that was never added changes nothing.
        store.remove("zodiac-sign")
        assertEquals(listOf("notes", "age-calculator"), store.installedToolIds.toList())
        // A fresh store reads the ids back as age-calculator, notes, unlike the add order the
        // first store keeps.
        assertEquals(listOf("age-calculator", "notes"), HomeToolsStore(context).installedToolIds.toList())
    }
}
