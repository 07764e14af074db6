/*
 * Pairs a grid side length with its cells flattened into one boolean list.
 */
package com.soltetia.tools.tools

data class QrMatrix(
    val size: Int,
    val cells: List<Boolean>,
)
