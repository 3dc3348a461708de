/*
 * A caller that is done with one scan calls resume to let scanning continue.
 */
package app.pairing

/** A scanned code; resume() lets the scanner look for the next one. */
interface ScanResult {
    fun resume()
}
