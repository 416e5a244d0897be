/*
 * Exercises each talent feature through the same entry points the game uses. The mod is
 * constructed once for the class, and each test gets a new ServerLevel. Players are joined, given
 * stones and sent unlock or reset packets before the test reads health, stones, messages or level
 * entities. Helpers build players with chosen unlocks, measure damage as lost health and retry
 * chance-based outcomes. The client field follows the latest connect, so a test connects a player
 * before comparing that player's client view.
 */
package com.example.template;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.example.template.extension.PlayerExtension;
import com.example.template.network.NetworkHandler;
import com.example.template.network.TalentResetPacket;
import com.example.template.network.TalentUnlockPacket;
import com.example.template.talent.TalentAttributeHandler;
import com.example.template.talent.TalentData;
import com.example.template.talent.TalentTreeRegistry;

import dev.architectury.event.events.common.InteractionEvent;
import dev.architectury.event.events.common.PlayerEvent;
import dev.architectury.networking.NetworkManager;

import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.AbstractArrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.PickaxeItem;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/** Each job through the mod as Forge starts it, on the stand-in host with the loader agent. */
class TalentJobsTest {
    static {
        // Constructed once for the class, because a repeated register or NetworkHandler.init
        // throws, as startRegistersEachPartOnce checks.
        new TemplateMod();
    }

    /**
     * Every successful unlock ends with this reply; tests compare the latest message with it.
     */
    private static final String OK = "§a天赋解锁成功！";
    /**
     * Replaced before each test, so entities, rain, game time and solid blocks do not carry over
     * between tests.
     */
    private ServerLevel level;
    /**
     * The client player paired by the latest NetworkManager.connect; sync packets update it, so
     * tests reconnect before comparing it with a new server player.
     */
    private Player client;

    @BeforeEach
    void newLevel() {
        level = new ServerLevel();
    }

    private ServerPlayer joined() {
        ServerPlayer player = new ServerPlayer(level);
        // Connecting before the join event lets the sync sent on join reach this client.
        client = NetworkManager.connect(player);
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        return player;
    }

    /** Joins a player, gives it stones and sends an unlock packet for each id. */
    private ServerPlayer with(int stones, String... ids) {
        ServerPlayer player = joined();
        player.m_150109_().m_36054_(new ItemStack(ModItems.WEAPON_UPGRADE_STONE.get(), stones));
        // sendToServer names no player, so each packet acts for the player connected last. Ids
        // unlock in the order given, so later ones may rely on earlier ones.
        for (String id : ids) {
            NetworkHandler.sendToServer(new TalentUnlockPacket(id));
        }
        return player;
    }

    /** Unlocks the ultimate through its additional parent's branch alone. */
    private ServerPlayer ultimate(String id) {
        // For example, this gives defense_5 for ultimate_tank; dropping the last digit leaves the
        // prefix defense_.
        String extra = TalentTreeRegistry.getNode(id).getAdditionalParents().get(0);
        String branch = extra.substring(0, extra.length() - 1);
        // Costs 35 stones in all (1+2+3+4+5+20) out of 64. The other parent branch is never
        // bought, so an ultimate needs only one unlocked parent.
        ServerPlayer player = with(64, branch + 1, branch + 2, branch + 3, branch + 4, extra, id);
        assertEquals(OK, last(player));
        return player;
    }

    private static String last(ServerPlayer player) {
        // Throws on an empty list.
        return player.messages.get(player.messages.size() - 1);
    }

    private static int stones(Player player) {
        int count = 0;
        for (ItemStack stack : player.m_150109_().f_35974_) {
            // Main-inventory stacks count only if they hold stones; the first offhand stack is
            // added as is, and the tests put only stones there.
            count += stack.m_41720_() == ModItems.WEAPON_UPGRADE_STONE.get() ? stack.m_41613_() : 0;
        }
        return count + player.m_150109_().f_35976_.get(0).m_41613_();
    }

    private static DamageSource hitBy(Entity attacker) {
        // The attacker fills both entity slots, as for a melee hit; arrow cases build their own
        // sources.
        return new DamageSource(new ResourceKey<>("mob_attack"), attacker, attacker);
    }

