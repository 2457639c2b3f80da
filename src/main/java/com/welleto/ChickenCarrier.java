/*
 * A single-stack item that, when used on a block face while its tag holds a stored chicken,
 * recreates that chicken on the server in the block beside the face and is used up; otherwise the
 * use fails.
 */
package com.welleto;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.animal.Chicken;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public final class ChickenCarrier extends Item {

    public ChickenCarrier() {
        super(new Item.Properties().m_41487_(1));
    }

    @Override
    public InteractionResult m_6225_(UseOnContext ctx) {
        ItemStack stack = ctx.m_43722_();
        if (stack.m_41782_() && stack.m_41783_().m_128441_("Chicken")) {
            // The client only reports success; the server creates and places the entity.
            if (ctx.m_43725_().f_46443_) {
                return InteractionResult.SUCCESS;
            }
            ServerLevel level = (ServerLevel) ctx.m_43725_();
            Entity entity = EntityType.m_20645_(stack.m_41783_().m_128469_("Chicken").m_6426_(),
                    level, loaded -> loaded);
            // Fails when the stored data does not load, or loads as something other than a
            // chicken.
            if (!(entity instanceof Chicken chicken)) {
                return InteractionResult.FAIL;
            }
            Vec3 position = Vec3.m_82539_(ctx.m_8083_().m_121945_(ctx.m_43719_()));
            chicken.m_7678_(position.f_82479_, position.f_82480_, position.f_82481_, 0.0F, 0.0F);
            // The chicken is added only if its box at the target spot collides with nothing; on
            // either failure the carrier is kept.
            if (!level.m_45756_(chicken, chicken.m_20191_()) || !level.m_7967_(chicken)) {
                return InteractionResult.FAIL;
            }
            // Stacks hold one, so this removes the carrier.
            stack.m_41774_(1);
            return InteractionResult.CONSUME;
        }
        return InteractionResult.FAIL;
    }

    @Override
    public void m_7373_(ItemStack stack, Level level, List<Component> tooltip, TooltipFlag flag) {
        tooltip.add(Component.m_237115_("tip.welleto.chicken_carrier"));
    }
}
