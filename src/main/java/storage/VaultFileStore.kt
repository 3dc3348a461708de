package storage

import android.content.Context
import app.keys.MediaKeyDeriver
import java.io.File

/** The folder of the vault's files. */
class VaultFileStore(context: Context) : MediaKeyDeriver {
    override val directory = File(context.filesDir, "vault").apply { mkdirs() }
}
