/*
 * Builds the emoji search list from nine raw text resources. Each resource is paired with a string
 * of category keywords. Every line goes through parseEmojiLine, and lines it returns null for are
 * dropped. The class is itself a suspend function taking a CoroutineScope, so it can be passed
 * where such a lambda is expected.
 */
package app.chat2

import android.content.Context
import com.ixvario.lovedoves.R
import kotlinx.coroutines.CoroutineScope

/** Reads the bundled emoji lists and returns their entries, each emoji once. */
internal class LoadEmojiCategoriesJob(private val context: Context) : suspend (CoroutineScope) -> List<EmojiSearchEntry> {
    /**
     * The scope argument is ignored; the call only runs the loader.
     */
    override suspend fun invoke(scope: CoroutineScope) = run()

    /**
     * Groups are read in the order listed, and distinctBy keeps the first occurrence. An emoji
     * that appears in both the smileys and people files therefore keeps the entry parsed from
     * smileys. use closes each reader even if parsing throws.
     */
    suspend fun run(): List<EmojiSearchEntry> = listOf(
        EmojiResourceGroup(R.raw.emoji_smileys, "smiley gefuehl emotion"),
        EmojiResourceGroup(R.raw.emoji_people, "mensch person leute hand koerper"),
        EmojiResourceGroup(R.raw.emoji_nature, "tier natur pflanze animal nature"),
        EmojiResourceGroup(R.raw.emoji_food, "essen trinken food drink"),
        EmojiResourceGroup(R.raw.emoji_travel, "reise ort verkehr travel place"),
        EmojiResourceGroup(R.raw.emoji_activities, "aktivitaet sport spiel activity"),
        EmojiResourceGroup(R.raw.emoji_objects, "objekt ding object"),
        EmojiResourceGroup(R.raw.emoji_symbols, "symbol zeichen"),
        EmojiResourceGroup(R.raw.emoji_flags, "flagge land flag country"),
    ).flatMap { group ->
        context.resources.openRawResource(group.resourceId).bufferedReader().use { reader ->
            reader.lineSequence()
                .mapNotNull { line -> parseEmojiLine(group, line) }
                .toList()
        }
    }.distinctBy { it.emoji }
}
