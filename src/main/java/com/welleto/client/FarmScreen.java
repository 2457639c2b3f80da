/*
 * Shows a machine's menu as a painted panel with slot frames, a progress bar, a status line and a
 * help text chosen by the machine's kind, all read from the menu's synced data slots. Three
 * buttons send button ids 0, 1 and 2 to the server through click. After init and on every
 * m_181908_ call, refresh sets the buttons' visibility, labels and enabled flag from the same
 * data, so the screen follows server-side changes. The data slots read are 0 (cycle countdown), 2
 * (status index), 3 and 4 (toggles), 5 (release flag), 6 (water value) and 7 (tree growth).
 */
package com.welleto.client;

import com.welleto.FarmMenu;
import com.welleto.MachineEntity;
import com.welleto.WelleTo;

import java.util.Locale;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Inventory;

public final class FarmScreen extends AbstractContainerScreen<FarmMenu> {
    private Button mode;
    private Button delivery;
    private Button release;

    public FarmScreen(FarmMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
        // The panel is drawn over f_97726_ by f_97727_, so these sizes fix the outer frame used in
        // m_7286_.
        this.f_97726_ = 220; this.f_97727_ = 274;
        this.f_97728_ = 14; this.f_97729_ = 12;
        this.f_97730_ = 24; this.f_97731_ = 178;
    }

    /**
     * Sends the button id together with the menu's f_38840_. Nothing is sent while the client or
     * its f_91072_ object is absent.
     */
    private void click(int button) {
        if (this.f_96541_ != null && this.f_96541_.f_91072_ != null) this.f_96541_.f_91072_.m_105208_(this.f_97732_.f_38840_, button);
    }

    @Override protected void m_7856_() {
        super.m_7856_();
        // Every label starts empty and is filled in by refresh. mode and release share the same
        // spot at y + 163, but refresh shows mode only for SLAUGHTER and release only for
        // HENHOUSE, so at most one of them is visible.
        delivery = m_142416_(Button.m_253074_(Component.m_237119_(), b -> click(1)).m_252987_(f_97735_ + 14, f_97736_ + 143, 192, 16).m_253136_());
        mode = m_142416_(Button.m_253074_(Component.m_237119_(), b -> click(0)).m_252987_(f_97735_ + 14, f_97736_ + 163, 192, 16).m_253136_());
        release = m_142416_(Button.m_253074_(Component.m_237115_("gui.welleto.release"), b -> click(2)).m_252987_(f_97735_ + 14, f_97736_ + 163, 192, 16).m_253136_());
        refresh();
    }

    private void refresh() {
        // Does nothing until init has created the buttons.
        if (delivery == null) return;
        // The delivery toggle is hidden for COLLECTOR. Data slot 4 equal to 1 selects the belt
        // label, and any other value selects the internal label.
        delivery.f_93624_ = m_6262_().kind() != WelleTo.Kind.COLLECTOR;
        delivery.m_93666_(Component.m_237115_(m_6262_().data.m_6413_(4) == 1 ? "gui.welleto.delivery_belt" : "gui.welleto.delivery_internal"));
        mode.f_93624_ = m_6262_().kind() == WelleTo.Kind.SLAUGHTER;
        mode.m_93666_(Component.m_237115_(m_6262_().data.m_6413_(3) == 1 ? "gui.welleto.slaughter_on" : "gui.welleto.slaughter_off"));
        // release stays shown on a henhouse, but its f_93623_ flag is set only while data slot 5
        // is 1.
        release.f_93624_ = m_6262_().kind() == WelleTo.Kind.HENHOUSE;
        release.f_93623_ = m_6262_().data.m_6413_(5) == 1;
    }

    @Override protected void m_181908_() { super.m_181908_(); refresh(); }

    @Override
    public void m_88315_(GuiGraphics g, int mouseX, int mouseY, float partial) {
        this.m_280273_(g);
        super.m_88315_(g, mouseX, mouseY, partial);
        this.m_280072_(g, mouseX, mouseY);
    }

