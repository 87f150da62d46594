// Stand-in for NeoForge's mod loader: constructs a @Mod class and runs its common setup.
package net.neoforged.fml;

import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.event.lifecycle.FMLCommonSetupEvent;

public final class ModLoader {
    /** Its mixins are applied by the MixinLauncher agent as classes load. */
    public static <T> T load(Class<T> modClass) throws ReflectiveOperationException {
        IEventBus modEventBus = BusBuilder.builder().build();
        T mod = modClass.getConstructor(IEventBus.class).newInstance(modEventBus);
        ModList.get().setLoaded(modClass.getAnnotation(Mod.class).value(), true);
        modEventBus.post(new FMLCommonSetupEvent()).runEnqueuedWork();
        return mod;
    }
}
