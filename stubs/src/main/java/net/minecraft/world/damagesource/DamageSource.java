// Stand-in for Minecraft's DamageSource: the type of the damage.
package net.minecraft.world.damagesource;

public record DamageSource(DamageType type) {
}
