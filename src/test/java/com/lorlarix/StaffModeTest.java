/*
 * Checks the staff-mode cycle through whole console runs. Entering swaps the inventory for the
 * tools, vanish follows rank, and a state file in staffdata lasts only until the saved state is
 * given back. Edits to config.yml take effect after a reload or a restart. Tests that call run or
 * start twice share one folder, so a later start reads what an earlier one left.
 */
package com.lorlarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import standin.Console;

/** Start and stop, /staff, vanish, the debug info rule, recovery, /staffmode reload and config.yml. */
class StaffModeTest extends ConsoleTest {

    @Test
    void startWarnsForEachMissingPluginAndStopGivesStaffTheirInventoryBack() throws Exception {
        // Alice is still in staff mode when the run stops, so the shutdown gives back her
        // inventory and deletes her file.
        String out = run("join Alice staff.mod", "give Alice DIAMOND 5", "Alice /staff");

        assertInOrder(out, "[WARNING] [StaffMode] AdvancedBan est introuvable : impossible d'utiliser les outils mute/ban.",
                "[WARNING] [StaffMode] CustomEC est introuvable", "[INFO] [StaffMode] StaffMode active !",
                "[Alice] §aMode staff active.", "[Alice] §eMode staff desactive", "[INFO] [StaffMode] StaffMode desactive.");
        assertEquals(0, staffDataFiles());
    }

    @Test
    void staffSwapsTheInventoryForTheToolsAndBack() throws Exception {
        Console console = start();
        // Holding slot 1 and swapping puts the shield in the off hand, slot 40, so the saved state
        // covers the off hand and a game mode other than the default.
        act(console, "join Alice staff.mod", "join Bob", "give Alice DIAMOND 5", "give Alice SHIELD", "Alice hold 1",
                "Alice swap", "Alice gamemode adventure", "Alice /staff", "Alice look");
        assertEquals(1, staffDataFiles());
        // The bare staff line is the console, refused as players only; Bob holds no staff
        // permission.
        act(console, "Alice /staff", "Alice look", "staff", "Bob /staff");
        assertEquals(0, staffDataFiles());

        // The look in staff mode lists the nine tools and nothing after them, not even the off hand.
        assertInOrder(printed(), "[look Alice] slot 0: STRING x1 §e§lWarn\n", "slot 4: ANVIL x1 §4§lBan\n",
                "slot 8: NAUTILUS_SHELL x1 §a§lGameMode\n[look Alice] sees Bob",
                "[look Alice] ADVENTURE", "[look Alice] slot 0: DIAMOND x5\n[look Alice] slot 40: SHIELD x1\n",
                "[console] §cCette commande est reservee aux joueurs.", "[Bob] §cTu n'as pas la permission.");
    }

    @Test
    void staffModeHidesFromEveryoneWhoseRankIsNotHigher() throws Exception {
        // Carol with staff.modtest and Erin with the same staff.mod as Alice do not see her, while
        // Dave with staff.hautmod does. Fred joins after she vanished and sees her only once she
        // leaves.
        String out = run("join Alice staff.mod", "join Bob", "join Carol staff.modtest", "join Dave staff.hautmod",
                "join Erin staff.mod", "Alice /staff", "join Fred", "Bob look", "Carol look", "Dave look", "Erin look",
                "Fred look", "Alice /staff", "Fred look");

        assertInOrder(out, "[look Bob] sees Carol, Dave, Erin, Fred\n", "[look Carol] sees Bob, Dave, Erin, Fred\n",
                "[look Dave] sees Alice, Bob, Carol, Erin, Fred\n", "[look Erin] sees Bob, Carol, Dave, Fred\n",
                "[look Fred] sees Bob, Carol, Dave, Erin\n", "[look Fred] sees Alice, Bob, Carol, Dave, Erin\n");
    }

    @Test
    void reducedDebugInfoStaysOnUntilTheLastStaffLeaves() throws Exception {
        // Alice leaves first while Dave stays, so the rule holds until Dave leaves too.
        String out = run("join Alice staff.mod", "join Dave staff.hautmod", "Alice /staff", "Dave /staff",
                "Alice /staff", "Alice look", "Dave /staff", "Alice look");

        assertInOrder(out, "reducedDebugInfo true, held", "reducedDebugInfo false, held");
    }

