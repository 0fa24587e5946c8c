/*
 * Drives the mod as the game would: a fresh ModHost is built before each test, then
 * LivingAttackEvent, PlayerTickEvent and RightClickItem are posted on its forgeBus, and the
 * explosions, fire seconds, effects, motion and shield damage left on the shared Level and
 * entities are asserted. JUnit makes a new instance per test method, so the level, blocker and
 * attacker fields start clean each time, and load() only has to mark the blocker as blocking.
 * Enchantments are looked up by id through ForgeRegistries, and shield() builds a fresh f_42740_
 * stack carrying them.
 */
package net.solririo.shieldenchantments;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.ItemTags;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.trading.MerchantOffer;
import net.minecraft.world.level.Explosion;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.javafmlmod.ModHost;
import net.minecraftforge.registries.ForgeRegistries;

/** The jobs of ../shared/JOBS.md, driven through the stand-in host as the game drives them. */
class ShieldEnchantmentsTest {
	/**
	 * IDS covers all six enchantments, while ATTACK_IDS drops secrecy, whose tests go through
	 * ticks and right-clicks instead of LivingAttackEvent.
	 */
	static final List<String> IDS = List.of("detonation", "flare", "heaven_call", "impulse", "lethargy", "secrecy");
	static final String[] ATTACK_IDS = {"detonation", "flare", "heaven_call", "impulse", "lethargy"};

	ModHost host;
	Level level = new Level(false);
	LivingEntity blocker = new LivingEntity(level, new Vec3(0, 0, 0));
	// The blocker's clip ends in block (0, 1, 1): the attacker stands about 0.71 from it.
	LivingEntity attacker = new LivingEntity(level, new Vec3(0.5, 0, 1.5));

	@BeforeEach
	void load() throws Exception {
		// A new host per test keeps the tests from sharing registered listings, such as the rare
		// trades that wanderingTraderSellsSecrecyOnce counts.
		host = new ModHost();
		blocker.blocking = true;
	}

	static Enchantment enchantment(String id) {
		// The namespace must match the mod id given in @Mod, or the lookup finds nothing.
		return ForgeRegistries.ENCHANTMENTS.get(new ResourceLocation("extra_shield_enchantments:" + id));
	}

	/**
	 * Every id gets the same level. Naming an id twice leaves one entry, because m_41663_ puts
	 * into a map.
	 */
	static ItemStack shield(int level, String... ids) {
		ItemStack shield = new ItemStack(Items.f_42740_, 1);
		for (String id : ids)
			shield.m_41663_(enchantment(id), level);
		return shield;
	}

	void attack(Entity source) {
		// A null source gives a DamageSource with no attacker, which is the "no attacker" case
		// below.
		host.forgeBus.post(new LivingAttackEvent(blocker, new DamageSource(source)));
	}

	@Test
	void loadingRegistersTheSixEnchantments() {
		for (String id : IDS)
			assertTrue(ForgeRegistries.ENCHANTMENTS.containsKey(new ResourceLocation("extra_shield_enchantments:" + id)), id);
	}

	@Test
	void enchantmentsAnswerTheirRules() {
		// Secrecy, heaven_call and lethargy are expected at 1, which for secrecy is the inherited
		// default of m_6586_, since it does not override it.
		Map<String, Integer> maxLevels = Map.of("detonation", 2, "flare", 2, "impulse", 3, "heaven_call", 1, "lethargy", 1, "secrecy", 1);
		for (String id : IDS) {
			Enchantment enchantment = enchantment(id);
			assertTrue(enchantment.canApplyAtEnchantingTable(new ItemStack(Items.f_42740_, 1)), id);
			assertFalse(enchantment.canApplyAtEnchantingTable(new ItemStack(Items.f_42690_, 1)), id);
			// isCompatibleWith asks both sides. Secrecy's m_5975_ accepts only these three vanilla
			// enchantments, so every mod enchantment, itself included at the inner loop, must be
			// refused.
			assertTrue(enchantment.isCompatibleWith(Enchantments.f_44962_), id);
			assertTrue(enchantment.isCompatibleWith(Enchantments.f_44986_), id);
			assertTrue(enchantment.isCompatibleWith(Enchantments.f_44963_), id);
			for (String other : IDS)
				assertFalse(enchantment.isCompatibleWith(enchantment(other)), id + " with " + other);
			assertEquals(maxLevels.get(id), enchantment.m_6586_(), id);
			// The three trader-sold enchantments answer m_6591_ true and m_6594_ false, and the
			// other three the reverse. m_6592_ is false for all six.
			boolean traderOnly = List.of("heaven_call", "lethargy", "secrecy").contains(id);
			assertEquals(traderOnly, enchantment.m_6591_(), id);
			assertFalse(enchantment.m_6592_(), id);
			assertEquals(!traderOnly, enchantment.m_6594_(), id);
		}
	}

