/*
 * Forwards writes, flush and close to a wrapped stream, keeping a running total of bytes written.
 */
package com.soltetia.tools.ui

import java.io.OutputStream

internal class CountingOutputStream(
    private val delegate: OutputStream,
) : OutputStream() {
    var bytes: Long = 0
        private set

    /**
     * The count rises only after the delegate returns, so a write that throws adds nothing.
     */
    override fun write(b: Int) {
        delegate.write(b)
        bytes += 1
    }

    override fun write(b: ByteArray, off: Int, len: Int) {
        delegate.write(b, off, len)
        bytes += len.toLong()
    }

    override fun flush() {
        delegate.flush()
    }

    override fun close() {
        delegate.close()
    }
}
