// Stand-in for Minecraft's MutableComponent: literal chat text.
package net.minecraft.network.chat;

public class MutableComponent implements Component {
    private final String text;

    MutableComponent(String text) {
        this.text = text;
    }

    public String toString() {
        return text;
    }
}
