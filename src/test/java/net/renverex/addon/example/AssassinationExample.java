/*
 * Runs the assassination once, turns the health it removed into Critfall's damage, fires the
 * post-attack roll with that damage and prints both damages and the attacker's chat.
 */
package net.renverex.addon.example;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.SwordItem;
import net.minecraft.world.level.Level;
import net.neoforged.fml.ModLoader;
import net.renverex.addon.CritfallStealthAddon;
import net.renverex.stealthandalert.common.assassination.AssassinationDataRegistry;
import net.renverex.stealthandalert.util.AssassinationHandler;
import net.renverex.stealthandalert.util.ModTags;

import studio.modroll.critfall.api.event.CritfallEvents;
import studio.modroll.critfall.api.event.PostAttackRollEvent;

/**
 * The game's part, run with the loader agent: a player with 7 attack damage and a sword
 * assassinates a monster, and Critfall rolls the D20 given on the command line.
 */
public class AssassinationExample {
    public static void main(String[] args) throws ReflectiveOperationException {
        // args[0] must hold an integer; a missing or non-numeric argument throws before anything
        // loads.
        int roll = Integer.parseInt(args[0]);
        ModLoader.load(CritfallStealthAddon.class);
        // execute reads the profile of the sword's category, so it is registered before the
        // attack, as in MixinsTest.
        AssassinationDataRegistry.PROFILES.put(ModTags.PriorityCategory.SWORDS, new AssassinationDataRegistry.WeaponProfile(1.0));

        Level level = new Level();
        Player player = new Player(level);
        player.getAttributes().setBaseValue(Attributes.ATTACK_DAMAGE, 7.0);
        player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(new SwordItem()));
        Mob zombie = new Mob(level);
        DamageSource assassination = new DamageSource(new DamageType("stealth_and_alert:assassination"));

        AssassinationHandler.execute(player, zombie, assassination);
        // The Mob starts at 20 health, so 20 minus what is left is the damage dealt, rounded to an
        // int for the event.
        int dealt = Math.round(20f - zombie.getHealth());
        PostAttackRollEvent rolled = CritfallEvents.firePostAttackRoll(new PostAttackRollEvent(player, assassination, roll, dealt));

        System.out.println("Stealth & Alert assassination damage: " + dealt);
        System.out.println("Critfall damage after a roll of " + roll + ": " + rolled.finalDamage());
        // Prints the chat lines the player was sent, in order.
        player.chat().forEach(message -> System.out.println("Chat: " + message.getString()));
    }
}
