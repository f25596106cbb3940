// Stand-in for Minecraft 1.21.1: text style, italic only.
package net.minecraft.network.chat;

public record Style(boolean isItalic) {

    /**
     * Null throws here, while the game's Style reads null as unset.
     */
    public Style withItalic(Boolean italic) {
        return new Style(italic);
    }
}
