// Stand-in for NeoForge 21.1: entries that exist once RegisterEvent is posted on the bus it joined.
package net.neoforged.neoforge.registries;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.bus.api.IEventBus;

public class DeferredRegister<T> {
    private final String namespace;
    private final List<Runnable> binders = new ArrayList<>();

    private DeferredRegister(String namespace) {
        this.namespace = namespace;
    }

    public static <T> DeferredRegister<T> create(ResourceLocation registryKey, String namespace) {
        return new DeferredRegister<>(namespace);
    }

    public <I extends T> DeferredHolder<T, I> register(String name, Supplier<? extends I> supplier) {
        DeferredHolder<T, I> holder = new DeferredHolder<>(ResourceLocation.fromNamespaceAndPath(namespace, name));
        binders.add(() -> holder.bind(supplier.get()));
        return holder;
    }

    public void register(IEventBus bus) {
        // Binds all entries on any RegisterEvent, as create drops the registry key; NeoForge binds
        // only on its own registry's event.
        bus.addListener(RegisterEvent.class, event -> binders.forEach(Runnable::run));
    }
}
