/*
 * Computes body mass index from metric or imperial measurements, returning null for non-positive
 * input; both paths feed a shared helper that rounds and labels.
 */
package com.soltetia.tools.tools

import kotlin.math.pow
import kotlin.math.round

object BmiCalculator {
    data class BmiResult(
        val value: Double,
        val label: String,
    )

    fun calculateMetric(heightCm: Double, weightKg: Double): BmiResult? {
        if (heightCm <= 0.0 || weightKg <= 0.0) return null
        return result(weightKg / ((heightCm / 100.0).pow(2)))
    }

    fun calculateImperial(heightIn: Double, weightLb: Double): BmiResult? {
        if (heightIn <= 0.0 || weightLb <= 0.0) return null
        // 703 converts lb/in² to kg/m²
        return result(weightLb / heightIn.pow(2) * 703.0)
    }

    private fun result(raw: Double): BmiResult {
        // Rounding happens before classifying, so a raw 24.96 becomes 25.0 and is labelled
        // Overweight.
        val value = round(raw * 10.0) / 10.0
        val label = when {
            value < 18.5 -> "Underweight"
            value < 25.0 -> "Normal"
            value < 30.0 -> "Overweight"
            else -> "Obese"
        }
        return BmiResult(value, label)
    }
}
