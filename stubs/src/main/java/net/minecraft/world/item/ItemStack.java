// Stand-in for Minecraft's ItemStack: a stack of one item, or the empty stack.
package net.minecraft.world.item;

import java.util.function.BiConsumer;
import java.util.function.Predicate;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null);

    private final Item item;

    public ItemStack(Item item) {
        this.item = item;
    }

    public boolean isEmpty() {
        // Only a null item counts as empty; Minecraft also treats air and a count of zero or less
        // as empty.
        return item == null;
    }

    public Item getItem() {
        return item;
    }

    public Stream<TagKey<Item>> getTags() {
        return isEmpty() ? Stream.empty() : item.tags.stream();
    }

    public boolean is(TagKey<Item> tag) {
        return getTags().anyMatch(tag::equals);
    }

    /** Modifiers declared for exactly this group. */
    public void forEachModifier(EquipmentSlotGroup group, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        forEachModifier(modifier -> modifier.group() == group, action);
    }

    /** Modifiers whose group includes this slot. */
    public void forEachModifier(EquipmentSlot slot, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        forEachModifier(modifier -> modifier.group().test(slot), action);
    }

    private void forEachModifier(Predicate<Item.Modifier> applies, BiConsumer<Holder<Attribute>, AttributeModifier> action) {
        if (!isEmpty()) {
            item.modifiers.stream().filter(applies).forEach(modifier -> action.accept(modifier.attribute(), modifier.modifier()));
        }
    }
}
