/*
 * Immutable pair of a resource id and a keyword string. Two groups with the same id and the same
 * text are equal, hash alike and print alike, so either can serve as a map key or set element.
 */
package app.chat2;

public final class EmojiResourceGroup {
    public final int resourceId;
    public final String keywords;

    public EmojiResourceGroup(int resourceId, String keywords) {
        this.resourceId = resourceId;
        this.keywords = keywords;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EmojiResourceGroup)) {
            return false;
        }
        EmojiResourceGroup emojiResourceGroup = (EmojiResourceGroup) other;
        return this.resourceId == emojiResourceGroup.resourceId && this.keywords.equals(emojiResourceGroup.keywords);
    }

    @Override
    public final int hashCode() {
        // Example: id 2 with keywords "a" (hash 97) gives 2*31 + 97 = 159. keywords must not be
        // null, because both equals and hashCode call methods on it.
        int result = Integer.hashCode(this.resourceId) * 31;
        return this.keywords.hashCode() + result;
    }

    @Override
    public final String toString() {
        return new StringBuilder("EmojiResourceGroup(resourceId=").append(this.resourceId).append(", keywords=").append(this.keywords).append(")").toString();
    }
}
