/*
 * Checks BmiCalculator: zero or negative input yields null, and each result carries a one-decimal
 * BMI whose label is chosen from the rounded value, not the raw one.
 */
package com.soltetia.tools.tools

import com.soltetia.tools.tools.BmiCalculator.BmiResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class BmiCalculatorTest {
    @Test
    fun zeroOrNegativeInputGivesNoResult() {
        assertNull(BmiCalculator.calculateMetric(0.0, 70.0))
        assertNull(BmiCalculator.calculateImperial(70.0, -1.0))
    }

    @Test
    fun labelsFollowTheRoundedValue() {
        assertEquals(BmiResult(18.4, "Underweight"), BmiCalculator.calculateMetric(100.0, 18.44))
        assertEquals(BmiResult(18.5, "Normal"), BmiCalculator.calculateMetric(100.0, 18.46))
        // 24.96 rounds up to 25.0, so the expected label is Overweight rather than Normal.
        assertEquals(BmiResult(25.0, "Overweight"), BmiCalculator.calculateMetric(100.0, 24.96))
        assertEquals(BmiResult(30.0, "Obese"), BmiCalculator.calculateMetric(100.0, 29.95))
    }

    @Test
    fun imperialUsesPoundsPerSquareInch() {
        // 150 / 70² × 703 ≈ 21.52, which is shown as 21.5.
        assertEquals(BmiResult(21.5, "Normal"), BmiCalculator.calculateImperial(70.0, 150.0))
    }
}
