// Stand-in for Minecraft's Registries.
package net.minecraft.core.registries;

import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraftforge.registries.ForgeRegistry;

/**
 * Holds the registries themselves, where Minecraft's class holds only registry keys.
 */
public final class Registries {
    public static final ForgeRegistry<MenuType<?>> f_256798_ = new ForgeRegistry<>(null);
    public static final ForgeRegistry<CreativeModeTab> f_279569_ = new ForgeRegistry<>(null);
}
