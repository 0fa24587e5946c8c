/* Stand-in for Minecraft's MerchantOffer: what a trade costs and gives, how often, for how much xp. */
package net.minecraft.world.item.trading;

import net.minecraft.world.item.ItemStack;

public record MerchantOffer(ItemStack cost, ItemStack result, int maxUses, int xp, float priceMultiplier) {
}
