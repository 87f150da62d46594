// Stand-in for Minecraft's Entity: id, level, team and NeoForge data attachments.
package net.minecraft.world.entity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.world.level.Level;
import net.neoforged.neoforge.attachment.AttachmentType;

public class Entity {
    private final UUID uuid = UUID.randomUUID();
    private final Map<AttachmentType<?>, Object> attachments = new HashMap<>();
    private final Level level;
    private String team;

    public Entity(Level level) {
        this.level = level;
        level.addFreshEntity(this);
    }

    public UUID getUUID() {
        return uuid;
    }

    public Level level() {
        return level;
    }

    public void setTeam(String team) {
        this.team = team;
    }

    /** Allied means on the same team. */
    public boolean isAlliedTo(Entity other) {
        return team != null && team.equals(other.team);
    }

    /** The entity's data of that type, created from the type's default on first use. */
    @SuppressWarnings("unchecked")
    public <T> T getData(AttachmentType<T> type) {
        return (T) attachments.computeIfAbsent(type, key -> type.defaultValue().get());
    }
}
