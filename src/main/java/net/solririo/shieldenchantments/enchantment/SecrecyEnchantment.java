package net.solririo.shieldenchantments.enchantment;

import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentCategory;
import net.minecraft.world.item.enchantment.Enchantments;

/**
 * Its book comes from the wandering trader, so it takes the rules of HeavenCallEnchantment and
 * LethargyEnchantment: no m_6586_ override and the same three boolean constants.
 */
public class SecrecyEnchantment extends Enchantment {
	public SecrecyEnchantment(EquipmentSlot... slots) {
		super(Rarity.COMMON, EnchantmentCategory.WEAPON, slots);
	}

	@Override
	protected boolean m_5975_(Enchantment ench) {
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

	@Override
	public boolean m_6591_() {
		return true;
	}

	@Override
	public boolean m_6592_() {
		return false;
	}

	@Override
	public boolean m_6594_() {
		return false;
	}
}
