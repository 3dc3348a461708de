/*
 * Function object mapping a file to its name, usable as a (File) -> String.
 */
package app.mailbox

import java.io.File

object FileNameFunction : (File) -> String {
    override fun invoke(file: File): String {
        return file.name
    }
}
