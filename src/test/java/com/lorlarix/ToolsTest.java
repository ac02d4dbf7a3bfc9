/*
 * Drives each staff-mode tool through console runs: a staff member picks a hotbar slot with hold,
 * uses it on a player or on air, clicks panel slots and types a reason in chat. The assertions
 * read the printed look output and the console commands the tools dispatch. Those commands are
 * reported as unknown here, so the output shows their exact command line.
 */
package com.lorlarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

/** The nine tools, their panels and the reason typed in chat. */
class ToolsTest extends ConsoleTest {

    @Test
    void warnPanelTakesTheReasonInChatAndCountsWarnsAcrossRestarts() throws Exception {
        // This run leaves warns.yml in the shared folder, so the second run gives Bob his second
        // warn, and clicking 22 then removes one.
        String first = run("join Alice staff.mod", "join Bob", "Alice /staff", "Alice use Bob", "Alice look",
                "Alice click 11", "Alice chat spam repete");
        String second = run("join Alice staff.mod", "join Bob", "Alice /staff", "Alice use Bob", "Alice click 17",
                "Alice chat encore", "Alice use Bob", "Alice click 22");

        // In the layout, duration buttons sit on slots 11 to 17, kick on 4, unwarn on 22 and close
        // on 26, with filler panes elsewhere.
        assertInOrder(first, "[look Alice] panel §e§lWarn » Bob", "panel slot 3: BLUE_STAINED_GLASS_PANE x1",
                "panel slot 4: LEATHER_BOOTS x1 §6§lKick\n", "panel slot 11: STRING x1 §e10 minutes\n",
                "panel slot 13: STRING x1 §e30 minutes\n", "panel slot 15: STRING x1 §e1 heure\n",
                "panel slot 17: SNOWBALL x1 §e1 jour\n", "panel slot 22: LIME_DYE x1 §a§lUnwarn\n",
                "panel slot 26: RED_STAINED_GLASS_PANE x1 §cFermer\n", "[Alice] §eTape la raison du warn dans le tchat.",
                "[Bob] §cTu as recu un avertissement de Alice (10 minutes).", "[Bob] §cRaison : spam repete",
                "[Bob] §cTu as maintenant 1 avertissement(s).",
                "[Alice] §e[Staff] Bob a ete warn par Alice (10 minutes) : spam repete - 1 warn(s)");
        // The reason line is used up and not broadcast as chat.
        assertFalse(first.contains("<Alice>"), first);
        assertInOrder(second, "[Bob] §cTu as maintenant 2 avertissement(s).",
                "[Alice] §aAlice a retire un avertissement a Bob, il en reste 1.");
    }

    @Test
    void unwarnNeedsRankTwoAndKickTakesAReason() throws Exception {
        // Carol with staff.modtest is refused unwarn, and Alice's unwarn on a player with no warns
        // reports none. Since no reason is awaited after slot 31, "oups" becomes normal chat.
        // After the kick, "Bob look" is read as a console command.
        String out = run("join Alice staff.mod", "join Carol staff.modtest", "join Bob", "Carol /staff",
                "Carol use Bob", "Carol click 22", "Alice /staff", "Alice use Bob", "Alice click 22", "Alice use Bob",
                "Alice click 31", "Alice chat oups", "Alice click 4", "Alice chat dehors", "Bob look");

        // Slot 31 is Alice's own ban tool, in her slot 4 below the menu: no kick button.
        assertInOrder(out, "[Carol] §cTon rang ne te permet pas cette action.", "[Alice] §7Bob n'a aucun avertissement.",
                "[Bob] <Alice> oups", "[Alice] §eTape la raison du kick dans le tchat.",
                "[Bob] kicked: §cTu as ete expulse par Alice : dehors",
                "[Alice] §e[Staff] Bob a ete expulse par Alice : dehors", "[console] Unknown command: Bob look");
    }

    @Test
    void muteToolNeedsRankTwoAndRunsTempmuteAndUnmute() throws Exception {
        // Hold 1 selects the mute tool. Slot 13 is 30 minutes, giving "tempmute Bob 30m flood" on
        // the console, and slot 22 runs unmute.
        String out = run("join Alice staff.mod", "join Carol staff.modtest", "join Bob", "Carol /staff",
                "Carol hold 1", "Carol use Bob", "Alice /staff", "Alice hold 1", "Alice use Bob", "Alice click 13",
                "Alice chat flood", "Alice use Bob", "Alice click 22");

        assertInOrder(out, "[Carol] §cTon rang ne te permet pas d'utiliser cet outil.",
                "[Alice] §eTape la raison du mute dans le tchat.", "[console] Unknown command: tempmute Bob 30m flood",
                "[Alice] §e[Staff] Bob a ete mute par Alice (30 minutes) : flood", "[console] Unknown command: unmute Bob",
                "[Alice] §aBob a ete unmute par Alice.");
    }

