// Stand-in for Minecraft's EntityType: a mob category and the type's own tags.
package net.minecraft.world.entity;

import java.util.Set;

import net.minecraft.tags.TagKey;

public class EntityType<T extends Entity> {
    private final MobCategory category;
    private final Set<TagKey<EntityType<?>>> tags;

    @SafeVarargs
    public EntityType(MobCategory category, TagKey<EntityType<?>>... tags) {
        this.category = category;
        this.tags = Set.of(tags);
    }

    public MobCategory getCategory() {
        return category;
    }

    public boolean is(TagKey<EntityType<?>> tag) {
        return tags.contains(tag);
    }
}
