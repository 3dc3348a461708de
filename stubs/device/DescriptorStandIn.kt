/*
 * Stand-in for the kernel's dup() of a file descriptor, which Robolectric's ParcelFileDescriptor
 * lacks: its dup() of a descriptor made from a bare FileDescriptor (as an in-memory file's holder
 * is) hands out a wrapper of the same descriptor, so closing the copy closes the original. This
 * shadow (named in robolectric.properties) opens the same file again through /proc/self/fd, as a
 * dup() gives a descriptor of the same content that is closed on its own; its size is that file's.
 */
package stubs.device

import android.os.ParcelFileDescriptor
import java.io.File
import java.io.FileDescriptor
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowParcelFileDescriptor

@Implements(ParcelFileDescriptor::class)
class DescriptorStandIn : ShadowParcelFileDescriptor() {
    /** The file behind the descriptor. */
    private fun opened() = File("/proc/self/fd/" + FileDescriptor::class.java.getDeclaredField("fd").apply { isAccessible = true }.getInt(getFileDescriptor()))

    /**
     * The copy opens read-write with its own offset; a kernel dup() shares the original's offset
     * and access mode.
     */
    @Implementation
    override fun dup(): ParcelFileDescriptor = ParcelFileDescriptor.open(opened(), ParcelFileDescriptor.MODE_READ_WRITE)

    /** The file's size, as fstat() gives it. */
    @Implementation
    override fun getStatSize(): Long = opened().length()
}