    @Test
    void aStateLeftOverIsGivenBackOnTheNextJoinOnly() throws Exception {
        // The final quit leaves Alice offline when the server stops, so the shutdown keeps her
        // file, and rejoining in the same run gives nothing back.
        String first = run("join Alice staff.mod", "give Alice DIAMOND 5", "Alice /staff", "quit Alice",
                "join Alice staff.mod", "Alice look", "quit Alice");
        assertEquals(1, staffDataFiles());
        // Joining again in the same run keeps the staff member in staff mode.
        assertInOrder(first, "[look Alice] slot 0: STRING x1 §e§lWarn");
        assertFalse(first.contains("rendu"), first);

        // The new start has nobody in staff mode, so Alice's join gives back the diamonds and
        // deletes the file.
        String second = run("join Alice staff.mod", "Alice look");

        assertInOrder(second, "[Alice] §eTon inventaire d'avant le mode staff t'a ete rendu.",
                "[look Alice] slot 0: DIAMOND x5");
        assertEquals(0, staffDataFiles());
    }

    @Test
    void reloadShowsAnEditedMessageFromTheNextUse() throws Exception {
        Console console = start();
        // Alice with staff.mod is refused the reload and gets the usage for a bare /staffmode;
        // Dave with staff.all may reload.
        act(console, "join Alice staff.mod", "join Dave staff.all", "Alice /staff", "Alice hold 5",
                "Alice /staffmode reload", "Alice /staffmode", "Dave /staffmode reload");
        Path config = dataFile("config.yml").toPath();
        // After the edit, the first use still shows the old text and the second turns flight off;
        // the new text appears only after the console reload.
        Files.writeString(config, Files.readString(config).replace("&aVol active.", "&dEnvol !"));
        act(console, "Alice use", "Alice use", "staffmode reload", "Alice use");

        assertInOrder(printed(), "[Alice] §cTu n'as pas la permission.", "[Alice] Utilisation : /staffmode reload",
                "[Dave] §aConfiguration rechargee.", "[Alice] §aVol active.", "[console] §aConfiguration rechargee.",
                "[Alice] §dEnvol !");
    }

    @Test
    void ranksDurationsAndMessagesComeFromConfigWithTheCodesDefaults() throws Exception {
        run();
        Path config = dataFile("config.yml").toPath();
        // The edits rename the rank-2 permission, replace the warn durations with two entries,
        // delete the mute list, empty the temp ban list, format the mute broadcast and delete
        // target-self.
        String edited = Files.readString(config)
                .replace("rank-2: staff.mod", "rank-2: staff.custom")
                .replaceFirst("(?s)  warn:.*?  mute:", "  warn:\n    - label: 2 jours\n      arg: 2d\n"
                        + "    - label: 5 minutes\n      arg: 5m\n  mute:")
                .replaceFirst("(?s)  mute:.*?  ban:", "  ban:")
                .replaceFirst("(?s)    temp:.*?    permanent-label: definitif", "    temp: []\n    permanent-label: a vie")
                .replace("&e[Staff] %player% a ete mute", "&e[Staff] &o%player%&r a ete mute")
                .replaceAll("  target-self: .*\n", "");
        Files.writeString(config, edited);

        // Bob's staff.mod no longer grants any rank, so his /staff is refused, while Carol,
        // holding only staff.custom, gets in.
        String out = run("join Alice staff.custom staff.hautmod", "join Carol staff.custom", "join Bob staff.mod",
                "join Zoe", "Bob /staff", "Alice /staff", "Carol /staff", "Alice hold 0", "Alice use Zoe", "Alice look",
                "Alice hold 1", "Alice use Zoe", "Alice look", "Alice click 17", "Alice chat &lspam", "Alice hold 4",
                "Alice use Zoe", "Alice look", "Alice use Alice", "Carol hold 1", "Carol use Zoe", "Carol look");

        // The deleted mute list and the emptied temp ban list both show default durations. With
        // target-self deleted, using the tool on herself sends Alice an empty message.
        assertInOrder(out, "[Bob] §cTu n'as pas la permission.", "[Carol] §aMode staff active.",
                "panel slot 11: STRING x1 §e2 jours\n", "panel slot 13: STRING x1 §e5 minutes\n",
                "panel slot 15: BLUE_STAINED_GLASS_PANE", "panel slot 11: BONE_MEAL x1 §b10 minutes\n",
                "panel slot 17: SNOWBALL x1 §b1 jour\n", "[Alice] §e[Staff] §oZoe§r a ete mute par Alice (1 jour) : §lspam",
                "panel slot 11: NETHER_WART x1 §c1 heure\n", "panel slot 15: NETHER_WART x1 §c30 jours\n",
                "panel slot 17: REDSTONE x1 §4§lA vie\n", "[Alice] \n", "[look Carol] panel §b§lMute » Zoe");
    }
}