    private static float taken(LivingEntity target, DamageSource source, float amount) {
        // Measures the drop in health, so reductions count and a vetoed hit reads as 0.
        float before = target.m_21223_();
        target.m_6469_(source, amount);
        return before - target.m_21223_();
    }

    private static void eventually(BooleanSupplier hit) {
        // Repeats a random outcome up to 300 times and fails only when every try misses; for a 10%
        // chance that is 0.9^300, near 2e-14.
        for (int i = 0; i < 300; i++) {
            if (hit.getAsBoolean()) {
                return;
            }
        }
        throw new AssertionError("never happened in 300 tries");
    }

    @Test
    void startRegistersEachPartOnce() {
        // Nothing in this test registers anything; these checks see only what the static block
        // did.
        assertEquals(MobEffectCategory.HARMFUL, ModEffects.ANTI_HEAL.get().category);
        assertInstanceOf(Item.class, ModItems.WEAPON_UPGRADE_STONE.get());
        assertThrows(IllegalStateException.class, ModItems.ITEMS::register);
        assertThrows(IllegalArgumentException.class, NetworkHandler::init);
        assertEquals(1, TalentTreeRegistry.getNode("health_1").getCost());
    }

    @Test
    void unlockTakesStonesStoresSyncsAndAddsBonus() {
        ServerPlayer player = with(4, "health_1");
        assertEquals(OK, last(player));
        // 4 stones minus cost 1 leaves 3, and one 2.0 health node lifts max health from 20 to 22.
        // health_2 then costs 2 more, leaving 1 and giving 24.
        assertEquals(3, stones(player));
        assertEquals(22, player.m_21233_());
        NetworkHandler.sendToServer(new TalentUnlockPacket("health_2"));
        assertEquals(1, stones(player));
        assertEquals(24, player.m_21233_());
        // The client's set matches the server's because each unlock sends a sync.
        assertEquals(TalentData.getUnlockedNodes(player), TalentData.getUnlockedNodes(client));
        assertTrue(TalentData.getUnlockedNodes(client).contains("health_2"));
    }

    @Test
    void unlockChecksEachRuleWithItsOwnMessage() {
        // Each packet fails exactly one check, in the order unknown id, missing parent, too few
        // stones, and each failure has its own message.
        ServerPlayer player = with(0, "nope");
        assertEquals("§c无效的天赋节点！", last(player));
        NetworkHandler.sendToServer(new TalentUnlockPacket("defense_2"));
        assertEquals("§c需要前置天赋解锁！", last(player));
        NetworkHandler.sendToServer(new TalentUnlockPacket("defense_1"));
        assertEquals("§c强化石不足！需要 1 个", last(player));

        // Paid from the offhand; then the same id again; then a parent reached from its unlocked child.
        player.m_150109_().f_35976_.set(0, new ItemStack(ModItems.WEAPON_UPGRADE_STONE.get(), 3));
        NetworkHandler.sendToServer(new TalentUnlockPacket("defense_1"));
        // The 3 offhand stones minus cost 1 leave 2.
        assertEquals(2, stones(player));
        NetworkHandler.sendToServer(new TalentUnlockPacket("defense_1"));
        assertEquals("§c该天赋已解锁！", last(player));
        // unlockNode sets luck_3 without payment or luck_2, so luck_2 passes only because one of
        // its children is unlocked, and it takes the last 2 stones.
        TalentData.unlockNode(player, "luck_3");
        NetworkHandler.sendToServer(new TalentUnlockPacket("luck_2"));
        assertEquals(OK, last(player));

        // second is now the connected player; holding ultimate_tank makes it refuse a second
        // ultimate.
        ServerPlayer second = ultimate("ultimate_tank");
        NetworkHandler.sendToServer(new TalentUnlockPacket("ultimate_vampire"));
        assertEquals("§c只能选择一种终极天赋！", last(second));
        // second already has six nodes, defense_1 to defense_5 and ultimate_tank, so the 180 extra
        // ids take it to 186, past the cap. Ids count toward the cap whether or not they name real
        // nodes.
        for (int i = 0; i < 180; i++) {
            TalentData.unlockNode(second, "old_" + i);
        }
        NetworkHandler.sendToServer(new TalentUnlockPacket("attack_1"));
        assertEquals("§c已达到最大天赋点数限制 (180)！", last(second));
    }

