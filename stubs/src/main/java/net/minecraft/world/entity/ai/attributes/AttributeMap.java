// Stand-in for Minecraft's AttributeMap: an entity's attribute values.
package net.minecraft.world.entity.ai.attributes;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.Holder;

public class AttributeMap {
    private final Map<Holder<Attribute>, Double> values = new HashMap<>();

    public boolean hasAttribute(Holder<Attribute> attribute) {
        return values.containsKey(attribute);
    }

    public double getValue(Holder<Attribute> attribute) {
        // An absent attribute gives 0; Minecraft throws instead.
        return values.getOrDefault(attribute, 0.0);
    }

    public void setBaseValue(Holder<Attribute> attribute, double value) {
        values.put(attribute, value);
    }
}
