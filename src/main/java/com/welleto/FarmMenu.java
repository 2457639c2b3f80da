/*
 * Links a player's inventory to a machine's nine item slots and eight synced values. On the server
 * it wraps a live MachineEntity and reads the values straight from its fields. On the client it is
 * built from a block position with its own handler and value array, which the data registered
 * through m_38884_ fills. Buttons toggle machine settings and sync, and shift-clicks move stacks
 * between machine slots and the player's inventory.
 */
package com.welleto;

import net.minecraft.core.BlockPos;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ContainerData;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.SimpleContainerData;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraftforge.items.ItemStackHandler;
import net.minecraftforge.items.SlotItemHandler;

public final class FarmMenu extends AbstractContainerMenu {
    public final BlockPos pos;
    /**
     * Null in the client constructor; m_6366_ checks it, and the input filter falls back to
     * validClient.
     */
    private final MachineEntity machine;
    public final ContainerData data;

    public FarmMenu(int id, Inventory inv, BlockPos pos) {
        this(id, inv, pos, null, new ItemStackHandler(9), new SimpleContainerData(8));
    }

    public FarmMenu(int id, Inventory inv, MachineEntity machine) {
        // Values are computed on every read, so they follow the entity without copies, and writes
        // through m_8050_ are ignored.
        this(id, inv, machine.m_58899_(), machine, machine.items, new ContainerData() {
            public int m_6499_() {
                return 8;
            }
            public int m_6413_(int index) {
                return switch (index) {
                    case 0 -> machine.animTicks;
                    case 1 -> machine.kind().ordinal();
                    case 2 -> machine.status.ordinal();
                    case 3 -> machine.enabled ? 1 : 0;
                    case 4 -> machine.ejectToBelt ? 1 : 0;
                    case 5 -> machine.hasChicken() ? 1 : 0;
                    // Divided by 20 with truncation, so 70 gives 3.
                    case 6 -> machine.waterTicks / 20;
                    case 7 -> machine.treeGrowth;
                    default -> 0;
                };
            }
            public void m_8050_(int index, int value) {}
        });
    }

    private FarmMenu(int id, Inventory inv, BlockPos pos, MachineEntity machine,
            ItemStackHandler handler, ContainerData values) {
        super(WelleTo.MENU.get(), id);
        this.pos = pos;
        this.machine = machine;
        this.data = values;
        // Slots 0-1 are inputs in a column, slots 2-8 form the output grid.
        for (int index = 0; index < 9; index++) {
            final int slot = index;
            // Inputs sit at x 24 with y 42 and 70; outputs wrap every four, so index 5 lands at
            // (158, 42) and index 6 at (104, 60).
            int x = index < 2 ? 24 : 104 + (index - 2) % 4 * 18;
            int y = index < 2 ? 42 + index * 28 : 42 + ((index - 2) / 4) * 18;
            m_38897_(new SlotItemHandler(handler, index, x, y) {
                // Only slots 0 and 1 accept inserted stacks; the server asks the entity, while the
                // client applies the static rule to the synced kind.
                public boolean m_5857_(ItemStack stack) {
                    return slot < 2 && (machine != null
                            ? machine.validInput(slot, stack)
                            : validClient(slot, stack));
                }
            });
        }
        // Main inventory 9-35 becomes menu slots 9-35 and the hotbar becomes 36-44, the ranges
        // m_7648_ relies on.
        for (int row = 0; row < 3; row++)
            for (int column = 0; column < 9; column++)
                m_38897_(new Slot(inv, column + row * 9 + 9, 24 + column * 18, 190 + row * 18));
        for (int column = 0; column < 9; column++)
            m_38897_(new Slot(inv, column, 24 + column * 18, 248));
        m_38884_(data);
    }

    private boolean validClient(int slot, ItemStack stack) {
        return MachineEntity.validInput(kind(), slot, stack);
    }

    public WelleTo.Kind kind() {
        // Clamped so any synced number maps to a Kind: with ten kinds, 12 gives FEEDER and -1
        // gives HENHOUSE.
        return WelleTo.Kind.values()[Math.max(0,
                Math.min(WelleTo.Kind.values().length - 1, data.m_6413_(1)))];
    }

    public boolean m_6875_(Player player) {
        // Stays valid only while a MachineEntity remains at pos and the m_20275_ value to the
        // block centre is at most 64.
        return player.m_9236_().m_7702_(pos) instanceof MachineEntity
                && player.m_20275_(pos.m_123341_() + 0.5, pos.m_123342_() + 0.5, pos.m_123343_() + 0.5) <= 64.0D;
    }

    public boolean m_6366_(Player player, int id) {
        // Id 0 works only for SLAUGHTER, 1 for every kind except COLLECTOR, and 2 for HENHOUSE
        // when a chicken is released; anything else returns false without syncing, and a client
        // menu always refuses.
        if (machine == null || !m_6875_(player)) return false;
        if (id == 0 && machine.kind() == WelleTo.Kind.SLAUGHTER) machine.enabled = !machine.enabled;
        else if (id == 1 && machine.kind() != WelleTo.Kind.COLLECTOR)
            machine.ejectToBelt = !machine.ejectToBelt;
        else if (id == 2 && machine.kind() == WelleTo.Kind.HENHOUSE) {
            if (!machine.releaseChicken(player)) return false;
        } else return false;
        machine.sync();
        m_38946_();
        return true;
    }

    public ItemStack m_7648_(Player player, int index) {
        if (index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
        Slot slot = f_38839_.get(index);
        if (!slot.m_6657_()) return ItemStack.f_41583_;
        ItemStack original = slot.m_7993_().m_41777_();
        ItemStack stack = slot.m_7993_();
        // Machine slots move into the whole player range 9-44, with the end index 45 exclusive;
        // player slots move only into inputs 0-1, never the output grid.
        boolean moved = index < 9 ? m_38903_(stack, 9, 45, true) : m_38903_(stack, 0, 2, false);
        if (!moved) return ItemStack.f_41583_;
        if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
        else slot.m_6654_();
        if (stack.m_41613_() == original.m_41613_()) return ItemStack.f_41583_;
        slot.m_142406_(player, stack);
        return original;
    }
}
