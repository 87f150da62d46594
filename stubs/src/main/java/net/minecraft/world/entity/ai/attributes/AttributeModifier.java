// Stand-in for Minecraft's AttributeModifier: an added amount.
package net.minecraft.world.entity.ai.attributes;

public record AttributeModifier(double amount) {
}
