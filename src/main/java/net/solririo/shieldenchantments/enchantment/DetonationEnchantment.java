/*
 * Defines a common enchantment in the WEAPON category that returns 2 from m_6586_, answers true in
 * m_5975_ for three vanilla enchantments only, and can be offered at the enchanting table for
 * Items.f_42740_ alone.
 */
package net.solririo.shieldenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

public class DetonationEnchantment extends Enchantment {
	/**
	 * The registry calls this with no arguments, so slots is an empty array.
	 */
	public DetonationEnchantment(EquipmentSlot... slots) {
		super(Rarity.COMMON, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	public int m_6586_() {
		return 2;
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
		// The test is by reference, so only these exact instances match. Any other enchantment
		// returns false.
		if (ench == Enchantments.f_44962_) {
			return true;
		} else if (ench == Enchantments.f_44986_) {
			return true;
		} else if (ench == Enchantments.f_44963_) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public boolean canApplyAtEnchantingTable(ItemStack stack) {
		if (stack.m_41720_() == Items.f_42740_) {
			return true;
		}
		return false;
	}
}
