/* Stand-in for Minecraft's LivingEntity: blocking or not, two hands, effects and the hand in use. */
package net.minecraft.world.entity;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class LivingEntity extends Entity {
	public boolean blocking;
	public ItemStack mainHand = ItemStack.f_41583_;
	public ItemStack offHand = ItemStack.f_41583_;
	public InteractionHand usedHand = InteractionHand.MAIN_HAND;
	public final Map<MobEffect, MobEffectInstance> effects = new LinkedHashMap<>();

	public LivingEntity(Level level, Vec3 position) {
		super(level, position);
	}

	public boolean m_21254_() {
		return blocking;
	}

	public ItemStack m_21205_() {
		return mainHand;
	}

	public ItemStack m_21206_() {
		return offHand;
	}

	/**
	 * An earlier instance of the effect is always replaced and true returned, unlike Minecraft,
	 * which merges instances and can refuse an effect.
	 */
	public boolean m_7292_(MobEffectInstance effect) {
		effects.put(effect.effect(), effect);
		return true;
	}

	public InteractionHand m_7655_() {
		return usedHand;
	}
}
