// Stand-in for Stealth & Alert's ModAttachments: the entity data types, empty by default.
package net.renverex.stealthandalert.attachment;

import net.neoforged.neoforge.attachment.AttachmentType;

public final class ModAttachments {
    public static final AttachmentType<AlertData> ALERT_DATA = new AttachmentType<>(AlertData::new);
    public static final AttachmentType<EventListenerData> EVENT_LISTENER_DATA = new AttachmentType<>(EventListenerData::new);
}
