// Stand-in for NeoForge's AttachmentType: data attached to an entity, made from a default.
package net.neoforged.neoforge.attachment;

import java.util.function.Supplier;

public record AttachmentType<T>(Supplier<T> defaultValue) {
}
