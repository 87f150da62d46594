// Stand-in for Stealth & Alert's FightForOwnerCondition: a plain test, which assumes an owner and a hurt record.
package net.renverex.stealthandalert.common.alert.condition;

import java.util.Map;

import com.google.gson.JsonElement;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.OwnableEntity;
import net.minecraft.world.entity.player.Player;
import net.renverex.stealthandalert.attachment.ModAttachments;

public class FightForOwnerCondition {
    public boolean test(Mob mob, Player player, Map<String, JsonElement> params) {
        return ((OwnableEntity) mob).getOwner().getData(ModAttachments.EVENT_LISTENER_DATA)
                .eventStates().get("stealth_and_alert:fight_for_owner").containsKey(player.getUUID());
    }
}