    @Test
    void resetRefundsAQuarterAndClears() {
        // 1+2+3+4 spends all 10 stones; a quarter is 2.5, refunded as 2.
        ServerPlayer player = with(10, "health_1", "health_2", "health_3", "health_4");
        assertEquals(0, stones(player));
        NetworkHandler.sendToServer(new TalentResetPacket());
        assertEquals("§a天赋已重置，返还 2 个强化石 (25%)", last(player));
        assertEquals(2, stones(player));
        assertTrue(TalentData.getUnlockedNodes(player).isEmpty());
        assertTrue(TalentData.getUnlockedNodes(client).isEmpty());
        // Max health is back at 20, so the reset also removes the bonuses.
        assertEquals(20, player.m_21233_());
        NetworkHandler.sendToServer(new TalentResetPacket());
        assertEquals("§c没有可重置的天赋！", last(player));
    }

    @Test
    void resetDropsWhatDoesNotFit() {
        ServerPlayer player = with(10, "attack_1", "attack_2", "attack_3", "attack_4");
        Item other = new Item(new Item.Properties());
        // All 36 main slots hold 64 of another item, so the 2-stone refund has no room and lands
        // in the level as its first entity.
        for (int i = 0; i < 36; i++) {
            player.m_150109_().f_35974_.set(i, new ItemStack(other, 64));
        }
        NetworkHandler.sendToServer(new TalentResetPacket());
        ItemEntity dropped = (ItemEntity) level.entities.get(0);
        assertEquals(ModItems.WEAPON_UPGRADE_STONE.get(), dropped.stack.m_41720_());
        assertEquals(2, dropped.stack.m_41613_());
    }

    @Test
    void joinRebuildsBonusesAndSyncsStoredList() {
        ServerPlayer saved = with(3, "health_1", "health_2");
        CompoundTag tag = new CompoundTag();
        saved.m_7380_(tag);
        ServerPlayer player = new ServerPlayer(level);
        // Loading restores the stored list but not the bonus: max health stays 20 until the join
        // event rebuilds it to 24 (two 2.0 nodes) and syncs the list.
        player.m_7378_(tag);
        client = NetworkManager.connect(player);
        assertEquals(20, player.m_21233_());
        PlayerEvent.PLAYER_JOIN.invoker().join(player);
        assertEquals(24, player.m_21233_());
        assertEquals(TalentData.getUnlockedNodes(player), TalentData.getUnlockedNodes(client));
    }

    @Test
    void saveAndLoadKeepTalentsAndCooldowns() {
        ServerPlayer player = with(1, "speed_1");
        ((PlayerExtension) player).getPersistentData().m_128356_("VoidWalkerTeleportTime", 42);
        // Saving writes the whole persistent tag, so the cooldown value 42 comes back along with
        // the talent.
        CompoundTag tag = new CompoundTag();
        player.m_7380_(tag);
        ServerPlayer loaded = new ServerPlayer(level);
        loaded.m_7378_(tag);
        assertTrue(TalentData.isNodeUnlocked(loaded, "speed_1"));
        assertEquals(42, ((PlayerExtension) loaded).getPersistentData().m_128454_("VoidWalkerTeleportTime"));
    }

    @Test
    void cloneMovesTalentsOnlyAndRespawnHealsToNewMax() {
        ServerPlayer old = with(3, "health_1", "health_2");
        ((PlayerExtension) old).getPersistentData().m_128356_("BerserkerImmunityTime", 7);
        ServerPlayer respawned = new ServerPlayer(level);
        // The clone copies the talent list but leaves the berserker cooldown key behind.
        PlayerEvent.PLAYER_CLONE.invoker().clone(old, respawned, false);
        CompoundTag data = ((PlayerExtension) respawned).getPersistentData();
        assertTrue(TalentData.isNodeUnlocked(respawned, "health_2"));
        assertFalse(data.m_128441_("BerserkerImmunityTime"));

        client = NetworkManager.connect(respawned);
        // Respawn rebuilds the bonus, leaves health at the new max of 24 and syncs the client.
        PlayerEvent.PLAYER_RESPAWN.invoker().respawn(respawned, false);
        assertEquals(24, respawned.m_21233_());
        assertEquals(24, respawned.m_21223_());
        assertEquals(TalentData.getUnlockedNodes(respawned), TalentData.getUnlockedNodes(client));
    }

