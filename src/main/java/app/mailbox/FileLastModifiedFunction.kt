/*
 * Function object returning a file's last-modified time, usable as a (File) -> Long.
 */
package app.mailbox

import java.io.File

object FileLastModifiedFunction : (File) -> Long {
    override fun invoke(file: File): Long {
        return file.lastModified()
    }
}