	@Test
	void wanderingTraderSellsSecrecyOnce() {
		// Exactly one rare listing is expected. getOffer is called with a null trader, so the
		// listing must not need one.
		assertEquals(1, host.rareTrades.size());
		MerchantOffer offer = host.rareTrades.get(0).getOffer(null, new Random());
		assertEquals(Items.f_42616_, offer.cost().m_41720_());
		assertEquals(48, offer.cost().count);
		assertEquals(Items.f_42690_, offer.result().m_41720_());
		assertEquals(1, EnchantmentHelper.m_44843_(enchantment("secrecy"), offer.result()));
		assertEquals(1, offer.maxUses());
		assertEquals(0, offer.xp());
		assertEquals(0, offer.priceMultiplier());
	}

	@Test
	void detonationExplodesAtTheAttackerAndWearsTheShield() {
		blocker.mainHand = shield(2, "detonation");
		attack(attacker);
		// Explosion power equals the enchantment level, 2 here, and is centred on the attacker's
		// position.
		assertEquals(List.of(new Explosion(attacker.position, 2, Explosion.BlockInteraction.NONE)), level.explosions);
		// Each triggered attack enchantment wears the blocking shield by 3. The later tests
		// multiply this per enchantment.
		assertEquals(3, blocker.mainHand.damage);
	}

	@Test
	void flareSetsTheAttackerOnFire() {
		blocker.mainHand = shield(2, "flare");
		attack(attacker);
		assertEquals(6, attacker.secondsOnFire);
		assertEquals(3, blocker.mainHand.damage);
	}

	@Test
	void heavenCallGivesItsEffect() {
		blocker.mainHand = shield(1, "heaven_call");
		attack(attacker);
		assertEquals(List.of(new MobEffectInstance(MobEffects.f_19620_, 4, 0)), List.copyOf(attacker.effects.values()));
		assertEquals(3, blocker.mainHand.damage);
	}

	@Test
	void impulsePushesTheAttackerAway() {
		for (int n = 1; n <= 3; n++) {
			blocker.mainHand = shield(n, "impulse");
			attack(attacker);
			// From the attacker at (0.5, 0, 1.5), level n gives (0.25n, 0.4, 0.75n), for example
			// (0.5, 0.4, 1.5) at n=2. A fresh shield each round keeps the damage at 3, and motion
			// is overwritten rather than added.
			assertEquals(new Vec3(0.5 * n / 2, 0.4, 1.5 * n / 2), attacker.motion, "level " + n);
			assertEquals(3, blocker.mainHand.damage);
		}
	}

	@Test
	void lethargyGivesItsTwoEffects() {
		blocker.mainHand = shield(1, "lethargy");
		attack(attacker);
		// The list order relies on LivingEntity keeping effects in a LinkedHashMap, which
		// preserves insertion order.
		assertEquals(List.of(new MobEffectInstance(MobEffects.f_19597_, 100, 4), new MobEffectInstance(MobEffects.f_19613_, 60, 0)),
				List.copyOf(attacker.effects.values()));
		assertEquals(3, blocker.mainHand.damage);
	}