    @Test
    void banToolNeedsRankThreeAndRunsTempbanBanAndUnban() throws Exception {
        // The highest rank held counts: Dave holds rank 1 and rank 3.
        String out = run("join Alice staff.mod", "join Dave staff.modtest staff.hautmod", "join Bob", "Alice /staff",
                "Alice hold 4", "Alice use Bob", "Dave /staff", "Dave hold 4", "Dave use Bob", "Dave click 11",
                "Dave chat triche", "Dave use Bob", "Dave click 17", "Dave chat triche grave", "Dave use Bob",
                "Dave click 22");

        // Slot 11 dispatches a one-hour tempban, slot 17 a ban without a duration, and slot 22
        // unban.
        assertInOrder(out, "[Alice] §cTon rang ne te permet pas d'utiliser cet outil.",
                "[console] Unknown command: tempban Bob 1h triche",
                "[Dave] §e[Staff] Bob a ete banni par Dave (1 heure) : triche",
                "[console] Unknown command: ban Bob triche grave",
                "[Dave] §e[Staff] Bob a ete banni par Dave (definitif) : triche grave",
                "[console] Unknown command: unban Bob", "[Dave] §aBob a ete debanni par Dave.");
    }

    @Test
    void freezeKeepsThePlayerInPlaceUntilUnfrozenOrKicked() throws Exception {
        // Bob is frozen, his move is cancelled and he stays at 0 64 0, and using the tool again
        // unfreezes him. Frozen a second time, he is kicked through the warn panel's kick button
        // and can move after rejoining, so the kick also clears the freeze.
        String out = run("join Alice staff.mod", "join Bob", "Alice /staff", "Alice hold 2", "Alice use Bob",
                "Bob move 10 64 10", "Bob look", "Alice use Bob", "Bob move 10 64 10", "Alice use Bob", "Alice hold 0",
                "Alice use Bob", "Alice click 4", "Alice chat dehors", "join Bob", "Bob move 5 64 5");

        assertInOrder(out, "[Alice] §bBob est maintenant freeze.", "[Bob] §cTu as ete freeze par le staff, ne bouge pas.",
                "[event] Bob PlayerMoveEvent cancelled", "[look Bob] SURVIVAL, allowFlight false, flying false, at world 0.0 64.0 0.0",
                "[Alice] §bBob n'est plus freeze.", "[Bob] §aTu n'es plus freeze.", "[event] Bob PlayerMoveEvent allowed",
                "[Alice] §bBob est maintenant freeze.", "[Bob] kicked:", "[event] Bob PlayerMoveEvent allowed");
    }

    @Test
    void randomTpNeverPicksOneselfAStaffInStaffModeOrThePreviousPick() throws Exception {
        // Dave in staff mode and Alice herself are excluded, leaving Bob at 10 and Carol at 20 as
        // the only picks. Clicking slot 3 teleports once from the inventory, and seven uses from
        // the hand follow, giving eight looks.
        List<String> lines = new ArrayList<>(List.of("join Alice staff.mod", "join Bob", "join Carol",
                "join Dave staff.hautmod", "Bob move 10 64 10", "Carol move 20 64 20", "Dave move 30 64 30",
                "Dave /staff", "Alice /staff", "Alice hold 3", "Alice click 3", "Alice look"));
        for (int i = 0; i < 7; i++) {
            lines.addAll(List.of("Alice use", "Alice look"));
        }
        // With Bob and Carol gone, no candidate is left, so the last use prints the no-player
        // message.
        lines.addAll(List.of("quit Bob", "quit Carol", "Alice use"));
        String out = run(lines.toArray(new String[0]));

        List<String> picks = new ArrayList<>();
        // Captures the X coordinate from each of Alice's look lines.
        Matcher at = Pattern.compile("\\[look Alice\\] .* at world (\\S+) ").matcher(out);
        while (at.find()) {
            picks.add(at.group(1));
        }
        assertEquals(8, picks.size(), out);
        assertTrue(List.of("10.0", "20.0").containsAll(picks), out);
        // With two candidates and no repeat allowed, the picks must alternate between 10.0 and
        // 20.0.
        for (int i = 1; i < picks.size(); i++) {
            assertNotEquals(picks.get(i - 1), picks.get(i), out);
        }
        assertInOrder(out, "[Alice] §aTeleporte sur un joueur au hasard.", "[Alice] §cAucun joueur sur qui se teleporter.");
    }