    @Test
    void attributesFollowStatNodesAndUltimates() {
        ServerPlayer player = joined();
        for (String id : new String[] {"health_1", "defense_1", "attack_1", "speed_1", "knockback_res_1",
                "toughness_1", "luck_1", "jump_1", "attack_speed_1", "ultimate_titan"}) {
            TalentData.unlockNode(player, id);
        }
        // The ids are stored directly and then updateAttributes applies them; each expected value
        // is the attribute's current total.
        TalentAttributeHandler.updateAttributes(player);
        Attribute[] attributes = {Attributes.f_22276_, Attributes.f_22284_, Attributes.f_22281_,
                Attributes.f_22279_, Attributes.f_22278_, Attributes.f_22285_, Attributes.f_22286_,
                Attributes.f_22283_};
        // For example, the fourth value, 0.105, is the 0.1 this attribute shows after clearing,
        // times 1.05 from speed_1's 0.05.
        double[] expected = {27.5, 1.25, 2.5, 0.105, 1.1, 2.5, 1, 4.2};
        for (int i = 0; i < attributes.length; i++) {
            assertEquals(expected[i], player.m_21051_(attributes[i]).m_22135_(), 1e-6, "attribute " + i);
        }
        player.m_6135_();
        // jump_1's 0.1 comes in through the m_6118_ hook and raises the upward speed to 0.52.
        assertEquals(0.52, player.m_20184_().f_82480_, 1e-6);
        TalentData.clearTalents(player);
        // After clearTalents and another update, max health is back at 20.
        TalentAttributeHandler.updateAttributes(player);
        assertEquals(20, player.m_21233_());
        assertEquals(0.1, player.m_21051_(Attributes.f_22279_).m_22135_(), 1e-6);
    }

    @Test
    void arrowOfProjectileSpeedPlayerFliesFaster() {
        ServerPlayer archer = with(3, "projectile_speed_1", "projectile_speed_2");
        AbstractArrow arrow = new AbstractArrow(level, archer) {
        };
        arrow.m_20256_(new Vec3(2, 0, 0));
        level.m_7967_(arrow);
        // Two projectile_speed nodes at 0.05 each scale the arrow's speed by 1.1 when the level
        // adds it, so 2 becomes 2.2.
        assertEquals(2.2, arrow.m_20184_().f_82479_, 1e-6);
    }

