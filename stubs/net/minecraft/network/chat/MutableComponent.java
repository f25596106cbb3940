// Stand-in for Minecraft 1.21.1: a translatable line with a style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.locale.Language;

public class MutableComponent implements Component {
    private final String key;
    private Style style;

    MutableComponent(String key, Style style) {
        this.key = key;
        this.style = style;
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(key, style);
    }

    public MutableComponent withStyle(UnaryOperator<Style> change) {
        style = change.apply(style);
        return this;
    }

    @Override
    public Style getStyle() {
        return style;
    }

    @Override
    public String getString() {
        return Language.getOrDefault(key);
    }
}
