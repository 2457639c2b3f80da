// Stand-in for Forge's RegisterEvent.
package net.minecraftforge.registries;

/**
 * Only holds a registry, unlike Forge's RegisterEvent, which offers getRegistryKey and register
 * methods.
 */
public class RegisterEvent {
    final ForgeRegistry<?> registry;

    public RegisterEvent(ForgeRegistry<?> registry) { this.registry = registry; }
}
