// Stand-in for Minecraft's Item: the tags it carries and its attribute modifiers.
package net.minecraft.world.item;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public class Item {
    record Modifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup group) {
    }

    final List<TagKey<Item>> tags = new ArrayList<>();
    final List<Modifier> modifiers = new ArrayList<>();

    /**
     * Tags live on the item here; Minecraft's item tags come from data.
     */
    public Item tag(TagKey<Item> tag) {
        tags.add(tag);
        return this;
    }

    public Item modifier(Holder<Attribute> attribute, AttributeModifier modifier, EquipmentSlotGroup group) {
        modifiers.add(new Modifier(attribute, modifier, group));
        return this;
    }
}