    @Test
    void flyToolTogglesFlightFromTheHandOrTheInventory() throws Exception {
        // Flight turns on from the held tool and turns off by clicking the same tool in slot 5 of
        // the inventory.
        String out = run("join Alice staff.mod", "Alice /staff", "Alice hold 5", "Alice use", "Alice look",
                "Alice click 5", "Alice look");

        assertInOrder(out, "[Alice] §aVol active.", "[look Alice] SURVIVAL, allowFlight true, flying true",
                "[Alice] §eVol desactive.", "[look Alice] SURVIVAL, allowFlight false, flying false");
    }

    @Test
    void invseeShowsTheTargetsInventoryReadOnlyFromTheToolAndTheCommand() throws Exception {
        // Bob's sword ends in the off hand, slot 40. The same view is expected twice, once from
        // the tool and once from the command, and a click inside the tool's view is cancelled. A
        // missing name, an offline name, a player without permission and the console are each
        // refused.
        String out = run("join Alice staff.mod", "join Bob", "give Bob DIAMOND 3", "give Bob IRON_SWORD",
                "Bob hold 1", "Bob swap", "Alice /staff", "Alice hold 6", "Alice use Bob", "Alice click 0", "Alice look",
                "Alice /staff", "Alice /invsee Bob", "Alice look", "Alice /invsee", "Alice /invsee Nobody",
                "Bob /invsee Alice", "invsee Bob");

        // The off-hand item shows at slot 40 of the 45-slot view, the player's own slot order.
        String view = "[look Alice] panel §6§lInvsee » Bob\n[look Alice] panel slot 0: DIAMOND x3\n"
                + "[look Alice] panel slot 40: IRON_SWORD x1\n";
        assertInOrder(out, "[event] Alice InventoryClickEvent cancelled", view, view,
                "[Alice] Utilisation : /invsee <joueur>", "[Alice] §cCe joueur n'est pas connecte.",
                "[Bob] §cTu n'as pas la permission.", "[console] §cCette commande est reservee aux joueurs.");
    }

    @Test
    void enderseeOpensTheTargetsEnderChestThroughCustomEc() throws Exception {
        String out = run("join Alice staff.mod", "join Bob", "Alice /staff", "Alice hold 7", "Alice use Bob");

        // CustomEC is absent here, so the open command, dispatched as Alice, shows up as unknown.
        assertInOrder(out, "[Alice] Unknown command: customec open Bob");
    }

    @Test
    void gameModePanelRefusesCreativeBelowRankFour() throws Exception {
        // Alice picks spectator from slot 5 and the panel stays open. Creative at slot 7 is then
        // refused, leaving her in spectator, while Dave with staff.respmod gets creative.
        String out = run("join Alice staff.mod", "join Dave staff.respmod", "Alice /staff", "Alice hold 8",
                "Alice use", "Alice look", "Alice click 5", "Alice click 8", "Alice click 7", "Alice look", "Dave /staff",
                "Dave hold 8", "Dave use", "Dave click 7", "Dave look");

        assertInOrder(out, "[look Alice] panel §a§lMode de jeu", "panel slot 2: FERMENTED_SPIDER_EYE x1 §eSurvie",
                "[Alice] §aMode de jeu : spectator.", "[Alice] §cTon rang ne te permet pas cette action.",
                "[look Alice] SPECTATOR", "[look Alice] panel §a§lMode de jeu", "[Dave] §aMode de jeu : creative.",
                "[look Dave] CREATIVE");
    }

    @Test
    void playerToolsNeedAnotherPlayerAndPanelsMoveNothing() throws Exception {
        // Using the tool on air or on oneself is refused, and clicks on panel slots 0 and 26 are
        // cancelled with the tools left in place.
        String out = run("join Alice staff.mod", "join Bob", "Alice /staff", "Alice use", "Alice use Alice",
                "Alice use Bob", "Alice click 0", "Alice click 26", "Alice look");

        assertInOrder(out, "[Alice] §7Clique sur un joueur avec cet outil.", "[Alice] §cTu ne peux pas te cibler toi-meme.",
                "[event] Alice InventoryClickEvent cancelled", "[event] Alice InventoryClickEvent cancelled",
                "slot 8: NAUTILUS_SHELL x1 §a§lGameMode\n[look Alice] sees Bob");
    }

    @Test
    void aReasonTypedAfterTheTargetLeftRunsNothing() throws Exception {
        // Bob quits between the click and the reason, so the reason is refused as target offline,
        // no warn is broadcast and warns.yml is never created.
        String out = run("join Alice staff.mod", "join Bob", "Alice /staff", "Alice use Bob", "Alice click 11",
                "quit Bob", "Alice chat trop tard");

        assertInOrder(out, "[Alice] §cCe joueur n'est pas connecte.");
        assertFalse(out.contains("warn par"), out);
        assertFalse(dataFile("warns.yml").exists());
    }
}
