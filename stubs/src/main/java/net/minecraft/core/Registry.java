// Stand-in for Minecraft's Registry: maps registered values to their ids.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.resources.ResourceLocation;

public class Registry<T> {
    private final Map<T, ResourceLocation> keys = new IdentityHashMap<>();

    public static <T> T register(Registry<T> registry, ResourceLocation id, T value) {
        registry.keys.put(value, id);
        return value;
    }

    /** The id the value was registered under, or null. */
    public ResourceLocation getKey(T value) {
        return keys.get(value);
    }
}
