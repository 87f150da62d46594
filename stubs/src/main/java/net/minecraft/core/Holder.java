// Stand-in for Minecraft's Holder: a direct holder of a registered value.
package net.minecraft.core;

public record Holder<T>(T value) {
    public boolean is(Holder<T> other) {
        return value.equals(other.value);
    }
}