    @Override
    protected void m_7286_(GuiGraphics g, float partial, int mouseX, int mouseY) {
        int x = f_97735_, y = f_97736_;
        // Three nested fills: a dark outer frame, a light panel inset by 3 pixels, and a header
        // band running from 7 to 27 pixels down.
        g.m_280509_(x, y, x + f_97726_, y + f_97727_, 0xFF242C30); g.m_280509_(x + 3, y + 3, x + f_97726_ - 3, y + f_97727_ - 3, 0xFFD8D3BD); g.m_280509_(x + 7, y + 7, x + f_97726_ - 7, y + 27, 0xFF44534A);
        // Each slot gets an 18-pixel frame that sits one pixel outside its 16-pixel face, at the
        // slot's own offset.
        for (var slot : m_6262_().f_38839_) { int sx = x + slot.f_40220_, sy = y + slot.f_40221_; g.m_280509_(sx - 1, sy - 1, sx + 17, sy + 17, 0xFF68706A); g.m_280509_(sx, sy, sx + 16, sy + 16, 0xFFB6B6A5); }
        g.m_280614_(f_96547_, Component.m_237115_("gui.welleto.inputs"), x + 14, y + 30, 0xFF39433D, false); g.m_280614_(f_96547_, Component.m_237115_("gui.welleto.outputs"), x + 104, y + 30, 0xFF39433D, false);
        // explicit visual input/output zones
        g.m_280056_(f_96547_, "1", x + 12, y + 46, 0xFF596450, false); g.m_280056_(f_96547_, "2", x + 12, y + 74, 0xFF596450, false);
        // The track is 74 pixels wide and the fill reaches at most 72. Outside the cutter case the
        // fill grows as slot 0 counts down: with slot 0 at a quarter of CYCLE, 72 × 0.75 = 54
        // pixels.
        g.m_280509_(x + 103, y + 84, x + 177, y + 93, 0xFF55615C); int filled = (int) (72 * (1f - m_6262_().data.m_6413_(0) / (float) MachineEntity.CYCLE));
        // A cutter shows tree growth from slot 7 instead, so half of TREE_GROWTH gives 36 pixels.
        if (m_6262_().kind() == WelleTo.Kind.CUTTER) filled = (int) (72 * m_6262_().data.m_6413_(7) / (float) MachineEntity.TREE_GROWTH);
        // When slot 0 is 0, a non-cutter draws no fill, even though filled would be 72.
        if (m_6262_().data.m_6413_(0) > 0 || m_6262_().kind() == WelleTo.Kind.CUTTER) g.m_280509_(x + 104, y + 85, x + 104 + filled, y + 92, 0xFF5CAA72);
        // Clamps the synced status index into the enum's range before indexing, so -3 becomes 0
        // and a too-large value becomes the last status.
        int status = Math.max(0, Math.min(MachineEntity.Status.values().length - 1, m_6262_().data.m_6413_(2)));
        g.m_280614_(f_96547_, Component.m_237115_("status.welleto." + MachineEntity.Status.values()[status].name().toLowerCase(Locale.ROOT)), x + 14, y + 99, 0xFF304438, false);
        // The help key is built from the kind's lower-case name, and the text is laid out within a
        // width of 192.
        g.m_280554_(f_96547_, Component.m_237115_("help.welleto." + m_6262_().kind().name().toLowerCase(Locale.ROOT)), x + 14, y + 111, 192, 0xFF455044);
    }

    @Override
    protected void m_280003_(GuiGraphics g, int mouseX, int mouseY) {
        g.m_280614_(f_96547_, f_96539_, f_97728_, f_97729_, 0xFFF0E6C8, false); g.m_280614_(f_96547_, f_169604_, f_97730_, f_97731_, 0xFF39433D, false);
        // Only an irrigator shows the water line, which passes data slot 6 as the argument of the
        // translated text.
        if (m_6262_().kind() == WelleTo.Kind.IRRIGATOR) g.m_280614_(f_96547_, Component.m_237110_("gui.welleto.water", m_6262_().data.m_6413_(6)), 104, 74, 0xFF32748A, false);
    }
}