	@Test
	void secrecyHidesABlockingPlayerAtTheEndOfATick() {
		Player player = new Player(level, new Vec3(0, 0, 0));
		player.blocking = true;
		player.offHand = shield(1, "secrecy");
		// A START phase tick must do nothing. Only END applies the two 2-tick effects.
		host.forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, player));
		assertTrue(player.effects.isEmpty());
		host.forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		assertEquals(List.of(new MobEffectInstance(MobEffects.f_19609_, 2, 0), new MobEffectInstance(MobEffects.f_19596_, 2, 1)),
				List.copyOf(player.effects.values()));
		player.effects.clear();
		// The shield moved to the main hand must still give both effects, because either hand
		// qualifies while blocking.
		player.mainHand = player.offHand;
		player.offHand = ItemStack.f_41583_;
		host.forgeBus.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, player));
		assertEquals(2, player.effects.size());
	}

	@Test
	void secrecyWearsOnARightClickWithTheUsedHand() {
		Player player = new Player(level, new Vec3(0, 0, 0));
		player.mainHand = shield(1, "secrecy");
		// usedHand defaults to MAIN_HAND, so an OFF_HAND click is dropped by onRightClickItem
		// before any wear.
		host.forgeBus.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.OFF_HAND));
		assertEquals(0, player.mainHand.damage);
		host.forgeBus.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
		// The damage is 4 = 3 + 1. With no f_44986_ on the stack the chance is 1/(1+0), so both
		// m_41629_ calls run.
		assertEquals(4, player.mainHand.damage);
	}

	@Test
	void rightClickWearsTheOffhandOnlyWhenItIsASecrecyShield() {
		Player player = new Player(level, new Vec3(0, 0, 0));
		// A non-shield in the main hand makes execute fall through to the offhand, and a plain
		// shield there must not be worn.
		player.mainHand = new ItemStack(Items.f_42616_, 1);
		player.offHand = new ItemStack(Items.f_42740_, 1);
		host.forgeBus.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
		assertEquals(0, player.offHand.damage);
		player.offHand = shield(1, "secrecy");
		host.forgeBus.post(new PlayerInteractEvent.RightClickItem(player, InteractionHand.MAIN_HAND));
		assertEquals(4, player.offHand.damage);
	}

	void assertNothingHappened(String why) {
		// Damage is summed over both hands, so wear on either hand fails the check.
		assertTrue(level.explosions.isEmpty(), why);
		assertEquals(0, attacker.secondsOnFire, why);
		assertTrue(attacker.effects.isEmpty(), why);
		assertEquals(new Vec3(0, 0, 0), attacker.motion, why);
		assertEquals(0, blocker.mainHand.damage + blocker.offHand.damage, why);
	}

	@Test
	void attacksDoNothingUnlessBlockedCloseByWithoutAnAxe() {
		// All five attack enchantments sit on one level-1 stack, so any single path firing shows
		// up.
		blocker.mainHand = shield(1, ATTACK_IDS);
		blocker.blocking = false;
		attack(attacker);
		assertNothingHappened("not blocking");
		blocker.blocking = true;
		attack(null);
		assertNothingHappened("no attacker");
		Item axe = new Item("axe", 0);
		// TagKey is a record, so a key built here from minecraft:axes equals one built from the
		// same name elsewhere.
		axe.tags.add(ItemTags.create(new ResourceLocation("minecraft:axes")));
		attacker.mainHand = new ItemStack(axe, 1);
		attack(attacker);
		assertNothingHappened("axe");
		attacker.mainHand = ItemStack.f_41583_;
		// At (0, 0, 2) the attacker is 1 from block (0, 1, 1) in x and z, against about 0.71
		// before, and no effect is expected at that distance from either hand.
		attacker.position = new Vec3(0, 0, 2);
		attack(attacker);
		assertNothingHappened("distance 1");
		blocker.offHand = blocker.mainHand;
		blocker.mainHand = ItemStack.f_41583_;
		attack(attacker);
		assertNothingHappened("distance 1, offhand");
	}

	@Test
	void mainHandComesFirstAndTheOffhandActsAlone() {
		blocker.mainHand = shield(1, ATTACK_IDS);
		// With both hands enchanted, only the main hand's level 1 must act: power 1, fire 3, 5 × 3
		// wear. The level-2 offhand stays untouched.
		blocker.offHand = shield(2, ATTACK_IDS);
		attack(attacker);
		assertEquals(1, level.explosions.size());
		assertEquals(1, level.explosions.get(0).power());
		assertEquals(3, attacker.secondsOnFire);
		assertEquals(5 * 3, blocker.mainHand.damage);
		assertEquals(0, blocker.offHand.damage);

		blocker.mainHand = ItemStack.f_41583_;
		// A new attacker and cleared explosions keep the first half's fire, effects and motion out
		// of the offhand checks.
		attacker = new LivingEntity(level, attacker.position);
		level.explosions.clear();
		attack(attacker);
		assertEquals(List.of(new Explosion(attacker.position, 2, Explosion.BlockInteraction.NONE)), level.explosions);
		assertEquals(6, attacker.secondsOnFire);
		assertEquals(Set.of(MobEffects.f_19620_, MobEffects.f_19597_, MobEffects.f_19613_), attacker.effects.keySet());
		// The offhand's level 2 gives the impulse of n=2: (0.5, 0.4, 1.5).
		assertEquals(new Vec3(0.5, 0.4, 1.5), attacker.motion);
		assertEquals(5 * 3, blocker.offHand.damage);
	}

	@Test
	void detonationMakesNoExplosionOnTheClient() {
		Level client = new Level(true);
		// Only the blocker moves to the client level, and the explosion check reads that level.
		// The shield is still worn by 3 there.
		blocker = new LivingEntity(client, new Vec3(0, 0, 0));
		blocker.blocking = true;
		blocker.mainHand = shield(2, "detonation");
		attack(attacker);
		assertTrue(client.explosions.isEmpty());
		assertEquals(3, blocker.mainHand.damage);
	}

	@Test
	void wearingTheShieldOutTakesItAway() {
		for (String id : ATTACK_IDS) {
			blocker.mainHand = shield(1, id);
			// 334 + 3 = 337 reaches f_42740_'s maxDamage of 336, so the stack is shrunk to count 0
			// and its damage reset to 0.
			blocker.mainHand.damage = 334;
			attack(attacker);
			assertEquals(0, blocker.mainHand.count, id);
			assertEquals(0, blocker.mainHand.damage, id);
		}
	}

	@Test
	void detonationAndFlareWearAShieldWithUnbreaking() {
		for (String id : new String[] {"detonation", "flare"}) {
			for (boolean inOffHand : new boolean[] {false, true}) {
				ItemStack shield = shield(1, id);
				// f_44986_ at level 1 makes each attack's wear a 1/2 chance rather than certain.
				shield.m_41663_(Enchantments.f_44986_, 1);
				blocker.mainHand = inOffHand ? ItemStack.f_41583_ : shield;
				blocker.offHand = inOffHand ? shield : ItemStack.f_41583_;
				// worn with chance 1/2 each time: never in 60 attacks has a chance of 2^-60
				for (int i = 0; i < 60; i++)
					attack(attacker);
				// Only some wear is asserted, since the exact total depends on the random rolls.
				assertTrue(shield.damage > 0, id + (inOffHand ? " in the offhand" : ""));
			}
		}
	}
}
