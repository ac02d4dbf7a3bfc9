/*
 * Runs console scripts through the plug-in and checks, in printed order, which events its guards
 * cancel and which commands they refuse, by rank and by staff mode. The last test calls
 * CommandUtil.extractLabel directly.
 */
package com.lorlarix;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.lorlarix.utils.CommandUtil;

import org.junit.jupiter.api.Test;

/** Tool protection, the moderation command guard, the staff-mode command lock and the creative guard. */
class GuardsTest extends ConsoleTest {

    @Test
    void toolsCannotLeaveTheirSlotsAndStaffModeLocksTheInventory() throws Exception {
        // Bob is not in staff mode, so his pickup, click and drop are the control and are expected
        // to be allowed.
        String out = run("join Alice staff.mod", "join Bob", "Alice /staff", "Alice drop", "Alice swap", "Alice place",
                "Alice drag 9", "Alice pickup DIAMOND", "Alice click 20", "Alice click 0", "Alice look",
                "give Bob DIRT", "Bob pickup STONE", "Bob click 0", "Bob drop");

        // Both of Alice's clicks, on slot 20 and on slot 0, are cancelled, and her look afterwards
        // still lists the tools in slots 0 to 8.
        assertInOrder(out, "[event] Alice PlayerDropItemEvent cancelled", "[event] Alice PlayerSwapHandItemsEvent cancelled",
                "[event] Alice BlockPlaceEvent cancelled", "[event] Alice InventoryDragEvent cancelled",
                "[event] Alice PlayerAttemptPickupItemEvent cancelled", "[event] Alice InventoryClickEvent cancelled",
                "[event] Alice InventoryClickEvent cancelled", "[look Alice] slot 0: STRING x1 §e§lWarn\n",
                "slot 8: NAUTILUS_SHELL x1 §a§lGameMode\n[look Alice] sees Bob",
                "[event] Bob PlayerAttemptPickupItemEvent allowed", "[event] Bob InventoryClickEvent allowed",
                "[event] Bob PlayerDropItemEvent allowed");
    }

    @Test
    void moderationCommandsNeedTheirRankWhateverTheNamespace() throws Exception {
        // A namespace or upper case, as in sm:BAN, must not get a command past the rank check.
        String out = run("join Bob", "join Alice staff.mod", "join Dave staff.hautmod", "Bob /ban Zoe",
                "Bob /sm:BAN Zoe", "Bob /unmute Zoe", "Alice /tempmute Zoe 1h spam", "Alice /x:tempbanip Zoe 1h",
                "Alice /unban Zoe", "Dave /ban Zoe triche");

        String refused = "§cTon rang ne te permet pas d'utiliser cette commande.";
        // An unknown-command line means the guard let the command through to the server. So
        // staff.mod passes tempmute but not tempbanip or unban, and staff.hautmod passes ban.
        assertInOrder(out, "[Bob] " + refused, "[Bob] " + refused, "[Bob] " + refused,
                "[Alice] Unknown command: tempmute Zoe 1h spam", "[Alice] " + refused, "[Alice] " + refused,
                "[Dave] Unknown command: ban Zoe triche");
    }

    @Test
    void staffModeLetsOnlyItsOwnCommandsThroughBelowRankFour() throws Exception {
        String out = run("join Alice staff.mod", "join Dave staff.respmod", "join Erin staff.modtest", "op Erin",
                "join Bob", "Alice /staff", "Dave /staff", "Erin /staff", "Alice /spawn", "Alice /invsee Bob",
                "Alice /staffmode", "Dave /spawn", "Erin /spawn", "Alice /staff", "Alice /spawn");

        assertInOrder(out, "[Alice] §cCette commande est bloquee en mode staff.",
                "[Alice] Utilisation : /staffmode reload", "[Dave] Unknown command: spawn",
                "[Erin] Unknown command: spawn", "[Alice] §eMode staff desactive", "[Alice] Unknown command: spawn");
        // With limit -1 the split keeps trailing empty pieces, so it yields one piece more than
        // there are matches: exactly one block, for Alice's first /spawn.
        assertEquals(1, out.split("bloquee en mode staff", -1).length - 1, out);
    }

    @Test
    void creativeIsRefusedInStaffModeBelowRankFour() throws Exception {
        String out = run("join Alice staff.mod", "join Dave staff.respmod", "Alice /staff", "Alice gamemode creative",
                "Dave /staff", "Dave gamemode creative", "Alice /staff", "Alice gamemode creative");

        // After Alice leaves staff mode, the same switch to creative goes through.
        assertInOrder(out, "[Alice] §cTon rang ne te permet pas cette action.",
                "[event] Alice PlayerGameModeChangeEvent cancelled", "[event] Dave PlayerGameModeChangeEvent allowed",
                "[event] Alice PlayerGameModeChangeEvent allowed");
    }

    @Test
    void extractLabelFollowsItsDocumentedExamples() {
        assertEquals("ban", CommandUtil.extractLabel("/ban Steve"));
        assertEquals("ban", CommandUtil.extractLabel("/SM:BAN Steve"));
        assertEquals("ban", CommandUtil.extractLabel("/sm:ban Steve borne"));
        // Only the first slash is stripped.
        assertEquals("/extra", CommandUtil.extractLabel("//extra"));
        // A bare slash, or one followed only by spaces, gives an empty label rather than null.
        assertEquals("", CommandUtil.extractLabel("/"));
        assertEquals("", CommandUtil.extractLabel("/   "));
        // Only the part before the first colon is dropped.
        assertEquals("b:c", CommandUtil.extractLabel("/a:b:c"));
        // Null comes back for null or empty input and for input without a leading slash.
        assertNull(CommandUtil.extractLabel(""));
        assertNull(CommandUtil.extractLabel(null));
        assertNull(CommandUtil.extractLabel("ban Steve"));
    }
}