    @Test
    void voidWalkerTeleportsAheadWithCooldown() {
        ServerPlayer player = ultimate("ultimate_void_walker");
        player.shiftKeyDown = true;
        level.gameTime = 1000;
        InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, InteractionHand.MAIN_HAND);
        // The first use, at tick 1000, puts the player at z 5.
        assertEquals(5, player.m_20189_(), 1e-6);
        assertEquals("§5§l虚空行走！", last(player));
        level.gameTime = 1400;
        InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, InteractionHand.MAIN_HAND, null, null);
        // 400 ticks later the ability is still cooling down, with 0 seconds shown as left.
        assertEquals("§c冷却中: 0s", last(player));
        level.gameTime = 1401;
        InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, InteractionHand.OFF_HAND);
        // At 1401 the off-hand click does nothing, while a main-hand block click moves the player
        // on to z 10.
        assertEquals(5, player.m_20189_(), 1e-6);
        InteractionEvent.RIGHT_CLICK_BLOCK.invoker().click(player, InteractionHand.MAIN_HAND, null, null);
        assertEquals(10, player.m_20189_(), 1e-6);
        level.solidBlocks.add(new BlockPos(0, -1, 15));
        level.solidBlocks.add(new BlockPos(0, 1, 12));
        level.gameTime = 1802;
        InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, InteractionHand.MAIN_HAND);
        // The block at y 1, z 12 is in the way, so the jump at 1802 is refused; the block at y -1,
        // z 15 does not stop it.
        assertEquals(10, player.m_20189_(), 1e-6);
        level.solidBlocks.remove(new BlockPos(0, 1, 12));
        InteractionEvent.RIGHT_CLICK_ITEM.invoker().click(player, InteractionHand.MAIN_HAND);
        // With the way clear, the next click at the same tick reaches z 15, so the refused try did
        // not start the cooldown.
        assertEquals(15, player.m_20189_(), 1e-6);
    }

    @Test
    void outgoingDamageBonuses() {
        // With no talents the full 10 lands.
        assertEquals(10, taken(new Zombie(level), hitBy(joined()), 10), 1e-4);
        // Void walker: 10 × 1.2 = 12.
        assertEquals(12, taken(new Zombie(level), hitBy(ultimate("ultimate_void_walker")), 10), 1e-4);
        ServerPlayer storm = ultimate("ultimate_storm_caller");
        level.raining = true;
        // Storm caller in rain: 10 × 1.5 = 15.
        assertEquals(15, taken(new Zombie(level), hitBy(storm), 10), 1e-4);
        ServerPlayer miner = ultimate("ultimate_miner");
        miner.mainHandItem = new ItemStack(new PickaxeItem(new Item.Properties()), 1);
        // Miner holding a pickaxe: 5 doubled to 10.
        assertEquals(10, taken(new Zombie(level), hitBy(miner), 5), 1e-4);
        ServerPlayer berserker = ultimate("ultimate_berserker");
        berserker.m_21153_(5);
        // Berserker at health 5: 4 becomes 7.
        assertEquals(7, taken(new Zombie(level), hitBy(berserker), 4), 1e-4);

        ServerPlayer assassin = ultimate("ultimate_assassin");
        Zombie facingAway = new Zombie(level);
        // Assassin: 2 becomes 10 against a zombie with the default look vector, but stays 2 once
        // that vector is (0,0,-1).
        assertEquals(10, taken(facingAway, hitBy(assassin), 2), 1e-4);
        Zombie facing = new Zombie(level);
        facing.lookAngle = new Vec3(0, 0, -1);
        assertEquals(2, taken(facing, hitBy(assassin), 2), 1e-4);
        ServerPlayer paladin = ultimate("ultimate_paladin");
        assertEquals(15, taken(new Zombie(level), hitBy(paladin), 10), 1e-4);
        // Paladin: 10 × 1.5 against a Zombie, but no bonus on a bare LivingEntity.
        assertEquals(10, taken(new LivingEntity(level), hitBy(paladin), 10), 1e-4);

        // Arrows: the direct entity is not the shooter.
        ServerPlayer sniper = ultimate("ultimate_sniper");
        Zombie far = new Zombie(level);
        far.m_6034_(0, 0, 10);
        // Sniper: an arrow at a target 10 away deals 13, while a melee hit by the same player
        // deals only 10.
        assertEquals(13, taken(far, new DamageSource(new ResourceKey<>("arrow"), far, sniper), 10), 1e-4);
        assertEquals(10, taken(new Zombie(level), hitBy(sniper), 10), 1e-4);
        ServerPlayer archer = with(3, "projectile_damage_1", "projectile_damage_2");
        // Two projectile_damage nodes: 10 × 1.1 = 11 for an arrow with no direct entity.
        assertEquals(11, taken(new Zombie(level), new DamageSource(new ResourceKey<>("arrow"), null, archer), 10),
                1e-4);
    }

    @Test
    void onHitEffects() {
        ServerPlayer vampire = ultimate("ultimate_vampire");
        vampire.m_21153_(10);
        new Zombie(level).m_6469_(hitBy(vampire), 10);
        // A vampire at health 10 regains 2 from a 10-damage hit.
        assertEquals(12, vampire.m_21223_(), 1e-4);

        ServerPlayer warlock = ultimate("ultimate_warlock");
        eventually(() -> {
            Zombie target = new Zombie(level);
            target.m_6469_(hitBy(warlock), 1);
            // A fresh zombie is used for each try, until one carries both anti-heal and the other
            // effect.
            return target.m_21023_(ModEffects.ANTI_HEAL.get()) && target.m_21023_(MobEffects.f_19614_);
        });
        ServerPlayer dragon = ultimate("ultimate_dragon_blood");
        eventually(() -> {
            Zombie target = new Zombie(level);
            target.m_6469_(hitBy(dragon), 1);
            // Fire lasts exactly 5 seconds when dragon blood triggers.
            return target.secondsOnFire == 5;
        });
        ServerPlayer storm = ultimate("ultimate_storm_caller");
        eventually(() -> {
            new Zombie(level).m_6469_(hitBy(storm), 1);
            // Bolts accumulate across tries in the shared level, so this waits for a total of
            // exactly two.
            return level.entities.stream().filter(e -> e instanceof LightningBolt).count() == 2;
        });
    }

    @Test
    void incomingDamageRules() {
        Zombie mob = new Zombie(level);
        assertEquals(10, taken(joined(), hitBy(mob), 10), 1e-4);
        // Tank: takes 8 of 10.
        assertEquals(8, taken(ultimate("ultimate_tank"), hitBy(mob), 10), 1e-4);
        ServerPlayer dragon = ultimate("ultimate_dragon_blood");
        // This damage type is refused outright: m_6469_ returns false and health stays 20.
        assertFalse(dragon.m_6469_(new DamageSource(DamageTypes.f_268546_, null, null), 5));
        assertEquals(20, dragon.m_21223_());

        ServerPlayer ninja = ultimate("ultimate_ninja");
        mob.m_6034_(0, 0, 10);
        // The ninja dodges by chance; a dodge returns false and leaves the ninja at z 8.5, near
        // the attacker at z 10.
        eventually(() -> !ninja.m_6469_(hitBy(mob), 1) && ninja.m_20189_() == 8.5);
        // Another loop waits for a hit that lands in full.
        eventually(() -> taken(ninja, hitBy(mob), 1) == 1);

        ServerPlayer paladin = ultimate("ultimate_paladin");
        paladin.m_21153_(10);
        // Paladin at health 10: waits for a hit of 1 that costs under 0.5.
        eventually(() -> taken(paladin, hitBy(mob), 1) < 0.5);
    }

    @Test
    void berserkerSurvivesAFatalHitOncePerCooldown() {
        // 17 is not fatal, but the void walker's bonus makes it 20.4 before immunity is checked.
        ServerPlayer attacker = ultimate("ultimate_void_walker");
        ServerPlayer berserker = ultimate("ultimate_berserker");
        // The hit is refused; health is 5 afterwards, with two of the four checked effects
        // applied.
        assertFalse(berserker.m_6469_(hitBy(attacker), 17));
        assertEquals(5, berserker.m_21223_());
        assertTrue(berserker.m_21023_(MobEffects.f_19600_) && berserker.m_21023_(MobEffects.f_19606_));
        assertFalse(berserker.m_21023_(MobEffects.f_19613_) || berserker.m_21023_(MobEffects.f_19599_));
        level.gameTime = 6000;
        // At tick 6000 the immunity is not back yet, so a hit of 30 takes all 5 remaining health.
        assertEquals(5, taken(berserker, hitBy(new Zombie(level)), 30));
    }

    @Test
    void necromancerKillSpawnsMinionWhereVictimFell() {
        ServerPlayer necromancer = ultimate("ultimate_necromancer");
        Zombie victim = new Zombie(level);
        victim.m_6034_(3, 4, 5);
        victim.m_6469_(hitBy(necromancer), 50);
        // The minion is the first entity added to the fresh level, placed at the victim's x 3 and
        // z 5, with no goals.
        Zombie minion = (Zombie) level.entities.get(0);
        assertEquals("Undead Minion", minion.customName.toString());
        assertEquals(3, minion.m_20185_());
        assertEquals(5, minion.m_20189_());
        assertTrue(minion.f_21346_.goals.isEmpty());
    }

    @Test
    void antiHealBlocksHealing() {
        Zombie zombie = new Zombie(level);
        zombie.m_21153_(10);
        zombie.m_5634_(2);
        // Without the effect, 2 is added: 10 becomes 12.
        assertEquals(12, zombie.m_21223_());
        zombie.m_7292_(new net.minecraft.world.effect.MobEffectInstance(ModEffects.ANTI_HEAL.get(), 60, 0));
        zombie.m_5634_(2);
        // With the effect applied for 60 ticks, the same call leaves health at 12.
        assertEquals(12, zombie.m_21223_());
    }
}
