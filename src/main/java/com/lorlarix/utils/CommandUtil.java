package com.lorlarix.utils;

/**
 * Utilitaire de parsing des commandes de chat (safe contre NPE/crash).
 */
public final class CommandUtil {

    private CommandUtil() {}

    /**
     * Extrait le label de commande depuis un message brut du joueur.
     *
     * Exemples de transformations :
     *   "/ban Steve"          → "ban"
     *   "/SM:BAN Steve"       → "ban"
     *   "/sm:ban Steve borne" → "ban"
     *   "//extra"             → "/extra"
     *   "/"                   → ""
     *   "/   "                → ""
     *   ""                    → null
     *   null                  → null
     */
    public static String extractLabel(String message) {
        // Returns null for anything that is not a command, so callers can tell "not a command"
        // apart from the empty label that "/" yields.
        if (message == null || message.isEmpty() || message.charAt(0) != '/') return null;
        String withoutSlash = message.substring(1);
        int spaceIndex = withoutSlash.indexOf(' ');
        // Lowercasing before stripping the namespace makes "SM:BAN" and "ban" compare equal; only
        // the first word is kept, arguments are dropped.
        String raw = (spaceIndex == -1 ? withoutSlash : withoutSlash.substring(0, spaceIndex)).toLowerCase();
        // Supprime le préfixe namespace s'il existe : "sm:ban" → "ban"
        int colon = raw.indexOf(':');
        // Only the first colon is cut, so "a:b:c" gives "b:c".
        return colon != -1 ? raw.substring(colon + 1) : raw;
    }
}
